package com.quanoto.bbzf.mvp.contract

import com.quanoto.bbzf.base.IBaseView

/** The settings screen (SettingActivity): its work goes through ApiManager, CacheUtils and the dialogs. */
interface SettingContract {
    /**
     * Declares no callbacks beyond those of IBaseView.
     */
    interface View : IBaseView
}

package com.quanoto.bbzf.mvp.persenter

import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.mvp.contract.SettingContract

/** SettingActivity asks nothing of its presenter. */
class SettingPresenter : BasePresenter<SettingContract.View>()

package com.quanoto.bbzf.mvp.persenter

import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.mvp.contract.MineContract

/** The mine tab asks nothing of its own: the user and badge counts come through ApiManager.refresh. */
class MinePresenter : BasePresenter<MineContract.View2>()

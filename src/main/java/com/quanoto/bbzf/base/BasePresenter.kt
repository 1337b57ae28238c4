package com.quanoto.bbzf.base

/**
 * A presenter that holds its view between attachView and detachView; used as it is by screens
 * that need no presenter of their own.
 */
open class BasePresenter<V : IBaseView> : IPresenter<V> {

    /**
     * null outside attachView..detachView. Check it before calling the view from a late result.
     */
    var mRootView: V? = null
        private set

    override fun attachView(mRootView: V) {
        this.mRootView = mRootView
    }

    override fun detachView() {
        mRootView = null
    }
}

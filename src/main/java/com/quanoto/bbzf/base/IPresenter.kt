/*
 * Defines the presenter contract of attaching and detaching an IBaseView.
 */
package com.quanoto.bbzf.base

/**
 * 类描述：用于规范presenter需要实现的基本方法
 */
interface IPresenter<V : IBaseView> {
    fun attachView(mRootView: V)
    fun detachView()
}

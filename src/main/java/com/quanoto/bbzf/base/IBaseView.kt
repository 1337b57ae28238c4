package com.quanoto.bbzf.base

/**
 * The view side of a presenter (see IPresenter); contracts' views extend it.
 */
interface IBaseView

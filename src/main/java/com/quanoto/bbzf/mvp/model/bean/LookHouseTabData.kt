package com.quanoto.bbzf.mvp.model.bean

/** A look-house page's count, posted with event 52: the page's tab type and its number of cards. */
data class LookHouseTabData(val tabType: Int, val size: Int)

package com.quanoto.bbzf.utils

/** Posted by SelectionManager when a filter list opens (true) or closes (false): the screen shades its list. */
class ShowShade(private val show: Boolean) {
    /**
     * True while a filter list is open.
     */
    fun isShow(): Boolean = show
}

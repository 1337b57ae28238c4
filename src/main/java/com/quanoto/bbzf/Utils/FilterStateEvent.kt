package com.quanoto.bbzf.utils

/**
 * Posted when a filter drop-down opens (isShow) or closes, so the list screen shades its list meanwhile.
 */
class FilterStateEvent(var isShow: Boolean = false)

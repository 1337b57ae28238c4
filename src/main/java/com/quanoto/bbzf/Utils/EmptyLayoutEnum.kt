package com.quanoto.bbzf.utils

/**
 * What the state layer over a screen's list shows: the list, its empty view, its error view, or the
 * no-network view.
 */
enum class EmptyLayoutEnum {
    /**
     * SHOW_NO_NET is kept apart from SHOW_ERROR, so a missing network gets its own view.
     */
    SHOW_CONTENT, SHOW_EMPTY, SHOW_ERROR, SHOW_NO_NET
}

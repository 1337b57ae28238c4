package com.quanoto.bbzf.mvp.model.bean

import java.io.Serializable

/** A promotion shown on the income screen: its title and the page that explains it. */
class InviteBean : Serializable {
    var title: String? = null
    /**
     * Starts empty, so an answer without a url leaves "" rather than null.
     */
    var url: String = ""
}

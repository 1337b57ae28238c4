package com.quanoto.bbzf.mvp.model.bean

import java.io.Serializable

/** A person on the caller's blacklist: the entry id, the person's name and head image. */
class BrokerBean : Serializable {
    /**
     * The entry id that removeUserBlack or removeBrokerBlack sends to unblock.
     */
    var id: Int? = null
    var name: String? = null
    var headImg: String? = null
}

package com.quanoto.bbzf.mvp.model.bean

import com.google.gson.annotations.SerializedName

/** The home screen's pop-up notice (advertising position 10002). */
class IndexADBean(var screenInfo: ScreenInfo) {

    class ScreenInfo {
        var id: Long? = null
        /** 1: not shown yet, so the home screen shows it */
        var status: Int = 0
        var title: String? = null
        var content: String? = null
        /**
         * The JSON key imageUrl is read into image; keep the annotation if the property is
         * renamed.
         */
        @SerializedName("imageUrl")
        var image: String? = null
        var linkUrl: String? = null
    }
}

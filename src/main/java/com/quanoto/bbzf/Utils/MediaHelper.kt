package com.quanoto.bbzf.utils

/** Media pickers of the screens. */
class MediaHelper {

    /** The options pickers (utils.picker.PickerHelper), released when a screen closes. */
    object PickerHelper {
        /**
         * Passes straight through to utils.picker.PickerHelper.getInstance().
         */
        fun getInstance() = com.quanoto.bbzf.utils.picker.PickerHelper.getInstance()
    }
}

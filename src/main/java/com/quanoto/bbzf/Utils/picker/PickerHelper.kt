package com.quanoto.bbzf.utils.picker

import android.app.Activity
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView

/**
 * Builds the options pickers of the screens (one to three linked wheels); the caller shows the
 * picker. The last picker is kept until release(), which the screen calls when it closes.
 */
class PickerHelper private constructor() {

    /**
     * Holds the view built with the last screen's activity; release() drops it so the shared
     * instance stops holding it.
     */
    private var picker: OptionsPickerView<*>? = null

    fun <T> showOptionsPicker(activity: Activity, options1: List<T>, options2: List<List<T>>?, options3: List<List<List<T>>>?,
                              title: String, listener: OnOptionsSelectListener): OptionsPickerView<T> {
        val view = OptionsPickerBuilder(activity, listener).setTitleText(title).build<T>()
        // A null options2 or options3 leaves out that wheel. options2[i] holds the choices shown
        // under options1[i], and options3[i][j] those under options2[i][j].
        view.setPicker(options1, options2, options3)
        picker = view
        return view
    }

    /** The booking picker: days, and for each day its time slots. */
    fun <T> createTimePicker(activity: Activity, days: List<T>, times: List<List<T>>, options3: List<List<List<T>>>?,
                             title: String, listener: OnOptionsSelectListener): OptionsPickerView<T> =
            showOptionsPicker(activity, days, times, options3, title, listener)

    fun release() {
        picker = null
    }

    companion object {
        /**
         * Lets Java code read PickerHelper.instance as a field.
         */
        @JvmField
        val instance = PickerHelper()

        fun getInstance() = instance
    }
}

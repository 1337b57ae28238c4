package com.quanoto.bbzf.view.dialogfragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.quanoto.bbzf.utils.QueryManager

/**
 * Base of the filter dialogs. [type] names the filter; with [openSecondList] the dialog shows a
 * second list of sub choices. An [embbed] dialog is a child page placed in a container by a
 * fragment transaction; otherwise it opens as a dialog dropping down below [anchor] over the
 * full width.
 */
abstract class FilterBaseDilogFragment(val type: Int, private val anchor: View, val openSecondList: Boolean, val embbed: Boolean = false) : DialogFragment() {

    /** The filter this dialog belongs to. */
    var manager: QueryManager? = null

    abstract fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    /**
     * Clears what was chosen in this dialog.
     */
    abstract fun clearSelected()

    abstract fun onCheckItem()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An embedded one has no dialog, so dialog is null and onCreateView and onStart skip it.
        showsDialog = !embbed
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A window feature must be requested before content is set, so this comes before the view
        // is made.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return initView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // An embedded fragment has no window of its own to place.
        val window = dialog?.window ?: return
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        // Removes the default dialog background, so only the content's own shows.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setGravity(Gravity.TOP or Gravity.START)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.attributes = window.attributes.apply {
            x = 0
            // Screen top of the anchor plus its height: at 300 with height 48, the dialog starts
            // at 348.
            y = location[1] + anchor.height
        }
    }
}

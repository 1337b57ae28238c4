package com.quanoto.bbzf.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quanoto.bbzf.R

/**
 * @desc  描述: 底部选择 dialog
 */
class BottomSelectDialog(context: Context, title: String, okBtn: String) : Dialog(context, R.style.customDialogStyle) {

    /**
     * Called before okBtnClick is initialized. The click handler reads it only at click time, so a
     * later setOkBtnClick still applies.
     */
    init {
        init(context, title, okBtn)
    }

    var okBtnClick: View.OnClickListener? = null

    private fun init(context: Context, title: String, okBtn: String) {


        // Sets the layout first, because the findViewById calls below would return null without
        // it.
        window!!.setContentView(R.layout.dialog_bottom_select)

        window!!.let { window ->
            val dialogParams = window.attributes
            // Anchors the sheet to the bottom of the screen at full width, so it slides up from
            // the edge.
            dialogParams.gravity = Gravity.BOTTOM
            dialogParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            dialogParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.setWindowAnimations(R.style.bottom_2_top_dialog)
            window.attributes = dialogParams
        }

        findViewById<TextView>(R.id.title)!!.text = title
        findViewById<TextView>(R.id.ok_btn)!!.text = okBtn

        findViewById<TextView>(R.id.ok_btn)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The handler runs before dismiss(). With no handler set, the button only closes
                // the dialog.
                this@BottomSelectDialog.okBtnClick?.onClick(v)
                dismiss()
            }
        })
        findViewById<TextView>(R.id.cancel_btn)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
    }


    /**
     * Returns this so it can be chained on the constructor call before show().
     */
    fun setOkBtnClick(click: View.OnClickListener): BottomSelectDialog {
        this.okBtnClick = click
        return this
    }

}

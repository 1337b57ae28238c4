/*
 * Shows a centered, full-width dialog with a title, subtitle, an image loaded from the image
 * string and an optional OK button, all set up during construction. The view listeners read
 * onContentClick and okBtnClick only when tapped, so callers can set them, directly or through the
 * chainable setters, at any time before the tap. Tapping the card forwards the click and keeps the
 * dialog open. The OK button forwards its click and then dismisses, and the close icon only
 * dismisses.
 */
package com.quanoto.bbzf.view

import android.app.Dialog
import android.content.Context
import android.support.v7.widget.CardView
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quanoto.bbzf.R
import com.quanoto.bbzf.extension.loadImage

/**
 * @desc  描述: 固定提示dialog
 */
class ADialogView(context: Context?, title: String?, secondTitle: String?, image: String?, okBtn: String?) : Dialog(context, R.style.ADialogStyle) {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this runs before
     * the two listener properties below are set to null. Anything this block assigned to them
     * would be overwritten.
     */
    init {
        init(context, title, secondTitle, image, okBtn)
    }

    var onContentClick: View.OnClickListener? = null

    var okBtnClick: View.OnClickListener? = null

    private fun init(context: Context?, title: String?, secondTitle: String?, image: String?, okBtn: String?) {


        window.setContentView(R.layout.layout_ad)
        window.let { window ->
            val dialogParams = window.attributes
            dialogParams.gravity = Gravity.CENTER
            dialogParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            dialogParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.setWindowAnimations(R.style.bottom_in_out_alpha_stay)
            window.attributes = dialogParams
        }
        window.findViewById<TextView>(R.id.tv_title).text = title
        window.findViewById<TextView>(R.id.tv_content).text = secondTitle
        // A null context throws a NullPointerException here because of the !! operator.
        window.findViewById<ImageView>(R.id.iv_ad).loadImage(context!!, image)
        // TextUtils.isEmpty treats null and "" alike, so either one hides the OK button with GONE
        // and it takes no layout space.
        if (TextUtils.isEmpty(okBtn)) {
            window.findViewById<TextView>(R.id.ok_btn).visibility = View.GONE
        } else {
            window.findViewById<TextView>(R.id.ok_btn).visibility = View.VISIBLE
            window.findViewById<TextView>(R.id.ok_btn).text = okBtn
        }
        window.findViewById<CardView>(R.id.ll_content).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@ADialogView.onContentClick?.onClick(v)
            }
        })
        window.findViewById<TextView>(R.id.ok_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@ADialogView.okBtnClick?.onClick(v)
                // The callback runs first and the dialog is then dismissed, even when okBtnClick
                // is null.
                dismiss()
            }
        })
        window.findViewById<ImageView>(R.id.close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
    }


    fun setOnContentClick(click: View.OnClickListener): ADialogView {
        onContentClick = click
        return this
    }


    fun setOkBtnClick(click: View.OnClickListener): ADialogView {
        this.okBtnClick = click
        return this
    }

}

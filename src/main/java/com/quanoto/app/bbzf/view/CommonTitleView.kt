/*
 * A Toolbar subclass that fills itself with the simple_common_title layout and drives three
 * TextViews: a back item on the left, a title and a right action, plus a divider. Built from XML,
 * init inflates the layout at once and setUpViews applies the styled attributes; built from code
 * alone, inflation waits until window focus arrives. Each accessor looks its child up by id with
 * findViewById on every call rather than caching it. Title and right clicks come back through
 * onClick to whichever listener is registered, and many setters return this so calls can be
 * chained.
 */
package com.quanoto.app.bbzf.view

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseContext

class CommonTitleView : Toolbar, View.OnClickListener {

    /**
     * Shared by init and onWindowFocusChanged so that the layout is inflated at most once per
     * instance.
     */
    private var hasInflate: Boolean = false
    private var attributes: AttributeSet? = null
    private var leftIconListener: LeftIconClickListener? = null
    private var titleRightClickListener: RightClickListener? = null
    private var titleOnclickListener: TitleClickListener? = null

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    fun inflateLayout() {
        // Passing this as the root attaches the layout's children to the toolbar, which is what
        // lets every findViewById lookup below find them.
        inflate(context, R.layout.simple_common_title, this)
    }

    private fun init(attrs: AttributeSet?) {
        // Setting the minimum height to 0 keeps the toolbar's own minimum height from being
        // applied, so the bar's height follows the inflated content.
        minimumHeight = 0
        // A null AttributeSet skips inflation here, so the code-only constructor leaves the view
        // empty until onWindowFocusChanged inflates the layout without styled attributes; the
        // unguarded !! accessors throw if called before then.
        if (hasInflate || attrs == null) return
        attributes = attrs
        hasInflate = true
        inflateLayout()
        setUpViews(attrs)
    }

    fun setUpViews(attrs: AttributeSet) {
        // Copies the toolbar's own background onto the inflated root container, so the container
        // draws the same drawable.
        if (background != null) {
            val mRlTitleContainer = findViewById<RelativeLayout>(R.id.rl_commonToolbar_rootView)
            mRlTitleContainer.setBackgroundDrawable(background)
        }
        // The title, back, right, icon and divider readers all share this one TypedArray, so
        // recycle must stay after the last of them.
        val array = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleView)
        setTitle(array)
        setBackInfo(array)
        setRightInfo(array)
        setLeftIcon(array)
        setDivider(array)
        array.recycle()
    }

    private fun setLeftIcon(array: TypedArray) {
        // Index 2 falls back to R.mipmap.ic_back when unset. Bounds are set because
        // setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws nothing for a
        // drawable without bounds.
        val leftImgResId = array.getResourceId(2, R.mipmap.ic_back)
        //设置返回按钮的图标背景
        val backDrawable = resources.getDrawable(leftImgResId)
        backDrawable.setBounds(0, 0, backDrawable.minimumWidth, backDrawable.minimumHeight)
        mLeftMsg()?.setCompoundDrawables(backDrawable, null, null, null)
    }

    private fun setDivider(array: TypedArray) {
        // Defaults to true, so the divider shows unless the attribute turns it off.
        val boolean = array.getBoolean(7, true)
        setDividerVisible(boolean)
    }

    private fun setTitle(array: TypedArray) {
        val titleStr = array.getString(8)
        // Index 0 is read as a color resource id, defaulting to R.color.color_333333, and is
        // resolved through getColor on the next line.
        val titleColor = array.getResourceId(0, R.color.color_333333)
        mTitleTextView()!!.setTextColor(resources.getColor(titleColor))
        // Routes title taps to onClick, which forwards them to titleOnclickListener when one is
        // set.
        mTitleTextView()!!.setOnClickListener(this)
        setTitleMsg(titleStr)
    }

    private fun setRightInfo(array: TypedArray) {
        var rightStr = array.getString(3)
        // -1 stands for no resource given, for both the image and the text color.
        var rightImgResourceId = array.getResourceId(5, -1)
        val rightTextColorResourceId = array.getResourceId(4, -1)
        // Returns without change when the inflated layout has no right TextView.
        if (tv_commonToolbar_ok() == null) {
            return
        }
        mTitleRightMsg()?.let {
            // The right view is made visible even when rightStr is null, which leaves it shown
            // with blank text.
            mTitleRightMsg()!!.text = rightStr
            mTitleRightMsg()!!.visibility = View.VISIBLE
            if (rightImgResourceId != -1) {
                val right = resources.getDrawable(rightImgResourceId)
                right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight())// 设置边界
                mTitleRightMsg()!!.setCompoundDrawables(right, null, null, null)
                mTitleRightMsg()!!.visibility = View.VISIBLE
            } else {
                mTitleRightMsg()!!.setCompoundDrawables(null, null, null, null)
            }

            if (rightTextColorResourceId != -1)
            {
                // A failed color lookup is swallowed, so the text keeps the color it already had.
                try {
                    mTitleRightMsg()!!.setTextColor(ContextCompat.getColor(getContext(), rightTextColorResourceId))
                } catch (e: Exception) {
                }
            }

            mTitleRightMsg()!!.setOnClickListener(this)
        }
    }

    fun setLeftTextLeftDrawable(@DrawableRes id:Int){
        mLeftMsg()?.let {
            // An id of 0 clears the left drawable; if loading any other id throws, the current
            // drawable stays.
            if (id==0) {
                mLeftMsg()!!.setCompoundDrawables(null, null, null, null)
            }else{
                try {
                    val leftImg = resources.getDrawable(id)
                    leftImg.setBounds(0, 0, leftImg.getMinimumWidth(), leftImg.getMinimumHeight())// 设置边界
                    mLeftMsg()!!.setCompoundDrawables(leftImg, null, null, null)
                }catch (e:Exception){}
            }
        }
    }

    private fun setBackInfo(array: TypedArray) {
        // Defaults to true, so the back item is shown unless the attribute hides it.
        var backVisible = array.getBoolean(6, true)
        mLeftMsg()?.let {
            if (backVisible) {
                mLeftMsg()!!.visibility = android.view.View.VISIBLE
            } else {
                mLeftMsg()!!.visibility = android.view.View.GONE
            }
        }
        var backStr = array.getString(1)
        mLeftMsg()?.let {
            // A null or empty string keeps whatever text the layout already gives the back item.
            if (!TextUtils.isEmpty(backStr)) {
                mLeftMsg()!!.text = backStr
            }
        }
        // This lambda replaces any earlier click listener on the back item, so back taps call
        // goBack directly instead of passing through onClick.
        mLeftMsg()!!.setOnClickListener {
            goBack()
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        // A view that init did not inflate (no AttributeSet) is inflated here once focus arrives.
        if (hasWindowFocus && !hasInflate) {
            hasInflate = true
            inflateLayout()
        }
        super.onWindowFocusChanged(hasWindowFocus)
    }

    fun setOkImageViewText(textId: Int) {
        mTitleRightMsg()!!.setText(textId)
    }

    var isBackVisiable: Boolean
        get() = mLeftMsg()!!.visibility == android.view.View.VISIBLE
        set(state) {
            mLeftMsg()!!.visibility = if (state) android.view.View.VISIBLE else android.view.View.GONE
        }

    fun setTightViewEnable(state: Boolean) {
        mTitleRightMsg()!!.isEnabled = state
    }

    private fun goBack() {
        // A registered left-icon listener takes the tap instead of closing the screen. With no
        // listener and an Activity context, the Activity finishes; with any other context, nothing
        // happens.
        if (leftIconListener != null)
            leftIconListener!!.clickLeftIcon()
        else if (context is Activity) (context as Activity).finish()
    }

    /**
     * Both arguments are View visibility constants such as View.VISIBLE or View.GONE, applied as
     * given.
     */
    fun setVisibleElement(backVisibility: Int, titleVisibility: Int) {
        mLeftMsg()!!.visibility = backVisibility
        mTitleTextView()!!.visibility = titleVisibility
    }

    fun setDividerVisible(state: Boolean) {
        if (state) {
            mToolDivider()!!.visibility = android.view.View.VISIBLE
        } else {
            mToolDivider()!!.visibility = android.view.View.GONE
        }
    }

    fun setTitleMsg(str: String?) {
        mTitleTextView()!!.text = str
    }

    fun setTitleMsg(textId: Int) {
        mTitleTextView()!!.setText(textId)
    }

    fun setLeftText(leftText: String?) :CommonTitleView{
        // A null argument leaves both the text and the visibility unchanged.
        if (leftText != null) {
            mLeftMsg()!!.visibility = android.view.View.VISIBLE
            mLeftMsg()!!.text = leftText
        }
        return this
    }

    /**
     * 清除左边icon
     */
    fun clearLeftIcon() :CommonTitleView{
        mLeftMsg()!!.setCompoundDrawables(null, null, null, null)
        return this
    }


    private fun tv_commonToolbar_ok(): TextView? {
       return findViewById<TextView>(R.id.tv_commonToolbar_ok)
    }

    private fun mLeftMsg(): TextView? {
        return  findViewById<TextView>(R.id.tv_commonToolbar_back)
    }


    fun setTitleOnclickListerner(titleOnclickListerner: TitleClickListener) {
        titleOnclickListener = titleOnclickListerner
    }

    fun setTitleRightClickListener(titleRightClickListener: RightClickListener) :CommonTitleView{
        this.titleRightClickListener = titleRightClickListener
        return this
    }

    fun setRightTextRes(@StringRes textId: Int) :CommonTitleView{
        // An id of 0 hides the right view. Otherwise the text is resolved through BaseContext's
        // resources rather than this view's context.
        if (textId != 0) {
            mTitleRightMsg()!!.setOnClickListener(this)
            mTitleRightMsg()!!.visibility = android.view.View.VISIBLE
            mTitleRightMsg()!!.text = BaseContext.getInstance().resources.getText(textId)
        } else mTitleRightMsg()!!.visibility = android.view.View.GONE
        return this
    }

    fun setRightText(@StringRes textId: Int,clickable:Boolean) :CommonTitleView{
        if (textId != 0) {
            mTitleRightMsg()!!.setOnClickListener(this)
            // setOnClickListener on the line above makes the view clickable, so isClickable has to
            // be set after it for a false value to stick.
            mTitleRightMsg()!!.isClickable=clickable
            mTitleRightMsg()!!.visibility = android.view.View.VISIBLE
            mTitleRightMsg()!!.setText(textId)
        } else mTitleRightMsg()!!.visibility = android.view.View.GONE
        return this
    }

    fun setRightTextColor(@StringRes colorId: Int) :CommonTitleView{
        // A value of 0 leaves the color unchanged. Any other value goes to setTextColor, which
        // takes a packed color int.
        if (colorId != 0) {
            mTitleRightMsg()!!.setTextColor(colorId)
        }
        return this
    }

    fun setRightImg(@DrawableRes imgId: Int) :CommonTitleView{
        if (imgId != 0) {
            mTitleRightMsg()!!.setOnClickListener(this)
            mTitleRightMsg()!!.visibility = android.view.View.VISIBLE
            // Clears the text so only the image shows. The image goes in the right-hand slot,
            // whereas setRightInfo puts its image on the left.
            mTitleRightMsg()!!.text = ""
            val rightImg = resources.getDrawable(imgId)
            rightImg.setBounds(0, 0, rightImg.getMinimumWidth(), rightImg.getMinimumHeight())// 设置边界
            mTitleRightMsg()!!.setCompoundDrawables(null, null, rightImg, null)
        } else mTitleRightMsg()!!.visibility = android.view.View.GONE
        return this
    }

    fun setLeftTextRes(@StringRes textId: Int) :CommonTitleView{
        if (textId != 0) {
            mLeftMsg()!!.visibility = android.view.View.VISIBLE
            mLeftMsg()!!.setText(textId)
        } else mLeftMsg()!!.visibility = android.view.View.GONE
        return this
    }


    private fun mTitleTextView(): TextView? {
       return findViewById<TextView>(R.id.tv_commonToolbar_title)
    }

    private fun mTitleRightMsg(): TextView? {
       return findViewById<TextView>(R.id.tv_commonToolbar_ok)
    }

    private fun mToolDivider(): View? {
       return findViewById<View>(R.id.divider)
    }




    /**
     * Gives callers outside the class the same back TextView that mLeftMsg returns.
     */
    fun getmLeftMsg(): TextView? {
        return  findViewById<TextView>(R.id.tv_commonToolbar_back)
    }

    val rightTextView: TextView?
        get() = mTitleRightMsg()


    fun setTitleLeftIconClickListener(leftIconListener: LeftIconClickListener) {
        this.leftIconListener = leftIconListener
    }


    /**
     * Dispatches on the id of the tapped child; title and right taps do nothing while no listener
     * is registered.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_commonToolbar_back -> {
                goBack()
            }
            R.id.tv_commonToolbar_title -> {
                titleOnclickListener?.clickTitle()
            }
            R.id.tv_commonToolbar_ok -> {
                titleRightClickListener?.clickRight()
            }
        }
    }

    /**
     * Declared as fun interfaces so callers can pass lambdas; TitleClickListener is a plain
     * interface and needs an object expression.
     */
    fun interface LeftIconClickListener {
        fun clickLeftIcon()
    }
    fun interface RightClickListener {
        fun clickRight()
    }
    interface TitleClickListener {
        fun clickTitle()
    }
}

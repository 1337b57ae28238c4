/*
 * Action-bar item made of one image inside a clickable container, inflated from a layout resource.
 * The image can come from a styleable attribute at inflation time or later from initializeViews.
 * initializeViews also wires the click listener.
 */
package com.common.widget.actionbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanoto.bbzf.R;

/**
 * Title: AsToolbarImage
 * <p>
 * Description: 一个图片的 ActionBar
 */
public class AsToolbarImage extends LinearLayout {
    private Context mContext;
    private LinearLayout linearLayout;
    private ImageView imageView;


    /**
     * Both shorter constructors chain into the three-argument one, so bindViews runs exactly once
     * whichever constructor is used.
     */
    public AsToolbarImage(Context context) {
        this(context, null);
    }

    public AsToolbarImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AsToolbarImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        bindViews(attrs);
    }

    private void bindViews(AttributeSet attrs) {
        // Passing this as the root attaches the inflated layout as children, so the findViewById
        // calls below search inside it.
        LayoutInflater.from(mContext).inflate(R.layout.frame_actionbar_image, this);
        linearLayout = (LinearLayout) findViewById(R.id.actionbar_lin);
        imageView = (ImageView) findViewById(R.id.actionbar_image);
        TypedArray typedArray = getContext().
                obtainStyledAttributes(attrs, R.styleable.AsToolbarImage);
        // Index 0 is the first attribute of the AsToolbarImage styleable; -1 is returned when it
        // is absent, and the image is then left as the layout defines it.
        int resid = typedArray.getResourceId(0, -1);
        if (resid != -1) {
            imageView.setImageResource(resid);
        }
    }


    /**
     * 初始化
     *
     * @param drawable 图标
     * @param listener 回调
     */
    public void initializeViews(int drawable, View.OnClickListener listener) {
        imageView.setImageResource(drawable);
        // The listener goes on the container rather than the ImageView, so a tap anywhere in the
        // container fires it.
        linearLayout.setOnClickListener(listener);
    }
}

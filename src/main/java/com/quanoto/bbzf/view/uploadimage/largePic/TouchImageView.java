package com.quanoto.bbzf.view.uploadimage.largePic;

import android.content.Context;
import android.util.AttributeSet;

import com.common.widget.imageview.gestureimageview.GestureImageView;

/**
 * The zoomable image of the large picture pages: a GestureImageView whose largest zoom the page
 * sets.
 */
public class TouchImageView extends GestureImageView {

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param max the largest zoom, as a multiple of the fitted size
     */
    public void setMaxZoom(float max) {
        // For example, 3 lets the picture grow to three times its fitted size.
        maxZoom = max;
    }
}

package com.common.widget.imageview.gestureimageview;

/**
 * An objects implementing the interface Animation can be used for transforming a view
 */
public interface Animation {

    /**
     * Calculate the next frame of the animation.
     * @param image the image the animation is applied to
     * @param elapsedTimeMs how long the animation already runs
     * @return <code>true</code> if the animation should continue, <code>false</code> otherwise
     */
    public boolean update(GestureImageView image, long elapsedTimeMs);



}

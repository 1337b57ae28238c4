package com.common.widget.imageview.gestureimageview;

/**
 * The ZoomAnimationListener needs to be implemented to get Events from the ZoomAnimation
 */
public interface ZoomAnimationListener {

    /**
     * Event, which occurs if the ZoomAnimation has changed the scale of the image
     * @param deltaScale change to the current scale. This should be added to the current scale
     * @param pivotX the X position on the Image, which should stay at the same position on
     *               the display
     * @param pivotY the Y position on the Image, which should stay at the same position on
     *               the display
     */
    public void onZoom(float deltaScale, float pivotX, float pivotY);

    /**
     * Called once the zoom has finished, after its last onZoom.
     */
    public void onComplete();
}

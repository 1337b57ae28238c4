package com.common.widget.imageview.gestureimageview;

/**
 * The GestureImageViewListener needs to be implemented if the
 * Events scale, position and touch
 * should be received by an instance of GestureImageView
 */
public interface GestureImageViewListener {

    /**
     * Event, which occurs if the scale of the image has changed.
     * @param scale The current scale of the image
     */
    public void onScale(float scale);

    /**
     * Event, which occurs if the position of the image has changed.
     * @param xPos The current X position of the image
     * @param yPos The current Y position of the image
     */
    public void onPosition(float xPos, float yPos);

    /**
     * Event, which occurs if the user touches the GestureImageView
     * @param xPos The X position within the image, where the user touches
     * @param yPos The Y position within the image, where the user touches
     */
    public void onTouch(float xPos, float yPos);
}

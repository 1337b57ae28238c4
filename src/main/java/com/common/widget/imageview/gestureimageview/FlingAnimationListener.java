package com.common.widget.imageview.gestureimageview;

/**
 * The FlingAnimationListener needs to be implemented to get Events from the FlingAnimation
 */
public interface FlingAnimationListener {

    /**
     * Event, which occures if the FlingAnimation has moved the image
     * @param deltaX The movement of the image in X direction
     * @param deltaY The movement of the image in Y direction
     */
    public void onMove(float deltaX, float deltaY);

    /**
     * Event, which occurs if the FlingAnimation has completed
     */
    public void onComplete();

}

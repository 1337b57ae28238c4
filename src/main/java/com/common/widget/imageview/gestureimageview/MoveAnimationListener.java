package com.common.widget.imageview.gestureimageview;

/**
 * The MoveAnimationListener needs to be implemented to get Events from the MoveAnimation
 */
public interface MoveAnimationListener {

    /**
     * Event, which occures if the MoveAnimation has moved the image
     * @param deltaX The movement of the image in X direction
     * @param deltaY The movement of the image in Y direction
     */
    public void onMove(float deltaX, float deltaY);
}

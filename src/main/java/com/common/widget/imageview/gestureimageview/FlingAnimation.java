package com.common.widget.imageview.gestureimageview;

/**
 * Animation for moving the image after the user lets go of the image.
 * The start speed of the movement should be at it was directly before the
 * finger was lifted from the display. The speed is then reduced (multiplied)
 * with a specific factor in each iteration.
 * If the speed is lower than a specific threshold, the animation stops.
 */
public class FlingAnimation implements Animation {

    /**
     * Each step multiplies the speed by this factor; below the threshold, in pixels per second,
     * the fling ends.
     */
    private float factor = 0.85f;
    private float threshold = 10.0f;

    private float velocityX;
    private float velocityY;

    private FlingAnimationListener listener;

    @Override
    public boolean update(GestureImageView image, long elapsedMs) {
        // Distance is velocity in pixels per second times elapsed seconds, e.g. 1000 px/s over 16
        // ms moves 16 px.
        float seconds = (float)elapsedMs / (float)1000;
        float distanceX = velocityX * seconds;
        float distanceY = velocityY * seconds;
        // The decay is per call, not per second, so the fling lasts longer at a higher frame rate.
        velocityX *= factor;
        velocityY *= factor;
        // Both axes must stay above the threshold, so a mostly horizontal fling whose vertical
        // speed is already small stops after one step.
        boolean shouldContinue = Math.abs(velocityX) > threshold
                && Math.abs(velocityY) > threshold;
        if (listener != null) {
            listener.onMove(distanceX, distanceY);
            // onComplete is sent in the same step as the last move, and only when a listener is
            // set.
            if (!shouldContinue) {
                listener.onComplete();
            }
        }
        return shouldContinue;
    }

    /**
     * Set the start velocity of the moving in X direction
     * @param velocityX velocity in pixel per second
     */
    public void setVelocityX(float velocityX) {
        this.velocityX = velocityX;
    }

    /**
     * Set the start velocity of the moving in Y direction
     * @param velocityY velocity in pixel per second
     */
    public void setVelocityY(float velocityY) {
        this.velocityY = velocityY;
    }

    /**
     * Set the reduction (multiplication) factor which is applied to the speed in each step
     * The speed should be reduced to have a nice fling animation. Dont set a value above 1.
     * @param factor factor should be between 0 and 1. It normaly makes sense to use
     * values between 0.7 and 0.99
     */
    public void setFactor(float factor) {
        this.factor = factor;
    }

    public void setListener(FlingAnimationListener listener) {
        this.listener = listener;
    }

}

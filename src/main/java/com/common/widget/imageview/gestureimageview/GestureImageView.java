package com.common.widget.imageview.gestureimageview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView for viewing a photo: the image starts fitted and centred, a pinch zooms it
 * (between the fitted size and maxZoom times that), a drag moves it within its edges, a fling
 * keeps it moving through a FlingAnimation, and a single tap is a click. While the image can
 * still move sideways, canScrollHorizontally tells a surrounding ViewPager to leave the drag to
 * the image.
 */
public class GestureImageView extends ImageView {

    /**
     * Largest zoom, as a multiple of the fitted scale.
     */
    protected float maxZoom = 5f;

    private final Matrix imageMatrix = new Matrix();
    private float fitScale = 1f;
    private float scale = 1f;
    private float transX;
    private float transY;
    private int drawableWidth;
    private int drawableHeight;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private final FlingAnimation flingAnimation = new FlingAnimation();
    private Animation animation;
    private long lastFrameTime;

    /**
     * Runs once per frame while an animation is set.
     */
    private final Runnable animationStep = new Runnable() {
        @Override
        public void run() {
            Animation running = animation;
            if (running == null) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            // update gets the milliseconds since the previous frame, or since animationStart, and
            // returns false when done.
            if (running.update(GestureImageView.this, now - lastFrameTime)) {
                lastFrameTime = now;
                postOnAnimation(this);
            } else if (running == animation) {
                animation = null;
            }
        }
    };

    public GestureImageView(Context context) {
        this(context, null);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX makes the view draw through imageMatrix. Other scale types ignore it.
        setScaleType(ScaleType.MATRIX);
        flingAnimation.setListener(new FlingAnimationListener() {
            @Override
            public void onMove(float deltaX, float deltaY) {
                moveBy(deltaX, deltaY);
            }

            @Override
            public void onComplete() {
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector report the scrolls, flings and taps of
                // this gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A drag during a pinch is ignored so the two do not fight over the translation.
                if (!scaleDetector.isInProgress()) {
                    moveBy(-distanceX, -distanceY);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Each fling reuses the one FlingAnimation with new velocities. Its moves come
                // back through moveBy.
                flingAnimation.setVelocityX(velocityX);
                flingAnimation.setVelocityY(velocityY);
                animationStart(flingAnimation);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A single tap is confirmed only after the double-tap timeout, so the click comes
                // shortly after the tap.
                return performClick();
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Every new image is refitted, which resets zoom and position.
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A resize, e.g. a rotation, refits the image and resets the zoom.
        fitImage();
    }

    /**
     * Scales the image to fit the view and centres it.
     */
    private void fitImage() {
        Drawable drawable = getDrawable();
        // Before layout the size is 0. Zeroing drawableWidth makes moves, zooms and
        // canScrollHorizontally do nothing until a fit succeeds.
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            drawableWidth = 0;
            drawableHeight = 0;
            return;
        }
        drawableWidth = drawable.getIntrinsicWidth();
        drawableHeight = drawable.getIntrinsicHeight();
        // The smaller ratio makes the whole image fit: 2000×1000 in a 1080×1920 view gives
        // min(0.54, 1.92) = 0.54.
        fitScale = Math.min((float) getWidth() / drawableWidth, (float) getHeight() / drawableHeight);
        scale = fitScale;
        // At fitScale the image is no larger than the view, so keepInView centres it on both axes.
        transX = 0;
        transY = 0;
        keepInView();
    }

    private void moveBy(float dx, float dy) {
        // No fitted image yet, so there is nothing to move.
        if (drawableWidth == 0) {
            return;
        }
        transX += dx;
        transY += dy;
        keepInView();
    }

    /**
     * Multiplies the scale by factor, keeping the image point under (pivotX, pivotY) in place.
     */
    private void zoomBy(float factor, float pivotX, float pivotY) {
        if (drawableWidth == 0) {
            return;
        }
        // Clamped to [fitScale, fitScale × maxZoom]. applied is the factor actually used, 1 when
        // already at a limit.
        float newScale = Math.max(fitScale, Math.min(fitScale * maxZoom, scale * factor));
        float applied = newScale / scale;
        // The image point under the pivot stays put: with transX 0, factor 2 and pivot 300, transX
        // = 300 − (300 − 0) × 2 = −300.
        transX = pivotX - (pivotX - transX) * applied;
        transY = pivotY - (pivotY - transY) * applied;
        scale = newScale;
        keepInView();
    }

    /**
     * Centres the image along an axis where it is smaller than the view; elsewhere keeps the view
     * covered, then draws the result.
     */
    private void keepInView() {
        transX = clamp(transX, drawableWidth * scale, getWidth());
        transY = clamp(transY, drawableHeight * scale, getHeight());
        // The image is scaled first, then moved by the translation in screen pixels.
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate(transX, transY);
        setImageMatrix(imageMatrix);
    }

    private static float clamp(float translation, float imageSize, float viewSize) {
        if (imageSize <= viewSize) {
            return (viewSize - imageSize) / 2;
        }
        // A larger image stays between viewSize − imageSize and 0, so no gap shows at either edge:
        // a 2160 px image in a 1080 px view keeps transX in [−1080, 0].
        return Math.min(0, Math.max(viewSize - imageSize, translation));
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (drawableWidth == 0) {
            return false;
        }
        if (direction < 0) {
            // A half-pixel tolerance absorbs float error, so an edge that is reached reports no
            // scroll and a surrounding ViewPager can take the drag.
            return transX < -0.5f;
        }
        return transX + drawableWidth * scale > getWidth() + 0.5f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A new touch stops a running fling. The step sees animation null on its next frame
            // and stops posting.
            animation = null;
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always true, so this view keeps receiving the whole gesture.
        return true;
    }

    /**
     * Runs the animation once per frame until its update returns false or a touch stops it.
     */
    protected void animationStart(Animation animation) {
        this.animation = animation;
        // The first update measures from this moment.
        lastFrameTime = SystemClock.uptimeMillis();
        // Drops a pending step so that two frame chains never run at once.
        removeCallbacks(animationStep);
        postOnAnimation(animationStep);
    }
}

package com.quanoto.bbzf.neliveplayer.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.quanoto.bbzf.R;

/**
 * The player's control bar (exit, scale and share buttons), shown over the video and hidden after a while.
 */
public class NEMediaController extends FrameLayout {

    private final Runnable hider = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public NEMediaController(Context context) {
        super(context);
    }

    public NEMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the bar; with a timeout above 0 (ms) it hides again after it. */
    public void show(int timeout) {
        // Any pending hide is dropped first, so each show restarts the timer instead of adding a
        // second one.
        removeCallbacks(hider);
        setVisibility(VISIBLE);
        // A timeout of 0 or less keeps the bar up until hide is called.
        if (timeout > 0) {
            postDelayed(hider, timeout);
        }
    }

    public void hide() {
        removeCallbacks(hider);
        setVisibility(GONE);
    }

    public void destroy() {
        // The bar stays as it is; only the pending hide is dropped, so it cannot run after the
        // owner is gone.
        removeCallbacks(hider);
    }

    public void setShareClickListener(View.OnClickListener listener) {
        View share = findViewById(R.id.video_player_share);
        // The buttons come from the inflated layout; a layout without one is skipped.
        if (share != null) {
            share.setOnClickListener(listener);
        }
    }

    public void setScaleClickListener(View.OnClickListener listener) {
        View scale = findViewById(R.id.video_player_scale);
        if (scale != null) {
            scale.setOnClickListener(listener);
        }
    }
}

/*
 * Fills SplashActivity's three view fields from the given root and forwards debounced clicks on
 * countdownProgressView to target.onClick. unbind clears those fields and the listener. The
 * one-argument constructor uses the activity window's decor view as root, so it must run after the
 * content view is set. Each lookup is required, so a missing id throws at bind time.
 */
package com.quanoto.bbzf.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoto.bbzf.R;

public class SplashActivity_ViewBinding implements Unbinder {

    private SplashActivity target;

    /**
     * Kept apart from the target's field so unbind can still remove the click listener after that
     * field is nulled.
     */
    private View countdownProgressViewView;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        View view;
        target.fullscreenContent = Utils.findRequiredViewAsType(source, R.id.fullscreen_content, "field 'fullscreenContent'", TextView.class);
        target.splashImg = Utils.findRequiredViewAsType(source, R.id.splashImg, "field 'splashImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.countdownProgressView, "field 'countdownProgressView' and method 'onClick'");
        target.countdownProgressView = Utils.castView(view, R.id.countdownProgressView, "field 'countdownProgressView'", CountDownProgressView.class);
        countdownProgressViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fullscreenContent = null;
        target.splashImg = null;
        target.countdownProgressView = null;

        countdownProgressViewView.setOnClickListener(null);
        countdownProgressViewView = null;
    }
}

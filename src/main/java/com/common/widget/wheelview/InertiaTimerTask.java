/*
 * Runs one step of a fling on the wheel per call, moving totalScrollY and asking the wheel's
 * handler to redraw until the speed has decayed. The first run clamps the fling speed to ±2000.
 * Each run moves by speed/100 and slows by 20. Without loop mode, hitting either end turns the
 * speed to 40 back inward, which stops the fling on the next run.
 */
package com.common.widget.wheelview;

import java.util.TimerTask;

final class InertiaTimerTask extends TimerTask {

    // Integer.MAX_VALUE as float marks "not yet initialised from velocityY"
    float currentVelocityY = 2.1474836E09F;
    final float velocityY;
    final WheelView wheelView;

    InertiaTimerTask(WheelView wheelview, float velocityY) {
        super();
        this.wheelView = wheelview;
        this.velocityY = velocityY;
    }

    @Override
    public final void run() {
        // Clamping happens once; later runs see the marker replaced. Example: velocityY 3500
        // becomes 2000, a 20 px step.
        if (currentVelocityY == 2.1474836E09F) {
            if (Math.abs(velocityY) > 2000F) {
                if (velocityY > 0.0F) {
                    currentVelocityY = 2000F;

                } else {
                    currentVelocityY = -2000F;
                }
            } else {
                currentVelocityY = velocityY;

            }
        }
        // At |speed| ≤ 20 the task cancels itself through the wheel and sends message 2000 instead
        // of 1000.
        if (Math.abs(currentVelocityY) >= 0.0F && Math.abs(currentVelocityY) <= 20F) {
            wheelView.cancelFuture();
            wheelView.handler.sendEmptyMessage(2000);
            return;
        }
        int i = (int) ((currentVelocityY * 10F) / 1000F);
        wheelView.totalScrollY -= i;
        if (!wheelView.isLoop) {
            float itemHeight = wheelView.itemHeightOuter;
            // Example: initPosition 2, item height 50 and 5 items give top -100 and bottom 100.
            int top = (int) (-wheelView.initPosition * itemHeight);
            int bottom = (int) ((wheelView.items.size() - 1 - wheelView.initPosition) * itemHeight);
            if (wheelView.totalScrollY <= top) {
                // 40 drops to 20 below, so the next run ends the fling at the bound.
                currentVelocityY = 40F;
                wheelView.totalScrollY = top;
            } else if (wheelView.totalScrollY >= bottom) {
                wheelView.totalScrollY = bottom;
                currentVelocityY = -40F;
            }
        }
        if (currentVelocityY < 0.0F) {
            currentVelocityY += 20F;
        } else {
            currentVelocityY -= 20F;
        }
        wheelView.handler.sendEmptyMessage(1000);
    }
}

/*
 * Robolectric tests of shared helpers: number text formatting and parsing in NumberUtil, and
 * TimerUtil's per-key countdowns advanced on the main looper.
 */
package com.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.common.widget.ITimer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Test
    public void priceAndNumberParsing() {
        // Rent.getShowPrice: whole prices lose their decimals, others keep two, bad text is blank
        assertEquals("3500", NumberUtil.getIntStep("3500.0"));
        // Prices with a fraction keep two decimals.
        assertEquals("2.50", NumberUtil.getIntStep("2.5"));
        // Text that is not a number gives an empty string.
        assertEquals("", NumberUtil.getIntStep("面议"));
        // Surrounding spaces are ignored; unparseable text falls back to the given default.
        assertEquals(12, NumberUtil.parse(" 12 ", 0));
        assertEquals(7, NumberUtil.parse("x", 7));
        // One decimal, rounded: 4.46 becomes "4.5", not the truncated "4.4".
        assertEquals("4.5", NumberUtil.conversionOne(4.46));
    }

    @Test
    public void restartingACountdownResumesTheRunningOne() {
        ITimer.ITimerCallBack none = new ITimer.ITimerCallBack() {
            @Override public void onTick(long millisUntilFinished) { }
            @Override public void onFinish() { }
        };
        // Starts a 60 s countdown with 1 s ticks, keyed by the phone number.
        ITimer first = TimerUtil.startTimer(60_000, 1_000, "13800000000", none);
        // Moves the main looper 10 s forward.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        ITimer again = TimerUtil.startTimer(60_000, 1_000, "13800000000", none);
        assertSame(TimerUtil.getCountDownTimer("13800000000"), again);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After 10 + 2 s remaining time is at most 48 s; a fresh 60 s countdown would still be
        // near 58 s.
        assertTrue(again.getMillisUntilFinished() < 50_000);
        // The second start returns a new timer object that carries on from the first.
        assertTrue(first != again);
        // Removes the key so later tests start without this countdown.
        TimerUtil.removeTimeTag("13800000000");
    }
}

/*
 * Sends hand-made MotionEvents to two custom views that are laid out directly, with no activity.
 * SideLetterBar must report each letter once as the finger moves, and show it in an overlay that
 * is visible only while the bar is touched. RangeSeekBar must turn a touch into a value on its 0
 * to 20000 scale, move the thumb nearer the touch, and keep the max thumb from passing the min
 * thumb.
 */
package com.quanoto.bbzf.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quanoto.bbzf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {

    private static MotionEvent touch(int action, float x, float y) {
        // Down time, event time and meta state are 0; only the action and the coordinates matter
        // to these views.
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    @Test
    public void sideLetterBarReportsTheLetterUnderTheFinger() {
        // City list A-Z: the list jumps to the letter the finger is on, once per letter
        Context context = RuntimeEnvironment.getApplication();
        SideLetterBar bar = new SideLetterBar(context);
        TextView overlay = new TextView(context);
        overlay.setVisibility(View.GONE);
        bar.setOverlay(overlay);
        bar.setData(Arrays.asList("A", "B", "C", "D"));
        // The bar is 400 px high, so each of the four letters takes 100 px: y 150 is B, y 190 is
        // still B and gives no new report, and y 399 is D.
        bar.layout(0, 0, 40, 400);
        final List<String> reported = new ArrayList<>();
        bar.setOnLetterChangedListener(reported::add);

        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 20, 150));
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 20, 190));
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 20, 399));
        // The move jumps from B straight to D, so C is never reported.
        assertEquals(Arrays.asList("B", "D"), reported);
        assertEquals("D", overlay.getText().toString());
        assertEquals(View.VISIBLE, overlay.getVisibility());

        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 20, 399));
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void rangeSeekBarDragsTheNearerThumbWithoutPassingTheOther() {
        // Price filter: the two thumbs give the chosen rent range
        RangeSeekBar bar = new RangeSeekBar(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.absoluteMinValue, "0").addAttribute(R.attr.absoluteMaxValue, "20000").build());
        // The radius is 12 dp in pixels. The layout adds it on both sides so the track is 1000 px
        // wide, and x = radius + 100 is the 10% point.
        float radius = 12 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        bar.layout(0, 0, (int) (1000 + 2 * radius), 60);
        final int[] range = new int[2];
        bar.setOnRangeSeekBarChangeListener((seekBar, min, max) -> {
            range[0] = min;
            range[1] = max;
        });

        // 10% from the left moves the min thumb to 2000
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, radius + 100, 30));
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, radius + 100, 30));
        // 2000 is 10% of 20000. The touch at 100 px is nearer the min thumb at 0 than the max
        // thumb at 1000, so the min thumb moves.
        assertEquals(2000, range[0]);
        assertEquals(20000, range[1]);

        // 60% moves the max thumb, then dragging it left stops at the min thumb
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, radius + 600, 30));
        // The value changes on DOWN already. At 600 px the max thumb at 1000 is 400 away and the
        // min thumb at 100 is 500 away, so the max thumb moves to 60%, which is 12000.
        assertEquals(12000, range[1]);
        // A drag to 20 px would put the max thumb at 400, below the min of 2000, so it stops at
        // 2000 and the min thumb stays where it is.
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, radius + 20, 30));
        assertEquals(2000, range[0]);
        assertEquals(2000, range[1]);
    }
}

/*
 * Draws a dashed divider line in a colour taken from resources. The dash pattern and stroke width
 * scale with screen density. The paint, path and dash effect are built once in initPaint, which
 * every constructor calls, and onDraw reuses them. The horizontal segment along the top edge is
 * added only when the view is at least as wide as it is tall.
 */
package com.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.quanoto.bbzf.R;

/**
 * title：虚线
 */

public class DashedLineView extends View {
    private Paint paint;
    private Path path;
    private PathEffect pathEffect;

    public DashedLineView(Context context) {
        super(context);
        initPaint(context);
    }

    public DashedLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public DashedLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }


    private void initPaint(Context context) {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        // Stroke width is 1dp in pixels; on a screen with density 3 it is 3px.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 1.0F);
        paint.setColor(getResources().getColor(R.color.color_divider));
        paint.setAntiAlias(true);
        path = new Path();
        float intervals = 1.0F * getResources().getDisplayMetrics().density;
        // Dash and gap are both 1dp, and phase 0 starts on a dash; at density 2 the pattern is 2px
        // on, 2px off.
        pathEffect = new DashPathEffect(new float[]{intervals, intervals, intervals, intervals}, 0);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The dash effect is attached on every draw rather than once in initPaint; either way the
        // same effect object is used.
        paint.setPathEffect(pathEffect);
        int measuredHeight = getMeasuredHeight();
        int measuredWidth = getMeasuredWidth();
        path.reset();
        path.moveTo(0, 0);
        // A view measured 300x2 takes this branch and gets a line from (0,0) to (300,0).
        if(measuredHeight <= measuredWidth) {
            path.lineTo(measuredWidth, 0);
        }
        // The path is reset at the start of each draw, so segments do not carry over between draws.
        canvas.drawPath(path, paint);
        path.lineTo(0,measuredHeight);
    }
}

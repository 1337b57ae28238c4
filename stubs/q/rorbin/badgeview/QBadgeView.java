// Small working replacement of the QBadgeView library (q.rorbin badgeview 1.1.x, not served): draws its number
// (hidden at 0, "99+" above 99, a dot below 0) in a red circle at a corner of its target. A target
// that is a ViewGroup gets the badge as its top child; any other target is wrapped with the badge
// in a FrameLayout put in its place.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class QBadgeView extends View implements Badge {
    private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private View target;
    private int number;
    private int gravity = Gravity.END | Gravity.TOP;
    private float offsetX;
    private float offsetY;
    private OnDragStateChangedListener dragListener;

    public QBadgeView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        background.setColor(0xFFE84E40);
        text.setColor(Color.WHITE);
        text.setTextSize(11 * density);
        text.setTextAlign(Paint.Align.CENTER);
        offsetX = offsetY = 1 * density;
    }

    @Override
    public Badge bindTarget(View targetView) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        target = targetView;
        ViewGroup.LayoutParams fill = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (targetView instanceof ViewGroup) {
            ((ViewGroup) targetView).addView(this, fill);
            return this;
        }
        ViewParent parent = targetView.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(targetView);
            ViewGroup.LayoutParams params = targetView.getLayoutParams();
            group.removeView(targetView);
            FrameLayout container = new FrameLayout(getContext());
            group.addView(container, index, params);
            container.addView(targetView, fill);
            container.addView(this, fill);
        }
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        number = badgeNumber;
        invalidate();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return number;
    }

    /** The text drawn: "" for a dot, null when the badge is hidden. */
    public String getBadgeText() {
        if (number == 0) {
            return null;
        }
        return number < 0 ? "" : number > 99 ? "99+" : String.valueOf(number);
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? offsetX * density : offsetX;
        this.offsetY = isDpValue ? offsetY * density : offsetY;
        invalidate();
        return this;
    }

    /**
     * The listener is only stored and never called, so this badge cannot be dragged. In
     * QBadgeView, setting this listener makes the badge draggable and reports each drag state to
     * it.
     */
    @Override
    public Badge setOnDragStateChangedListener(OnDragStateChangedListener listener) {
        dragListener = listener;
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String badgeText = getBadgeText();
        if (badgeText == null) {
            return;
        }
        float height = badgeText.isEmpty() ? 8 * density : text.getTextSize() + 6 * density;
        float width = Math.max(height, text.measureText(badgeText) + 8 * density);
        Rect container = new Rect(0, 0, getWidth(), getHeight());
        Rect badge = new Rect();
        Gravity.apply(gravity, (int) width, (int) height, container, (int) offsetX, (int) offsetY, badge, getLayoutDirection());
        float radius = height / 2;
        canvas.drawRoundRect(new RectF(badge), radius, radius, background);
        Paint.FontMetrics metrics = text.getFontMetrics();
        canvas.drawText(badgeText, badge.exactCenterX(), badge.exactCenterY() - (metrics.ascent + metrics.descent) / 2, text);
    }
}

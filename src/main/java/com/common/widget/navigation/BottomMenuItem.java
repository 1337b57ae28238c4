/*
 * A single bottom-menu tab that inflates an icon-and-label layout into itself and switches both
 * between two looks: pressed shows the pressed drawable with the color_black_333 text colour,
 * unpressed shows the default drawable with color_black_999. Only the five-argument constructor
 * stores the drawables, label and starting state and builds the child views, so setIsPressed
 * expects an item made that way.
 */
package com.common.widget.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoto.bbzf.R;

public class BottomMenuItem extends LinearLayout {

    /**
     * Resource ids that refreshView picks between, by the current state.
     */
    private int defaultDrawableId, pressedDrawableId;
    private boolean isPressed;
    private ImageView tabImage;
    private TextView tabName;
    private String name;
    private Context context;

    public BottomMenuItem(Context context, int defaultDrawableId, int pressedDrawableId,
                          String name, boolean isPressed) {
        // Chains to the one-argument constructor first; initView runs last because it reads name
        // and the state fields set just above.
        this(context);
        this.context = context;
        this.defaultDrawableId = defaultDrawableId;
        this.pressedDrawableId = pressedDrawableId;
        this.name = name;
        this.isPressed = isPressed;
        initView();
    }

    public BottomMenuItem(Context context) {
        super(context);
    }

    public BottomMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomMenuItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView() {

        setLayoutParams(new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)));

        // With attachToRoot true the children are added to this item and the returned view is this
        // item, so the lookups below search its new children.
        View parentView = LayoutInflater.from(getContext()).inflate(
                R.layout.frame_bottom_menu_item, this, true);
        tabImage = (ImageView) parentView.findViewById(R.id.tab_image_id);
        tabName = (TextView) parentView.findViewById(R.id.tab_name_id);
        tabName.setText(name);

        refreshView();

    }

    private void refreshView() {
        if (isPressed) {
            tabName.setTextColor(getResources().getColor(R.color.color_black_333));
            tabImage.setImageResource(pressedDrawableId);
        } else {
            tabName.setTextColor(getResources().getColor(R.color.color_black_999));
            tabImage.setImageResource(defaultDrawableId);
        }
    }

    /**
     * Updates the stored state and redraws at once; the tab bar calls this to highlight one item.
     */
    public void setIsPressed(boolean isPressed){
        this.isPressed = isPressed;
        refreshView();
    }

}

/*
 * Builds a vertical pair of views in code: an EditText of at least five lines and a right-aligned
 * grey counter below it. A LengthFilter caps the text at MAX_LENGTH characters, and a TextWatcher
 * rewrites the counter after every change, so the counter reads "length/240" at all times. Callers
 * reach the text only through getContentText, setContentText and setHintText.
 */
package com.quanoto.bbzf.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A multi-line text box with a counter of the characters typed out of the most allowed
 * (MAX_LENGTH).
 */
public class LinesEditView extends LinearLayout {

    private static final int MAX_LENGTH = 240;

    private final EditText editText;
    private final TextView countText;

    public LinesEditView(Context context) {
        this(context, null);
    }

    public LinesEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 10 dp turned into pixels for the current screen, used as the inner padding of both
        // views.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        editText = new EditText(context);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setMinLines(5);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        editText.setPadding(padding, padding, padding, padding);
        // The filter also applies to text given through setContentText, so longer text is cut to
        // 240 characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        countText = new TextView(context);
        countText.setGravity(Gravity.END);
        countText.setTextColor(Color.parseColor("#999999"));
        countText.setPadding(padding, 0, padding, padding);
        addView(countText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after typing and after setText alike, so the counter follows every change.
                showCount();
            }
        });
        // Fills the counter before any edit, showing "0/240".
        showCount();
    }

    private void showCount() {
        countText.setText(editText.length() + "/" + MAX_LENGTH);
    }

    public String getContentText() {
        return editText.getText().toString();
    }

    public void setContentText(String content) {
        editText.setText(content);
        // Puts the cursor after the last character, so typing continues at the end of the set
        // text.
        editText.setSelection(editText.length());
    }

    public void setHintText(String hint) {
        editText.setHint(hint);
    }
}

/*
 * EditText that limits typed input to a decimal number. The limits are a count of integer digits,
 * a count of decimal places and a ceiling value, read from XML or set through setters. A
 * TextWatcher checks each change and rewrites the text when it breaks a rule. Because setText
 * fires the watcher again, each rewrite is checked once more, and ResultCallback hears only text
 * that passed every check.
 */
package com.common.widget.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.common.callback.ResultCallback;
import com.common.utils.CheckUtil;
import com.quanoto.bbzf.R;

public class DecimalEditText extends EditText {
    private ResultCallback mResultCallback;
    /**
     * Clamped to 0..4 decimal places; 0 means whole numbers only.
     */
    private int max_decimal;
    private int DEFAULT_DECIMAL = 2;
    private int DEFAULT_INTEGER = 4;//默认四位（万）
    /**
     * Clamped to 1..6 integer digits.
     */
    private int max_integer;
    private Double maxValue = 9999.99;

    public DecimalEditText(Context context) {
        this(context, null);
    }

    public DecimalEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DecimalEditText);
        if (null != typedArray) {
            // Index 0 of the DecimalEditText styleable holds the decimal places and index 1 holds
            // the integer digits; each falls back to its default when absent.
            max_decimal = typedArray.getInteger(0, DEFAULT_DECIMAL);
            if (max_decimal >= 4) {
                max_decimal = 4;
            }
            if (max_decimal < 0) {
                max_decimal = 0;
            }

            max_integer = typedArray.getInteger(1, DEFAULT_INTEGER);
            if (max_integer >= 6) {
                max_integer = 6;
            }
            if(max_integer <=1){
                max_integer=1;
            }
        }
        initView();
    }

    private void initView() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String editable = s.toString();
                // Empty text is reported to the callback and then the method returns, because
                // Double.parseDouble below would throw on an empty string.
                if (CheckUtil.isEmpty(editable)) {
                    if (null != mResultCallback) {
                        mResultCallback.onResult(editable);
                    }
                    return;
                }
                //不能多余两个00
                if (editable.indexOf("00") == 0) {
                    setText("0");
                    setSelection(1);
                    return;
                }

                if (max_decimal > 0) {
                    if (!editable.contains(".")) {
                        // With max_integer 4, typing "12345" is cut to "1234".
                        if (editable.length() > max_integer) {
                            setText(editable.substring(0, max_integer));
                            setSelection(max_integer);
                            return;
                        }
                    } else {
                        if (editable.indexOf(".") == 0) {
                            // A leading "." such as ".5" clears the field rather than being turned
                            // into "0.5".
                            setText("");
                            return;
                        } else if (editable.indexOf(".") != editable.lastIndexOf(".")) {
                            // A second point cuts the text back to just after the first one, so
                            // "1.2.3" becomes "1.".
                            editable = editable.substring(0, editable.indexOf(".") + 1);
                            setText(editable);
                            setSelection(editable.length());
                            return;
                        } else {
                            //判断小数点后几位
                            String digits = editable.substring(editable.indexOf(".") + 1);
                            if (digits.length() > max_decimal) {
                                // With max_decimal 2, "1.234" gives index 1 + 2 + 1 = 4, so the
                                // text becomes "1.23".
                                editable = editable.substring(0, editable.indexOf(".") + max_decimal + 1);
                                setText(editable);
                                setSelection(editable.length());
                                return;
                            }
                        }
                    }
                }else{
                    if (editable.contains(".")) {
                        // When no decimals are allowed, everything from the point on is dropped,
                        // so "12.5" becomes "12".
                        editable = editable.substring(0, editable.indexOf("."));
                        setText(editable);
                        setSelection(editable.length());
                        return;
                    }
                }
                // Text ending in a point, such as "12.", still parses as 12.0. Anything above
                // maxValue is replaced with the ceiling; with max_integer 6, "123456" becomes
                // "9999.99".
                if(Double.parseDouble(editable) > maxValue){
                    //最多设置的
                    setText(String.valueOf(maxValue));
                    setSelection(String.valueOf(maxValue).length());
                }else{
                    if (null != mResultCallback) {
                        mResultCallback.onResult(editable);
                    }
                }
            }
        });
    }

    public void setResultCallback(ResultCallback mResultCallback) {
        this.mResultCallback = mResultCallback;
    }

    /**
     * 设置最大数
     *
     * @param maxValue
     */
    public void setMaxValue(Double maxValue) {
        this.maxValue = maxValue;
    }


    /**
     * 设小数位数
     *
     * @param max_decimal
     */
    public void setMaxDecimal(int max_decimal) {
        // Uses the same 0..4 clamp as the XML attribute. Text already in the field is not
        // re-checked until it next changes.
        if (max_decimal >= 4) {
            max_decimal = 4;
        }
        if (max_decimal < 0) {
            max_decimal = 0;
        }
        this.max_decimal = max_decimal;
    }

    /**
     * 最大整数位 默认四位
     *
     * @param max_integer
     */
    public void setMaxInteger(int max_integer) {
        // Uses the same 1..6 clamp as the XML attribute; a value of 0 or less becomes 1.
        if (max_integer >= 6) {
            max_integer = 6;
        }
        if(max_integer <=1){
            max_integer=1;
        }
        this.max_integer = max_integer;
    }

}

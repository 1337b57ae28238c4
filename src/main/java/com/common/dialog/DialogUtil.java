/*
 * Builds and shows a confirm/cancel dialog from a fixed layout, and builds a bare spinner dialog.
 * The String and Spanned overloads all lead into the Spanned showCustomDialog. That method
 * inflates the layout and fills in the title and message. It shows each button only when its text
 * is non-empty and wires each shown button to dismiss the dialog and then call the listener. It
 * returns null when the context is not an Activity or the Activity is finishing or destroyed, so
 * callers must check for null. The loading dialog is returned without being shown.
 */
package com.common.dialog;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.app.Activity;
import com.common.utils.CheckUtil;
import com.common.widget.progress.RotateLoading;
import com.quanoto.bbzf.R;

public class DialogUtil {

    /**
     * isDestroyed needs API 17; the annotation only silences the lint check and adds no runtime
     * version guard.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static Dialog showCustomDialog(Context context, String title, Spanned msg, boolean isDefaultStyle,
                                          String confirmText, String cancelText, final IDialogListener listener) {
        // Only an Activity can be checked for finishing below, so any other Context yields null
        // and nothing is shown.
        if (!(context instanceof Activity)) {
            return null;
        }
        Dialog dialog = null;
        int theme = isDefaultStyle ? R.style.custom_dialog_style_default : R.style.custom_dialog_style;
        // The final alias lets the click listeners dismiss this dialog even though the variable
        // dialog may be set to null later.
        final Dialog dismissDialog = dialog = new Dialog(context, theme);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.frame_dialog_custom_layout, null);
        // 检查activity是否已销毁或正在结束
        if (null != context && !((Activity) context).isDestroyed()
                && !((Activity) context).isFinishing()) {
            // Content is attached and shown only for a live Activity; otherwise the created Dialog
            // is dropped and null is returned.
            dialog.setContentView(layout);
            TextView title_tv = (TextView) layout.findViewById(R.id.title_text);
            TextView msg_tv = (TextView) layout.findViewById(R.id.msg_text);
            TextView cancel_btn = (TextView) layout.findViewById(R.id.cancel_btn);
            TextView ok_btn = (TextView) layout.findViewById(R.id.ok_btn);
            title_tv.setText(title);
            msg_tv.setText(msg);

            // An empty cancelText hides that button; if both texts are empty, the dialog has no
            // buttons and closes only by the system's own means.
            if (!CheckUtil.isEmpty(cancelText)) {
                cancel_btn.setVisibility(View.VISIBLE);
                cancel_btn.setText(cancelText);
                cancel_btn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Dismiss runs before the callback, so the listener sees the dialog
                        // already closed; with a null listener the click just closes it.
                        dismissDialog.dismiss();
                        if (null != listener) {
                            listener.onNegativeClick();
                        }
                    }
                });
            } else {
                cancel_btn.setVisibility(View.GONE);
            }

            if (!CheckUtil.isEmpty(confirmText)) {
                ok_btn.setVisibility(View.VISIBLE);
                ok_btn.setText(confirmText);
                ok_btn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dismissDialog.dismiss();
                        if (null != listener) {
                            listener.onPositiveClick();
                        }
                    }
                });
            } else {
                ok_btn.setVisibility(View.GONE);
            }
            dialog.show();
        } else {
            dialog = null;
        }

        return dialog;
    }

    public static Dialog showCustomDialog(Context context, String title, String msg, boolean isDefaultStyle,
                                          String confirmText, String cancelText, final IDialogListener listener) {
        // msg is wrapped as a SpannableString with no spans, so it shows as plain text.
        SpannableString message = new SpannableString(msg);
        return showCustomDialog(context, title, message, isDefaultStyle, confirmText, cancelText, listener);
    }

    public static Dialog showCustomStyleDialog(Context context, String title, String msg, final IDialogListener listener) {
        // Both convenience overloads use the default theme and fixed confirm and cancel labels, so
        // both buttons always appear.
        return showCustomDialog(context, title, msg, true, "确定", "取消", listener);
    }

    public static Dialog showCustomStyleDialog(Context context, String title, Spanned msg, final IDialogListener listener) {
        return showCustomDialog(context, title, msg, true, "确定", "取消", listener);
    }

    /**
     * A spinner dialog for the screens' "loading" state; the caller shows and dismisses it.
     */
    public static Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.custom_dialog_style);
        RotateLoading loading = new RotateLoading(context);
        // The spinner animation starts here, before the caller shows the dialog, and the view is
        // sized to a square of loading_dialog_size pixels.
        loading.start();
        int size = context.getResources().getDimensionPixelSize(R.dimen.loading_dialog_size);
        dialog.setContentView(loading, new ViewGroup.LayoutParams(size, size));
        return dialog;
    }

}

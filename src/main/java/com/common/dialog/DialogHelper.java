package com.common.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The J screens' dialogs, shown through DialogUtil: the first button calls onPositiveClick, the
 * second onNegativeClick; an empty label hides its button.
 */
public class DialogHelper {

    public Dialog alert(String title, String msg, String positiveText, String negativeText,
                        IDialogListener listener, Context context) {
        // Holds no state, so every call builds a new dialog through DialogUtil.
        return DialogUtil.showCustomDialog(context, title, msg, true, positiveText, negativeText, listener);
    }
}

/*
 * Receives the confirm and cancel clicks of the custom dialog.
 */
package com.common.dialog;

public interface IDialogListener {

    /**
     * 执行肯定操作的动作
     */
    void onPositiveClick();

    /**
     * 执行否定操作的动作
     */
    void onNegativeClick();

}

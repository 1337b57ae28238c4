/*
 * Single no-argument callback for a button click.
 */
package com.common.dialog.listener;

/**
 * 按钮点击监听器
 *
 */
public interface OnBtnClickL {
    public void onBtnClick();
}

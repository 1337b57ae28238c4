/*
 * Callback the popup list adapters use for row taps and checked rows.
 */
package com.quanoto.bbzf.ui.main.common.adapter;

/**
 * 筛选增加点击勾选事件
 */

public interface OnPopupItemClick {
    void onClick(int position);
    void onCheckEd(int position);
}

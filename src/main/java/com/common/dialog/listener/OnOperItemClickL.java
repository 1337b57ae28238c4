/*
 * Callback for picking an item in an adapter-backed list, with the standard AdapterView arguments.
 */
package com.common.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

/**
 * 列表项选择点击事件监听器
 *
 */
public interface OnOperItemClickL {

	void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}

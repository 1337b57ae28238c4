/*
 * Contract a screen implements to supply two int resource values and set up its views.
 */
package com.common.callback;

public interface ContentViewCallback {
    int getByIdRefreshListView();
    int getContentView();
    void initView();
}

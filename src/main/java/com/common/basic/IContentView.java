/*
 * Describes a custom layout for a refreshable list screen: its layout resource, its list's id and
 * setup hooks.
 */
package com.common.basic;

import android.view.View;

/**
 * 用無自定义界面
 */
public abstract class IContentView {
    /**
     * 获取布局
     *
     * @return
     */
    abstract int getContentView();

    /**
     * 上拉listView的ID
     *
     * @return
     */
    abstract int getByIdRefreshListView();

    /**
     * 初始化view
     */
    void initView() {
    }

    void initView(View view) {
    }
}

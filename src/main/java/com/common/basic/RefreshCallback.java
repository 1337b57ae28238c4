/*
 * Two entry points a list screen offers, one to reload from the start and one to load more.
 */
package com.common.basic;

public interface RefreshCallback {
    void mRefreshData();

    void mLoadMore();
}

/*
 * Callback pair a list owner implements, one method for loading and one for refreshing.
 */
package com.common.callback;

public interface ListViewRefreshCallback {
    void mLoad();

    void mRefresh();

}

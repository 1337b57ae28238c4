// Small working replacement of the 'handmark' Android-PullToRefresh library (the app's fork with the endless
// list view; not served): the pull header's labels.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
    void setLastUpdatedLabel(CharSequence label);
}

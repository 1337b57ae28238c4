/*
 * Callback that reports a view with a boxed Integer position, so callers may pass null.
 */
package com.common.callback;

import android.view.View;

public interface OperationCallback {
    void onResult(View view, Integer postion);
}

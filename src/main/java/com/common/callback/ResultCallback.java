/*
 * Base callback with three no-op onResult overloads, so subclasses override only what they need.
 */
package com.common.callback;

public abstract class ResultCallback<T> {

    public void onResult(T result) {
    }

    public void onResult() {
    }

    public void onResult(String errorResult) {
    }
}

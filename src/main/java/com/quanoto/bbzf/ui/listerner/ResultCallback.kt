/*
 * Callback with three optional onResult overloads; subclasses override only the ones they need.
 */
package com.quanoto.bbzf.ui.listerner

abstract class ResultCallback<T> {
    open fun onResult(result: T) {
    }
    open fun onResult(errorResult: String) {
    }
    open fun onResult() {
    }
}

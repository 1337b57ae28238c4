/*
 * Single-method callback that receives any number of untyped results as varargs.
 */
package com.common.callback;

public interface ObjectCallback {
    void result(Object... data);
}

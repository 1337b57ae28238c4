// Stand-in for the NetEase IM SDK (no IM server here): a pending request.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> {
    void setCallback(RequestCallback<T> callback);

    boolean abort();
}

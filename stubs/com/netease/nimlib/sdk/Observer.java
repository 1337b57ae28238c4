// Stand-in for the NetEase IM SDK (no IM server here): receives events the SDK observes.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}

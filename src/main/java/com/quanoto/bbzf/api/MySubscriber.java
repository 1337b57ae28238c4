package com.quanoto.bbzf.api;

import com.common.utils.LogUtil;
import com.common.utils.ToastUtil;

import rx.Subscriber;

/**
 * Subscriber of the managers' requests: callers handle onNext; a failed request (no answer,
 * or one that cannot be read) is logged and told to the user here.
 */
public abstract class MySubscriber<T> extends Subscriber<T> {

    /**
     * Nothing to do on completion; results arrive through onNext.
     */
    @Override
    public void onCompleted() {
    }

    /**
     * Every failure shows the same connection-failed toast, whatever its cause. A subclass
     * overrides this to handle it otherwise.
     */
    @Override
    public void onError(Throwable e) {
        LogUtil.e("MySubscriber", String.valueOf(e));
        ToastUtil.show("网络连接失败，请稍后重试");
    }
}

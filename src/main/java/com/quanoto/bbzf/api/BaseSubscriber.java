/*
 * Links an RxJava request to an activity's loading dialog. The dialog is shown when the
 * subscription starts and hidden on completion or error, and an error also shows a network-failure
 * toast. Each emitted result is handed to the subclass's success method.
 */
package com.quanoto.bbzf.api;

import com.common.basic.BaseActivity;
import com.common.utils.ToastUtil;
import com.quanoto.bbzf.api.basemodel.BaseEntity;

import rx.Subscriber;

public abstract class BaseSubscriber<T extends BaseEntity> extends Subscriber<T> {

    private BaseActivity context;

    public BaseSubscriber(BaseActivity context) {
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        context.showLoadingDialog();
    }

    @Override
    public void onCompleted() {
        context.dismissDialog();
    }

    @Override
    public void onError(Throwable e) {
        context.dismissDialog();
        ToastUtil.show("网络连接失败，请稍后重试");
    }

    @Override
    public void onNext(T t) {
        if(t.getError_code().intValue() == -1){

        }
        // Called for every emitted result, whatever its error code is.
        success(t);
    }

    public abstract void success(T t);

}

package com.quanoto.bbzf.api.scheduler;

import com.common.utils.LogUtil;
import com.common.utils.ToastUtil;
import com.quanoto.bbzf.api.basemodel.BaseEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.Response;

/**
 * Sorts the outcome of a request: an envelope with error_code 0 goes to onSuccess, another code to
 * onFail, and a request without an envelope (no connection, HTTP error, unreadable answer) to
 * onError. When onFail or onError returns false, the message is shown to the user here.
 */
public abstract class CommonObserver<T> implements Observer<Response<T>> {

    public abstract void onSuccess(T data);

    public abstract boolean onFail(T data);

    public abstract boolean onError(ErrorResponseBean errorResponseBean);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Response<T> response) {
        T body = response.body();
        // A 2xx answer with an empty body is treated like an HTTP error.
        if (!response.isSuccessful() || body == null) {
            String detail = null;
            try {
                // The error body is read once. A failure to read it is only logged, and detail
                // stays null.
                detail = response.errorBody() != null ? response.errorBody().string() : null;
            } catch (Exception e) {
                LogUtil.e("CommonObserver", String.valueOf(e));
            }
            // The HTTP code is shown with the message; a 500 answer gives "服务器异常(500)".
            error(new ErrorResponseBean("服务器异常(" + response.code() + ")", detail));
            return;
        }
        // Only bodies that are BaseEntity are checked for error_code; any other body goes straight
        // to onSuccess.
        if (body instanceof BaseEntity && !((BaseEntity) body).isSuccess()) {
            // Returning true from onFail means the caller handled it, and no toast is shown.
            if (!onFail(body)) {
                ToastUtil.show(((BaseEntity) body).getMessage());
            }
            return;
        }
        onSuccess(body);
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e("CommonObserver", String.valueOf(e));
        // Reached when no response came at all, e.g. no connection or a body that could not be
        // parsed.
        error(new ErrorResponseBean("网络连接失败，请稍后重试", e.getMessage()));
    }

    @Override
    public void onComplete() {
    }

    private void error(ErrorResponseBean errorResponseBean) {
        // As with onFail, true from onError suppresses the toast.
        if (!onError(errorResponseBean)) {
            ToastUtil.show(errorResponseBean.getMessage());
        }
    }
}

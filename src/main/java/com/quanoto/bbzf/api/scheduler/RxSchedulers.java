package com.quanoto.bbzf.api.scheduler;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {

    /**
     * Runs the request on the io scheduler and delivers its outcome on the main thread.
     */
    public static <T> ObservableTransformer<T, T> ioMain() {
        // The outcome arrives on the main thread, so CommonObserver callbacks may touch views and
        // show toasts.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}

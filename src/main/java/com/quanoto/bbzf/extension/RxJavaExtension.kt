/*
 * Three callBack overloads apply RxSchedulers.ioMain to an Observable of Retrofit Response and
 * subscribe a CommonObserver that forwards its onSuccess, onFail and onError hooks to caller
 * lambdas; hooks without a lambda do nothing and return false.
 */
package com.quanoto.bbzf.extension

import com.quanoto.bbzf.api.scheduler.CommonObserver
import com.quanoto.bbzf.api.scheduler.ErrorResponseBean
import com.quanoto.bbzf.api.scheduler.RxSchedulers
import io.reactivex.Observable
import retrofit2.Response

fun <T> Observable<Response<T>>.callBack(
        success:(T)->Unit,fail:(T)->Unit,error:(ErrorResponseBean)->Unit
) {
  // Subscribes immediately; no Disposable is returned, so the caller cannot cancel the request.
  this.compose(RxSchedulers.ioMain<Response<T>>()).subscribe(object : CommonObserver<T>() {
    override fun onSuccess(data: T) {
        success(data)
    }
    override fun onFail(data: T): Boolean {
        fail(data)
        // Hooks return false after forwarding; CommonObserver decides what that result means.
        return false
    }
    override fun onError(errorResponseBean: ErrorResponseBean): Boolean {
        error(errorResponseBean)
        return false
    }
  })

}

/**
 * Without an error lambda, ErrorResponseBean values are dropped.
 */
fun <T> Observable<Response<T>>.callBack(
        success:(T)->Unit,fail:(T)->Unit
) {
    this.compose(RxSchedulers.ioMain<Response<T>>()).subscribe(object : CommonObserver<T>() {
        override fun onSuccess(data: T) {
            success(data)
        }
        override fun onFail(data: T): Boolean {
            fail(data)
            return false
        }
        override fun onError(errorResponseBean: ErrorResponseBean): Boolean {
            return false
        }
    })
}



/**
 * Only success is forwarded; fail data and errors are ignored.
 */
fun <T> Observable<Response<T>>.callBack(success:(T)->Unit) {
    this.compose(RxSchedulers.ioMain<Response<T>>()).subscribe(object : CommonObserver<T>() {
        override fun onSuccess(data: T) {
            success(data)
        }
        override fun onFail(data: T): Boolean {
            return false
        }
        override fun onError(errorResponseBean: ErrorResponseBean): Boolean {
            return false
        }
    })
}

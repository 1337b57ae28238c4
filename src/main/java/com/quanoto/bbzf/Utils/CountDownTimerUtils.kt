/*
 * Holds at most one android CountDownTimer at a time. The setters only store values, which take
 * effect at the next start(). The listeners are read at each tick, so one set after start() is
 * still called.
 */
package com.quanoto.bbzf.utils

import android.os.CountDownTimer

/**
 * A CountDownTimer set up by chained setters: create(), the duration, the tick interval and the
 * listeners, then start(); cancel() stops it.
 */
class CountDownTimerUtils private constructor() {
    private var millisInFuture = 0L
    private var countDownInterval = 1000L
    private var onTickListener: OnTickListener? = null
    private var onFinishListener: OnFinishListener? = null
    private var timer: CountDownTimer? = null

    fun setMillisInFuture(millisInFuture: Long): CountDownTimerUtils {
        this.millisInFuture = millisInFuture
        return this
    }

    fun setCountDownInterval(countDownInterval: Long): CountDownTimerUtils {
        this.countDownInterval = countDownInterval
        return this
    }

    fun setOnTickListener(onTickListener: OnTickListener): CountDownTimerUtils {
        this.onTickListener = onTickListener
        return this
    }

    fun setOnFinishListener(onFinishListener: OnFinishListener): CountDownTimerUtils {
        this.onFinishListener = onFinishListener
        return this
    }

    fun start() {
        // Without this, a second start() would leave the first countdown running and both would
        // fire the listeners.
        timer?.cancel()
        // With the default duration of 0, the timer goes straight to onFinish.
        timer = object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                onTickListener?.onTick(millisUntilFinished)
            }

            override fun onFinish() {
                onFinishListener?.onFinish()
            }
        }.start()
    }

    fun cancel() {
        timer?.cancel()
        // Cleared so that a later cancel() does nothing and start() builds a fresh timer.
        timer = null
    }

    interface OnTickListener {
        fun onTick(millisUntilFinished: Long)
    }

    interface OnFinishListener {
        fun onFinish()
    }

    companion object {
        /**
         * Each call gives an independent timer; no state is shared between instances.
         */
        fun create(): CountDownTimerUtils = CountDownTimerUtils()
    }
}

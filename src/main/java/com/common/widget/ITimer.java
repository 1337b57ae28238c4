/*
 * Wraps Android's CountDownTimer and keeps the last remaining time reported by a tick. Ticks and
 * the finish event are forwarded to an optional ITimerCallBack. When the countdown finishes, the
 * timer passes its tag to TimerUtil.removeTimeTag. The tag is the link between this timer and
 * whatever TimerUtil keeps under that name.
 */
package com.common.widget;

import android.os.CountDownTimer;

import com.common.utils.TimerUtil;

/**
 * Title: ITimer
 * <p>
 * Description:CountDownTimer
 */
public class ITimer extends CountDownTimer {

    private long millisInFuture; // 总时长,由于是毫秒，如果要指定1秒，则需要乘以1000
    private long countDownInterval;  // 间隔时间，如果每隔1秒执行，此处为1000毫秒
    /**
     * Holds the value from the latest onTick; it stays 0 until the first tick arrives.
     */
    private long millisUntilFinished;
    /**
     * The key handed to TimerUtil.removeTimeTag when the countdown ends.
     */
    private String tag;

    private ITimerCallBack callBack;

    /**
     * 构造函数
     */
    public ITimer(String tag, long millisInFuture, long countDownInterval) {
        // This constructor leaves callBack null, so ticks only update millisUntilFinished until
        // setCallBack supplies a listener.
        super(millisInFuture, countDownInterval);
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.tag = tag;
    }

    /**
     * 构造函数
     *
     * @param tag               timer标志 取消的时候用
     * @param millisInFuture    总时长
     * @param countDownInterval 间隔时间
     * @param callBack          倒计时的回调
     */
    public ITimer(String tag, long millisInFuture, long countDownInterval, ITimerCallBack callBack) {
        super(millisInFuture, countDownInterval);
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.callBack = callBack;
        this.tag = tag;
    }

    /**
     * 倒计时回调
     *
     * @param millisUntilFinished 每隔countDownInterval秒会回调一次方法，每次方法会返回剩余的时间
     */
    @Override
    public void onTick(long millisUntilFinished) {
        // The value is stored before the callback runs, so getMillisUntilFinished called from
        // inside the callback already sees the current value.
        this.millisUntilFinished = millisUntilFinished;
        if (callBack != null) {
            callBack.onTick(millisUntilFinished);
        }
    }


    /**
     * 倒计时完成回调
     */
    @Override
    public void onFinish() {
        if (callBack != null) {
            callBack.onFinish();
        }
        // The tag is removed after the callback returns, and it is removed whether or not a
        // callback was set.
        TimerUtil.removeTimeTag(tag);
    }


    public long getMillisInFuture() {
        return millisInFuture;
    }

    public void setMillisInFuture(long millisInFuture) {
        this.millisInFuture = millisInFuture;
    }

    public long getCountDownInterval() {
        return countDownInterval;
    }

    public void setCountDownInterval(long countDownInterval) {
        this.countDownInterval = countDownInterval;
    }

    public long getMillisUntilFinished() {
        return millisUntilFinished;
    }

    public void setMillisUntilFinished(long millisUntilFinished) {
        this.millisUntilFinished = millisUntilFinished;
    }

    public ITimerCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(ITimerCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Clearing the callback stops forwarding only; the countdown keeps running, and onFinish still
     * removes the tag.
     */
    public void cleanCallBack() {
        this.callBack = null;
    }

    public interface ITimerCallBack {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}

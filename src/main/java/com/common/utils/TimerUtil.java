package com.common.utils;

import com.common.widget.ITimer;

import java.util.HashMap;

/**
 * 计时器工具类
 */
public class TimerUtil {

    /**
     * This static map holds one timer per type and lives for the whole process. It has no
     * synchronization, so it is meant for a single thread.
     */
    private static HashMap<String, ITimer> countDownTimers = new HashMap<>();

    /**
     * 开始执行计时器
     *
     * @param millisInFuture    总计的时长
     * @param countDownInterval 每隔多长时间执行一次
     * @param type              计时器标识
     * @param iTimerCallBack
     * @return
     */
    public static ITimer startTimer(long millisInFuture, long countDownInterval, String type, ITimer.ITimerCallBack iTimerCallBack) {
        if (!isStart(countDownInterval, type, iTimerCallBack)) {
            ITimer countDownTimer = new ITimer(type, millisInFuture, countDownInterval, iTimerCallBack);
            countDownTimer.start();
            countDownTimers.put(type, countDownTimer);
        }
        return countDownTimers.get(type);
    }

    /**
     * 重新开始执行计时器
     *
     * @param millisInFuture    总计的时长
     * @param countDownInterval 每隔多长时间执行一次
     * @param type              计时器标识
     * @param iTimerCallBack
     */
    public static void restartTimer(long millisInFuture, long countDownInterval, String type, ITimer.ITimerCallBack iTimerCallBack) {
        ITimer countDownTimer = countDownTimers.get(type);
        if (countDownTimer != null) {
            // The old timer's callback is cleared and it is cancelled, so it stops running.
            countDownTimer.cleanCallBack();
            countDownTimer.cancel();
            countDownTimers.remove(type);
        }
        countDownTimer = new ITimer(type, millisInFuture, countDownInterval, iTimerCallBack);
        countDownTimer.start();
        countDownTimers.put(type, countDownTimer);
    }

    /**
     * 重合调用原有的时间
     *
     * @param countDownInterval
     * @param type              计时器标识
     * @param iTimerCallBack
     * @return true false
     */
    public static boolean isStart(long countDownInterval, String type, ITimer.ITimerCallBack iTimerCallBack) {
        ITimer countDownTimer = countDownTimers.get(type);
        if (countDownTimer != null) {
            // The remaining time is carried over, and a new timer is built around it with the new
            // callback and interval. This means a second call resumes the countdown rather than
            // restarting it.
            long mCount = countDownTimer.getMillisUntilFinished();
            countDownTimer.cancel();
            countDownTimer = new ITimer(type, mCount, countDownInterval, iTimerCallBack);
            countDownTimer.start();
            countDownTimers.put(type, countDownTimer);
            return true;
        }
        return false;
    }


    /**
     * 移除
     *
     * @param type
     */
    public static void removeTimeTag(String type) {
        ITimer countDownTimer = countDownTimers.get(type);
        if (countDownTimer != null) {
            // Removal only drops the map entry. The timer itself is neither cancelled nor has its
            // callback cleared.
            countDownTimers.remove(type);
        }
    }

    /**
     * 获取指定标识的计时器
     *
     * @param type
     * @return
     */
    public static ITimer getCountDownTimer(String type) {
        return countDownTimers.get(type);
    }
}

/*
 * Times a single request from send to response and reports the success flag, duration and error
 * code. requestSent() must come first: it resets the fields and starts a timer with a 30000 ms
 * timeout. finish() then stops the timer, fills the fields and sends a record, while onTimeout()
 * sends a failure with code 1002 if no finish arrives. stop() ends the timer and sends nothing.
 */
package com.garvato.core.statistic;

import android.os.Looper;
import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.yy.mobile.statistic.DurationStatisticDataModel;
import com.yy.mobile.statistic.StatisticService;

/**
 * 封装了一次请求/响应抽象统计项
 */
public class CommonOptionStatistic extends DurationStatisticDataModel{

    /**
     * 请求成功状态
     */
    public static final int SUCCESS = 1;

    /**
     * 请求失败状态
     */
    public static final int FAIL = 0;

    /**
     * 请求无错误
     */
    public static final int ERROR_NONE = 0;

    /**
     * 请求超时
     */
    public static final int TIME_OUT = 1002;

    /**
     * 默认超时时间30s
     */
    public static final long DEFAULT_TIMEOUT = 30000L;


    /**
     * 成功状态
     */
    @SerializedName("succ")
    @Expose
    private int success = FAIL;

    /**
     * 耗时
     */
    @SerializedName("dur")
    @Expose
    private long duration;

    /**
     * 错误码
     */
    @SerializedName("err_code")
    @Expose
    private int errCode;

    @Override
    protected String getActionName() {
        return "CommonOptionSampling";
    }

    /**
     * 请求发送
     */
    public void requestSent()  {
        // A request that is still pending is ended without being reported, so only the newest
        // request is timed.
        if(isRunning()) {
            onEventEnd();
        }

        success = FAIL;
        errCode = ERROR_NONE;
        duration = 0;
        super.onEventBegin(DEFAULT_TIMEOUT, true);
    }

    public void finish(boolean success, int errCode) {
        // With no running timer, because it was never started, was already finished or was
        // stopped, nothing is reported.
        if(!isRunning()) {
            return;
        }

        this.success = success ? SUCCESS : FAIL;
        this.errCode = errCode;
        duration = onEventEnd();
        sendToContainer();

        // The fields go back to their defaults after sending, so the next record starts from FAIL,
        // ERROR_NONE and zero.
        this.success = FAIL;
        this.errCode = ERROR_NONE;
        duration = 0;
    }


    /**
     * 手动停止计时器 如果已经开启请求则过期时间为30s的定时器被停止
     */
    public void stop() {
        onEventEnd();
    }



    @Override
    protected long onTimeout() {
        if(!isRunning()) {
            return 0;
        }
        // These values stay set until the next requestSent() resets them, and 0 is returned
        // whatever the elapsed time.
        duration = super.onTimeout();
        success = FAIL;
        errCode = TIME_OUT;
        sendToContainer();
        return 0;
    }

    public static void runSampleLoop(){
        // A Looper is prepared only when this thread has none, and in that case loop() later
        // blocks this thread.
        boolean ownLooper = Looper.myLooper() == null;
        if (ownLooper) {
            Looper.prepare();
        }
        try {
            // Each call fetches the model from StatisticService. The second requestSent() ends the
            // first timing unreported, and the second finish() reports only if a timing is still
            // running.
            StatisticService.getInstance().getModel(CommonOptionStatistic.class).requestSent();
            StatisticService.getInstance().getModel(CommonOptionStatistic.class).requestSent();
            StatisticService.getInstance().getModel(CommonOptionStatistic.class).finish(true, 0);
            StatisticService.getInstance().getModel(CommonOptionStatistic.class).finish(true, 0);
            // This last request is left running with no finish().
            StatisticService.getInstance().getModel(CommonOptionStatistic.class).requestSent();
            if (ownLooper) {
                Looper.loop();
            }
        } catch (Exception e) {
            Log.e("AA", Log.getStackTraceString(e));
        }
    }
}

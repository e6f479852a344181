/*
 * Produces a one-second heartbeat: a java.util.Timer thread fires a TimerTask every 1000 ms, the
 * task posts message 0 to a main-looper handler, and the handler publishes a TimeHeartBeatEvent on
 * PluginBus, so subscribers get ticks on the main thread. The constructor starts the timer, cancel
 * stops it and drops queued ticks, and start may be called again after cancel because cancel nulls
 * the timer and the task.
 */
package com.yy.mobile.ui.swivelChair;

import android.os.Looper;
import android.os.Message;

import com.duowan.mobile.entlive.events.TimeHeartBeatEvent;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.log.MLog;

import java.util.Timer;
import java.util.TimerTask;

public class TimeHeartBeatManager {
    private final static String TAG = "TimeHeartBeatManager";
    /*定时器*/
    private Timer timer = null;
    /*定时器是否在运行*/
    private boolean timerRunning = false;
    /*定时器task*/
    private TimerTask heartBeatTask = null;
    public TimeHeartBeatManager() {
        start();
        }
        public void start() {
               if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG,"wwd SwivelChairLogic start()");
               }
               // A second start while running returns here, so the same TimerTask is never
               // scheduled twice; Timer.schedule throws on a task that was already scheduled.
               if (timerRunning) {
                        if (MLog.isLogLevelAboveDebug()) {
                                MLog.debug(TAG,"wwd  SwivelChairLogic isRunTimerTask is true!");
                        }
                        return;
               }
               if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG,"wwd SwivelChairLogic start() timer onEntertaimentTemplateInit");
               }
        if(timer ==null) {
            timer = new Timer();
        }
        if (heartBeatTask == null) {
               heartBeatTask = new TimerTask() {
                        @Override
                        public void run() {
                     handler.sendEmptyMessage(0);
                        }
               };
        }
        if (timer !=null && heartBeatTask !=null) {
                        timerRunning = true;
                   timer.schedule(heartBeatTask, 0, 1000);
               }
        }

        /**
         * Both the timer and the task are cancelled and then nulled, because a cancelled Timer or
         * TimerTask cannot be scheduled again; the next start creates fresh ones.
         */
        public void cancel() {
        timerRunning = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (heartBeatTask != null) {
            heartBeatTask.cancel();
            heartBeatTask = null;
        }
        // Removes ticks already queued on the main looper, so no event is posted after cancel
        // returns.
        handler.removeMessages(0);
        }

        public boolean isRunTimerTask() {
               return timerRunning;
        }

    //创建主线程handler
    private SafeDispatchHandler handler = new SafeDispatchHandler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
                PluginBus.INSTANCE.get().post(new TimeHeartBeatEvent());
        }
    };
}

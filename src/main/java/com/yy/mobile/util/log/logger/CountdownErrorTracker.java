/*
 * Counts errors in fixed windows: the first active() with no timer running schedules a reset task
 * passed 600000 ms (ten minutes). errWarning() turns true at the fourth call (4 > 3) and stays
 * true until that task clears the count.
 */
package com.yy.mobile.util.log.logger;

import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

// 10分钟内错误次数超过3次时，errWarning()返回true
public class CountdownErrorTracker implements ErrorTracker {
    private static final int errorThreshold = 3;
    private int errorCount = 0;
    private boolean timerRunning = false;
    
    public synchronized void active(){
        errorCount ++;
        if(!timerRunning){
            startCoutDownTimer();
        }
    }
    
    private void clear(){
        errorCount = 0;
    }

    public synchronized boolean errWarning(){
        return errorCount > errorThreshold;
    }

    private void startCoutDownTimer(){
        this.timerRunning = true;
        YYTaskExecutor.execute(new Runnable() { // 10分钟后触发
            @Override
            public void run() {
                synchronized (CountdownErrorTracker.this) {
                    clear();
                    timerRunning = false;
                }
            }
        },60 * 10 * 1000);
    }
}

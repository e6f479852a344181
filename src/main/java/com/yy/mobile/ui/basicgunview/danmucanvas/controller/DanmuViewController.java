/*
 * Works out which of a fixed number of danmu tracks can take a new item, and reports this to a
 * listener from a background HandlerThread. Callers store the latest item on each track with
 * setTrackStatus. checkTrackIsAvaliableLine compares that item's position with the display width
 * and padding, then records the track as free or busy in lineStatusMap. onBarrageSwitch or
 * startRunDanmu starts a runnable that reposts itself and hands a copy of the map to the
 * GunPowerListener every 500 ms. Switching off or uninit removes that runnable, and uninit also
 * stops the thread. The map's keys are rebuilt only by resetLineMap, so a new track count reaches
 * the map on the next reset.
 */
package com.yy.mobile.ui.basicgunview.danmucanvas.controller;

import android.os.Build;
import android.os.HandlerThread;
import android.util.SparseArray;

import com.yy.mobile.ui.basicgunview.callback.GunPowerListener;
import com.yy.mobile.ui.basicgunview.danmucanvas.Bean.BaseDanmuItem;
import com.yy.mobile.ui.basicgunview.danmucanvas.container.impl.DisplayContext;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.log.MLog;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class DanmuViewController {
    public static final String TAG = "DanmuViewController";
    //每个轨道是否可用
    private volatile HashMap<Integer, Boolean> lineStatusMap = new HashMap<>();
    //存放每个轨道的弹幕
    public SparseArray<BaseDanmuItem> trackStatusMap = new SparseArray<>();
    //轨道数
    private int trackLines = 3;
    //弹幕状态
    private volatile GunPowerListener danmuOpenStatus;
    //定时任务状态
    private volatile boolean scheduledTaskRunning = false;
    private DisplayContext danmuContent;
    //后面padding
    private int rightPadding;
    //根据这个变量来验证弹幕是否开始
    private AtomicBoolean danmuStarted = new AtomicBoolean(false);

    public DanmuViewController() {
        resetLineMap();
        // The runnable posted through this handler runs on this thread, not on the caller's.
        mHandlerThread = new HandlerThread("Danmaku-HandlerThread");
        mHandlerThread.start();
        mSafeDispatchHandler = new SafeDispatchHandler(mHandlerThread.getLooper());
    }

    public void setTrackLines(int trackLines) {
        this.trackLines = trackLines;
    }

    /**
     * Every track in 0..trackLines-1 becomes free and stored items are forgotten. The lock keeps
     * the snapshot in scheduRunnable from copying a half-rebuilt map.
     */
    public synchronized void resetLineMap() {
        lineStatusMap.clear();
        for (int i = 0; i < trackLines; i++) {
            lineStatusMap.put(i, true);
        }
        trackStatusMap.clear();
    }

    public void setDanmuContentAndRightPading(DisplayContext danmuContent, int paddingRight) {
        this.danmuContent = danmuContent;
        rightPadding = paddingRight;
    }

    public void setDanmuOpenStatus(GunPowerListener gunPowerListener) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "WYNOTSHOW DanmuViewController queryDanmuOpenStatus =");
        }
        danmuOpenStatus = gunPowerListener;

    }

    /**
     * 定时把轨道状态交给监听者，每500ms执行一次
     */
    private Runnable scheduRunnable = new Runnable() {
        // Hands over a snapshot of the map, then reposts itself, so it repeats until
        // removeTask() is called.
        @Override
        public void run() {
            // The volatile field is read once, so a concurrent setDanmuOpenStatus(null) cannot
            // clear it between the null check and the call.
            GunPowerListener listener = danmuOpenStatus;
            if (listener != null) {
                HashMap<Integer, Boolean> snapshot;
                synchronized (DanmuViewController.this) {
                    // The copy is made under the same lock the track methods hold, so the listener
                    // gets a consistent map that later updates do not change.
                    snapshot = new HashMap<>(lineStatusMap);
                }
                listener.getGunPower(snapshot);
            }
            // The runnable reposts even when no listener is set, so the loop keeps running until
            // removeTask.
            postTask(500);
        }
    };

    public void onBarrageSwitch(boolean switchon) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "WYNOTSHOW DanmuViewController onBarrageSwitch on = " + switchon + " scheduledTaskRunStatus " + scheduledTaskRunning);
        }
        if (switchon) {
            danmuStarted.set(true);
            resetLineMap();
            // The flag stops a second loop from starting. postTask also removes any pending copy
            // before posting.
            if (!scheduledTaskRunning) {
                postTask(0);
                  scheduledTaskRunning = true;
            }
        } else {
            danmuStarted.set(false);
            removeTask();
            scheduledTaskRunning = false;
        }
    }

    /**
     * danmuContent must be set before any item is stored, or getDisplayWidth() has nothing to call
     * on.
     */
    public synchronized boolean checkTrackIsAvaliableLine(int line) {
        // A line beyond the track count is rejected without touching lineStatusMap.
        if (line >= trackLines) {
            return false;
        }
        BaseDanmuItem danmakuItem = trackStatusMap.get(line);
        if (danmakuItem == null) {
            setTrackAvaliableStatus(line, true);
            return true;
        } else if (danmakuItem.danmuHeight == -1) {
            setTrackAvaliableStatus(line, false);
            return false;
        } else {
            int danmuWidth = danmuContent.getDisplayWidth();
            float left = danmakuItem.getLeft();
            // Example: display 1080, left 900, padding 20 gives 200. An item 150 wide frees the
            // track, while one 250 wide falls through to the next test.
            if (danmuWidth - left + rightPadding > danmakuItem.danmuWidth) {
                setTrackAvaliableStatus(line, true);
                return true;
            } else if (!danmakuItem.isCompletelyOffLeft() && danmakuItem.visibility == BaseDanmuItem.VISIBLE) {
                setTrackAvaliableStatus(line, false);
                return false;
            } else {
                setTrackAvaliableStatus(line, true);
                return true;
            }
        }
    }

    /**
     * 检查轨道状态
     */
    public synchronized void checkAllTrackIsAvaliableLine() {
        for (int i = 0; i < trackLines; i++) {
            checkTrackIsAvaliableLine(i);
        }
    }

    /**
     * 设置引用的轨道的状态
     */
    public synchronized void setTrackAvaliableStatus(int line, boolean status) {
        // A line outside the track range is logged and never added to the map.
        if (line < trackLines)
            lineStatusMap.put(line, status);
        else
            MLog.error(TAG, "getLineStatus is line > gapLine , gapLine " + trackLines);
    }

    //启动弹幕
    public void startRunDanmu() {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "WYNOTSHOW  DanmuViewController runDanmu scheduledTaskRunStatus = " + scheduledTaskRunning);
        }
        // The map has no entries when the last reset ran with a track count of zero.
        if (lineStatusMap.size() <= 0) {
            resetLineMap();
        }
        if (!scheduledTaskRunning) {
            postTask(0);
            scheduledTaskRunning = true;
        }
    }

    public void uninit() {
        removeTask();
        scheduledTaskRunning = false;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "WYNOTSHOW DanmuViewController danmuOpenStatus = null scheduledTaskRunStatus= " + scheduledTaskRunning);
        }
        // quitSafely needs API 18. It lets messages already due finish, while quit drops
        // everything still queued.
        if (Build.VERSION.SDK_INT >= 18) {
            if (mHandlerThread != null) {
                mHandlerThread.quitSafely();
                mHandlerThread = null;
                MLog.debug(TAG, "[onDestory] quitSafely");
            }
        } else {
            try {
                if (mHandlerThread != null) {
                    mHandlerThread.quit();
                    mHandlerThread = null;
                    MLog.debug(TAG, "[onDestory] quit");
                }
            } catch (Throwable e) {
                MLog.error(TAG, e);
            }
        }
    }

    /**
     * 弹幕是否已开启
     */
    public boolean isDanmuStart() {
        return danmuStarted.get();
    }

    /**
     * Replaces any earlier item on that line. This stored item is what checkTrackIsAvaliableLine
     * measures.
     */
    public void setTrackStatus(int line, BaseDanmuItem danmakuItem) {
        trackStatusMap.put(line, danmakuItem);
    }


    //延时执行scheduRunnable,保存在线程中
    private void postTask(int delay) {
        // Clearing first leaves at most one pending scheduRunnable on the handler.
        removeTask();
        MLog.info(TAG, "[postTask] delay=" + delay);
        if (mSafeDispatchHandler != null) {
            mSafeDispatchHandler.removeCallbacks(scheduRunnable);
            mSafeDispatchHandler.postDelayed(scheduRunnable, delay);
        }
    }

    //清除任务队列中等待执行的scheduRunnable
    private void removeTask() {
        MLog.info(TAG, "[removeTask] ");
        if (mSafeDispatchHandler != null) {
            mSafeDispatchHandler.removeCallbacks(scheduRunnable);
        }
    }

    private HandlerThread mHandlerThread;
    private SafeDispatchHandler mSafeDispatchHandler;

}

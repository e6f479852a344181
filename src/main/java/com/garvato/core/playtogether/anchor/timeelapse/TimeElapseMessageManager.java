/*
 * Keeps one shared list of timed messages, capped at a settable size, and counts them down one
 * second at a time on the main thread. A tick runs only while there is at least one item and one
 * listener. Each tick ages every item, drops those whose remaining time has reached zero, and
 * sends each listener the removed indices with a copy of the whole list. Listeners are kept by int
 * key in insertion order, and a newly added one first gets the current items.
 */
package com.garvato.core.playtogether.anchor.timeelapse;

import android.os.Handler;
import android.os.Looper;

import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 计时消息的管理者：保存最多 maxShowSize 条 TimeElapseItem，每秒让它们流逝一秒，
 * 剩余时间到 0 的移除，并把变化通知给注册的 TimeElapseRecyclerView。
 */
public class TimeElapseMessageManager {

    private static final String TAG = "TimeElapseMessageManager";
    private static final long TICK_MS = 1000L;

    public static final TimeElapseMessageManager INSTANCE = new TimeElapseMessageManager();

    /**
     * 列表一方收到的回调。removeItemIndex 由接收方按顺序取空；changeItems 是变化后的全部元素。
     */
    public interface TimeElapseUpdateListener {
        void notifyUpdate(List<Integer> removeItemIndex, List<TimeElapseItem> changeItems, int addItemSize);

        void setItemView(TimeElapseItemView itemView);

        void clear();
    }

    private final List<TimeElapseItem> mItems = new ArrayList<>();
    private final Map<Integer, TimeElapseUpdateListener> mListeners = new LinkedHashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mMaxShowSize = 2;
    /**
     * This is true while mTick is posted and has not yet run, so a second scheduleTick call does
     * not post it twice.
     */
    private boolean mTicking;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mTicking = false;
            List<Integer> removed = new ArrayList<>();
            for (int i = 0; i < mItems.size(); i++) {
                TimeElapseItem item = mItems.get(i);
                item.timeElapse(1);
                if (item.getRemainTime() <= 0) {
                    removed.add(i);
                }
            }
            // Indices are taken from the end so each earlier one stays valid after the removal
            // before it, as the list side removes them one by one in this order.
            List<Integer> removeOrder = new ArrayList<>();
            // For expired indices [1, 3], index 3 is removed first and then 1, and listeners get
            // [3, 1].
            for (int i = removed.size() - 1; i >= 0; i--) {
                int index = removed.get(i);
                mItems.remove(index);
                removeOrder.add(index);
            }
            // This is sent even when nothing expired, so each second the listeners see the new
            // remaining times.
            dispatch(removeOrder, 0);
            scheduleTick();
        }
    };

    private TimeElapseMessageManager() {
    }

    public void setMaxShowSize(int maxShowSize) {
        mMaxShowSize = maxShowSize;
        List<Integer> removed = new ArrayList<>();
        // A negative size turns trimming off. With four items and size 2, index 0 is removed twice
        // and listeners get [0, 0].
        while (mMaxShowSize >= 0 && mItems.size() > mMaxShowSize) {
            // The oldest item goes first; new items are appended at the end.
            mItems.remove(0);
            removed.add(0);
        }
        if (!removed.isEmpty()) {
            dispatch(removed, 0);
        }
    }

    public void addUpdateListener(int key, TimeElapseUpdateListener listener) {
        if (listener == null) {
            return;
        }
        // A listener put under a key already in use replaces the old one, and the old one is not
        // cleared.
        mListeners.put(key, listener);
        if (!mItems.isEmpty()) {
            listener.notifyUpdate(new ArrayList<Integer>(), new ArrayList<>(mItems), 0);
        }
        scheduleTick();
    }

    public void removeUpdateListener(int key) {
        mListeners.remove(key);
        // The items are kept, and ticking resumes when a listener is added again.
        if (mListeners.isEmpty()) {
            stopTick();
        }
    }

    /**
     * 清空所有消息，并让每个列表清空。
     */
    public void clear() {
        MLog.info(TAG, "clear, size:" + mItems.size());
        mItems.clear();
        stopTick();
        // Iterates over a copy so that a listener may remove itself from inside clear.
        for (TimeElapseUpdateListener listener : new ArrayList<>(mListeners.values())) {
            listener.clear();
        }
    }

    /**
     * 页面切换时调用：把当前消息整体推给各个列表，新出现的页面显示同样的内容。
     */
    public void uiTransition() {
        if (!mItems.isEmpty()) {
            dispatch(new ArrayList<Integer>(), 0);
        }
    }

    private void dispatch(List<Integer> removed, int addSize) {
        // Each listener gets its own copies, since the receiver empties the index list it is
        // given.
        for (TimeElapseUpdateListener listener : new ArrayList<>(mListeners.values())) {
            listener.notifyUpdate(new ArrayList<>(removed), new ArrayList<>(mItems), addSize);
        }
    }

    private void scheduleTick() {
        if (!mTicking && !mItems.isEmpty() && !mListeners.isEmpty()) {
            mTicking = true;
            mHandler.postDelayed(mTick, TICK_MS);
        }
    }

    private void stopTick() {
        mTicking = false;
        mHandler.removeCallbacks(mTick);
    }

    @Override
    public String toString() {
        return "TimeElapseMessageManager{items=" + mItems.size() + ", listeners=" + mListeners.keySet()
                + ", maxShowSize=" + mMaxShowSize + '}';
    }
}

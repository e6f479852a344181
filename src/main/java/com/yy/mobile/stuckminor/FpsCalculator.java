/*
 * Measures a view's frame rate between a start call and an end call that share a string ID.
 * startCalFPS attaches a pre-draw listener to the view's ViewTreeObserver, which counts frames,
 * and records the start time. endCalFPS detaches the listener, drops the entry and divides the
 * frame count by the elapsed seconds. The static map holds one counter per ID, and each get, put
 * and remove on it runs under the class lock.
 */
package com.yy.mobile.stuckminor;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class FpsCalculator {
    /**
     * Shared by every caller; an entry exists from a successful startCalFPS until the matching
     * endCalFPS removes it.
     */
    private static HashMap<String, FrameCounter> counters = new HashMap();

    /**
     * 开始计算帧率
     * @param uniqueID：对一个view来说，不能重复，重复直接返回
     * @param view：不能为null，不然直接返回
     */
    public static void startCalFPS(String uniqueID, View view) {
        // A blank or whitespace-only ID, or a null view, is ignored and leaves no entry behind.
        if (uniqueID != null && uniqueID.trim().length() != 0) {
            if (view != null) {
                FrameCounter counter;
                synchronized (FpsCalculator.class) {
                    counter = counters.get(uniqueID);
                    if (counter != null) {
                        return;
                    }
                }

                // The counter is built and attached outside the lock, so setView starts counting
                // before the entry is stored.
                counter = new FrameCounter();
                counter.setView(view);
                synchronized (FpsCalculator.class) {
                    counters.put(uniqueID, counter);
                }

            }
        }
    }

    /**
     * 结束帧率的计算，并且返回当前的帧率
     * @param uniqueID：必须和 startCalFPS() 方法的 uniqueID 一致
     * @return 如果当前没有正在计算的帧率，就返回 -1；uniqueID 有问题返回 0，否则返回计算的帧率（ >= 0 ）
     */
    public static int endCalFPS(String uniqueID) {
        // -1 means nothing is being measured at all; 0 covers a blank or unknown ID, so it looks
        // the same as a measured rate of 0.
        if (counters.size() <= 0) {
            return -1;
        } else {
            if (uniqueID != null && uniqueID.trim().length() != 0) {
                synchronized (FpsCalculator.class) {
                    FrameCounter counter = counters.get(uniqueID);
                    if (counter == null) {
                        return 0;
                    }

                    // Detaching first stops further frame counts before the rate is read.
                    counter.removeObserver();
                    counters.remove(uniqueID);

                    return counter.fps();
                }
            }
            return 0;
        }
    }

    private static class FrameCounter {

        private long frameCount;    // 被调用的帧数
        private WeakReference<View> mView;    // 需被观察的 View，要注意释放
        private long mStartTime;    // 计算的起始时间
        private ViewTreeObserver.OnPreDrawListener preDrawListener; // 观察者

        /**
         * @return 返回计算的帧率
         */
        public int fps() {
            // Example: 90 frames over 1500 ms gives 90 / 1.5 = 60; the cast truncates, so 59.9
            // becomes 59.
            float needTime = (System.currentTimeMillis() - mStartTime) / 1000.0f;
            int fps = (int) (frameCount / needTime);
            // Negative results, such as when the wall clock moves backwards during a measurement,
            // are reported as 0.
            if (fps <= 0) {
                fps = 0;
            }

            return fps;
        }

        public void setView(View view) {
            if (view == null) {
                return;
            }

            // Only a weak reference is kept, so a measured view can still be garbage-collected.
            mView = new WeakReference<>(view);
            // 使用 OnPreDrawListener，因为每一帧处理前调用 preDrawListener.onPreDraw()
            preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Runs on each pre-draw pass of the view tree; returning true lets the drawing
                    // go ahead.
                    ++frameCount;
                    return true;
                }
            };
            // 开始观察
            View needObserveView = mView.get();
            if (needObserveView != null) {
                needObserveView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            }

            mStartTime = System.currentTimeMillis();
        }

        public void removeObserver() {
            if (mView == null || preDrawListener == null) {
                return;
            }

            View needObserveView = mView.get();
            if (needObserveView != null) {  // 不为 null，就移除观察者
                needObserveView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            }
        }
    }
}

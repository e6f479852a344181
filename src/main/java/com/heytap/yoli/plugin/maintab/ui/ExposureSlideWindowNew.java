/*
 * Keeps a deque of (position, time queued) for the list positions in view, and reports a position
 * to the listener when it leaves the window and its exposure policy accepts it. slide takes the
 * new first and last visible positions, pushes newly visible ones onto the matching end, and
 * reports items that fell off either end, working inward from that end. Every report passes
 * through dedupListener, which drops already reported positions when dedup is on. With debounce,
 * events from the queue reach consumer on the main thread after a second of quiet and may flush
 * all queued exposable items. reset flushes, then clears the queue, the bounds and the reported
 * set.
 */
package com.heytap.yoli.plugin.maintab.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig;
import com.heytap.mid_kit.common.exposure.ArrayDequeWrap;
import com.heytap.mid_kit.common.exposure.ExposureBounds;
import com.heytap.mid_kit.common.exposure.ExposurePolicy;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * 曝光滑窗
 */
@SuppressLint("CheckResult")
public class ExposureSlideWindowNew {
    private static final String TAG = "ExposureSlideWindowNew";
    /**
     * The head holds the highest positions and the tail the lowest, because higher new positions
     * go in with addFirst and lower ones with addLast. The Long is the time the position was
     * queued.
     */
    private ArrayDequeWrap<Pair<Integer, Long>> exposeQueue = new ArrayDequeWrap<>();
    private ExposureListener exposureListener;
    private ItemExposureProvider itemProvider;
    private RecyclerView mRecyclerView;
    /**
     * Starts at (-1, -1) and is overwritten by setInfo. Whether the window is new is decided by
     * the queue being empty, not by these bounds.
     */
    private ExposureBounds windowInfo = new ExposureBounds(-1, -1);
    /**
     * Filled only on the dedup path and cleared only by reset, so with dedup on each position is
     * reported at most once between resets.
     */
    private Set<Integer> exposedPositions = new HashSet<>();
    private boolean dedupEnabled;//是否开启去重
    /**
     * Written by slide and read by consumer to hold back a flush while scrolling is recent.
     */
    private long lastSlideTime = 0;
    /**
     * Returned by a provider's getPolicyType; this class only passes the value on to
     * getRealExposurePolicy.
     */
    public static final int POLICY_POSITION = 1;
    public static final int POLICY_VISIBLE_AREA = 2;
    public static final int POLICY_TIMED = 3;


    @IntDef(value = {POLICY_POSITION, POLICY_VISIBLE_AREA, POLICY_TIMED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PolicyType {
    }

    //按需去重后回调曝光监听
    private ExposureListener dedupListener = new ExposureListener() {
        // Exceptions from the outer listener are caught and printed, so one failing report does
        // not stop removeAllLast, removeAllFirst or flush. With dedup on, the position is recorded
        // even when the listener threw.
        @Override
        public void onExposureFinish(int position, Pair<Integer, Long> pair) {
            if (dedupEnabled) {
                if (!exposedPositions.contains(position)) {
                    try {
                        exposureListener.onExposureFinish(position, pair);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    exposedPositions.add(position);
                } else {
                    CommonLog.v(TAG, "dup exposure:%d", position);
                }
            } else {
                try {
                    exposureListener.onExposureFinish(position, pair);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * debounce后的处理
     */
    private Consumer consumer = (t) -> {
        // The test is strictly greater than 1000 ms. For example, a slide at 0 ms followed by a
        // debounced event at 800 ms takes the else branch instead of flushing.
        if (System.currentTimeMillis() - lastSlideTime > 1 * 1000) {//大于1s,执行flush
            flush();
        } else {
            exposeQueue.mockEmitterMsg();
        }
    };

    /**
     * 构建曝光滑窗
     *
     * @param withDebounce 是否开启防抖动，防抖动可以将连续的曝光事件只做最后一次事件触发
     */
    public ExposureSlideWindowNew(@NonNull ExposureListener exposureListener, ItemExposureProvider itemProvider,
                                  RecyclerView view, boolean dedupEnabled, boolean withDebounce) {
        this.exposureListener = exposureListener;
        this.itemProvider = itemProvider;
        this.mRecyclerView = view;
        this.dedupEnabled = dedupEnabled;
        // Without debounce nothing reports idle items. Queued items are reported only when they
        // leave the window, or through reset.
        if (withDebounce) {
            // The queue receives the emitter, so events it sends pass through a one-second
            // debounce and are then posted to the main looper before consumer runs.
            Observable.create((ObservableEmitter<Object> emitter) -> exposeQueue.setEmitter(emitter))
                    .debounce(1, TimeUnit.SECONDS) //1秒钟内接收到最后一个
                    .observeOn(Schedulers.from(new Handler(Looper.getMainLooper())::post))
                    .subscribe(consumer);
        }
    }


    /**
     * 根据窗口被滑动事件同步
     *
     * @param first 新的第一个曝光项
     * @param last  新的最后一个曝光项
     */
    public void slide(int first, int last) {
        // The time is stamped before the window moves, so a debounced event within the next second
        // does not flush.
        lastSlideTime = System.currentTimeMillis();

        slideCore(first, last, dedupListener);
    }

    private void slideCore(int first, int last, ExposureListener exposureListener) {
        printExposureItem("in slide", windowInfo);
        // The window is treated as new whenever the queue is empty, including right after reset;
        // the stored bounds are then simply replaced.
        if (isWindowInitial()) {//初始化
            // If first is greater than last, nothing is queued, the queue stays empty, and the
            // next slide again counts as a first slide.
            for (int i = first; i <= last; i++) {
                exposeQueue.addFirst(new Pair<>(i, System.currentTimeMillis()));
            }
            setInfo(first, last);

        } else {
            int storedFirst = windowInfo.getFirst();
            int storedLast = windowInfo.getLast();

            // Forward scroll, e.g. stored 3..7 and new 5..9: 8 and 9 are added at the head, then 3
            // and 4 are reported from the tail if their policy allows. If last did not grow,
            // increment is zero or negative and nothing is added. A window that grows on both ends
            // also takes this branch, and its new positions below storedFirst go in at the tail.
            if (last > storedLast || first > storedFirst) {
                int increment = last - storedLast;
                for (int i = 0; i < increment; i++) {
                    exposeQueue.addFirst(new Pair<>(storedLast + 1 + i, System.currentTimeMillis()));
                }
                for (int i = 0; i < storedFirst - first; i++) {
                    exposeQueue.addLast(new Pair<>(storedFirst - 1 - i, System.currentTimeMillis()));
                }
                removeAllLast(exposureListener, first);

                setInfo(first, last);
            } else if (first < storedFirst || last < storedLast) {
                int increment = storedFirst - first;
                for (int i = 0; i < increment; i++) {
                    exposeQueue.addLast(new Pair<>(storedFirst - 1 - i, System.currentTimeMillis()));
                }
                removeAllFirst(exposureListener, last);

                setInfo(first, last);

            }
        }
        printExposureItem("out slide", windowInfo);
    }

    /**
     * 移除一段链表尾端元素
     *
     * @param exposureListener 被移除元素的曝光回调
     * @param to               位置小于该值且满足曝光条件的元素才会被移除，遇到不满足曝光条件的元素即停止
     */
    private void removeAllLast(ExposureListener exposureListener, int to) {
        // Stops at the first item its policy rejects. Items behind it stay queued, even exposable
        // ones, until a later call. A negative position is dropped without a report.
        while (true) {
            Pair<Integer, Long> removeItem = exposeQueue.peekLast();
            if (removeItem != null) {
                if (removeItem.first < to) {
                    if (CommonBuildConfig.DEBUG) {
                        CommonLog.v(TAG, "removeAllLast, pos:%d", removeItem.first);
                    }
                    if (removeItem.first < 0) {
                        exposeQueue.pollLast();
                    } else if (isCanExposure(removeItem)) {
                        exposeQueue.pollLast();
                        exposureListener.onExposureFinish(removeItem.first, removeItem);
                    } else {
                        break;
                    }
                } else {
                    break;
                }
            } else {
                break;
            }
        }
    }

    /**
     * 移除链表头端的一段元素
     *
     * @param exposureListener 被移除元素的曝光回调
     * @param from             位置大于该值且满足曝光条件的元素才会被移除，遇到不满足曝光条件的元素即停止
     */
    private void removeAllFirst(ExposureListener exposureListener, int from) {
        // This is the mirror of removeAllLast, working from the head. A negative position here is
        // not dropped: isCanExposure rejects it, which ends the loop.
        while (true) {
            Pair<Integer, Long> removeItem = exposeQueue.peekFirst();
            if (removeItem != null) {
                if (removeItem.first > from) {
                    if (CommonBuildConfig.DEBUG) {
                        CommonLog.v(TAG, "removeAllFirst, pos:%d", removeItem.first);
                    }
                    if (isCanExposure(removeItem)) {
                        exposeQueue.pollFirst();
                        exposureListener.onExposureFinish(removeItem.first, removeItem);
                    } else {
                        break;
                    }
                } else {
                    break;
                }

            } else {
                break;
            }
        }
    }

    /**
     * 过滤：position需合理，再交给对应的曝光策略判断
     */
    private boolean isCanExposure(Pair<Integer, Long> exposureItem) {
        // Negative positions are rejected before the provider is asked anything. This covers the
        // -1 that a layout manager reports when it has no visible item.
        if (exposureItem.first < 0) {
            return false;
        }
        int position = exposureItem.first;
        int policyType = itemProvider.getPolicyType(position);
        // The view can be null, as it always is with ExposureTracker's default provider, so the
        // chosen policy sees whatever the provider returns.
        View itemView = itemProvider.getItemView(position);
        ExposurePolicy exposurePolicy = itemProvider.getRealExposurePolicy(policyType);

        return exposurePolicy.isCanExposure(exposureItem, itemView, mRecyclerView);
    }

    private void setInfo(int first, int last) {
        windowInfo.setFirst(first);
        windowInfo.setLast(last);
        CommonLog.v(TAG, "setInfo first:%d,last:%d", first, last);

    }

    private void printExposureItem(String prefix, ExposureBounds bounds) {
        // Builds the queue dump only in debug builds, since it walks the whole deque on every
        // slide.
        if (CommonBuildConfig.DEBUG) {
            StringBuilder builder = new StringBuilder();

            for (Pair<Integer, Long> item : exposeQueue) {
                builder.append("(").append(item.first).append(",").append(item.second).append(")");
            }
            CommonLog.v(TAG, "%s[info:(first%d,last%d)]----------------------%s", prefix, bounds.getFirst(), bounds.getLast(), builder.toString());
        }
    }

    public void reset() {
        // Flush runs before the clears, so positions still in view get a final report. Clearing
        // exposedPositions afterwards lets the same positions be reported again later.
        flush();
        exposeQueue.clear();
        windowInfo.clear();
        exposedPositions.clear();
    }

    private void flush() {
        // Walks the whole queue and, unlike the remove loops, does not stop at a rejected item. It
        // reports without removing anything, so without dedup a later flush or slide can report
        // the same position again.
        for (Pair<Integer, Long> item : exposeQueue) {
            boolean canExposure = isCanExposure(item);
            if (canExposure) {
                dedupListener.onExposureFinish(item.first, item);
            }
        }
    }

    private boolean isWindowInitial() {
        return exposeQueue.isEmpty();
    }

    /**
     * isCanExposure calls all three methods for every check, in this order: policy type, item
     * view, then policy object.
     */
    public interface ItemExposureProvider {
        View getItemView(int position);

        int getPolicyType(int position);

        ExposurePolicy getRealExposurePolicy(int policyType);
    }

    /**
     * Called from the remove loops during slide and from flush, always through dedupListener.
     * pair.second is the time the position was queued.
     */
    public interface ExposureListener {
        void onExposureFinish(int position, Pair<Integer, Long> pair);
    }
}

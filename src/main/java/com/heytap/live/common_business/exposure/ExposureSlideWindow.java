/*
 * Works out which list positions have stayed visible long enough to report, and reports each
 * position at most once until reset. Ranges arrive through onRangeChanged; newly visible positions
 * are queued with their entry time, and entries at either end of the queue are reported as soon as
 * the policy for their view type allows. Every add to the queue feeds an emitter debounced by one
 * second. When it fires, work moves to the main thread: if scrolling has been idle for over a
 * second, every queued position that passes its policy is reported, and otherwise the signal is
 * re-sent so the wait repeats. The exposedPositions set is the shared dedupe for all reporting
 * paths.
 */
package com.heytap.live.common_business.exposure;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.browser.yoli.log.LogFacade;
import com.heytap.live.app_instance.debug.DebugConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@SuppressLint("CheckResult")
public class ExposureSlideWindow {
    private static final String TAG = "ExposureSlideWindow";

    /**
     * Lint-only marker that limits an int to the three policy type constants; it is not kept at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({POLICY_TYPE_1, POLICY_TYPE_2, POLICY_TYPE_3})
    public @interface PolicyType {
    }

    public static final int POLICY_TYPE_1 = 1;
    public static final int POLICY_TYPE_2 = 2;
    public static final int POLICY_TYPE_3 = 3;

    /**
     * Entries are (position, enqueue time in ms), kept in descending position order from front to
     * back by how updateExposure adds them.
     */
    private ArrayDequeWrap<Pair<Integer, Long>> pendingQueue = new ArrayDequeWrap<>();
    /**
     * Starts at (-1, -1), meaning no range has been recorded yet; afterwards it holds the last
     * range passed to updateRange.
     */
    private VisibleRange visibleRange = new VisibleRange(-1, -1);
    /**
     * Dedupe wrapper around the caller's callback: a position already in exposedPositions is
     * skipped. If the caller throws, the error is printed and the position is still marked
     * exposed, so it is not retried.
     */
    private ExposureCallback exposureCallback = new ExposureCallback() {
        @Override
        public void onExpose(int position) {
            if (!exposedPositions.contains(position)) {
                try {
                    mExposure.onExpose(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                exposedPositions.add(position);
            } else {
                LogFacade.v(TAG, "dup exposure:%d", position);
            }
        }
    };
    /**
     * Cleared only by reset, so a position is reported once per reset cycle.
     */
    private Set<Integer> exposedPositions = new HashSet<>();
    private ExposureCallback mExposure;
    private ItemProvider itemProvider;
    private RecyclerView mRecyclerView;
    private long lastScrollTime = 0;
    private Consumer consumer = this::onDebounced;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ExposureSlideWindow(@NonNull ExposureCallback exposureCallback, ItemProvider itemProvider, RecyclerView recyclerView) {
        mExposure = exposureCallback;
        this.itemProvider = itemProvider;
        this.mRecyclerView = recyclerView;
        // Subscribing runs bindEmitter, which hands the emitter to the queue. RxJava's debounce
        // delivers on its computation scheduler after one quiet second, which is why onDebounced
        // posts to the main thread.
        Observable.create(this::bindEmitter).debounce(1, TimeUnit.SECONDS).subscribe(consumer);
    }

    public interface ExposureCallback {
        void onExpose(int position);
    }

    private void bindEmitter(ObservableEmitter emitter) throws Exception {
        pendingQueue.setEmitter(emitter);
    }

    /**
     * Example: a range change and an add at t=0 fire the debounce near t=1000. The elapsed time
     * there is not over 1000, so the signal is re-sent, and the flush happens near t=2000 if no
     * scroll came in between.
     */
    private void onDebounced(Object t) throws Exception {
        mainHandler.post(() -> {
            if (System.currentTimeMillis() - lastScrollTime > 1000) {
                flush();
            } else {
                pendingQueue.mockEmitterMsg();
            }
        });
    }


    //页面滑动之后，更新可视位置，更新待曝光位置
    public void onRangeChanged(int first, int last) {
        lastScrollTime = System.currentTimeMillis();
        updateExposure(first, last, exposureCallback);
    }

    /**
     * updateExposure runs on each range change and decides what to queue and which end of the
     * queue to drain.
     */
    private void updateExposure(int first, int last, ExposureCallback exposureCallback) {
        logState("in slide", visibleRange);
        // On the first call, or when the queue has drained, each visible position from first to
        // last is added at the front, so the largest position ends up at the front.
        if (isQueueEmpty()) {//queue空，填充曝光区间
            for (int i = first; i <= last; i++) {
                pendingQueue.addFirst(new Pair<>(i, System.currentTimeMillis()));
            }
            updateRange(first, last);

        } else {
            int oldFirst = visibleRange.getFirst();
            int oldLast = visibleRange.getLast();
            // Here the range moved up or stayed the same.
            if (last <= oldLast && first <= oldFirst) {
                // Together with the outer test this means the range is unchanged, so both ends of
                // the queue are only re-checked.
                if (first >= oldFirst && last >= oldLast) {//单页滑动
                    exposeTrailing(exposureCallback);//尾部补曝光
                    exposeLeading(exposureCallback);//头部考察曝光
                } else {
                    //新头部填充
                    for (int i = 0; i < oldFirst - first; i++) {
                        pendingQueue.addLast(new Pair<>(oldFirst - 1 - i, System.currentTimeMillis()));
                    }
                    exposeLeading(exposureCallback);//头部考察曝光
                    updateRange(first, last);
                }
            } else {
                //新尾部填充
                for (int i = 0; i < last - oldLast; i++) {
                    pendingQueue.addFirst(new Pair<>(oldLast + 1 + i, System.currentTimeMillis()));
                }
                exposeTrailing(exposureCallback);//尾部考察曝光
                updateRange(first, last);
            }
        }
        logState("out slide", visibleRange);
    }

    /**
     * Drains from the back while the policy allows and stops at the first entry it rejects, so any
     * entries behind that one wait even if they would pass.
     */
    private void exposeTrailing(ExposureCallback exposureCallback) {
        while (true) {
            Pair<Integer, Long> pair = pendingQueue.peekLast();
            if (pair != null && canExpose(pair)) {
                pair = pendingQueue.pollLast();
                exposureCallback.onExpose(pair.first);
            } else {
                break;
            }
        }
    }

    /**
     * Same drain from the front of the queue, stopping at the first entry that is not yet allowed.
     */
    private void exposeLeading(ExposureCallback exposureCallback) {
        while (true) {
            Pair<Integer, Long> pair = pendingQueue.peekFirst();
            if (pair != null && canExpose(pair)) {
                pair = pendingQueue.pollFirst();
                exposureCallback.onExpose(pair.first);
            } else {
                break;
            }
        }
    }

    /**
     * A negative position, such as -1 when nothing is visible, is never exposed. Otherwise the
     * provider maps the position to a view type, and the policy for that type decides.
     */
    private boolean canExpose(Pair<Integer, Long> pair) {
        if (pair.first < 0) {
            return false;
        }
        int position = pair.first;
        int viewType = itemProvider.getViewType(position);
        View itemView = itemProvider.getViewAt(position);
        ExposurePolicy policy = itemProvider.getPolicy(viewType);
        return policy.canExpose(pair, itemView, mRecyclerView);
    }

    private void updateRange(int first, int last) {
        visibleRange.setFirst(first);
        visibleRange.setLast(last);
        LogFacade.v(TAG, "setInfo first:%d,last:%d", first, last);
    }

    private void logState(String tag, VisibleRange visibleRange) {
        if (DebugConfig.INSTANCE.getMIsDebug()) {
            StringBuilder append = new StringBuilder();
            for (Pair<Integer, Long> integerLongPair : pendingQueue) {
                append.append("(")
                        .append(integerLongPair.first)
                        .append(",")
                        .append(integerLongPair.second)
                        .append(")");
            }
            LogFacade.v(TAG, "%s[info:(first%d,last%d)]----------------------%s", tag, visibleRange.getFirst(), visibleRange.getLast(), append.toString());
        }
    }

    private boolean isQueueEmpty() {
        return pendingQueue.isEmpty();
    }

    /**
     * Reports every pending position that its policy allows, then clears the queue, range and
     * dedupe set, so the same positions can be reported again later.
     */
    public void reset() {
        flush();
        pendingQueue.clear();
        visibleRange.clear();
        exposedPositions.clear();
    }

    /**
     * Reports without removing entries. Positions already reported are filtered by the dedupe set,
     * and entries that fail their policy stay queued.
     */
    private void flush() {
        if (pendingQueue.size() > 0) {
            for (Pair<Integer, Long> integerLongPair : pendingQueue) {
                if (canExpose(integerLongPair)) {
                    exposureCallback.onExpose(integerLongPair.first);
                }
            }
        }
    }

    /**
     * Maps positions to a view type and view, and maps types to policies; the default provider
     * returns a null view.
     */
    public interface ItemProvider {
        int getViewType(int position);

        View getViewAt(int position);

        ExposurePolicy getPolicy(int viewType);
    }
}

/*
 * Tracks list positions from the moment they become visible and reports each position once as
 * exposed when its ExposurePolicy accepts it. slide records each newly shown position, with its
 * entry time, at the deque end that matches the scroll direction, then drains accepted entries
 * from the opposite end. Reports pass through an adapter that suppresses repeats using a set of
 * exposed positions. A debounced Rx stream, fed by the queue's emitter and observed on the main
 * thread, flushes the queue once slides have been quiet for over a second. reset flushes and then
 * clears all state.
 */
package com.heytap.mid_kit.common.exposure;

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

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Window Slide:
 * 如果是window initial state,把所有同时展示的item全部记录;
 * 如果可见区域向后移动:
 *      把新显示的item依次插入最前面,
 *      执行pollLast清除可曝光的item
 * 如果可见区域向前移动:
 *      把新显示的item依次插入最后面,
 *      执行pollFirst清除可曝光的item
 */
@SuppressLint("CheckResult")
public class ExposureSlideWindow {
    private static final String TAG = "ExposureSlideWindow";

    public final static int POLICY_TYPE_FIRST = 0x01;
    public final static int POLICY_TYPE_SECOND = 0x02;
    public final static int POLICY_TYPE_THIRD = 0x03;
    @IntDef({POLICY_TYPE_FIRST, POLICY_TYPE_SECOND,POLICY_TYPE_THIRD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PolicyType {}

    public interface ExposureCallback {
        void onExposureFinish(int position);
    }

    public interface ExposureItemProvider {
        ExposurePolicy getRealExposurePolicy(@PolicyType int policyType);
        View getItemView(int position);
        @PolicyType int getPolicyType(int position);
    }

    private ExposureCallback mExposure;
    private ExposureItemProvider itemProvider;
    private RecyclerView mRecyclerView;
    public ExposureSlideWindow(@NonNull ExposureCallback exposure, ExposureItemProvider provider,
                               RecyclerView recyclerView){
        mExposure = exposure;
        itemProvider = provider;
        mRecyclerView = recyclerView;
        // Field initializers run before this body, so visibleQueue and consumer already exist when
        // the stream is built. The consumer runs on the main looper after one second without
        // emissions.
        Observable.create(emitter -> visibleQueue.setEmitter(emitter))
                .debounce(1, TimeUnit.SECONDS)
                .observeOn(Schedulers.from(new Handler(Looper.getMainLooper())::post))
                .subscribe(consumer);
    }


    /**
     * Each entry is (position, time first seen). After a forward scroll the newest positions sit
     * at the front; after a backward scroll they sit at the back.
     */
    private ArrayDequeWrap<Pair<Integer, Long>> visibleQueue = new ArrayDequeWrap<>();
    private ExposureBounds exposureBounds = new ExposureBounds(-1,-1);
    /**
     * Positions already reported; only reset clears this set.
     */
    private Set<Integer> exposedPositions = new HashSet<>();
    private long lastSlideTime = 0;
    private ExposureCallback exposeCallbackAdapter = new ExposureCallback() {
        @Override
        public void onExposureFinish(int position) {
            if (!exposedPositions.contains(position)) {
                try {
                    // If the callback throws, the exception is printed and the position is still
                    // marked exposed, so it is never retried.
                    mExposure.onExposureFinish(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                exposedPositions.add(position);
            } else {
                CommonLog.v(TAG, "dup exposure:%d", position);
            }

        }
    };
    private Consumer consumer = v -> {
        // Flushes only if no slide happened in the last 1000 ms. If a slide did happen, it calls
        // mockEmitterMsg on the queue instead.
        if (System.currentTimeMillis() - lastSlideTime > 1000) {
            flush();
        } else {
            visibleQueue.mockEmitterMsg();
        }
    };

    public void slide(int firstVisiblePosition, int lastVisiblePosition) {
        lastSlideTime = System.currentTimeMillis();
        slideCore(firstVisiblePosition, lastVisiblePosition, exposeCallbackAdapter);
    }

    private void slideCore(int firstVisiblePos, int lastVisiblePos, ExposureCallback callback) {
        printExposureItem("in slide", exposureBounds);
        // An empty queue counts as the initial state, so once every entry has been drained, the
        // next slide re-seeds from the whole visible range. For example, slide(0,4) adds 0 to 4
        // with addFirst, leaving 4 at the front and 0 at the back.
        if (isWindowInitial()) {
            for (int j = firstVisiblePos; j <= lastVisiblePos; ++j) {
                visibleQueue.addFirst(new Pair(j, System.currentTimeMillis()));
            }
            setInfo(firstVisiblePos, lastVisiblePos);
        } else {
            int firstPos = exposureBounds.getFirst();
            int lastPos = exposureBounds.getLast();


            // Forward move: going from bounds (0,4) to (2,6) adds 5 and 6 at the front, then
            // drains from the back starting at 0. Draining stops at the first entry the policy
            // rejects.
            if (lastVisiblePos > lastPos || firstVisiblePos > firstPos) {
                    //滑走: ---<u>开始-----结束</u>>
                for (int j = lastPos + 1; j <= lastVisiblePos; ++j) {
                    visibleQueue.addFirst(new Pair(j, System.currentTimeMillis()));
                }
                removeAllLast(callback);
                setInfo(firstVisiblePos, lastVisiblePos);
            } else if(firstVisiblePos < firstPos || lastVisiblePos < lastPos){
                //滑动: ---<u>开始-----结束</u>>
                for (int j = firstPos - 1; j >= firstVisiblePos; --j) {
                    // Backward move: going from bounds (2,6) to (0,4) appends 1 and then 0 at the
                    // back, then drains from the front, where 6 and 5 sit.
                    visibleQueue.addLast(new Pair(j, System.currentTimeMillis()));
                }
                removeAllFirst(callback);
                setInfo(firstVisiblePos, lastVisiblePos);
            } else if(firstVisiblePos >= firstPos && lastVisiblePos >= lastPos){
                // Reached only when the bounds are unchanged. Both ends are drained so that
                // entries the policy now accepts get reported.
                removeAllLast(callback);
                removeAllFirst(callback);
            }
        }

        printExposureItem("out slide", exposureBounds);
    }

    private void removeAllLast(ExposureCallback callback) {
        Pair<Integer, Long> last;
        // Stops at the first rejected entry even if entries further in would pass. Those wait for
        // a later slide, flush or reset.
        while ((last = visibleQueue.peekLast()) != null) {
            if (isCanExposure(last)) {
                visibleQueue.pollLast();
                callback.onExposureFinish(last.first);
            } else {
                break;
            }
        }
    }

    private void removeAllFirst(ExposureCallback callback) {
        Pair<Integer, Long> first;
        while ((first = visibleQueue.peekFirst()) != null) {
            if (isCanExposure(first)) {
                visibleQueue.pollFirst();
                callback.onExposureFinish(first.first);
            } else {
                break;
            }
        }
    }

    private boolean isCanExposure(Pair<Integer, Long> info) {
        // Negative positions, such as RecyclerView.NO_POSITION from an empty list, are rejected
        // before the provider is consulted.
        if(info.first < 0) return false;
        int position = info.first;
        @PolicyType int policyType = itemProvider.getPolicyType(position);
        View view = itemProvider.getItemView(position);
        ExposurePolicy exposurePolicy = itemProvider.getRealExposurePolicy(policyType);
        // The policy receives the whole entry, including the time the position was first seen,
        // plus the item view and the RecyclerView.
        return exposurePolicy.isCanExposure(info, view, mRecyclerView);
    }

    private boolean isWindowInitial() {
        return visibleQueue.isEmpty();
    }

    private void setInfo(int first, int last) {
        exposureBounds.setFirst(first);
        exposureBounds.setLast(last);
        CommonLog.v(TAG, "setInfo first:%d,last:%d",first, last);
    }


    private void printExposureItem(String msg, ExposureBounds info) {
        if(CommonBuildConfig.DEBUG) {
            StringBuilder stringBuilder = new StringBuilder();
            for (Pair<Integer, Long> i : visibleQueue) {
                stringBuilder.append("(").append(i.first).append(",").append(i.second).append(")");
            }
            CommonLog.v(TAG, "%s[info:(first%d,last%d)]" +
                    "----------------------%s",msg, info.getFirst(), info.getLast(), stringBuilder.toString());
        }

    }

    public void reset() {
        // Flushing first reports whatever is still pending. Clearing exposedPositions afterwards
        // lets the same positions be reported again.
        flush();
        visibleQueue.clear();
        exposureBounds.clear();
        exposedPositions.clear();
    }

    private void flush() {
        // Reports every accepted entry but leaves it queued. The adapter's exposedPositions check
        // keeps later flushes from reporting it twice.
        for (Pair<Integer, Long> pair : visibleQueue) {
            if (isCanExposure(pair)) {
                exposeCallbackAdapter.onExposureFinish(pair.first);
            }
        }
    }
}

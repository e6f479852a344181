/*
 * Reports each tab's button-bar exposure once, after the tab list has been stable for a delay.
 * setData stores the newest list and restarts a timer, cancelling a pending one. When the timer
 * fires, doExposure reports every tab not yet in exposedTabs and records it there, so this
 * instance reports a given tab at most once.
 */
package com.heytap.yoli.maintab.tabs;

import android.content.Context;

import androidx.annotation.NonNull;

import com.heytap.mid_kit.common.stat_impl.VideoFeedStatReporter;
import com.heytap.yoli.pluginmanager.plugin_api.bean.TabInfo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ExposureButtonBar {
    private static final String TAG = "ExposureButtonBar";

    private Context mContext;
    List<TabInfo> exposedTabs = new ArrayList<>();
    List<TabInfo> infos = new ArrayList<>();
    private long lastScheduleTime = 0;
    /**
     * The debounce window in milliseconds, used both as the timer length and as the cancel
     * threshold in setData.
     */
    private long delay = 3000;
    private Disposable mDisposable;

    public ExposureButtonBar(Context context) {
        mContext = context;
    }

    public void setData(List<TabInfo> infos) {
        // An empty list is ignored, so it neither replaces the stored list nor restarts the timer.
        if (infos.isEmpty()) {
            return;
        }
        this.infos = infos;
        // For example, calls at 0 ms and 1000 ms fall inside 3000 ms, so the first timer is
        // cancelled and one report of the second list runs at 4000 ms.
        if (System.currentTimeMillis() - lastScheduleTime < delay) {
            cancel();
        }
        doDelayExposure();
    }

    private void doDelayExposure() {
        lastScheduleTime = System.currentTimeMillis();
        // The report runs on a new thread, not on the caller's thread.
        Observable.timer(delay, TimeUnit.MILLISECONDS).observeOn(Schedulers.newThread()).
                subscribe((new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        doExposure();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {}

                    @Override
                    public void onComplete() {}
                }));
    }

    private void doExposure() {
        for (TabInfo info : infos) {
            // The check uses TabInfo equality, so an equal tab from a later list is skipped.
            if (!exposedTabs.contains(info)) {
                VideoFeedStatReporter.reportTabButtonBarShow(mContext, info.getEntryName(), info.getEntryValue());
                exposedTabs.add(info);
            }
        }
    }

    public void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}

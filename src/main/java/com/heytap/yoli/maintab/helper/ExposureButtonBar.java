/*
 * Reports each tab entry's exposure once, after the tab list has stayed unchanged for a quiet
 * period. setData stores the list and starts a three-second RxJava timer, cancelling the pending
 * one when called again within that period, so only the latest list gets reported. When the timer
 * fires, reportExposure runs on a new thread and sends a stat for each tab not yet in exposedTabs.
 */
package com.heytap.yoli.maintab.helper;

import android.content.Context;

import androidx.annotation.NonNull;

import com.heytap.mid_kit.common.stat_impl.FeedStatReporter;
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
    /**
     * Tabs already reported, matched through contains and so through TabInfo's equals; nothing
     * here clears it, so a tab is reported at most once per instance.
     */
    List<TabInfo> exposedTabs = new ArrayList<>();
    List<TabInfo> infos = new ArrayList<>();
    private long lastScheduleTime = 0;
    private long delay = 3 * 1000;
    private Context mContext;
    private Disposable mDisposable;

    public ExposureButtonBar(Context context) {
        mContext = context;
    }

    public void setData(List<TabInfo> tabInfos) {
        // An empty list leaves both the stored list and any pending timer untouched.
        if (tabInfos.isEmpty()) {
            return;
        }
        infos = tabInfos;
        // Example: data at 0 ms schedules a report for 3000 ms; new data at 1000 ms cancels it and
        // reschedules for 4000 ms.
        if (System.currentTimeMillis() - lastScheduleTime < delay) {
            cancel();
        }
        scheduleExposure();
    }

    private void scheduleExposure() {
        lastScheduleTime = System.currentTimeMillis();
        Observable.timer(delay, TimeUnit.MILLISECONDS)
            .observeOn(Schedulers.newThread())
            .subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    mDisposable = d;
                }

                @Override
                public void onNext(@NonNull Long aLong) {
                    reportExposure();
                }

                @Override
                public void onError(@NonNull Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
    }

    private void reportExposure() {
        for (TabInfo tabInfo : infos) {
            if (!exposedTabs.contains(tabInfo)) {
                FeedStatReporter.reportEntryExposure(mContext, tabInfo.getEntryName(), tabInfo.getEntryValue());
                exposedTabs.add(tabInfo);
            }
        }
    }

    public void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }

    }

}

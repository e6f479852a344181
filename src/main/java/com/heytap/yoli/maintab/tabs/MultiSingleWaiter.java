/*
 * Runs several Single tasks, each keyed by a tab id, and collects the ids whose task failed.
 * multiSingelWait wraps a blocking core in a Single. The core subscribes to every Single and waits
 * up to 30 seconds on a latch that is counted down once per entry. It then returns a copy of the
 * failed ids.
 */
package com.heytap.yoli.maintab.tabs;

import android.annotation.SuppressLint;
import android.util.Pair;

import com.heytap.browser.common.log.CommonLog;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class MultiSingleWaiter {
    private static final String TAG = "b";

    public static Single<List<String>> multiSingelWait(List<Pair<String, Single>> singleList) {
        // The core runs when the result is subscribed, and it blocks the subscribing thread until
        // all entries finish or the timeout passes.
        return Single.create(emitter -> emitter.onSuccess(multiSingelWaitCore(singleList)));
    }

    @SuppressLint("CheckResult")
    private static List<String>multiSingelWaitCore(List<Pair<String, Single>> singleList) {
        // A null or empty input gives an empty list.
        if (singleList != null && singleList.size() > 0) {
            // The list is synchronized because error callbacks may run on other threads while this
            // thread waits.
            List<String> list = Collections.synchronizedList(new ArrayList<>());
            CountDownLatch countDownLatch = new CountDownLatch(singleList.size());
            // Each single counts down once; failed ones are collected by tab id
            for (Pair<String, Single> pair: singleList) {
                // A null Single is skipped and counts down the latch at once.
                if (pair.second == null) {
                    countDownLatch.countDown();
                    continue;
                }
                Single single = pair.second;
                single.subscribe(
                        new Consumer<Object>() {
                            @Override
                            public void accept(Object o) {
                                countDownLatch.countDown();
                            }
                        },
                        th -> {
                            CommonLog.e(TAG, "the tab id %s download failed", pair.first);
                            list.add(pair.first);
                            countDownLatch.countDown();
                        });
            }
            try {
                // The boolean result is ignored, so after a timeout the ids that have failed so
                // far are returned, and later failures are left out.
                countDownLatch.await(30, TimeUnit.SECONDS);
            }catch (Exception ex) {
                CommonLog.e(TAG, ex.getMessage());
            }
            // The copy is made under the list's lock, so errors arriving after the wait cannot
            // change the returned list.
            synchronized (list) {
                return new ArrayList<>(list);
            }
        }
        return new ArrayList<>();
    }

}

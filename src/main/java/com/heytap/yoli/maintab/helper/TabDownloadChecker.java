/*
 * Turns tab ids paired with download Singles into one Single that emits the ids whose download
 * failed. Subscribing runs awaitFailedTabIds on the subscriber's thread: it subscribes to each
 * signal, counts every finish down on a shared latch, records failed ids in a synchronized list,
 * and blocks up to thirty seconds before emitting a copy.
 */
package com.heytap.yoli.maintab.helper;

import android.annotation.SuppressLint;
import android.util.Pair;

import com.heytap.browser.common.log.CommonLog;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Collects the ids of tabs whose download failed.
 */
public class TabDownloadChecker {
    private static final String TAG = "b";

    public static Single<List<String>> collectFailedTabIds(List<Pair<String, Single>> tabIdDowloadSignaleList) {
        return Single.create(emitter -> emitFailedTabIds(tabIdDowloadSignaleList, emitter));
    }

    private static void emitFailedTabIds(List tabIdDowloadSignaleList, SingleEmitter emitter) throws Exception {
        List<String> failedTabIds = awaitFailedTabIds(tabIdDowloadSignaleList);
        emitter.onSuccess(failedTabIds);
    }

    @SuppressLint("CheckResult")
    private static List<String> awaitFailedTabIds(List<Pair<String, Single>> tabIdDowloadSignaleList) {
        // A null or empty list returns an empty list.
        if (tabIdDowloadSignaleList == null || tabIdDowloadSignaleList.size() <= 0) {
            return new ArrayList<>();
        }
        List<String> result = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch countDownLatch = new CountDownLatch(tabIdDowloadSignaleList.size());
        for (Pair<String, Single> tabIdDowloadSignalPair : tabIdDowloadSignaleList) {
            // A pair with no signal counts as finished and not failed, so the latch can still
            // reach zero.
            if (tabIdDowloadSignalPair.second == null) {
                countDownLatch.countDown();
                continue;
            }
            tabIdDowloadSignalPair.second.subscribe((o) -> countDownLatch(countDownLatch, o),
                    (o) -> recordFailedTab(tabIdDowloadSignalPair, result, countDownLatch, o));
        }
        try {
            // On timeout the wait ends with whatever failures were recorded so far; signals still
            // running are not reported as failed.
            countDownLatch.await(30, TimeUnit.SECONDS);
        } catch (Exception e) {
            CommonLog.e(TAG, e.getMessage());
        }
        // Callbacks may still add after a timeout, so the copy is taken under the list's own lock.
        synchronized (result) {
            return new ArrayList<>(result);
        }
    }

    private static void recordFailedTab(Pair<String, Single> tabIdDowloadSignalPair, List<String> result, CountDownLatch countDownLatch, Object o) throws Exception {
        CommonLog.e(TAG, "the tab id %s download failed", tabIdDowloadSignalPair.first);
        // The id is added before counting down, so the waiting thread sees it once the latch
        // opens.
        result.add(tabIdDowloadSignalPair.first);
        countDownLatch.countDown();
    }

    private static void countDownLatch(CountDownLatch countDownLatch, Object o) throws Exception {
        countDownLatch.countDown();
    }
}

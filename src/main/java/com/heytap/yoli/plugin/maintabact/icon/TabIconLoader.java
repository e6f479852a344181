/*
 * Waits for a set of tab icon downloads, each a Single paired with a string key, and reports the
 * keys whose download failed. collectFailedTabIdsAsync wraps the work in a Single whose subscribe
 * step subscribes to every download. It then blocks on a CountDownLatch sized to the input until
 * each download has succeeded or failed, or until 30 seconds pass. Failure callbacks add their key
 * to a shared synchronized list, which is emitted as the single result.
 */
package com.heytap.yoli.plugin.maintabact.icon;

import android.annotation.SuppressLint;
import android.util.Pair;

import com.heytap.browser.common.log.CommonLog;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 等待各tab的icon下载结束，收集下载失败的tab
 */
public class TabIconLoader {
    private static final String TAG = "a";

    /**
     * The latch wait runs on whichever thread subscribes to the returned Single, so subscribing on
     * the main thread would block it for up to 30 seconds.
     */
    public static Single<List<String>> collectFailedTabIdsAsync(final List<Pair<String, Single>> tabDownloadPairs) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) throws Exception {
                emitFailedTabIds(tabDownloadPairs, emitter);
            }
        });
    }

    private static void emitFailedTabIds(List tabDownloadPairs, SingleEmitter emitter) throws Exception {
        List<String> failedTabIds = collectFailedTabIds(tabDownloadPairs);
        emitter.onSuccess(failedTabIds);
    }

    @SuppressLint("CheckResult")
    private static List<String> collectFailedTabIds(List<Pair<String, Single>> tabDownloadPairs) {
        // Null or empty input yields an empty list.
        if (tabDownloadPairs == null || tabDownloadPairs.size() <= 0) {
            return new ArrayList<>();
        }

        // Synchronized because failure callbacks may run on download threads while this thread
        // later returns and reads the list.
        final List<String> failedTabIds = Collections.synchronizedList(new ArrayList<>());
        // One count per pair, null downloads included, so the latch reaches zero once every entry
        // is accounted for; e.g. three pairs with one null download need two callbacks.
        final CountDownLatch countDownLatch = new CountDownLatch(tabDownloadPairs.size());
        for (final Pair<String, Single> pair : tabDownloadPairs) {
            if (pair.second == null) {
                countDownLatch.countDown();
                continue;
            }
            pair.second.subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    countDownOnResult(countDownLatch, o);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    recordFailedTab(pair, failedTabIds, countDownLatch, throwable);
                }
            });
        }

        try {
            // The wait can end after 30 seconds with downloads still running; their keys are then
            // not in the failed list.
            countDownLatch.await(30L, TimeUnit.SECONDS);
        } catch (Exception e) {
            CommonLog.e(TAG, e.getMessage());
        }
        return failedTabIds;
    }

    /**
     * The success value is ignored; only the fact that the download finished matters.
     */
    private static void countDownOnResult(CountDownLatch countDownLatch, Object o) throws Exception {
        countDownLatch.countDown();
    }

    private static void recordFailedTab(Pair pair, List failedTabIds, CountDownLatch countDownLatch, Object throwable) throws Exception {
        CommonLog.e(TAG, "the tab id %s download failed", pair.first);
        failedTabIds.add(pair.first);
        countDownLatch.countDown();
    }
}

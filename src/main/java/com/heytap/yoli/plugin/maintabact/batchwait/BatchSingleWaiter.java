/*
 * Waits, once subscribed, for a batch of keyed RxJava Singles and reports the keys whose Single
 * ended in error. The public method only wraps the blocking core in a Single. The core subscribes
 * to each input and counts each finish on a latch sized to the input list. It then blocks until
 * every input has ended or 30 seconds have passed.
 */
package com.heytap.yoli.plugin.maintabact.batchwait;

import android.annotation.SuppressLint;
import android.util.Pair;

import com.heytap.browser.common.log.CommonLog;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class BatchSingleWaiter {
    private static final String TAG = "a";

    /**
     * 多个请求的异步结果等待
     *
     * @param inputs pairs of key and the Single to wait for
     * @return the keys whose Single failed, or an empty list for an empty input
     */
    public static Single<List<String>> multiSingelWait(List<Pair<String, Single>> inputs) {
        // The core blocks its thread, so the caller's subscribeOn decides which thread waits.
        return Single.create(emitter -> emitter.onSuccess(multiSingelWaitCore(inputs)));
    }

    @SuppressLint("CheckResult")
    private static  List<String> multiSingelWaitCore(List<Pair<String, Single>> inputs) {
        if (inputs != null && inputs.size() > 0) {
            // Error callbacks may arrive on different threads, so the list is synchronized.
            List<String> results = Collections.synchronizedList(new ArrayList<>());
            CountDownLatch countDownLatch = new CountDownLatch(inputs.size());
            for (final Pair<String, Single> single : inputs) {
                // A null Single counts as finished without failing, so the latch can still reach
                // zero.
                if(single.second == null ) {
                    countDownLatch.countDown();
                    continue;
                }
                single.second.subscribe((accept) -> countDownLatch.countDown(), (error) -> {
                    CommonLog.e(TAG, "the tab id %s download failed", single.first);
                    results.add(single.first);
                    countDownLatch.countDown();
                });
            }

            try {
                // If the wait times out, the returned list holds only the keys that failed before
                // then.
                countDownLatch.await(30, TimeUnit.SECONDS);
            } catch (Exception e) {
                CommonLog.e(TAG, e.getMessage());
            }
            return results;
        }
        return new ArrayList<>();
    }


}

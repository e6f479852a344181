/*
 * Throttles clicks in two ways: setOnClickListener turns a view's clicks into an RxJava stream and
 * passes only the first click of each 1500 ms window to the callback, while isFastClick compares
 * wall-clock time with one static timestamp that all its callers share.
 */
package com.heytap.yoli.utils;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ClickThrottle {

    /**
     * Time in ms of the last click isFastClick let through; it starts at 0, so the first check
     * always passes.
     */
    private static long lastClickTime;

    public static final long FAST_CLICK_INTERVAL = 1500;

    @SuppressLint({"CheckResult"})
    public static void setOnClickListener(final ClickCallback<android.view.View> callback, @NonNull View view) {
        try {
            // throttleFirst emits a click, then drops every click until 1500 ms have passed since
            // that click.
            onClick(view)
                    .throttleFirst(FAST_CLICK_INTERVAL, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<View>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull View view) throws Exception {
                            callback.onClick(view);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @CheckResult
    @NonNull
    private static Observable<View> onClick(@NonNull final View view) throws Exception {
        return Observable.create(new ObservableOnSubscribe<View>() {
            @Override
            public void subscribe(final ObservableEmitter<View> emitter) throws Exception {
                final View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!emitter.isDisposed()) {
                            emitter.onNext(view);
                        }
                    }
                };
                view.setOnClickListener(listener);
            }
        });
    }

    public static boolean isFastClick() {
        return isFastClick(FAST_CLICK_INTERVAL);
    }

    public static boolean isFastClick(long interval) {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        // Example with interval 1500 and last accepted click at 10000: a click at 11000 gives
        // 1000, which counts as fast and keeps the baseline; a click at 11600 gives 1600 and
        // becomes the new baseline.
        if ((Math.abs(curClickTime - lastClickTime) < interval)) {
            flag = true;
        } else {
            lastClickTime = curClickTime;
        }
        return flag;
    }

    public interface ClickCallback<T> {
        void onClick(T t);
    }
}

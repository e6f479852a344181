/*
 * Suppresses repeated clicks in two independent ways: setThrottledClickListener wraps a View's
 * clicks in an RxJava Observable and passes only the first click in each 1500 ms window to the
 * listener, while isFastClick compares the current wall-clock time against one static timestamp
 * shared by every caller.
 */
package com.heytap.live.utils;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 控制快速点击
 */
public class ClickThrottleUtils {

    public static final long FAST_CLICK_INTERVAL_MS = 1500;
    /**
     * This is shared by every caller of isFastClick, so a click anywhere can make another caller's
     * click count as fast; it starts at 0, so the first check passes for any ordinary interval.
     */
    private static long lastClickTime;

    public interface ThrottledClickListener<T> {
        void onThrottledClick(T view);
    }

    /**
     * 设置快速点击 (默认 1500ms)
     */
    @SuppressLint("CheckResult")
    public static void setThrottledClickListener(final ThrottledClickListener<View> listener, @NonNull View view) {
        try {
            // throttleFirst emits a click and then drops every later one until 1500 ms have
            // passed; e.g. clicks at 0, 400 and 1600 ms reach the listener at 0 and 1600.
            clicks(view).throttleFirst(FAST_CLICK_INTERVAL_MS, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<View>() {
                        @Override
                        public void accept(@NonNull View view) throws Exception {
                            listener.onThrottledClick(view);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @CheckResult
    @NonNull
    private static Observable<View> clicks(@NonNull final View view) throws Exception {
        // Subscribing installs a click listener on the view, replacing any it already had, and
        // each click emits the captured view rather than the v argument.
        return Observable.create(new ObservableOnSubscribe<View>() {
            @Override
            public void subscribe(final ObservableEmitter<View> emitter) throws Exception {
                final View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After the subscription is disposed the listener stays attached but emits
                        // nothing.
                        if (!emitter.isDisposed()) {
                            emitter.onNext(view);
                        }
                    }
                };
                view.setOnClickListener(clickListener);
            }
        });
    }

    public static boolean isFastClickWithDefault() {
        return isFastClick(FAST_CLICK_INTERVAL_MS);
    }

    /**
     * 检测快速点击
     * @return true 表示快速点击 , false 表示不是快速Click
     */
    public static boolean isFastClick(long intervalMs) {
        boolean isFast;
        long currentClickTime = System.currentTimeMillis();
        // The timestamp moves only when a click is accepted; with a 1500 ms interval, clicks at 0,
        // 1000 and 2000 ms give accepted, fast, accepted (2000 - 0 >= 1500). Math.abs also makes a
        // clock that moved back within the interval count as fast.
        if (Math.abs(currentClickTime - lastClickTime) < intervalMs) {
            isFast = true;
        } else {
            lastClickTime = currentClickTime;
            isFast = false;
        }
        return isFast;
    }
}

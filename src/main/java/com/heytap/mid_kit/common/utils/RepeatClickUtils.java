/*
 * Two independent ways to suppress rapid repeat clicks. The first wires a view's clicks into an
 * RxJava stream that passes the first click and drops the rest for 1500 ms. The second is a time
 * check that callers run themselves against one static timestamp shared by every caller.
 */
package com.heytap.mid_kit.common.utils;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class RepeatClickUtils {
    /**
     * Time of the last click that was let through by isRepeatClickWithin. It starts at 0, so the
     * first check passes.
     */
    private static long lastClickTime;
    public static final long REPEAT_CLICK_INTERVAL=1500;

    public interface Callback2<T> {
        void accept2(T t);
    }

    @SuppressLint("CheckResult")
    public static void setThrottledClickListener(final Callback2<View> callback, @NonNull View view) {
        try {
            // A null view throws from observeClicks and lands in the catch below, so the callback
            // is never attached.
            observeClicks(view)
                    .throttleFirst(REPEAT_CLICK_INTERVAL, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Object view) throws Exception {
                            acceptView((View) view);
                        }

                        public void acceptView(@io.reactivex.annotations.NonNull View view) throws Exception {
                            callback.accept2(view);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 链式判断防重复点击
     */
    @CheckResult
    @NonNull
    private static Observable<View> observeClicks(@NonNull final View view) throws Exception {
        if (view == null) {
            throw new Exception("RxAvoidRepeatClickTool view is null");
        }
        // Each subscription calls setOnClickListener, replacing any listener the view already had.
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

    public static boolean isRepeatClick() {
        return isRepeatClickWithin(REPEAT_CLICK_INTERVAL);
    }

    public static boolean isRepeatClickWithin(long interval) {
        long now = System.currentTimeMillis();
        // A rejected click leaves lastClickTime unchanged, so the window does not slide. With
        // interval 1500 and last 10000: a click at 11000 is a repeat, and one at 11600 passes and
        // records 11600. Math.abs also treats a clock that moved backwards by less than the
        // interval as a repeat.
        if (Math.abs(now - lastClickTime) <interval) {
            return true;
        } else {
            lastClickTime = now;
            return false;
        }
    }
}

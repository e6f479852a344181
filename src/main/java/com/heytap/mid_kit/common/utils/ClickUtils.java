/*
 * Debounces taps on Android views in two ways. setOnClickListener turns a view's clicks into an
 * RxJava stream and passes on only the first click of each 1500 ms window. isFastClick compares
 * the current time with one timestamp shared by every caller in the process, so a click accepted
 * in one place blocks checks elsewhere until the window passes.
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

public class ClickUtils {
    public final static long TIMEOUT_MS = 1500;
    /**
     * Time of the last click that isFastClick let through; it starts at 0, so a first check with a
     * normal window passes.
     */
    private static long lastClickTime;

    /**
     * 带防抖功能的点击事件
     *
     * @param onClickListener
     * @param view
     */
    @SuppressLint("CheckResult")
    public static void setOnClickListener(final ClickCallback<View> onClickListener, @NonNull View view) {
        try {
            onClick(view).throttleFirst(1500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<View>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull View clickedView) throws Exception {
                            onClickListener.onClick(clickedView);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /** 设置点击事件*/
    @CheckResult
    @NonNull
    private static Observable<View> onClick(@NonNull final View view) throws Exception {
        // The listener is set only on subscription and replaces any listener the view already had.
        return Observable.create(new ObservableOnSubscribe<View>() {
            @Override
            public void subscribe(final ObservableEmitter<View> emitter) throws Exception {
                View.OnClickListener listener = new View.OnClickListener() {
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

    /**
     * 是否快速点击 1.5 秒
     */
    public static boolean isFastClick() {
        return isFastClick(TIMEOUT_MS);
    }

    /**
     * 是否快速点击
     * @param effectiveTime 有效时间
     */
    public static boolean isFastClick(long effectiveTime) {
        long time = System.currentTimeMillis();
        // Math.abs also covers a clock set backwards. With 1500 ms and a last click at 10000, a
        // call at 11000 returns true and keeps 10000, while a call at 11600 returns false and
        // stores 11600.
        if (Math.abs(time - lastClickTime) < effectiveTime) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**点击回调*/
    public interface ClickCallback<T> {
        void onClick(T t);
    }
}

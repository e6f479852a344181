/*
 * Turns starting a Small action into an RxJava Flowable that delivers the action's result. Each
 * subscription stores its FlowableEmitter in the Intent under one extra key and then starts the
 * action, so nothing launches until subscribe is called. The started side can check hasCallback
 * and fetch the emitter with getCallback to emit results. The Intent is captured and changed on
 * every subscribe, so subscribing twice launches the action twice and leaves only the latest
 * emitter in the extra.
 */
package com.garvato.core;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.yy.android.small.Small;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Emitter;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * 利用Rxjava为Intent模拟回调方法
 *
 * 使用方法：
 * <pre>
 * startActionWithCallback(intent, activity)
 *          .subscribe(new Consumer<Result>() {
 *                  @Override
 *                  public void accept(Result t) throws Exception {
 *                      // do result
 *                  }
 *              });
 * </pre>
 */
public final class IntentCallbacks {

    /**
     * Extra name shared by the writer in subscribe and by the readers hasCallback and getCallback,
     * so all three must agree.
     */
    private static final String EXTRA_CALLBACK_KEY = "EXTRA_CALLBACK";

    public static <T> Flowable<T> startActionWithCallback(@NotNull final Intent intent, final Activity activity) {
        // Passes a null filterLayer through to Small.startAction.
        return startActionWithCallback(intent, activity, null);
    }

    public static <T> Flowable<T> startActionWithCallback(@NotNull final Intent intent, final Activity activity, final ViewGroup filterLayer) {
        // BUFFER keeps every emitted result until downstream requests it, with no upper bound.
        return Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(FlowableEmitter<T> emitter) throws Exception {
                intent.putExtra(EXTRA_CALLBACK_KEY, (Serializable) emitter);
                Small.startAction(intent, activity, filterLayer);
            }
        }, BackpressureStrategy.BUFFER);
    }

    public static <T> Flowable<T> startActionWithCallback(@NotNull final Intent intent, final boolean fullScreen) {
        return Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(FlowableEmitter<T> emitter) throws Exception {
                intent.putExtra(EXTRA_CALLBACK_KEY, (Serializable) emitter);
                Small.startAction(intent, fullScreen);
            }
        }, BackpressureStrategy.BUFFER);
    }

    public static boolean hasCallback(@NotNull Intent intent) {
        return intent.hasExtra(EXTRA_CALLBACK_KEY);
    }

    public static <T> Emitter<T> getCallback(@NotNull Intent intent) {
        return (Emitter<T>) intent.getSerializableExtra(EXTRA_CALLBACK_KEY);
    }
}

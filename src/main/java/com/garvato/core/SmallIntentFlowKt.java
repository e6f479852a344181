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
 * Flow to start small intent globally.
 */
public final class SmallIntentFlowKt {

    private static final String CALLBACK_EXTRA_KEY = "EXTRA_CALLBACK";

    /**
     * Flow to start action for a given intent,
     * The observers will receive a callback if
     * the target activity call back with a argument.
     *
     * @param intent Target intent
     */
    public static <T> Flowable<T> startActionFlowable(@NotNull Intent intent, Activity context) {
        return startActionFlowable(intent, context, null);
    }

    public static <T> Flowable<T> startActionFlowable(@NotNull Intent intent, Activity context, ViewGroup viewGroup) {
        return Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(FlowableEmitter<T> emitter) throws Exception {
                intent.putExtra(CALLBACK_EXTRA_KEY, (Serializable) emitter);
                Small.startAction(intent, context, viewGroup);
            }
        }, BackpressureStrategy.BUFFER);
    }

    public static <T> Flowable<T> startActionFlowable(@NotNull Intent intent, boolean targetInRemote) {
        return Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(FlowableEmitter<T> emitter) throws Exception {
                intent.putExtra(CALLBACK_EXTRA_KEY, (Serializable) emitter);
                Small.startAction(intent, targetInRemote);
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Check if a given intent has a callback
     *
     * @param intent Target intent
     */
    public static boolean hasCallback(@NotNull Intent intent) {
        return intent.hasExtra(CALLBACK_EXTRA_KEY);
    }

    /**
     * Retrieve a callback emitter from a given intent
     *
     * @param intent Target intent
     */
    public static <T> Emitter<T> getCallbackEmitter(@NotNull Intent intent) {
        Object callback = intent.getSerializableExtra(CALLBACK_EXTRA_KEY);
        return (Emitter<T>) callback;
    }

}

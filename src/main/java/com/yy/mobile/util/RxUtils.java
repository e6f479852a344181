/*
 * Small RxJava helpers: dispose a subscription only when it is live, and build error consumers
 * that pass the tag, an optional label and the throwable to MLog.error. Every consumer factory
 * here ends up in logErrorConsumerWithTag.
 */
package com.yy.mobile.util;

import com.yy.mobile.util.log.MLog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class RxUtils {

    public static void dispose(@Nullable Disposable d) {
        // Null or already-disposed handles are skipped, so this can be called repeatedly or before
        // a subscription exists.
        if (d != null && !d.isDisposed()) {
            d.dispose();
        }
    }

    public static Consumer<? super Throwable> logErrorConsumer(@Nonnull final String tag) {
        return logErrorConsumerWithTag(tag, null);
    }

    /**
     * Same as logErrorConsumer, under the name most callers use.
     */
    public static Consumer<? super Throwable> errorConsumer(@Nonnull final String tag) {
        return logErrorConsumerWithTag(tag, null);
    }

    public static Consumer<? super Throwable> errorConsumer(@Nonnull final String tag, @Nullable final String msgLabel) {
        return logErrorConsumerWithTag(tag, msgLabel);
    }

    public static Consumer<? super Throwable> logErrorConsumerWithTag(@Nonnull final String tag, @Nullable final String msgLabel) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // msgLabel may be null; the one-argument factories always pass null here.
                MLog.error(tag, msgLabel, throwable);
            }
        };
    }
}

/*
 * Turns a View's clicks into an RxJava Observable. The listener is installed at call time, and
 * ClickEmitterSource bridges it to the stream by keeping the emitter handed over on subscribe;
 * each click then emits the value 1.
 */
package com.yy.mobile.channelpk.plugin;

import android.view.View;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Action;

import java.util.concurrent.TimeUnit;

/**
 * Click event stream of a view, throttled by the given interval in milliseconds;
 * the click listener is removed on dispose.
 */
public class ViewClicks {

    private ViewClicks() {
    }

    public static Observable<Object> clicks(final View view, long marginTime) {
        final ClickEmitterSource emitterSource = new ClickEmitterSource();
        // Clicks made before anyone subscribes are dropped, because the emitter is still null.
        if (view != null)
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ObservableEmitter<Object> emitter = emitterSource.getEmitter();
                    if (emitter != null && !emitter.isDisposed()) {
                        emitter.onNext(1);
                    }
                }
            });
        // throttleFirst passes the first click and drops the rest for marginTime ms; with 500,
        // clicks at 0, 200 and 600 ms emit at 0 and 600.
        return Observable.create(emitterSource).doOnDispose(new Action() {
            @Override
            public void run() throws Exception {
                if (view != null)
                    view.setOnClickListener(null);
            }
        }).throttleFirst(marginTime, TimeUnit.MILLISECONDS);
    }

    static class ClickEmitterSource implements ObservableOnSubscribe<Object> {
        /**
         * Holds only the latest subscriber's emitter, so a second subscription takes over the
         * clicks from the first.
         */
        ObservableEmitter<Object> emitter;

        public ObservableEmitter<Object> getEmitter() {
            return emitter;
        }

        @Override
        public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
            this.emitter = emitter;
        }
    }
}

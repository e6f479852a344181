/*
 * Double-ended queue that signals an attached RxJava emitter each time an element is added at the
 * front or back, so a subscriber learns that pending work arrived. Polls and peeks send no signal.
 * ExposureSlideWindow binds the emitter when its Observable is subscribed, and uses mockEmitterMsg
 * to signal without adding anything.
 */
package com.heytap.live.common_business.exposure;

import com.heytap.live.app_instance.debug.DebugConfig;

import io.reactivex.ObservableEmitter;

import java.util.ArrayDeque;

public class ArrayDequeWrap<E> extends ArrayDeque<E> {
    private static final String TAG = "ExposureSlideWindow";
    private static final boolean PRINT_LOG = false;

    /**
     * Null until setEmitter runs; while it is null, adds send no signal.
     */
    private ObservableEmitter<Object> emitter;

    @Override
    public void addFirst(E e) {
        super.addFirst(e);
        printElement(e, "addFirst");
        dataAdd();
    }

    public void setEmitter(ObservableEmitter<Object> emitter) {
        this.emitter = emitter;
    }

    /**
     * Sends the same signal as an add without changing the contents, so a debounce downstream
     * restarts its wait.
     */
    public void mockEmitterMsg() {
        dataAdd();
    }

    @Override
    public void addLast(E e) {
        super.addLast(e);
        printElement(e, "addLast");
        dataAdd();
    }

    /**
     * The emitted object carries no data; only the timing of the event matters to the subscriber.
     */
    private void dataAdd() {
        if (emitter != null) {
            emitter.onNext(new Object());
        }
    }

    @Override
    public E pollFirst() {
        E e = super.pollFirst();
        printElement(e, "pollFirst");
        return e;
    }

    @Override
    public E pollLast() {
        E e = super.pollLast();
        printElement(e, "pollLast");
        return e;
    }

    @Override
    public E peekFirst() {
        E e = super.peekFirst();
        printElement(e, "peekFirst");
        return e;
    }

    @Override
    public E peekLast() {
        E e = super.peekLast();
        printElement(e, "peekLast");
        return e;
    }

    // Element logging is switched off; only the debug flag is read.
    private void printElement(Object e, String op) {
        DebugConfig.INSTANCE.getMIsDebug();
    }
}

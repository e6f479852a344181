/*
 * An ArrayDeque that emits a bare signal object on a registered RxJava emitter whenever an element
 * is added at either end, so a subscriber learns that the deque grew without receiving the element
 * itself. Removal and peek calls pass straight through to ArrayDeque and emit nothing. Every
 * overridden operation also routes its element through a logging hook.
 */
package com.heytap.mid_kit.common.exposure;

import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig;

import io.reactivex.ObservableEmitter;

import java.util.ArrayDeque;

public class ArrayDequeWrap<E> extends ArrayDeque<E> {

    private static final boolean PRINT_LOG = false;
    private static final String TAG = "ExposureSlideWindow";
    private ObservableEmitter<Object> emitter;

    @Override
    public void addFirst(E e) {
        super.addFirst(e);
        printElement(e, "addFirst");
        dataAdd();
    }

    /**
     * Until this is set, or after it is set to null, additions emit nothing.
     */
    public void setEmitter(ObservableEmitter<Object> emitter) {
        this.emitter = emitter;
    }

    /**
     * Emits the same signal as an addition without changing the contents.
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

    private void printElement(Object elt, String msg) {
        if (PRINT_LOG && CommonBuildConfig.DEBUG) {
        }
    }
}

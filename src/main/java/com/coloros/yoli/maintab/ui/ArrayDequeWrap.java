/*
 * Extends ArrayDeque so that each insertion at either end, after the element is stored, sends a
 * signal through an optional RxJava emitter. Polls and peeks return the superclass result
 * unchanged and emit nothing. Every overridden add, poll and peek also passes its element and
 * operation name to printElement.
 */
package com.coloros.yoli.maintab.ui;

import com.coloros.mid_kit.common.DebugConfig;

import io.reactivex.ObservableEmitter;

import java.util.ArrayDeque;

/**
 * 主要功能：重写ArrayDeque接口，便于排查问题
 */
public class ArrayDequeWrap<E> extends ArrayDeque<E> {
    private static final String TAG = "ExposureSlideWindow";
    private static final boolean PRINT_LOG = false;
    /**
     * Null until setEmitter is called; while null, insertions change the deque but signal nothing.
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
     * Sends the same signal as an insertion without changing the contents.
     */
    public void mockEmitterMsg(){
        dataAdd();
    }

    @Override
    public void addLast(E e) {
        super.addLast(e);
        printElement(e,"addLast");
        dataAdd();
    }

    /**
     * Emits a new empty Object, so subscribers learn only that an insertion happened, not which
     * element it was.
     */
    private void dataAdd() {
        if (emitter != null) {
            emitter.onNext(new Object());
        }
    }

    @Override
    public E pollFirst() {
        E e = super.pollFirst();
        printElement(e,"pollFirst");
        return e;
    }

    @Override
    public E pollLast() {
        E e = super.pollLast();
        printElement(e,"pollLast");
        return e;
    }

    @Override
    public E peekFirst() {
        E e = super.peekFirst();
        printElement(e,"peekFirst");
        return e;
    }

    @Override
    public E peekLast() {
        E e = super.peekLast();
        printElement(e,"peekLast");
        return e;
    }

    private void printElement(Object e, String funcName) {
        // 只读取调试开关，不输出日志
        boolean debug = DebugConfig.DEBUG;
    }
}

/*
 * Moves LayoutInfo items from any producer thread to one background thread that pushes them into a
 * BehaviorSubject. send queues an item and wakes the thread only if it has declared itself
 * waiting. The thread drains the queue, then parks on lock until woken. start launches the thread,
 * and stop clears the queue and wakes the thread so its loop ends. The waiting flag together with
 * the shared lock keeps a send that races with the thread going to sleep from being lost.
 */
package com.yy.mobile.ui.autoui;

import com.yy.mobile.util.log.MLog;

import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class AutoDataProcessor {

    private static String TAG = "AutoDataProcessor";

    /**
     * Items leave in the queue's priority order, so LayoutInfo must be Comparable and consumers
     * see the least item first, not the send order.
     */
    private PriorityBlockingQueue<LayoutInfo> dataQueue;

    /**
     * A BehaviorSubject replays the latest item to each new subscriber; onNext runs on the
     * processor thread.
     */
    private BehaviorSubject<LayoutInfo> consumerSubject;

    private AtomicBoolean running;

    private AtomicBoolean waiting;

    private final Object lock;
    private final Thread mThread;

    public AutoDataProcessor() {
        dataQueue = new PriorityBlockingQueue<>();
        mThread = new ProcessorThread("AutoDataProcessor");
        consumerSubject = BehaviorSubject.create();
        running = new AtomicBoolean(false);
        waiting = new AtomicBoolean(false);
        lock = new Object();
    }

    public void send(LayoutInfo data) {
        dataQueue.offer(data);
        // Only a send that flips waiting from true to false notifies, so each wait gets one
        // notify; entering the synchronized block blocks until the thread has released lock inside
        // wait.
        if (waiting.compareAndSet(true, false)) {
            synchronized (lock) {
                MLog.info(TAG, "AutoDataProcessorThread entry notify");
                lock.notify();
            }
        }
    }

    public BehaviorSubject<LayoutInfo> registerConsumerObserver() {
        return consumerSubject;
    }

    public void start() {

        // The thread can be started only once; a start after stop calls Thread.start again, which
        // throws IllegalThreadStateException.
        if (running.compareAndSet(false, true)) {
            mThread.start();
        }
    }

    public void stop() {
        running.compareAndSet(true, false);
        dataQueue.clear();
        // Wakes the thread if it is waiting, so it can check running and finish.
        synchronized (lock) {
            lock.notifyAll();
        }
    }


    public class ProcessorThread extends Thread {

        public ProcessorThread(String name) {
            super(name);
        }


        @Override
        public void run() {

            while (running.get()) {

                while (running.get() && AutoDataProcessor.this.dataQueue.peek() != null) {
                    LayoutInfo data = dataQueue.poll();
                    consumerSubject.onNext(data);
                }

                try {
                    if (running.get()) {
                        synchronized (lock) {
                            if (waiting.compareAndSet(false, true)) {
                                // An item sent before the flag was set gets no notify: it is
                                // drained now instead of waiting for the next send.
                                if (dataQueue.peek() != null || !running.get()) {
                                    waiting.set(false);
                                    continue;
                                }
                                MLog.info(TAG, "AutoDataProcessorThread entry wait");
                                lock.wait();
                            }
                        }
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            MLog.info(TAG, "AutoDataProcessorThread entry complete");

        }
    }

}

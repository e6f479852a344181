/*
 * Holds one job for PeriodicTrigger: timing fields, a condition gate, the listener to call on
 * firing, and an id that alone decides equality. The trigger's runner sets state to Firing and
 * calls the listener. The listener reports through the CompletionCallback, which on success
 * records lastCompleted and then either rearms or removes the job.
 */
package com.yy.yylivekit.trigger;

import java.util.concurrent.atomic.AtomicLong;

public class PeriodicJob<T> {

    public interface TriggerCondition {
        Boolean shouldTrigger();
    }

    public interface CompletionCallback {
        void onComplete(PeriodicJob job, Boolean successful);
    }

    public interface TriggerListener<T> {
        void onTrigger(PeriodicJob job, CompletionCallback executionCallback);
    }

    public enum State {
        Idle,
        Firing
    }

    public final long id;
    /**
     * Milliseconds; the job is due once now minus lastTriggered reaches it.
     */
    public long interval;
    public final T payload;
    public final boolean autoRepeat;
    public final TriggerCondition condition;
    public final TriggerListener listener;

    public State state;
    long lastTriggered;
    long lastCompleted;

    /**
     * When set, the job may fire before interval elapses; a successful completion clears it.
     */
    boolean invalidated = false;

    private static final AtomicLong LAST_ID = new AtomicLong();

    /**
     * Takes the larger of now and last+1 and retries the CAS, so ids strictly increase across
     * threads: two jobs made at 5000 ms get 5000 and 5001.
     */
    private static long nextId() {
        long now = System.currentTimeMillis();
        while (true) {
            long last = LAST_ID.get();
            long next = Math.max(now, last + 1);
            if (LAST_ID.compareAndSet(last, next)) return next;
        }
    }

    /**
     * Not repeating and always allowed, so the trigger removes it after its first successful
     * completion.
     */
    public PeriodicJob(long interval, T payload, TriggerListener listener) {
        this(interval, payload, false, new TriggerCondition() {
            @Override
            public Boolean shouldTrigger() {
                return true;
            }
        }, listener);
    }

    public PeriodicJob(long interval, T payload, boolean repeat, TriggerCondition condition, TriggerListener listener) {
        // A unique id, close to the creation time in ms, is the job's identity for equals and
        // hashCode.
        this.id = nextId();
        this.interval = interval;
        this.condition = condition;
        this.listener = listener;
        this.payload = payload;
        this.autoRepeat = repeat;
    }

    public void invalidate() {
        this.invalidated = true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PeriodicJob that = (PeriodicJob) o;

        return id == that.id;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public String toString() {
        return "PeriodicJob{" +
                "id=" + id +
                ", autoRepeat=" + autoRepeat +
                ", state=" + state +
                '}';
    }
}

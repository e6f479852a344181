/*
 * Counts down once per second from a set number of seconds. Each value is computed on an IO-thread
 * interval and handed on the Android main thread to the subclass hooks. Call setTime before start.
 * pause expects start to have run, and keeps the remaining time so that a later start resumes from
 * it.
 */
package com.yy.mobile.ui.treasurechest;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * A customizable timer helper class for {@link TreasureChestPresenter}.
 */
abstract class TreasureCountDown {

    private long totalSeconds;
    private long pausedOffset;
    /**
     * Last value passed to onTick; pause works out the remaining time from it.
     */
    private long mCount;
    private Disposable mDisposable;

    void setTime(long seconds) {
        totalSeconds = seconds;
        pausedOffset = 0L;
    }

    void start() {
        stop();
        // Until the first tick, a pause resumes from the value that tick would have shown.
        mCount = totalSeconds - pausedOffset + 1L;

        Observable.interval(1L, TimeUnit.SECONDS, Schedulers.io())
                .take(9999L)
                .map(new Function<Long, Long>() {

                    @Override
                    public Long apply(Long aLong) throws Exception {
                        // The index aLong is 0 at the first emission, one second in, so with
                        // totalSeconds 10 and no offset the ticks run 10, 9, ... 0. pausedOffset
                        // is read on every tick, so calling addPausedOffset while running lowers
                        // the values that follow.
                        return totalSeconds - aLong - pausedOffset;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        onDispose();
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                        onStart();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        mCount = aLong;
                        onTick(aLong);
                        // Reaching zero ends the run through onComplete, which calls onFinish and
                        // then disposes; that disposal runs onDispose.
                        if (aLong <= 0L) {
                            onComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        onFinish();
                        mDisposable.dispose();
                    }
                });
    }

    abstract void onStart();

    abstract void onTick(long seconds);

    abstract void onFinish();

    abstract void onDispose();

    void addPausedOffset(long offset) {
        pausedOffset += offset;
    }

    void pause() {
        mDisposable.dispose();
        // If the last tick showed 7, totalSeconds becomes 6 and the next start first shows 6. Any
        // offset is already counted in mCount, so it is cleared.
        totalSeconds = mCount - 1L;
        pausedOffset = 0L;
    }

    void stop() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}

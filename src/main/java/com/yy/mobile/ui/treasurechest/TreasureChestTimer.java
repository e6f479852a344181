/*
 * Counts down whole seconds with an RxJava interval on the io scheduler and hands values to the
 * main thread through the abstract onStart, onTick, onFinish and onDispose hooks. setTime sets the
 * length and start runs the count. pause stores the remaining time so the next start resumes
 * there, and stop cancels. addPausedDuration shortens a running count. Each shown value is derived
 * from the tick index, the total and an offset, so setTime must precede start, and pause needs a
 * prior start.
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

abstract class TreasureChestTimer {

    private long totalSeconds;
    private long pausedOffset;
    private Disposable mDisposable;
    private long mCount;

    void setTime(long timerS) {
        totalSeconds = timerS;
        pausedOffset = 0;
    }

    void start() {
        stop();
        // Until the first tick, a pause resumes from the value that tick would have shown.
        mCount = totalSeconds - pausedOffset + 1;

        Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                .take(9999)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        // Index 0 arrives after one second, so a total of 60 with offset 0 yields
                        // 60, 59, and so on down to 0 at index 60.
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
                    public void onNext(Long count) {
                        mCount = count;
                        onTick(count);
                        // Reaching zero calls onComplete by hand, which runs onFinish and then
                        // disposes, so onDispose fires right after onFinish.
                        if (count <= 0) {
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

    void addPausedDuration(long duration) {
        pausedOffset += duration;
    }

    void pause() {
        mDisposable.dispose();
        // If the total was 60 and the last tick showed 45, the total becomes 44, and the next
        // start shows 44 after one second.
        totalSeconds = mCount - 1;
        pausedOffset = 0;
    }

    void stop() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    abstract void onStart();

    abstract void onTick(long mCount);

    abstract void onFinish();

    abstract void onDispose();
}

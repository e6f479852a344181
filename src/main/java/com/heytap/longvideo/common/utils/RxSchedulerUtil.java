package com.heytap.longvideo.common.utils;

import com.heytap.longvideo.common.R;
import com.heytap.longvideo.common.base.BaseApplication;
import com.heytap.longvideo.common.http.ResponseThrowable;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * The steps that long video's requests share: where they run, how their errors read, and what
 * runs when they fail.
 */
public class RxSchedulerUtil {
    private static final String TAG = "RxSchedulerUtil";

    private RxSchedulerUtil() {
    }

    /** Asks on an io thread and answers on the main thread. */
    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Works on an io thread (the history's database calls run where they are subscribed, and Room
     * refuses the main thread) and answers on the main thread.
     */
    public static <T> ObservableTransformer<T, T> observableToMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> SingleTransformer<T, T> singleToMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Turns a failure into a {@link ResponseThrowable} whose message the user can read. */
    public static <T> ObservableTransformer<T, T> msgTransformer() {
        return upstream -> upstream.onErrorResumeNext(
                (Throwable throwable) -> Observable.error(toResponseThrowable(throwable)));
    }

    /** Runs the action when the request fails, then hands the failure on. */
    public static <T> ObservableTransformer<T, T> errorCodeTransformer(final Action onError) {
        return upstream -> upstream.doOnError(throwable -> runQuietly(onError));
    }

    public static <T> SingleTransformer<T, T> errorCodeTransformerSingle(final Action onError) {
        return upstream -> upstream.doOnError(throwable -> runQuietly(onError));
    }

    private static void runQuietly(Action action) {
        if (action == null) {
            return;
        }
        try {
            action.run();
        } catch (Exception e) {
            LogUtils.e(TAG, "error action failed: " + e.getMessage());
        }
    }

    static ResponseThrowable toResponseThrowable(Throwable throwable) {
        if (throwable instanceof ResponseThrowable) {
            return (ResponseThrowable) throwable;
        }
        if (throwable instanceof HttpException) {
            int code = ((HttpException) throwable).code();
            return new ResponseThrowable(throwable, code, BaseApplication.getInstance().getString(R.string.loading_error));
        }
        if (throwable instanceof IOException) {
            return new ResponseThrowable(throwable, 0, BaseApplication.getInstance().getString(R.string.pull_refresh_tip_nonetwork));
        }
        return new ResponseThrowable(throwable, -1, BaseApplication.getInstance().getString(R.string.loading_error));
    }
}

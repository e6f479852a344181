/*
 * Bridges the callback-driven video loader to RxJava. Subscribing to getVideos stores the emitter
 * in a field and starts a load. The loader's result, finish and error callbacks are then forwarded
 * to that emitter as onNext, onComplete and onError, so each page arrives as its own list before
 * completion. getVideosTest instead emits a fixed four-item list from createData as a Single,
 * without using the loader.
 */
package com.heytap.yoli.plugin.localvideo.list.presenter;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.yoli.plugin.localvideo.list.presenter.loader.VideoLoadCallback;
import com.heytap.yoli.plugin.localvideo.list.presenter.loader.VideoLoaderImpl;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LocalVideoInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.List;

public class LocalVideoPresenter implements VideoLoadCallback {
    private String TAG = LocalVideoPresenter.class.getSimpleName();
    /**
     * Shared by every callback and replaced by each new subscription, so later pages go only to
     * the newest subscriber. It is null until the first subscribe, and callbacks that arrive
     * before then are dropped.
     */
    private ObservableEmitter<List<LocalVideoInfo>> emitter;

    private VideoLoaderImpl videoLoader = new VideoLoaderImpl.Builder().setResultCallback(this).Build();

    public Observable<List<LocalVideoInfo>> getVideos() {
        return Observable.create(new ObservableOnSubscribe<List<LocalVideoInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LocalVideoInfo>> e) throws Exception {
                // Assigned before loadVideos so that posted callbacks find it. loadVideos runs its
                // count query synchronously on the subscribing thread before it queues any page
                // task.
                emitter = e;
                videoLoader.loadVideos();
            }
        });
    }

    @Override
    public void onStartLoad() {
        CommonLog.d(TAG, "onStartLoad");
    }

    @Override
    public void onGetResult(List<LocalVideoInfo> results) {
        CommonLog.d(TAG, "onGetResult " + (results != null ? results.size() : 0));
        if (emitter != null) {
            emitter.onNext(results);
        }
    }

    @Override
    public void onFinishLoad() {
        CommonLog.d(TAG, "onFinishLoad ");
        if (emitter != null) {
            emitter.onComplete();
        }
    }

    @Override
    public void onError(Throwable e) {
        CommonLog.d(TAG, "onError ");
        if (emitter != null) {
            emitter.onError(e);
        }
    }

    public Single<List<LocalVideoInfo>> getVideosTest() {
        return new Single<List<LocalVideoInfo>>() {
            @Override
            protected void subscribeActual(SingleObserver<? super List<LocalVideoInfo>> observer) {
                // onSubscribe must come before onSuccess; the empty disposable cannot cancel this
                // synchronous emission.
                observer.onSubscribe(Disposables.empty());
                observer.onSuccess(createData());
            }
        };
    }


    private List<LocalVideoInfo> createData() {
        List<LocalVideoInfo> datas = new ArrayList<>();
        // Each entry uses the same two integer arguments and takes its own current time.
        LocalVideoInfo info = new LocalVideoInfo("https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcQ0gNlyLlavzTQiEbdcRi38Xz4V85D6_1FtEFcSv1oJ2D8NaFuPyw", 1, 1, System.currentTimeMillis());
        LocalVideoInfo info1 = new LocalVideoInfo("https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcQhi_hvh41L78JlrphNJ867M8Z3W2CBrplMlsAY5tD4fEJOGQMR", 1, 1, System.currentTimeMillis());
        LocalVideoInfo info2 = new LocalVideoInfo("https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcQtHnj7Ry2adQloVz8SBOU-qQEH-USO4Lk1WqS3ugcyHaje8zAVwQ", 1, 1, System.currentTimeMillis());
        LocalVideoInfo info3 = new LocalVideoInfo("https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcQtjI3Zuy9tECFo6qm9R9QuEBtUx9iJpmroE6CfM_zIwdMB2M53", 1, 1, System.currentTimeMillis());
        datas.add(info);
        datas.add(info1);
        datas.add(info2);
        datas.add(info3);
        return datas;
    }
}

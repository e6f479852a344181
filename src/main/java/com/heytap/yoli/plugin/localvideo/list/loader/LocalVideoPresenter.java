/*
 * Turns the callback-driven LocalVideoLoader into RxJava streams. The constructor registers the
 * presenter as the loader's callback. Subscribing to the Observable from loadVideos stores the
 * emitter and starts a load. The loader's callbacks then send each page as onNext, the end as
 * onComplete and a failure as onError on that stored emitter. loadVideosSingle never uses the
 * loader and emits a fixed sample list.
 */
package com.heytap.yoli.plugin.localvideo.list.loader;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.yoli.plugin.localvideo.list.loader.source.LoadCallback;
import com.heytap.yoli.plugin.localvideo.list.loader.source.LocalVideoLoader;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LocalVideoInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.List;

public class LocalVideoPresenter implements LoadCallback {


    private String TAG = LocalVideoPresenter.class.getSimpleName();
    private LocalVideoLoader loader;

    /**
     * Each subscription to loadVideos replaces this emitter. Until the first subscription it is
     * null, and the callbacks below only log.
     */
    private ObservableEmitter<List<LocalVideoInfo>> emitter;


    public LocalVideoPresenter() {
        loader = new LocalVideoLoader.Builder().setCallback(this).build();
    }

    public Observable<List<LocalVideoInfo>> loadVideos() {

        return Observable.create(new ObservableOnSubscribe<List<LocalVideoInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LocalVideoInfo>> emitter) throws Exception {
                // The emitter must be stored before startLoad, because the loader's callbacks read
                // this field when they deliver events.
                LocalVideoPresenter.this.emitter = emitter;
                // startLoad counts the videos synchronously on the subscribing thread and only
                // then queues the page queries.
                loader.startLoad();
            }
        });
    }


    @Override
    public void onStartLoad() {
        CommonLog.d(TAG, "onStartLoad");
    }

    @Override
    public void onGetResult(List<LocalVideoInfo> result) {
        CommonLog.d(TAG, "onGetResult " + ((result !=null) ? result.size() : 0));
        if (emitter != null) {
            // Each page becomes one onNext. With the default page size of 10, a load of 35 videos
            // yields two lists, of 10 and 25 items.
            emitter.onNext(result);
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
    public void onError(Throwable throwable) {
        CommonLog.d(TAG, "onError ");
        if (emitter != null) {
            emitter.onError(throwable);
        }
    }


    public Single<List<LocalVideoInfo>> loadVideosSingle() {

        return new Single<List<LocalVideoInfo>>() {
            @Override
            protected void subscribeActual(SingleObserver<? super List<LocalVideoInfo>> observer) {
                // Gives the observer a no-op disposable, then emits synchronously on the
                // subscribing thread, so disposing has nothing to cancel.
                observer.onSubscribe(Disposables.empty());
                observer.onSuccess(createSampleVideos());
            }
        };
    }


    /**
     * Builds a new list of four entries on every call. Each entry gets a fixed string, the same
     * two integer arguments and the current time in milliseconds.
     */
    private List<LocalVideoInfo> createSampleVideos() {
        List<LocalVideoInfo> result = new ArrayList<>();
        LocalVideoInfo video = null;
        video = new LocalVideoInfo("https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcQ0gNlyLlavzTQiEbdcRi38Xz4V85D6_1FtEFcSv1oJ2D8NaFuPyw", 1, 1, System.currentTimeMillis());
        LocalVideoInfo video1 = new LocalVideoInfo("https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcQhi_hvh41L78JlrphNJ867M8Z3W2CBrplMlsAY5tD4fEJOGQMR", 1, 1, System.currentTimeMillis());
        LocalVideoInfo video2 = new LocalVideoInfo("https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcQtHnj7Ry2adQloVz8SBOU-qQEH-USO4Lk1WqS3ugcyHaje8zAVwQ", 1, 1, System.currentTimeMillis());
        LocalVideoInfo video3 = new LocalVideoInfo("https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcQtjI3Zuy9tECFo6qm9R9QuEBtUx9iJpmroE6CfM_zIwdMB2M53", 1, 1, System.currentTimeMillis());

        result.add(video);
        result.add(video1);
        result.add(video2);
        result.add(video3);
        return result;
    }


}

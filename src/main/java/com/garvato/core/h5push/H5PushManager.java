/*
 * Lets H5 pages subscribe to pushed broadcasts by business id. register subscribes to the
 * H5PushBroadcast stream from EntService, keeps only broadcasts whose biz matches the
 * registration, wraps each one in an H5PushResult and delivers it to the callback on the Android
 * main thread. The subscription is stored on the registration object, and unRegister disposes it.
 * One singleton instance serves all registrations.
 */
package com.garvato.core.h5push;

import com.google.gson.annotations.SerializedName;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.ent.EntService;
import com.bratevik.utils.CollectionUtils;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public class H5PushManager {
    private static final String TAG = "H5PushManager";
    private static H5PushManager instance = new H5PushManager();

    public static H5PushManager getInstance() {
        return instance;
    }

    private H5PushManager() {
    }

    public void register(final H5PushRegisterInfo registerInfo) {
        MLog.info(TAG, "register, registerInfo: %s", registerInfo);
        // The Disposable is stored on registerInfo so unRegister can end the subscription; calling
        // register again with the same object replaces it, so only the newest subscription can be
        // reached there.
        registerInfo.disposable = CoreFactory.getCore(EntService.class).
                registerBroadcast(H5PushBroadcast.class).
                filter(new Predicate<H5PushBroadcast>() {
                    @Override
                    public boolean test(H5PushBroadcast h5PushBroadcast) {
                        return CollectionUtils.eq(h5PushBroadcast.biz, registerInfo.biz);
                    }
                }).flatMap(new Function<H5PushBroadcast, Publisher<H5PushResult>>() {
                    @Override
                    public Publisher<H5PushResult> apply(H5PushBroadcast h5PushBroadcast) {
                        H5PushResult h5PushResult = new H5PushResult(h5PushBroadcast.biz, h5PushBroadcast.json);
                        // wrappedJson nests the raw json as a string value under rspJson beside
                        // biz; for example, biz "a" with json "{}" gives an object with the keys
                        // biz and rspJson.
                        h5PushResult.wrappedJson = JsonParser.toJson(new RspPayload(h5PushResult.biz, h5PushResult.json));
                        return Flowable.just(h5PushResult);
                    }
        }) .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<H5PushResult>() {
            @Override
            public void accept(H5PushResult h5PushResult) {
                registerInfo.callback.onReceiveH5RegisteredPush(h5PushResult);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Under RxJava rules an error ends this subscription, so no further pushes reach
                // this registration until register is called again.
                MLog.error(TAG, "Handle H5Push error", throwable);
            }
        });
    }

    public void unRegister(H5PushRegisterInfo registerInfo) {
        MLog.info(TAG, "unRegister, registerInfo: %s", registerInfo);
        // Does nothing when register was never called or the subscription is already disposed.
        if (registerInfo.disposable != null && !registerInfo.disposable.isDisposed()) {
            registerInfo.disposable.dispose();
        }
    }

    class RspPayload {
        @SerializedName("biz")
        String biz;
        @SerializedName("rspJson")
        String rspJson;

        public RspPayload(String biz, String rspJson) {
            this.biz = biz;
            this.rspJson = rspJson;
        }
    }
}

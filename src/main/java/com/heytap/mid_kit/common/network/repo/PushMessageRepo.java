/*
 * Wraps the push-message DAO from DaoProvider in RxJava types for reading, inserting, expiring and
 * replacing video push messages. getValidAssistantMsg, insert and delete run on the IO scheduler
 * and deliver on the Android main thread. saveEntityAndDeletes and getEntity set no scheduler, so
 * they run on whatever thread subscribes. deleteEntity calls the DAO directly on the caller's
 * thread. insert and delete report the outcome as one Boolean followed by completion, rather than
 * as an error.
 */
package com.heytap.mid_kit.common.network.repo;

import android.annotation.SuppressLint;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.bean.VideoPushMessage;
import com.heytap.mid_kit.common.utils.DaoProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PushMessageRepo {

    public Single<List<VideoPushMessage>> getValidAssistantMsg(long time, int num) {
        return DaoProvider.getInstance().pushMessageDao().getValidAssistantMessages(time, num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    @SuppressLint("CheckResult")
    public Observable<Boolean> insert(VideoPushMessage message) {
        // A null message emits false without touching the DAO. A DAO exception is printed and also
        // becomes false, so subscribers never get onError from the insert itself.
        return Observable.create((ObservableOnSubscribe<Boolean>) e -> {
            if (message == null) {
                e.onNext(false);
            } else {
                try {
                    DaoProvider.getInstance().pushMessageDao().insertPushMessage(message);
                    e.onNext(true);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    e.onNext(false);
                }
            }
            e.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> delete(long time) {

        return Observable.create((ObservableOnSubscribe<Boolean>) e -> {

            try {
                // Uses the one-argument deleteExpireMessages; saveEntityAndDeletes calls the
                // overload that also takes from and to bounds.
                DaoProvider.getInstance().pushMessageDao().deleteExpireMessages(time);
                e.onNext(true);
            } catch (Exception e1) {
                e1.printStackTrace();
                e.onNext(false);
            }
            e.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Runs synchronously on the calling thread and casts the DAO's result to VideoPushMessage.
     */
    public VideoPushMessage deleteEntity(String globalId) {
       return (VideoPushMessage) DaoProvider.getInstance().pushMessageDao().deleteEntity(globalId);
    }

    /**
     * Single.just looks up the DAO when this method is called, but the delete and insert run only
     * on subscription. deleteExpireMessages runs first with the current time and the from/to
     * bounds, then entity is inserted. The emitted Long is the insert's result, or -1 when entity
     * is null, in which case only the deletion happens.
     */
    public Single<Long> saveEntityAndDeletes(String tag, VideoPushMessage entity
            , long from, long to) {
        return Single.just(DaoProvider.getInstance().pushMessageDao())
                .map(db -> {
                    int n = db.deleteExpireMessages(System.currentTimeMillis(), from,
                            to);
                    CommonLog.d("Push-Service", tag + " rows number deleted:" + n + " pushId:"
                            + (entity == null ? null : entity.getGlobalId()) + " pushDuration:["
                            + (entity == null ? null : entity.getExpiredTime())
                            + "," + System.currentTimeMillis());
                    return db;
                })
                .map(db -> entity == null ? -1 : db.insertPushMessageWithExtra(entity));
    }

    public Single<VideoPushMessage> getEntity(String globalId) {
        return Single.just(globalId).map(id -> (VideoPushMessage) DaoProvider.getInstance().
                pushMessageDao().getPushMessages(id));
    }
}

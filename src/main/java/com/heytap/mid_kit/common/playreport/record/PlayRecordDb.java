/*
 * Saves and counts daily video play records through the host-provided IDailyVideoRecordDB. Each
 * record is stamped with today's start time from TimeSyncAndDateChecker, and counts are queried
 * with that same time, so both operations work on the current day. Count queries return a Single
 * subscribed on the network IO executor. Saves are fire-and-forget on the same executor.
 */
package com.heytap.mid_kit.common.playreport.record;

import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.pluginmanager.plugin_api.api.HostInterface;
import com.heytap.yoli.pluginmanager.plugin_api.api.IDailyVideoRecordDB;
import com.heytap.yoli.pluginmanager.plugin_api.bean.DailyVideoRecord;
import com.utils.TimeSyncAndDateChecker;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.schedulers.Schedulers;

/**
 * 存储视频记录
 */
public class PlayRecordDb {
    private IDailyVideoRecordDB recordDb;

    PlayRecordDb(){
        // The database interface is looked up once here, and this package-private constructor is
        // used by PlayRecordStore.
        recordDb = HostInterface.getHostInterface().get(IDailyVideoRecordDB.class);
    }

    public Single<Integer> queryRecordCount(String videoType){
        // "all" counts records of every type, and any other value filters by that type; a null
        // videoType throws NullPointerException here.
        if(videoType.equals("all")){
            return recordDb.getVideoRecordsNumAll(TimeSyncAndDateChecker.getInstance().getTodayStartTime())
                    .subscribeOn(Schedulers.from(AppExecutors.networkIO()));
        }else{
            return recordDb.getVideoRecordsNum(TimeSyncAndDateChecker.getInstance().getTodayStartTime(), videoType)
                    .subscribeOn(Schedulers.from(AppExecutors.networkIO()));
        }

    }

    public void saveRecordAsync(String docId,String videoType){
        Single.create(emitter -> insertRecord(docId,videoType,emitter))
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .observeOn(Schedulers.from(AppExecutors.mainThread()))
                .subscribe(result -> { }, throwable -> { });
    }

    private void insertRecord(String docId, String videoType, SingleEmitter singleEmitter) throws Exception {
        DailyVideoRecord dailyVideoRecord = new DailyVideoRecord();
        dailyVideoRecord.docId = docId;
        dailyVideoRecord.date = TimeSyncAndDateChecker.getInstance().getTodayStartTime();
        dailyVideoRecord.videoType = videoType;
        recordDb.insertOrReplace(dailyVideoRecord);
        // The saved record is emitted as the result, although saveRecordAsync ignores it.
        singleEmitter.onSuccess(dailyVideoRecord);
    }
}

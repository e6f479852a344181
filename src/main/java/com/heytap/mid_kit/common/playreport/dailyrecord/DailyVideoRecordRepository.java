/*
 * Counts the videos watched today and records new ones, using a database interface fetched from
 * the host. Both the count query and the insert are scheduled on the network IO executor. Each
 * record is stamped with today's start time from the time checker, and the count reads from that
 * same start time, so a record written today falls inside the window that getDailyVideoNum counts.
 */
package com.heytap.mid_kit.common.playreport.dailyrecord;

import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.pluginmanager.plugin_api.api.HostInterface;
import com.heytap.yoli.pluginmanager.plugin_api.api.IDailyVideoRecordDB;
import com.heytap.yoli.pluginmanager.plugin_api.bean.DailyVideoRecord;
import com.utils.TimeSyncAndDateChecker;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public class DailyVideoRecordRepository {
    private IDailyVideoRecordDB dailyVideoDb;

    public DailyVideoRecordRepository() {
        // Looked up once when the repository is built; every later query and insert goes through
        // this instance.
        dailyVideoDb = HostInterface.getHostInterface().get(IDailyVideoRecordDB.class);
    }


    public Single<Integer> getDailyVideoNum(String videoType) {
        // videoType must be non-null because equals is called on it. The literal "all" counts
        // every type; any other value counts only that type.
        if (videoType.equals("all")) {
            return dailyVideoDb.getVideoRecordsNumAll(TimeSyncAndDateChecker.getInstance().getTodayStartTime())
                    .subscribeOn(Schedulers.from(AppExecutors.networkIO()));
        }
        return dailyVideoDb.getVideoRecordsNum(TimeSyncAndDateChecker.getInstance().getTodayStartTime(), videoType)
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()));
    }

    public void updateVideoRecord(String docId, String videoType) {
        // The insert runs inside the Single, so it happens on the network IO executor once
        // subscribe is called below. The caller returns at once and does not wait for the insert.
        Single.create(emitter -> {
            DailyVideoRecord mRecord = new DailyVideoRecord();
            mRecord.docId = docId;
            mRecord.date = TimeSyncAndDateChecker.getInstance().getTodayStartTime();
            mRecord.videoType = videoType;
            dailyVideoDb.insertOrReplace(mRecord);
        }).subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .observeOn(Schedulers.from(AppExecutors.mainThread()))
                .subscribe();
    }
}

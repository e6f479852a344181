/*
 * Room access to daily_video_record: fetch one record by docId, count a date's records overall or
 * per videoType, and insert, replacing rows on conflict.
 */
package com.heytap.yoli.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.heytap.yoli.pluginmanager.plugin_api.bean.DailyVideoRecord;

import io.reactivex.Single;

@Dao
public interface DailyVideoRecordDao {

    @Query("SELECT * FROM daily_video_record where docId=:docId")
    Single<DailyVideoRecord> getVideoRecord(String docId);

    /**
     * count(*) always yields exactly one row, so the Single emits 0 rather than failing when
     * nothing matches.
     */
    @Query("SELECT count(*) FROM daily_video_record where date=:date and videoType =:videoType")
    Single<Integer> getVideoRecordsNum(long date,String videoType);

    @Query("SELECT count(*) FROM daily_video_record where date=:date")
    Single<Integer> getVideoRecordsNumAll(long date);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplace(DailyVideoRecord record);
}

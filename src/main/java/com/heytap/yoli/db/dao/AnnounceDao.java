/*
 * Stores one announcement record per channel in the announce_info table, with lookup and delete
 * keyed by channelId and inserts that overwrite a conflicting row.
 */
package com.heytap.yoli.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.heytap.yoli.pluginmanager.plugin_api.bean.AnnounceInfo;

import io.reactivex.Single;

@Dao
public interface AnnounceDao {

    /**
     * When no row matches the channel, the Single signals an error rather than emitting null, as
     * Room does for a single-row Single.
     */
    @Query("SELECT * FROM announce_info WHERE channelId = :channel")
    Single<AnnounceInfo> getAnnounceInfo(String channel);

    @Query("DELETE FROM announce_info WHERE channelId = :channel")
    void deleteAnnounceInfo(String channel);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(AnnounceInfo announceInfo);
}

/*
 * Room access to the channels table: bulk insert that replaces conflicting rows, delete every row,
 * and read all rows as a Single list.
 */
package com.heytap.yoli.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.heytap.yoli.pluginmanager.plugin_api.bean.Channel;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface ChannelDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insetAll(List<Channel> channels);

  @Query("DELETE FROM channels")
  void deleteAllChannels();

  @Query("SELECT * FROM channels")
  Single<List<Channel>> getChannels();
}

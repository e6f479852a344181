/*
 * Declares the Room operations on dynamic_entrys: read every row as a Single, delete every row,
 * set one row's clicked value by id, and insert a list that replaces any conflicting rows.
 */
package com.heytap.yoli.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.heytap.yoli.pluginmanager.plugin_api.bean.DynamicEntryInfo;

import java.util.List;

import io.reactivex.Single;

/**
 * dynamic_entrys操作
 */
@Dao
public interface DynamicEntryDao {
    @Query("SELECT * FROM dynamic_entrys")
    Single<List<DynamicEntryInfo>> getFreeEntrances();

    @Query("DELETE FROM dynamic_entrys")
    void deleteAllFreeEntrances();

    /**
     * Returns the number of rows changed, which is 0 when no row has that id.
     */
    @Query("UPDATE dynamic_entrys SET clicked = :click WHERE id = :id")
    int updateFreeEntrance(int click, String id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insetAll(List<DynamicEntryInfo> list);
}

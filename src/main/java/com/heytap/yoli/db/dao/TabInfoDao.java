/*
 * Room contract for the tab_infos table: bulk insert with conflict strategy 1 (Room's REPLACE),
 * clearing all rows, and reading every row as a Single.
 */
package com.heytap.yoli.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.heytap.yoli.pluginmanager.plugin_api.bean.TabInfo;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface TabInfoDao {
    @Insert(
        onConflict = 1
    )
    void insetAll(List<TabInfo> tabInfos);

    @Query("DELETE FROM tab_infos")
    void deleteAllTabInfos();

    @Query("SELECT * FROM tab_infos")
    Single<List<TabInfo>> getTabInfos();
}

/*
 * Room contract for the banner_sowing_item table: bulk insert that replaces conflicting rows,
 * clearing the table, and reading all rows asynchronously as a Single.
 */
package com.heytap.yoli.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.heytap.yoli.pluginmanager.plugin_api.bean.SowingItem;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface SowingItemDao {
    @Insert(
        onConflict = 1
    )
    void insetAll(List<SowingItem> items);

    @Query("DELETE FROM banner_sowing_item")
    void deleteAllSowingItems();

    @Query("SELECT * FROM banner_sowing_item")
    Single<List<SowingItem>> getSowingItems();
}

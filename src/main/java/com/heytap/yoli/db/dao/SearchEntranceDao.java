/*
 * Room contract for search_entrance_info rows, looked up by direction string or by activityId,
 * with blocking and Single reads, replacing inserts, updates and deletes.
 */
package com.heytap.yoli.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.heytap.yoli.pluginmanager.plugin_api.bean.SearchEntranceInfo;

import io.reactivex.Single;

@Dao
public interface SearchEntranceDao {
    @Query("SELECT * FROM search_entrance_info WHERE direction = :direction")
    SearchEntranceInfo getSearchEntranceInfo(String direction);

    @Query("SELECT * FROM search_entrance_info WHERE activityId = :activityId")
    SearchEntranceInfo getSearchEntranceInfo(int activityId);

    @Query("SELECT * FROM search_entrance_info WHERE direction = :direction")
    Single<SearchEntranceInfo> getSearchEntranceInfoSg(String direction);

    /**
     * REPLACE removes any row with a clashing key before inserting, so inserting an existing entry
     * again overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SearchEntranceInfo info);

    /**
     * With no WHERE clause this empties the whole table, unlike the direction overload below it.
     */
    @Query("DELETE FROM search_entrance_info")
    void deleteSearchEntranceInfos();

    @Query("DELETE FROM search_entrance_info WHERE direction = :direction")
    void deleteSearchEntranceInfos(String direction);

    @Update
    void update(SearchEntranceInfo info);
}

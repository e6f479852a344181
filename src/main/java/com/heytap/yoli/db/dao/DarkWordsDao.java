/*
 * Reads, bulk-writes and clears the dark_words table.
 */
package com.heytap.yoli.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.heytap.yoli.pluginmanager.plugin_api.bean.DarkWordsInfo;

import io.reactivex.Single;

import java.util.List;

/**
 * dark_words操作
 */
@Dao
public interface DarkWordsDao {
    @Query("SELECT * FROM dark_words")
    Single<List<DarkWordsInfo>> getDarkWords();

    /**
     * Same query as getDarkWords, but it runs on the calling thread and returns the list directly.
     */
    @Query("SELECT * FROM dark_words")
    List<DarkWordsInfo> getDarkWordList( );

    /**
     * Rows that conflict with existing ones replace them.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insetAll(List<DarkWordsInfo> darkWordsInfos);

    /**
     * Removes every row.
     */
    @Query("DELETE FROM dark_words")
    void deleteAllInfo();

}

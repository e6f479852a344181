/*
 * Room access to client_push_info: look up one row by pushId as a Single, or insert one, replacing
 * any row it conflicts with.
 */
package com.heytap.yoli.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.heytap.yoli.pluginmanager.plugin_api.bean.ClientPushInfo;

import io.reactivex.Single;

@Dao
public interface ClientPushInfoDao {

    @Query("SELECT * FROM client_push_info WHERE pushId = :pushId")
    Single<ClientPushInfo> queryPushInfoById(int pushId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplace(ClientPushInfo pushInfo);
}

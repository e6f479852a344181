/*
 * Room contract for the likes table of LikeMode rows: an insert that replaces conflicting rows, a
 * batch delete, and two newest-first reads, one as an RxJava Single and one as a paging data
 * source factory.
 */
package com.heytap.yoli.db.dao;

import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.heytap.yoli.pluginmanager.plugin_api.bean.LikeMode;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface LikeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertLikes(LikeMode like);

    @Delete
    void deleteLike(List<LikeMode> likes);

    @Query("Select * FROM likes ORDER BY date DESC")
    Single<List<LikeMode>> getAllLikes();


    @Query("Select * FROM likes ORDER BY date DESC")
    DataSource.Factory<Integer, LikeMode> getPagingLikes();
}

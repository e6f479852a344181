/*
 * Declares Room access to historytb, plus plain methods that choose a query by user. A null or
 * empty userId selects anonymous rows, meaning rows whose userId is NULL; any other value selects
 * rows with exactly that userId. Inserts replace a row that has the same primary key. deleteOutMax
 * trims one user's history to the newest rows. Reads return RxJava Single, and the counts run
 * synchronously on the calling thread.
 */
package com.heytap.longvideo.common.source.local.db.dao;

import android.text.TextUtils;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.heytap.longvideo.common.source.model.db.HistoryDataEntity;

import io.reactivex.Single;

import java.util.List;

/**
 * 描述: Dao, 具体访问数据源的方法声明<br>
 */
@Dao
public abstract class HistoryDao {

    /**
     * 抽象方法
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract Long insert(HistoryDataEntity entity);

    /**
     * On a key conflict, REPLACE deletes the existing row and inserts the new one. The returned
     * list holds one row id per entity, in input order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract List<Long> insert(List<HistoryDataEntity> entities);

    @Update
    public abstract int update(HistoryDataEntity entity);

    @Delete
    public abstract int delete(List<HistoryDataEntity> entities);

    /**
     * Removes every signed-in row and leaves anonymous rows untouched.
     */
    @Query("DELETE FROM historytb WHERE userId is NOT NULL")
    public abstract int deleteUserIdNotNull();

    @Query("DELETE FROM historytb WHERE sid=:sid")
    public abstract int delete(String sid);

    @Query("DELETE FROM historytb")
    public abstract int deleteAll();

    /**
     * 超出MAX最大值，删除最后面，按照近期历史时间倒叙
     *
     * @param max 最大值
     * @return 删除个数
     */
    @Query("DELETE FROM historytb where ifnull(userId,'')=ifnull(:userId,'') and sid in (select sid from historytb where ifnull(userId,'')=ifnull(:userId,'') ORDER BY  historyTime DESC Limit :max ,:number)")
    public abstract int deleteOutMax(int max,int number, String userId);

    /**
     * 组合方法
     */
    @Transaction
    public void deleteUserIdNotNullThenInsert(List<HistoryDataEntity> entities) {
        // The delete runs first, and both steps share one transaction, so a failed insert also
        // rolls back the delete. A null list just clears all signed-in rows.
        deleteUserIdNotNull();
        if (entities != null) {
            insert(entities);
        }
    }

    /**
     * 抽象方法
     */
    @Query("SELECT * FROM historytb where userId is NULL ORDER BY historyTime DESC")
    abstract Single<List<HistoryDataEntity>> loadAnonymous();

    @Query("SELECT * FROM historytb where userId=:userId ORDER BY historyTime DESC")
    abstract Single<List<HistoryDataEntity>> loadByUserId(String userId);

    /**
     * SQL equality never matches NULL, so this finds no anonymous rows. loadInfoBySid routes those
     * to loadAnonymousBySid instead.
     */
    @Query("SELECT * FROM historytb WHERE sid=:sid and userId=:userId")
    abstract Single<List<HistoryDataEntity>> loadBySidAndUserId(String sid, String userId);

    /**
     * 组合方法
     */
    public Single<List<HistoryDataEntity>> loadAll(String userId) {
        // TextUtils.isEmpty treats both null and "" as anonymous, because userId=:userId would
        // match nothing for a null parameter.
        if (TextUtils.isEmpty(userId)) {
            return loadAnonymous();
        }
        return loadByUserId(userId);
    }

    public Single<List<HistoryDataEntity>> loadInfoBySid(String id, String userId) {
        if (TextUtils.isEmpty(userId)) {
            return loadAnonymousBySid(id);
        }
        return loadBySidAndUserId(id, userId);
    }

    @Query("SELECT * FROM historytb WHERE sid=:sid and userId is NULL")
    abstract Single<List<HistoryDataEntity>> loadAnonymousBySid(String sid);

    @Query("SELECT count(*) FROM historytb where userId is NULL")
    abstract Long countAnonymous();

    @Query("SELECT count(*) FROM historytb where userId=:userId")
    abstract Long countByUserId(String userId);

    /**
     * Blocks until the count query finishes. Main-thread checks on the builder apply to this call.
     */
    public Long getCount(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return countAnonymous();
        }
        return countByUserId(userId);
    }
}

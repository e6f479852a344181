package com.heytap.yoli.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.heytap.yoli.pluginmanager.plugin_api.bean.TaskRecord;

import io.reactivex.Single;

import java.util.List;

/**
 * DAO for task_record. Filters use uid = ?, so a null uid matches no row, updates return 0 and
 * queries find nothing. deleteAllDailyRecords and updateAllTemporaryTaskRecords touch only rows
 * with taskCategory 1; the latter also requires uid to be the empty string. queryAllRecords()
 * reads nothing until its Single is subscribed.
 */
@Dao
public interface TaskRecordDao {

    /**
     * 插入任务记录
     * */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(TaskRecord taskRecord);

    /**
     * 删除所有任务记录
     *
     * @return 删除任务的数量
     */
    @Query("DELETE FROM task_record")
    int deleteAllRecords();

    /**
     * 删除日任务记录
     *
     * @return 删除任务的数量
     */
    @Query("DELETE FROM task_record WHERE taskCategory = 1")
    int deleteAllDailyRecords();


    /***
     * 根据 uid 和 eventType 更新播放总时长
     *
     * @param eventType 任务事件类型
     * @param totalPlaytime 播放总时长
     * @param uid 唯一ID
     * @return 受影响的任务记录
     * */
    @Query("UPDATE task_record SET totalPlayTime = :totalPlaytime WHERE uid= :uid AND eventType = :eventType")
    long updateTime(int eventType, long totalPlaytime, String uid);

    /***
     * 根据 uid 和 eventType 更新进度
     *
     * @param eventType 任务事件类型
     * @param current 当前进度
     * @param articleIds 文章 ID
     * @param uid Uid
     * @return 受影响的任务记录
     * */
    @Query("UPDATE task_record SET current = :current, articleIds = :articleIds WHERE uid= :uid AND eventType = :eventType ")
    long updateCurrent(int eventType, int current, String articleIds, String uid);

    /***
     * 更新临时数据uid
     *
     * @param uid Uid
     * @return 受影响的任务记录
     * */
    @Query("UPDATE task_record SET uid = :uid WHERE taskCategory = 1 AND uid = ''")
    long updateAllTemporaryTaskRecords(String uid);

    /***
     * 查询所有任务记录
     *
     * @return 任务记录
     * */
    @Query("SELECT * FROM task_record")
    Single<List<TaskRecord>> queryAllRecords();

    /***
     * 查询所有任务记录
     *
     * @param uid uid
     * @return 任务记录
     * */
    @Query("SELECT * FROM task_record WHERE uid = :uid")
    List<TaskRecord> queryAllRecords(String uid);


    /***
     *
     * 根据eventType和Uid查询任务的进度记录
     *
     * @param eventType eventType
     * @param uid uid
     *
     * @return TaskRecord
     * */
    @Query("SELECT * FROM task_record WHERE uid = :uid AND eventType = :eventType")
    TaskRecord queryRecordByEventTypeAndUid(int eventType, String uid);
}

/*
 * Declares the Room operations on the task_data table: a batch insert that replaces conflicting
 * rows, deletes of every row or of one uid's rows, and reads returning lists or a single row.
 */
package com.heytap.yoli.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.heytap.yoli.pluginmanager.plugin_api.bean.TaskData;

import java.util.List;

@Dao
public interface TaskDataDao {
    /**
     * 批量插入
     * @param datas 数据列表
     * @return      插入行的 ID
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insert(List<TaskData> datas);

    /**
     * 删除所有任务
     *
     * @return 删除任务的数量
     */
    @Query("DELETE FROM task_data")
    int deleteAllTasks();

    @Query("DELETE FROM task_data WHERE uid = :uid")
    int deleteAllTasksByUid(String uid);

    @Query("SELECT * FROM task_data")
    List<TaskData> queryAllTasks();

    @Query("SELECT * FROM task_data WHERE uid = :uid")
    List<TaskData> queryAllTasksByUid(String uid);

    /**
     * Returns one TaskData even when several rows share the event type, and null when none match.
     */
    @Query("SELECT * FROM task_data WHERE eventType = :eventType")
    TaskData queryTaskByEventType(int eventType);
}

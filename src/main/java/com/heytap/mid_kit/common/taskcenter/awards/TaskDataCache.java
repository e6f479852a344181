/*
 * Keeps one process-wide list of TaskData in memory and falls back to the DAO, looked up by event
 * type, when the list has no match. addTaskList replaces the list after clear, and clear also
 * deletes every stored task. Tasks passed to addTaskList therefore live only in memory.
 */
package com.heytap.mid_kit.common.taskcenter.awards;

import com.heytap.mid_kit.common.utils.DaoProvider;
import com.heytap.yoli.pluginmanager.plugin_api.api.ITaskDataDao;
import com.heytap.yoli.pluginmanager.plugin_api.bean.TaskData;

import java.util.ArrayList;
import java.util.List;

public class TaskDataCache {
    private final List<TaskData> taskDataList = new ArrayList<>();
    private ITaskDataDao taskDataDao;

    private TaskDataCache() {
        taskDataDao = DaoProvider.getInstance().taskDataDao();
    }

    /**
     * Returns the first cached entry whose event type equals taskId. On a miss or an empty list,
     * it returns whatever the DAO query gives.
     */
    public TaskData getTaskData(int taskId) {
        TaskData taskData = null;
        if (taskDataList.size() > 0) {
            for (TaskData data : taskDataList) {
                if (data.getEventType() == taskId) {
                    taskData = data;
                    break;
                }
            }
        }
        if (taskData == null) {
            taskData = taskDataDao.queryTaskByEventType(taskId);
        }
        return taskData;
    }

    public void addTaskList(List<TaskData> taskDataList) {
        clear();
        if (taskDataList != null) {
            this.taskDataList.addAll(taskDataList);
        }
    }

    public void clear() {
        taskDataList.clear();
        taskDataDao.deleteAllTasks();
    }

    /**
     * The instance and its DAO are created once, on the first getInstance call, and class
     * initialization makes this thread-safe.
     */
    private static class InstanceHolder {
        private static TaskDataCache instance = new TaskDataCache();
    }

    public static TaskDataCache getInstance() {
        return InstanceHolder.instance;
    }
}

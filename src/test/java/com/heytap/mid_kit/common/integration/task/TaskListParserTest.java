/*
 * Checks TaskListParser.Companion.getTaskInfo, which reads daily tasks through the ITaskDB
 * registered with HostInterface. It must return the task of the requested type whose effect time
 * has passed and whose expire time has not. When none qualifies, it must return a placeholder with
 * id -1 that carries the requested type.
 */
package com.heytap.mid_kit.common.integration.task;

import static org.junit.Assert.assertEquals;

import com.heytap.mid_kit.common.integration.TaskType;
import com.heytap.yoli.pluginmanager.plugin_api.api.HostInterface;
import com.heytap.yoli.pluginmanager.plugin_api.api.ITaskDB;
import com.heytap.yoli.pluginmanager.plugin_api.bean.TaskGroupType;
import com.heytap.yoli.pluginmanager.plugin_api.bean.TaskInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TaskListParserTest {

    /**
     * Builds a daily-group task in which only the id, the type and the effect and expire times
     * (epoch milliseconds) vary.
     */
    private static TaskInfo task(int id, int type, long effectAt, long expireAt) {
        return new TaskInfo(id, "t" + id, "", "", 10, type, 3, 1, 1, effectAt, expireAt, 2, "", "", "",
                TaskGroupType.DAILY.getType());
    }

    @Test
    public void checkersGetTheStoredEffectiveTaskOfTheirTypeElseAPlaceholder() {
        long now = System.currentTimeMillis();
        int like = TaskType.TYPE_LIKE.getType();
        int share = TaskType.TYPE_SHARE.getType();
        List<TaskInfo> stored = Arrays.asList(
                task(5, like, now - 60_000, now - 1_000),   // expired
                task(7, like, now - 1_000, now + 60_000),
                task(9, share, now + 60_000, now + 120_000)); // not yet effective
        // The stub serves the three tasks for the daily group only and an empty list for any other
        // group, so any result must come from them.
        HostInterface.getHostInterface().registerInterface(ITaskDB.class, new ITaskDB() {
            @Override public void insertTasks(List<TaskInfo> tasks) { }
            @Override public List<TaskInfo> queryTask(int groupType) {
                return groupType == TaskGroupType.DAILY.getType() ? stored : new ArrayList<>();
            }
            @Override public void nukeTable() { }
        });

        // Task 5 expired a second ago and task 7 is inside its window, so 7 is chosen.
        assertEquals(7, TaskListParser.Companion.getTaskInfo(like).getId());
        // The only share task becomes effective a minute from now, so there is no effective share
        // task and the placeholder comes back.
        TaskInfo placeholder = TaskListParser.Companion.getTaskInfo(share);
        assertEquals(-1, placeholder.getId());
        assertEquals(share, placeholder.getType());
    }
}

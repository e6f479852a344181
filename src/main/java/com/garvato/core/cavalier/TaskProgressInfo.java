package com.garvato.core.cavalier;

import com.yy.mobile.util.DontProguardClass;

/**
 * Progress of one knight task, one entry of the task progress response's details: how many of
 * taskCount steps are complete, the score towards the next level and the reward per level
 * (awardCount, null until the response carries one).
 */
@DontProguardClass
public class TaskProgressInfo {
    public long uid;
    public int taskType;
    public String typeName = "";
    public int taskCount;
    public int completeCount;
    public int value;
    public int upgradeValue;
    public int maxLevelValue;
    public int ispromote;
    public int[] awardCount;

    @Override
    public String toString() {
        return "TaskProgressInfo{uid=" + uid + ", taskType=" + taskType + ", typeName=" + typeName
                + ", taskCount=" + taskCount + ", completeCount=" + completeCount + ", value=" + value
                + ", upgradeValue=" + upgradeValue + ", maxLevelValue=" + maxLevelValue
                + ", ispromote=" + ispromote + '}';
    }
}

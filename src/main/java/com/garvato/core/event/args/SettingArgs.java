/*
 * Immutable argument object bundling an int task id, a setting type string and an enabled flag for
 * one setting.
 */
package com.garvato.core.event.args;

import com.yy.mobile.model.ActionResult;

public class SettingArgs implements ActionResult<Void> {

    private final boolean isEnable;
    private final String settingType;
    private final int taskId;

    /**
     * The parameter order is taskId, settingType, isEnable, which differs from the order in which
     * the fields are declared.
     */
    public SettingArgs(int taskId , String settingType, boolean isEnable) {
        this.isEnable = isEnable;
        this.settingType = settingType;
        this.taskId = taskId;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getSettingType() {
        return settingType;
    }

    public boolean isEnable() {
        return isEnable;
    }
}

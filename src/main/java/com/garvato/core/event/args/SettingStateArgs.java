/*
 * Immutable argument object pairing a setting type string with its enabled state.
 */
package com.garvato.core.event.args;

import com.yy.mobile.model.ActionResult;

public class SettingStateArgs implements ActionResult<Void> {

    private  final boolean isEnable;
    private final String settingType;

    public SettingStateArgs(String settingType, Boolean enable) {
        // The Boolean parameter is unboxed into the primitive field here, so passing null throws a
        // NullPointerException.
        this.isEnable = enable;
        this.settingType = settingType;
    }

    public String getSettingType() {
        return settingType;
    }

    public boolean isEnable() {
        return isEnable;
    }
}

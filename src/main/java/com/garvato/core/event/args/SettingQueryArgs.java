/*
 * Argument object naming one setting type, typed as an ActionResult with a Boolean result rather
 * than Void.
 */
package com.garvato.core.event.args;

import com.yy.mobile.model.ActionResult;

public class SettingQueryArgs implements ActionResult<Boolean> {

    private final String settingType;

    public SettingQueryArgs (String settingType) {
        this.settingType = settingType;
    }

    public String getSettingType() {
        return settingType;
    }
}

/*
 * Deprecated bus message asking a manager to remove and dispose a module.
 * ELModulesManager.onRemoveModuleEvent acts on it only for its own component.
 */
package com.yy.live.basic.module.management;

import androidx.annotation.NonNull;

@Deprecated
public class RemoveModuleEvent {
    private String component;
    private String module;

    public RemoveModuleEvent(@NonNull String component, @NonNull String module) {
        this.component = component;
        this.module = module;
    }

    public String getComponent() {
        return component;
    }

    public String getModule() {
        return module;
    }
}

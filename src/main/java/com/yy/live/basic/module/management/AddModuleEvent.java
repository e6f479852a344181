/*
 * Deprecated bus message asking a manager to create and add a module.
 * ELModulesManager.onAddModuleEvent acts on it only for its own component.
 */
package com.yy.live.basic.module.management;

import androidx.annotation.NonNull;

@Deprecated
public class AddModuleEvent {
    private String component;
    private String module;

    public AddModuleEvent(@NonNull String component, @NonNull String module) {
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

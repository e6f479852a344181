/*
 * Event argument with a boxed flag for hiding a module; toString prints the flag inside a braced
 * label.
 */
package com.yy.mobile.liveapi.layout.event;

public class ModuleVisibilityArgs {
    public Boolean hideModule;

    public ModuleVisibilityArgs(boolean isHideModule) {
        this.hideModule = isHideModule;
    }

    @Override
    public String toString() {
        return (new StringBuilder("GameWebActivityModuleEventArgs{isHideModule=")).append(this.hideModule).append('}').toString();
    }
}

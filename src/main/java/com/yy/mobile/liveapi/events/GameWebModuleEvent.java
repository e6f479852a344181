/*
 * Carries one hide flag; the constructor boxes the primitive boolean into the public Boolean
 * field, and toString prints it under a different class label.
 */
package com.yy.mobile.liveapi.events;

public class GameWebModuleEvent {

    public Boolean isHideModule;

    public GameWebModuleEvent(boolean isHideModule) {
        this.isHideModule = isHideModule;

    }

    @Override
    public String toString() {
        return "GameWebActivityModuleEventArgs{" +
                "isHideModule=" + isHideModule +
                '}';
    }

}

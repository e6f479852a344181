/*
 * Immutable value holding one boolean result, set at construction and read through getResult.
 */
package com.yy.mobile.ui.plugincenter.result;

public final class ConfigUpdateEvent {
    private final boolean result;

    public ConfigUpdateEvent(boolean result){
        this.result = result;

    }
    public boolean getResult(){
        return result;
    }
}

/*
 * Event carrying a list of IBasicFunctionCore.FunctionMenuOption entries.
 */
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;

import java.util.List;

public final class FunctionMenuEvent {
    private final List<IBasicFunctionCore.FunctionMenuOption> functionMenuOptions;

    /**
     * The list is stored by reference; the caller keeps ownership, and later edits to it are
     * visible through getFunctionMenuOptions.
     */
    public FunctionMenuEvent(List<IBasicFunctionCore.FunctionMenuOption> functionMenuOptions) {
        this.functionMenuOptions = functionMenuOptions;
    }

    public List<IBasicFunctionCore.FunctionMenuOption> getFunctionMenuOptions() {
        return functionMenuOptions;
    }
}

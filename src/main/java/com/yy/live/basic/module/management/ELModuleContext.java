/*
 * Mutable holder shared by a manager and its modules: the component, the saved state bundle, the
 * owning manager and the view group that modules attach to.
 */
package com.yy.live.basic.module.management;

import android.os.Bundle;
import android.view.ViewGroup;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class ELModuleContext {
    private Component component;
    private Bundle saveInstance;
    private ELModulesManager modulesManager;
    private ViewGroup mModuleViewBox;

    public Component getComponent() {
        return component;
    }

    public void setComponent(Component component) {
        this.component = component;
    }

    public Bundle getSaveInstance() {
        return saveInstance;
    }

    public void setSaveInstance(Bundle saveInstance) {
        this.saveInstance = saveInstance;
    }

    /**
     * viewId is ignored, and the same module view box is returned for any id.
     */
    @Deprecated
    public ViewGroup getView(int viewId) {
        return getModuleViewBox();
    }

    /**
     * Called by ELModulesManager.initManager, so modules given this context can reach their
     * manager.
     */
    public void setModulesManger(ELModulesManager modulesManager) {
        this.modulesManager = modulesManager;
    }

    public ELModulesManager getModulesManager() {
        return modulesManager;
    }

    public ViewGroup getModuleViewBox() {
        return mModuleViewBox;
    }

    public void setModuleViewBox(ViewGroup moduleViewBox) {
        mModuleViewBox = moduleViewBox;
    }
}

/*
 * Singleton that wraps the method map of a freshly built MainUIModuleMethods in an
 * AddUiModuleApiMethodAction and dispatches it to AppStore.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import com.yy.mobile.model.action.AddUiModuleApiMethodAction;
import com.yy.mobile.model.store.AppStore;

public enum MainJsApiModuleManager {
    INSTANCE;
    public void addMethod(){
        AddUiModuleApiMethodAction addUiModuleApiMethodAction = new AddUiModuleApiMethodAction(new MainUIModuleMethods().getMethods());
        AppStore.INSTANCE.dispatch(addUiModuleApiMethodAction);
    }
}

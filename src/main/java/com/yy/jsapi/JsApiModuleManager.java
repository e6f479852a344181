/*
 * The single enum instance's addMethod registers freshly built UI and data method maps with the
 * JsApiRegistry core, UI first.
 */
package com.yy.jsapi;

import com.garvato.core.CoreManager;
import com.garvato.core.h.JsApiRegistry;

public enum JsApiModuleManager {
    INSTANCE;

    public void addMethod() {
        CoreManager.getCore(JsApiRegistry.class).addUIMethods(new UiModuleMethods().getMethods());
        CoreManager.getCore(JsApiRegistry.class).addDataMethods(new DataModuleMethods().getMethods());
    }
}

/*
 * Enum singleton that registers the channel PK UI and data JavaScript method maps with the
 * JsApiRegistry core.
 */
package com.yy.mobile.channelpk.js;

import com.garvato.core.CoreManager;
import com.garvato.core.h.JsApiRegistry;

public enum ChannelPkJsApiManager {
    INSTANCE;

    public void addMethod() {
        CoreManager.getCore(JsApiRegistry.class).addUIMethods(new UiModuleMethods().getMethods());
        CoreManager.getCore(JsApiRegistry.class).addDataMethods(new DataModuleMethods().getMethods());
    }

}

/*
 * Contract for collecting IApiModule instances with addModule and listing them with getAll.
 */
package com.garvato.core.webview;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

import java.util.List;

public interface ApiModuleRegistry {
    void addModule(IApiModule module);

    List<IApiModule> getAll();
}

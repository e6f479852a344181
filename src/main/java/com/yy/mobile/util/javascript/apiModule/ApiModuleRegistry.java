/*
 * Contract for adding, removing and looking up API modules by name, implemented by
 * ApiModuleManager.
 */
package com.yy.mobile.util.javascript.apiModule;

public interface ApiModuleRegistry {

    void addModule(IApiModule module);

    void removeModule(IApiModule module);

    void removeModuleByName(String moduleName);

    IApiModule getModule(String moduleName);
}

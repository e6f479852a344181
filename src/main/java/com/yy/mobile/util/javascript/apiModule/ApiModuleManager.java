/*
 * Keeps API modules in a ConcurrentHashMap keyed by moduleName, so lookups and edits may come from
 * different threads. Adding a module under a name already in use replaces the old one without
 * releasing it.
 */
package com.yy.mobile.util.javascript.apiModule;

import android.text.TextUtils;

import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public class ApiModuleManager implements ApiModuleRegistry {

    private static final String TAG = "ApiModuleManager";

    private Map<String, IApiModule> modules = new ConcurrentHashMap<>();

    @Override
    public void addModule(IApiModule module) {
        if (!TextUtils.isEmpty(module.moduleName())) {
            modules.put(module.moduleName(), module);
        } else {
            MLog.warn(TAG, "invalid module name, skip mapping.");
        }
    }

    @Override
    public void removeModule(IApiModule module) {
        // Removes whatever is mapped under this module's name, then releases the passed module
        // whether or not it was the mapped one.
        modules.remove(module.moduleName());
        module.release();
    }

    @Override
    public void removeModuleByName(String moduleName) {
        IApiModule module = modules.remove(moduleName);
        if (module != null) {
            module.release();
        }
    }

    @Override
    public IApiModule getModule(String moduleName) {
        return modules.get(moduleName);
    }

    public void release(){
        // The map is copied and cleared before any module is released, so lookups made during
        // release no longer find them.
        List<IApiModule> subModules = new ArrayList<>(modules.values());
        modules.clear();
        for (IApiModule module : subModules) {
            module.release();
        }
    }
}

/*
 * Keeps IApiModule instances in insertion order: addModule appends with no duplicate or null
 * check, and getAll returns that same list.
 */
package com.yy.mobile.ui.webview;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.webview.ApiModuleRegistry;

import java.util.ArrayList;
import java.util.List;

@DartsRegister(dependent = ApiModuleRegistry.class)
public class WebViewCoreImpl extends AbstractBaseCore implements ApiModuleRegistry {

    List<IApiModule> modules = new ArrayList<>();

    @Override
    public void addModule(IApiModule module) {
        modules.add(module);
    }

    @Override
    public List<IApiModule> getAll() {
        // Callers get the live list, so later additions show up in it and changes made through it
        // alter the registry.
        return modules;
    }
}

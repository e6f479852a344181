// Stand-in for the com.yy fork of ARouter (com.yy.mobile.android.arouter), which no registry serves.
package com.yy.mobile.android.arouter.facade.template;

import com.yy.mobile.android.arouter.facade.annotation.model.RouteMeta;

import java.util.Map;

/** A plugin's route table: its routes by path and its interceptors by priority. */
public interface IPluginInitalizer {
    void loadRoutes(Map<String, RouteMeta> routes);

    void loadInterceptors(Map<Integer, Class<? extends IInterceptor>> interceptors);
}

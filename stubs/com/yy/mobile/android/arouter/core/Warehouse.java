// Stand-in for the com.yy fork of ARouter (com.yy.mobile.android.arouter), which no registry serves.
package com.yy.mobile.android.arouter.core;

import com.yy.mobile.android.arouter.facade.annotation.model.RouteMeta;
import com.yy.mobile.android.arouter.facade.template.IInterceptor;
import com.yy.mobile.android.arouter.facade.template.IProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/** What the plugins' route tables registered, and the services made from them. */
public class Warehouse {
    /** Routes by path. */
    public static Map<String, RouteMeta> routes = new ConcurrentHashMap<>();
    /** Provider routes by the name of each service interface that their class implements. */
    public static Map<String, RouteMeta> providersIndex = new ConcurrentHashMap<>();
    /** Provider instances by class; each is made and initialised once. */
    public static Map<Class<?>, IProvider> providers = new HashMap<>();
    /** Interceptor classes by priority. */
    public static Map<Integer, Class<? extends IInterceptor>> interceptorsIndex = new TreeMap<>();
    /** Interceptor instances, lowest priority first. */
    public static List<IInterceptor> interceptors = new ArrayList<>();
}

// Stand-in for the com.yy fork of ARouter (com.yy.mobile.android.arouter), which no registry serves.
// Routes come from the plugins' tables (IPluginInitalizer); a path that they lack is handed on to
// the served com.alibaba ARouter, which holds the app's own tables.
package com.yy.mobile.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.yy.mobile.android.arouter.core.Warehouse;
import com.yy.mobile.android.arouter.exception.InitException;
import com.yy.mobile.android.arouter.facade.Postcard;
import com.yy.mobile.android.arouter.facade.annotation.enums.RouteType;
import com.yy.mobile.android.arouter.facade.annotation.model.RouteMeta;
import com.yy.mobile.android.arouter.facade.callback.InterceptorCallback;
import com.yy.mobile.android.arouter.facade.callback.NavigationCallback;
import com.yy.mobile.android.arouter.facade.service.BusinessService;
import com.yy.mobile.android.arouter.facade.service.DegradeService;
import com.yy.mobile.android.arouter.facade.service.PathReplaceService;
import com.yy.mobile.android.arouter.facade.template.IInterceptor;
import com.yy.mobile.android.arouter.facade.template.IPluginInitalizer;
import com.yy.mobile.android.arouter.facade.template.IProvider;
import com.yy.mobile.android.arouter.facade.template.ISyringe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ThreadPoolExecutor;

public final class ARouter {
    private static final String TAG = "ARouter::";
    private static final ARouter INSTANCE = new ARouter();
    private static volatile boolean hasInit;
    private static volatile Context context;
    private static volatile ThreadPoolExecutor executor;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, ISyringe> syringes = new HashMap<>();

    private ARouter() {
    }

    public static void init(Application application) {
        context = application;
        hasInit = true;
    }

    public static ARouter getInstance() {
        if (!hasInit) {
            throw new InitException("ARouter::Init::Invoke init(context) first!");
        }
        return INSTANCE;
    }

    /** The pool that runs the interceptors; without one they run on the caller's thread. */
    public static synchronized void setExecutor(ThreadPoolExecutor tpe) {
        executor = tpe;
    }

    /** Adds a plugin's routes and interceptors; a plugin without a table passes null. */
    public synchronized void addPluginRouteMap(IPluginInitalizer initalizer) {
        if (initalizer == null) {
            return;
        }
        Map<String, RouteMeta> routes = new HashMap<>();
        initalizer.loadRoutes(routes);
        for (RouteMeta meta : routes.values()) {
            Warehouse.routes.put(meta.getPath(), meta);
            if (meta.getType() == RouteType.PROVIDER) {
                indexProvider(meta, meta.getDestination());
            }
        }
        initalizer.loadInterceptors(Warehouse.interceptorsIndex);
        List<IInterceptor> ordered = new ArrayList<>();
        for (Class<? extends IInterceptor> clazz : new TreeMap<>(Warehouse.interceptorsIndex).values()) {
            IInterceptor interceptor = null;
            for (IInterceptor made : Warehouse.interceptors) {
                if (made.getClass() == clazz) {
                    interceptor = made;
                }
            }
            if (interceptor == null) {
                interceptor = (IInterceptor) newInstance(clazz);
                interceptor.init(context);
            }
            ordered.add(interceptor);
        }
        Warehouse.interceptors.clear();
        Warehouse.interceptors.addAll(ordered);
    }

    /** Indexes a provider route under each service interface that its class implements. */
    private static void indexProvider(RouteMeta meta, Class<?> clazz) {
        for (Class<?> face : clazz.getInterfaces()) {
            if (IProvider.class.isAssignableFrom(face) && face != IProvider.class) {
                Warehouse.providersIndex.put(face.getName(), meta);
                indexProvider(meta, face);
            }
        }
        if (clazz.getSuperclass() != null) {
            indexProvider(meta, clazz.getSuperclass());
        }
    }

    /** Runs target's syringe, the class named after it with $$ARouter$$Autowired. */
    public void inject(Object target) {
        String name = target.getClass().getName() + "$$ARouter$$Autowired";
        ISyringe syringe;
        synchronized (syringes) {
            syringe = syringes.get(name);
            if (syringe == null && !syringes.containsKey(name)) {
                try {
                    syringe = (ISyringe) Class.forName(name).getConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    Log.w(TAG, "No autowired helper " + name);
                }
                syringes.put(name, syringe);
            }
        }
        if (syringe != null) {
            syringe.inject(target);
        }
    }

    public Postcard build(String path) {
        PathReplaceService replace = navigation(PathReplaceService.class);
        if (replace != null) {
            path = replace.forString(path);
        }
        return new Postcard(path, extractGroup(path), null, null);
    }

    /** A uri scheme://Host/page gives the path /Host/page. */
    public Postcard build(Uri uri) {
        PathReplaceService replace = navigation(PathReplaceService.class);
        if (replace != null) {
            uri = replace.forUri(uri);
        }
        String path = uri.getPath() == null ? "" : uri.getPath();
        if (uri.getAuthority() != null && !uri.getAuthority().isEmpty()) {
            path = "/" + uri.getAuthority() + path;
        }
        return new Postcard(path, extractGroup(path), uri, null);
    }

    private static String extractGroup(String path) {
        if (path == null || !path.startsWith("/") || path.indexOf('/', 1) < 0) {
            return null;
        }
        return path.substring(1, path.indexOf('/', 1));
    }

    /** The provider registered for a service interface, or null. */
    @SuppressWarnings("unchecked")
    public <T> T navigation(Class<? extends T> service) {
        RouteMeta meta = Warehouse.providersIndex.get(service.getName());
        if (meta == null) {
            return null;
        }
        return (T) provider(meta.getDestination());
    }

    public Object navigation(Context context, final Postcard postcard, final int requestCode,
                             final NavigationCallback callback) {
        final Context ctx = context == null ? ARouter.context : context;
        RouteMeta meta = Warehouse.routes.get(postcard.getPath());
        if (meta == null) {
            if (handOn(ctx, postcard, requestCode, callback)) {
                return null;
            }
            if (callback != null) {
                callback.onLost(postcard);
            } else {
                DegradeService degrade = navigation(DegradeService.class);
                if (degrade != null) {
                    degrade.onLost(ctx, postcard);
                }
            }
            return null;
        }
        complete(postcard, meta);
        if (callback != null) {
            callback.onFound(postcard);
        }
        if (postcard.isGreenChannel()) {
            return arrive(ctx, postcard, requestCode, callback);
        }
        Runnable chain = new Runnable() {
            @Override
            public void run() {
                intercept(0, postcard, new InterceptorCallback() {
                    @Override
                    public void onContinue(Postcard card) {
                        arrive(ctx, card, requestCode, callback);
                    }

                    @Override
                    public void onInterrupt(Throwable exception) {
                        Log.i(TAG, "Navigation interrupted: " + exception);
                        if (callback != null) {
                            callback.onInterrupt(postcard);
                        }
                    }
                });
            }
        };
        if (executor != null) {
            executor.execute(chain);
        } else {
            chain.run();
        }
        return null;
    }

    private void complete(Postcard postcard, RouteMeta meta) {
        postcard.setDestination(meta.getDestination());
        postcard.setType(meta.getType());
        postcard.setName(meta.getName());
        postcard.setPriority(meta.getPriority());
        postcard.setExtra(meta.getExtra());
        Uri uri = postcard.getUri();
        if (uri != null && uri.isHierarchical()) {
            for (String key : uri.getQueryParameterNames()) {
                if (!postcard.getExtras().containsKey(key)) {
                    postcard.getExtras().putString(key, uri.getQueryParameter(key));
                }
            }
        }
        if (meta.getType() == RouteType.PROVIDER) {
            postcard.setProvider(provider(meta.getDestination()));
            postcard.greenChannel();
        } else if (meta.getType() == RouteType.FRAGMENT) {
            postcard.greenChannel();
        }
    }

    private void intercept(final int index, Postcard postcard, final InterceptorCallback last) {
        List<IInterceptor> interceptors = Warehouse.interceptors;
        if (index >= interceptors.size()) {
            last.onContinue(postcard);
            return;
        }
        interceptors.get(index).process(postcard, new InterceptorCallback() {
            @Override
            public void onContinue(Postcard card) {
                intercept(index + 1, card, last);
            }

            @Override
            public void onInterrupt(Throwable exception) {
                last.onInterrupt(exception);
            }
        });
    }

    private Object arrive(final Context ctx, final Postcard postcard, final int requestCode,
                          final NavigationCallback callback) {
        switch (postcard.getType()) {
            case ACTIVITY:
                final Intent intent = new Intent(ctx, postcard.getDestination());
                intent.putExtras(postcard.getExtras());
                if (postcard.getFlags() != 0) {
                    intent.setFlags(postcard.getFlags());
                }
                if (!(ctx instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (requestCode >= 0 && ctx instanceof Activity) {
                            ((Activity) ctx).startActivityForResult(intent, requestCode);
                        } else {
                            ctx.startActivity(intent);
                        }
                        if (postcard.getEnterAnim() != -1 && postcard.getExitAnim() != -1
                                && ctx instanceof Activity) {
                            ((Activity) ctx).overridePendingTransition(postcard.getEnterAnim(),
                                    postcard.getExitAnim());
                        }
                        if (callback != null) {
                            callback.onArrival(postcard);
                        }
                    }
                });
                return null;
            case PROVIDER:
                IProvider provider = postcard.getProvider();
                if (provider instanceof BusinessService) {
                    ((BusinessService) provider).run(postcard.getUri(), ctx, postcard.getExtras());
                }
                if (callback != null) {
                    callback.onArrival(postcard);
                }
                return provider;
            case FRAGMENT:
                Object fragment = newInstance(postcard.getDestination());
                if (fragment instanceof androidx.fragment.app.Fragment) {
                    ((androidx.fragment.app.Fragment) fragment).setArguments(postcard.getExtras());
                } else if (fragment instanceof android.app.Fragment) {
                    ((android.app.Fragment) fragment).setArguments(postcard.getExtras());
                }
                if (callback != null) {
                    callback.onArrival(postcard);
                }
                return fragment;
            default:
                return null;
        }
    }

    /**
     * Hands a path that no plugin table holds to the served ARouter, when the app started it and
     * its tables hold the path; true if it took the navigation.
     */
    private boolean handOn(Context ctx, final Postcard postcard, int requestCode,
                           final NavigationCallback callback) {
        com.alibaba.android.arouter.facade.Postcard served;
        try {
            served = com.alibaba.android.arouter.launcher.ARouter.getInstance().build(postcard.getPath())
                    .with(postcard.getExtras())
                    .withFlags(postcard.getFlags())
                    .withTransition(postcard.getEnterAnim(), postcard.getExitAnim());
            LogisticsCenter.completion(served);
        } catch (RuntimeException e) {
            // Not started, or no table holds the path.
            return false;
        }
        com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(ctx, served, requestCode,
                callback == null ? null : new com.alibaba.android.arouter.facade.callback.NavigationCallback() {
                    @Override
                    public void onFound(com.alibaba.android.arouter.facade.Postcard card) {
                        callback.onFound(postcard);
                    }

                    @Override
                    public void onLost(com.alibaba.android.arouter.facade.Postcard card) {
                        callback.onLost(postcard);
                    }

                    @Override
                    public void onArrival(com.alibaba.android.arouter.facade.Postcard card) {
                        callback.onArrival(postcard);
                    }

                    @Override
                    public void onInterrupt(com.alibaba.android.arouter.facade.Postcard card) {
                        callback.onInterrupt(postcard);
                    }
                });
        return true;
    }

    private static IProvider provider(Class<?> clazz) {
        synchronized (Warehouse.providers) {
            IProvider provider = Warehouse.providers.get(clazz);
            if (provider == null) {
                provider = (IProvider) newInstance(clazz);
                Warehouse.providers.put(clazz, provider);
                provider.init(context);
            }
            return provider;
        }
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            return clazz.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter::Cannot create " + clazz, e);
        }
    }

    private static void runInMainThread(Runnable runnable) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}

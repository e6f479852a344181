/*
 * Process-wide singleton that runs tasks on a lazily created background HandlerThread and drives
 * the BizModel lifecycle held in a ModelRegistry. Models are added first; start then prepares and
 * starts them in dependency order, syncLogin and syncLogout notify them, and stop, posted to the
 * service thread, stops them in reverse order. Atomic flags make each transition happen once, so
 * repeated start, login, logout or stop calls do nothing until the opposite call. Each model
 * callback is wrapped so one model's failure is logged and the rest still run.
 */
package com.duowan.mobile.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.duowan.mobile.LoginManager;
import com.duowan.mobile.YYApp;
import com.duowan.mobile.utils.CollectionUtils;
import com.duowan.mobile.utils.AppLogger;
import com.duowan.mobile.utils.StringUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class YService {
    private static HandlerThread serviceThread;

    private static final YService instance = new YService();
    /**
     * Null until the first post; quitThread resets it so the next post starts a new thread.
     */
    private static AtomicReference<Handler> serviceHandler = new AtomicReference<Handler>();

    private final ModelRegistry modelRegistry = new ModelRegistry();

    private YService() {
        // do nothing
    }

    /**
     * Catching here keeps an exception from one task from escaping into the service thread's
     * message loop.
     */
    private static Runnable wrapTask(final Runnable task) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (Throwable e) {
                    AppLogger.error("YService","error in wrapTask e: %s",e);
                }
            }
        };
    }

    /**
     * Creates the thread on first use. The posted runnable is a new wrapper object, tagged with
     * the original so that removeCallbacks finds it.
     */
    public static void post2(Runnable runnable) {
        ensureHandler();
        serviceHandler.get().postAtTime(wrapTask(runnable), runnable, SystemClock.uptimeMillis());
    }

    public static void postDelayed2(Runnable runnable, long delay, TimeUnit unit) {
        ensureHandler();
        // For example, a delay of 2 with TimeUnit.SECONDS runs the task 2000 ms after now.
        serviceHandler.get().postAtTime(wrapTask(runnable), runnable,
                SystemClock.uptimeMillis() + unit.toMillis(delay));
    }

    /**
     * Matches the exact posted object, and post2 and postDelayed2 tasks by the original runnable
     * given there.
     */
    public static void removeCallbacks(Runnable r) {
        Handler h = serviceHandler.get();
        if (h != null) {
            h.removeCallbacks(r);
            // Skipped for null because a null token makes removeCallbacksAndMessages drop every
            // pending task.
            if (r != null) {
                h.removeCallbacksAndMessages(r);
            }
        }
    }
	
	static void quitThread(){
		synchronized (YService.class) {
			// Clearing the handler first means a later post goes through ensureHandler and gets a
			// fresh thread; tasks still queued on the old thread are discarded by quit.
			serviceHandler.set(null);
			serviceThread.quit();
		}
	}

    /**
     * Double-checked under the class lock so only one thread is created; getLooper waits until the
     * new thread's looper is ready.
     */
    private static void ensureHandler() {
        if (serviceHandler.get() == null) {
            synchronized (YService.class) {
                if (serviceHandler.get() == null) {
                    serviceThread = new HandlerThread("ServiceThread");
                    serviceThread.start();
                    Handler handler = new Handler(serviceThread.getLooper());
                    serviceHandler.set(handler);
                }
            }
        }
    }

    public static void loadLibrary(String library) {
        try {
			// Null or empty names are ignored, and any Throwable from loading, such as a link
			// error, is logged instead of thrown.
			if (!StringUtils.isNullOrEmpty(library)) {
				LoginManager.loadLibrary(library);
			}
        } catch (Throwable error) {
            AppLogger.error("YService", "fail to load library %s, %s", library, error);
        }
    }

    public static YService getInstance() {
        return instance;
    }

    public <T> T getModel(Class<T> cls) {
        @SuppressWarnings("unchecked")
        T model = (T) modelRegistry.getModel(cls);
        return model;
    }

    public boolean addModel(Class<?> cls) {
        return modelRegistry.addModel(cls);
    }

    public void clearModels() {
        modelRegistry.clear();
    }

    public List<BizModel> getModels() {
        return modelRegistry.getModels();
    }

    /**
     * started follows start and stop requests, while modelsStarted follows whether models were
     * actually started, so the two can differ while an async start or a stop is pending.
     */
    private AtomicBoolean modelsStarted = new AtomicBoolean(false);
    private AtomicBoolean started = new AtomicBoolean(false);

    public boolean isStarted() {
        return started.get();
    }

    public void startWithMode(boolean asyncMode) {
        start(asyncMode);
    }

    /**
     * YYApp.gContext must be set before this runs. With asyncMode the models start on the service
     * thread and this returns at once; otherwise they start on the caller's thread.
     */
    public void start(boolean asyncMode) {
        AppLogger.info(this, "YService.start, mStart = %b", started.get());
        if (started.compareAndSet(false, true)) {
            Context cxt = YYApp.gContext;

			if (ProxyService.getService() == null) {
				cxt.startService(new Intent(cxt, ProxyService.class));
			}

            if (asyncMode) {
                post2(startTask);
            } else {
                startTask.run();
            }
        }
    }

    private void startModel(BizModel model) {
        try {
			AppLogger.debug("tmorris","YService.doStart, model = "+model);
            model.start();
            AppLogger.debug(this, "succ to start " + model);
        } catch (Throwable e) {
            AppLogger.error(this, "start model %s failed, %s", model, e);
        }
    }

    private void prepareAndStart(BizModel model) {
        prepareModel(model);
        startModel(model);
    }

    private AtomicBoolean loggedIn = new AtomicBoolean(false);
	
	private Runnable startTask = new Runnable() {
        @Override
        public void run() {
			AppLogger.info("tmorris","YService.start");
            AppLogger.info(this, "YService.start begin in thread %s", Thread.currentThread().getName());
            // Guards against starting models twice, for example when start runs again after a stop
            // whose doStop never ran.
            if (modelsStarted.compareAndSet(false, true)) {

                reset();

                // The order comes from ModelRegistry, so each model starts after the models it
                // depends on.
                List<BizModel> models = getModels();
                if (!CollectionUtils.empty(models)) {
					AppLogger.debug("tmorris","YService.start, models.size = "+models.size());
                    for (BizModel model : models) {
                        prepareAndStart(model);
                    }
                }
            }
			AppLogger.info("tmorris","after YService.start");
        }
    };

    public void syncLogin() {
        AppLogger.warn("tmorris","YSerivce.syncLoginForModels, mLogin = "+loggedIn.get());
        // Runs on the caller's thread; a second login before syncLogout does nothing.
        if (loggedIn.compareAndSet(false, true)) {
            AppLogger.info(this, "YSerivce.syncLoginForModels");
            AppLogger.warn("tmorris","YSerivce.syncLoginForModels begin");

            List<BizModel> models = getModels();
            for (BizModel model : models) {
                loginModel(model);
            }
            AppLogger.warn("tmorris","YSerivce.syncLoginForModels end");
        }
    }

    private void loginModel(BizModel model) {
        try {
            model.onLogin();
        } catch (Throwable e) {
            AppLogger.error(this, "onLogin of %s fail, %s", model, e);
        }
    }

    public void syncLogout() {
        AppLogger.warn("tmorris","YSerivce.syncLogoutForModels, mLogin = "+loggedIn.get());
        // Acts only when logged in, so a logout without a prior login does nothing.
        if (loggedIn.compareAndSet(true, false)) {
            AppLogger.info(this, "YSerivce.syncLogoutForModels");
            AppLogger.warn("tmorris","YSerivce.syncLogoutForModels begin");
            for (BizModel m : getModels()) {
                logoutModel(m);
            }
            AppLogger.warn("tmorris","YSerivce.syncLogoutForModels end");
        }
    }

    private void logoutModel(BizModel model) {
        try {
            model.onLogout();
        } catch (Throwable e) {
            AppLogger.error(this, "onLogout of %s fail, %s", model, e);
        }
    }

    public void stop() {
        AppLogger.info(this, "YService.stop, mStart = %b", started.get());

        // started is cleared at once, but the models are stopped on the service thread, after any
        // start posted earlier. If start is called again before that task runs, the recheck sees
        // started as true and the models are left running.
        if (started.compareAndSet(true, false)) {
            post2(new Runnable() {
                @Override
                public void run() {
                    if (!started.get()) {
                        doStop();
                    }
                }
            });
        }
    }

    private void doStop() {
        if (modelsStarted.compareAndSet(true, false)) {

            reset();

            List<BizModel> models = getModels();
            if (!CollectionUtils.empty(models)) {
                // Reverse of start order, so dependents stop before the models they depend on.
                for (int i = CollectionUtils.lastIndex(models); i >= 0; i--) {
                    stopModel(models.get(i));
                }
            }
        }
    }

    /**
     * A throwing stop is logged, and doStop goes on to the next model.
     */
    public void stopModel(BizModel model) {
        AppLogger.info(this, "YService.stopBizModel");
        try {
			model.stop();
        } catch (Throwable e) {
            AppLogger.error(this, "YService.stop, stop %s fail, %s", model.getClass().getName(), e);
        }
    }

    // Hook run before a model is started; currently a no-op.
    private void prepareModel(BizModel m) {
    }

    // Hook run when models are started or stopped; currently a no-op.
    private void reset() {
    }
}

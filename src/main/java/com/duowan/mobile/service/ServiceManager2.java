/*
 * Keeps one process-wide registry of business models and drives their lifecycle. Starting launches
 * the proxy Android service if none is running, then starts every registered model once, either
 * inline or on a shared background looper thread. Stopping posts a task to that thread that stops
 * the models in reverse list order. Login and logout are passed to each model, and flags make
 * repeated calls no-ops. The background thread is created lazily by the first posted task, and
 * each model callback is guarded so one throwing model is logged and the rest still run.
 */
package com.duowan.mobile.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.duowan.mobile.NativeLibLoader;
import com.duowan.mobile.YYApp;
import com.duowan.mobile.utils.AppLogger;
import com.duowan.mobile.utils.CollectionUtils;
import com.duowan.mobile.utils.StringUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class ServiceManager2 {

    /**
     * Eagerly built singleton; the private constructor keeps it the only instance.
     */
    private final static ServiceManager2 INSTANCE = new ServiceManager2();

    private static HandlerThread serviceThread;

    /**
     * Null until the first task is posted and again after stopServiceThread; the atomic reference
     * lets posters check it without taking the lock.
     */
    private static AtomicReference<Handler> serviceHandler = new AtomicReference<Handler>();

    private final BizModelManager modelRegistry = new BizModelManager();

    /**
     * Separate from started: started flips on the caller's thread, while this flips inside
     * startTask and doStop, so models are started or stopped at most once per cycle even when
     * start and stop calls interleave.
     */
    private AtomicBoolean modelsStarted = new AtomicBoolean(false);

    private AtomicBoolean started = new AtomicBoolean(false);

    /**
     * Makes login and logout alternate: a second login without a logout in between does nothing,
     * and so does a logout before any login.
     */
    private AtomicBoolean loggedIn = new AtomicBoolean(false);

    /**
     * Any load failure, including linkage errors, is caught and logged so the caller carries on; a
     * null or empty name is skipped silently.
     */
    public static void loadLibrary(String libName) {
        try {
            if (!StringUtils.isNullOrEmpty(libName)) {
                NativeLibLoader.loadLibrary(libName);
            }
        } catch (Throwable e) {
            AppLogger.error("YService", "fail to load library %s, %s", libName, e);
        }
    }

    public static ServiceManager2 getInstance() {
        return INSTANCE;
    }

    /**
     * Unchecked cast of whatever the registry holds for cls.
     */
    public <T> T getBizModel(Class<T> cls) {
        return (T) modelRegistry.getBizModel(cls);
    }

    public boolean addBizModel(Class<?> cls) {
        return modelRegistry.addBizModel(cls);
    }

    public void clearBizModel() {
        modelRegistry.clear();
    }

    public List<BizModel> getBizModels() {
        return modelRegistry.getModelList();
    }

    public boolean isStarted() {
        return started.get();
    }

    public void tryAutoStart(boolean startAsync) {
        start(startAsync);
    }

    public void start(boolean startAsync) {
        AppLogger.info(this, "YService.start, mStart = %b", started.get());
        // Only the first caller after construction or after a stop performs startup; later calls
        // just log.
        if (started.compareAndSet(false, true)) {
            Context context = YYApp.context;
            // start ProxyService
            if (ProxyService.getService() == null) {
                Intent its = new Intent(context, ProxyService.class);
                context.startService(its);
            }
            // send startTask to ServiceThread
            if (startAsync) {
                runInServiceThread(startTask);
            } else {
                startTask.run();
            }
        }
    }

    private void doStart(BizModel model) {
        try {
            AppLogger.debug("dingning", "YService.doStart, model = " + model);
            model.start();
            AppLogger.debug(this, "succ to start " + model);
        } catch (Throwable ex) {
            AppLogger.error(this, "start model %s failed, %s", model, ex);
        }
    }

    private void startBizModel(BizModel model) {
        setProtoHandlerForModel(model);
        doStart(model);
    }

    private Runnable startTask = new Runnable() {

        @Override
        public void run() {
            AppLogger.info("dingning", "YService.start");
            AppLogger.info(this, "YService.start begin in thread %s", Thread.currentThread().getName());
            // Second gate: even if this task runs twice, the models are started only once until
            // doStop resets the flag.
            if (ServiceManager2.this.modelsStarted.compareAndSet(false, true)) {
                reset();

                List<BizModel> models = getBizModels();
                if (!CollectionUtils.empty(models)) {
                    AppLogger.debug("dingning", "YService.start, models.size = " + models.size());
                    for (BizModel model : models) {
                        startBizModel(model);
                    }
                }
            }
            AppLogger.info("dingning", "after YService.start");
        }
    };

    private void reset() {
    }

    private void setProtoHandlerForModel(BizModel model) {

    }

    public void syncLoginForModels() {
        AppLogger.warn("dingning", "YSerivce.syncLoginForModels, mLogin = " + loggedIn.get());
        if (loggedIn.compareAndSet(false, true)) {
            AppLogger.info(this, "YSerivce.syncLoginForModels");
            AppLogger.warn("dingning", "YSerivce.syncLoginForModels begin");

            List<BizModel> models = getBizModels();
            for (BizModel model : models) {
                onLoginForModel(model);
            }

            AppLogger.warn("dingning", "YSerivce.syncLoginForModels end");
        }
    }

    private void onLoginForModel(BizModel model) {
        try {
            model.onLogin();
        } catch (Throwable ex) {
            AppLogger.error(this, "onLogin of %s fail, %s", model, ex);
        }
    }

    public void syncLogoutForModels() {
        AppLogger.warn("dingning", "YSerivce.syncLogoutForModels, mLogin = " + loggedIn.get());
        if (loggedIn.compareAndSet(true, false)) {
            AppLogger.info(this, "YSerivce.syncLogoutForModels");
            AppLogger.warn("dingning", "YSerivce.syncLogoutForModels begin");

            List<BizModel> models = getBizModels();
            for (BizModel model : models) {
                onLogoutForModel(model);
            }

            AppLogger.warn("dingning", "YSerivce.syncLogoutForModels end");
        }
    }

    private void onLogoutForModel(BizModel model) {
        try {
            model.onLogout();
        } catch (Throwable ex) {
            AppLogger.error(this, "onLogout of %s fail, %s", model, ex);
        }
    }

    public void stop() {
        AppLogger.info(this, "YService.stop, mStart = %b", started.get());

        // Clearing started right away makes isStarted false immediately and allows a new start
        // before the posted stop runs.
        if (started.compareAndSet(true, false)) {
            // service是否充启动依赖boolean值
            runInServiceThread(new Runnable() {

                @Override
                public void run() {
                    // Re-checked on the service thread: if start was called again in between,
                    // started is true and the stop is skipped. The restarted startTask also skips,
                    // because modelsStarted is still true, so a quick stop then start leaves the
                    // models running.
                    if (!started.get()) {
                        ServiceManager2.this.doStop();
                    }
                }

            });
        }
    }

    private void doStop() {
        if (modelsStarted.compareAndSet(true, false)) {
            reset();
            List<BizModel> models = getBizModels();

            if (!CollectionUtils.empty(models)) {
                // The models are stopped from last to first, the reverse of the order startTask
                // used.
                int lastIndex=CollectionUtils.lastIndex(models);
                for (int i = lastIndex; i >= 0; i--) {
                    BizModel model = models.get(i);
                    stopBizModel(model);
                }
            }
        }
    }

    public void stopBizModel(BizModel model) {
        AppLogger.info(this, "YService.stopBizModel");
        try {
            // 在代理到ServiceThread线程后执行模块的stop
            model.stop();
        } catch (final Throwable e) {
            AppLogger.error(this, "YService.stop, stop %s fail, %s", model.getClass().getName(), e);
        }
    }

    private ServiceManager2() {
    }

    /**
     * Logs exceptions from posted tasks instead of letting them escape into the looper, where they
     * would end the service thread.
     */
    private static Runnable wrapTask(final Runnable task) {
        return new Runnable() {

            @Override
            public void run() {
                try {
                    task.run();
                } catch (Throwable t) {
                    AppLogger.error("YService", "error in wrapTask e: %s", t);
                }
            }
        };
    }

    public static void runInServiceThread(Runnable task) {
        ServiceManager2.createServiceThread();
        // The caller's own task is the message token, so removeServiceTask(task) can cancel the
        // wrapper even though the handler holds a different object; posting at the current uptime
        // runs it after the messages already queued.
        serviceHandler.get().postAtTime(wrapTask(task), task, SystemClock.uptimeMillis());
    }

    public static void runInServiceThread(Runnable task, long timeout, TimeUnit timeUnit) {
        ServiceManager2.createServiceThread();
        // Delay example: a timeout of 2 with TimeUnit.SECONDS schedules the task 2000 ms after the
        // current uptime.
        serviceHandler.get().postAtTime(wrapTask(task), task,
                SystemClock.uptimeMillis() + timeUnit.toMillis(timeout));
    }

    public static void removeServiceTask(Runnable task) {
        Handler handler = serviceHandler.get();
        if (handler != null && task != null) {
            // Removes every pending message whose token is task; nothing is done before the thread
            // exists.
            handler.removeCallbacksAndMessages(task);
        }
    }

    static void stopServiceThread() {
        synchronized (ServiceManager2.class) {
            // Nulling the handler first makes the next runInServiceThread create a fresh thread;
            // quit discards messages still waiting in the looper.
            serviceHandler.set(null);
            serviceThread.quit();
        }
    }

    private static void createServiceThread() {
        // Double-checked creation: the outer check avoids locking on every post, and the inner
        // check under the class lock makes racing callers create only one thread.
        if (serviceHandler.get() == null) {
            synchronized (ServiceManager2.class) {
                if (serviceHandler.get() == null) {
                    //create service thread
                    serviceThread = new HandlerThread("ServiceThread");
                    serviceThread.start();
                    // getLooper blocks until the new thread has prepared its looper, so the
                    // handler is bound to a live queue.
                    Handler handler = new Handler(serviceThread.getLooper());
                    serviceHandler.set(handler);
                }
            }
        }
    }
}

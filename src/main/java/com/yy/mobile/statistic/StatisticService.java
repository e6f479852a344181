/*
 * Singleton that schedules periodic uploads and caches one shared model per class.
 * registerContainer() files each container under a period in seconds and a URL, and the first
 * container for a period creates a repeating ticker on the TaskExecutor. Each tick uses the
 * current elapsedRealtime value as the owner. Every container for that period serializes its
 * unsent data with it, then either uploads or, when there is nothing to send or no URL, marks the
 * data unsent again.
 */
package com.yy.mobile.statistic;

import android.os.SystemClock;

import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.async.TaskExecutor;
import com.yy.mobile.util.log.MLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据领域维护类
 */
public class StatisticService {

    private static final String TAG = "StatisticService";

    /**
     * Periods are in seconds; tickers multiply them by 1000 for the delay.
     */
    public static final long MIN_PERIOD = 1;
    public static final long DEFAULT_PERIOD = 5;

    private TaskExecutor handler;
    private UidProvider uidProvider;
    private static StatisticService instance;
    /**
     * Maps a period in seconds, then an upload URL, to the container that reports there. Created
     * lazily on first registration.
     */
    private Map<Long, Map<String, DataContainer>> containersById;
    /**
     * Holds one self-rescheduling task per period, shared by all containers of that period.
     */
    private Map<Long, Runnable> tickers;
    private Map<Class<? extends StatisticDataModelBase>, StatisticDataModelBase> map = new HashMap<>();

    private StatisticService(){
        init();
    }

    public synchronized static StatisticService getInstance() {
        if (instance == null) {
            instance = new StatisticService();
        }
        return instance;
    }

    public void init(){
        // Calling init again drops every cached model, so getModel then builds fresh ones.
        map = new HashMap<>();
        handler = TaskExecutor.getInstance();
    }

    /**
     * 注册一个上传数据容器
     * @param period 定时上传数据周期
     * @param url 上传地址
     * @param container 上传容器
     * 如果已经存在同一个上传周期和地址，则会替换掉已有容器
     */
    public void registerContainer(final long period, String url, DataContainer container) {
        if (containersById == null) {
            containersById = new HashMap<>();
        }

        if (!containersById.containsKey(period)) {
            Map<String, DataContainer> containers = new HashMap<>();
            containersById.put(period, containers);
        }

        // A second container for the same period and URL replaces the first.
        containersById.get(period).put(url, container);

        if (tickers == null) {
            tickers = new HashMap<>();
        }

        // Only the first registration for a period creates and starts a ticker; later ones join
        // it.
        if (!tickers.containsKey(period)) {
            tickers.put(period, new Runnable() {
                @Override
                public void run() {
                    Long now = SystemClock.elapsedRealtime();
                    // The boxed timestamp is the owner. Containers match owners by reference, so
                    // callbacks from this tick act only on data tagged in it.
                    notifyContainers(now, period);
                    // The task reposts itself so the tick repeats every period; stop() cancels the
                    // pending post.
                    handler.postDelayed(this, period * 1000L);
                }
            });

            start(period);
        }
    }

    /**
     * 设置用户id提供者
     * @param uidProvider 用户id提供者
     */
    public void setUidProvider(UidProvider uidProvider){
        this.uidProvider = uidProvider;
    }

    /**
     * 启用定时上送数据
     * @param period 定时上传数据周期
     */
    public void start(long period) {
        if (tickers != null && tickers.containsKey(period)) {
            // The first tick comes one full period after starting. For example, period 5 runs at 5
            // s, 10 s and so on.
            handler.postDelayed(tickers.get(period), period * 1000L);
        }
    }

    /**
     * 取消定时上送数据功能
     * @param period 定时上传数据周期
     */
    public void stop(long period) {
        if (tickers != null && tickers.containsKey(period)) {
            handler.removeCallbacks(tickers.get(period));
        }
    }

    /**
     * 获取并初始化数据模型
     * @param kls 数据模块类
     * @return 数据模型
     */
    public <T extends StatisticDataModelBase> T getModel(Class<T> kls){
        // Returns the cached instance, so all callers share and change one model per class.
        StatisticDataModelBase model = map.get(kls);
        if(model == null){
            try {
                // Needs an accessible no-argument constructor. On failure the error is logged and
                // null is returned.
                model = kls.newInstance();
                map.put(kls, model);
            } catch (InstantiationException e) {
                MLog.error(TAG, "register  " + e.toString());
            } catch (IllegalAccessException e) {
                MLog.error(TAG, "register  " + e.toString());
            }
        }
        return (T) model;
    }

    /**
     * 上送数据
     * @param owner 当前上传容器的owner
     * @param period 定时上送数据的周期
     */
    private void notifyContainers(Object owner, long period) {
        if (owner == null || containersById == null || containersById.isEmpty() || !containersById.containsKey(period)) {
            return;
        }

        for (Map.Entry<String, DataContainer> entry : containersById.get(period).entrySet()) {
            String url = entry.getKey();
            DataContainer dataContainer = entry.getValue();
            // serialize marks the data sent with this owner before the upload is known to succeed.
            String strJson = dataContainer.serialize(owner, uidProvider);
            if (!StringUtils2.empty(url) && !StringUtils2.empty(strJson)) {
                dataContainer.upload(owner, url, strJson);
            } else {
                // With no URL or nothing serialized, the data tagged in this pass is released for
                // the next tick.
                dataContainer.markUnsent(owner);
            }
        }
    }

    private void removeFromContainers(Object owner) {
        if (owner == null) {
            return;
        }
        StatisticDataContainer.getInstance().removeByOwner(owner);
    }

    private void markContainersUnsent(Object owner) {
        if (owner == null) {
            return;
        }
        StatisticDataContainer.getInstance().markUnsent(owner);
    }
}

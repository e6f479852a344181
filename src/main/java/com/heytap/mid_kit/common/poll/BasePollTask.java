/*
 * Base for polling tasks that do their work at most once per interval and keep, per task name, the
 * last request time, the interval and an md5. These values live in SharedPreferences, or only in
 * memory when persistence is off. An executor calls onPollTime, and doWork runs when the task is
 * not running and the gap since the last run exceeds the clamped interval. A subclass that
 * finishes asynchronously calls markRunning and later finish, which records the time and clears
 * the running flag. With asyncInit, the first onPollTime instead runs onPreInit and finishInit on
 * the disk IO thread, then polls again.
 */
package com.heytap.mid_kit.common.poll;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.heytap.browser.tools.NamedTask;
import com.heytap.login.yoli.HttpUtil;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.migration.AppContext;

/**
 * 通用轮询任务模板代码
 * 提供时间更可控的轮询方案
 * 继承类仅需关心开始和结束的逻辑
 * 任务现场时间等数据由本类保存
 */
public abstract class BasePollTask implements PollTaskExecutor.PollTask {

    /**
     * 60 * 60 * 1000 * 2 = 7,200,000 ms, two hours.
     */
    private static final long DEFAULT_INTERVAL_MS = 60 * 60 * 1000L * 2;
    protected static final long SHORT_DELAY_MS = 20_000;
    /**
     * 3,600,000 / 12 = 300,000 ms, five minutes, the lower clamp used in getInterval.
     */
    protected static final long MIN_INTERVAL_MS = 60 * 60 * 1000L / 12;
    /**
     * 86,400,000 ms, one day, the upper clamp used in getInterval.
     */
    protected static final long MAX_INTERVAL_MS = 24 * 60 * 60 * 1000L;
    public static final String PREF_FILE_NAME = "pref_poll_task";

    protected static final String REQ_GAP_SUFFIX = ".reqGap";
    protected static final String LAST_REQ_TIME_SUFFIX = ".last.req.time";
    protected static final String LAST_MD5_SUFFIX = ".last.md5";
    /**
     * Each key is the task name plus a suffix, so two tasks with the same name writing to the same
     * prefs overwrite each other's state.
     */
    private final String reqGapKey;
    private final String lastReqTimeKey;
    private final String lastMd5Key;

    /**
     * Created on the first construction and then reused by every task that passes no prefs of its
     * own.
     */
    protected static SharedPreferences defaultPrefs;
    protected final String mName;
    protected final Context mContext;
    protected final SharedPreferences prefs;
    /**
     * While set, onPollTime skips doWork. It covers both the async init and a run started with
     * markRunning.
     */
    protected volatile boolean mIsRunning = false;
    private volatile boolean inited = false;
    private boolean persistEnabled = true;
    /**
     * cachedMd5 and lastRunTime are what getMd5 and getLastRunTime return when persistEnabled is
     * false.
     */
    private String cachedMd5;
    private long lastRunTime;
    // 默认轮询间隔2小时
    private long interval = DEFAULT_INTERVAL_MS;

    public BasePollTask(Context context, String name) {
        this(context, name, null, false, DEFAULT_INTERVAL_MS);
    }

    public BasePollTask(Context context, String name, long defaultInterval) {
        this(context, name, null, false, defaultInterval);
    }

    public BasePollTask(Context context, String name, SharedPreferences prefs) {
        this(context, name, prefs, false, DEFAULT_INTERVAL_MS);
    }

    public BasePollTask(Context context, String name, SharedPreferences prefs, boolean asyncInit) {
        this(context, name, prefs, asyncInit, DEFAULT_INTERVAL_MS);
    }

    public BasePollTask(Context context, String name, SharedPreferences prefs, boolean asyncInit, long defaultInterval) {
        mContext = context.getApplicationContext();
        // TextUtils.isEmpty treats both null and "" as empty, so either throws here.
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("You cannot give an empty name!");
        }
        mName = name;
        if (defaultPrefs == null) {
            // 使用同一个文件保存精简一些, 使用时要注意key值唯一性
            defaultPrefs = AppContext.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        }
        this.prefs = prefs != null ? prefs : defaultPrefs;
        reqGapKey = name + REQ_GAP_SUFFIX;
        lastReqTimeKey = name + LAST_REQ_TIME_SUFFIX;
        lastMd5Key = name + LAST_MD5_SUFFIX;
        // 是否延迟到第一次执行的时候再初始化
        inited = !asyncInit;
        // The value is stored as given and only clamped when read: 60,000 passed here comes back
        // from getInterval as 300,000.
        this.interval = defaultInterval;
    }

    /**
     * 配置状态时候需要持久化
     */
    protected void setPersistEnabled(boolean enabled) {
        persistEnabled = enabled;
    }

    /**
     * 重置上次请求时间
     */
    protected void clearLastReqTime() {
        // With the key gone, getLastRunTime returns 0, so the gap in isDue spans the whole epoch
        // time and the next poll runs doWork.
        prefs.edit().remove(lastReqTimeKey).apply();
        lastRunTime = 0L;
    }

    /**
     * 配置默认的轮询间隔，内部请求服务器服务器获取到的间隔优先级比默认间隔要高。轮询间隔内不会重复请求。
     */
    public BasePollTask setInterval(long interval) {
        // Only the field changes. With persistence on, a reqGap value already stored in prefs
        // still wins in getInterval.
        this.interval = interval;
        return this;
    }

    @Override
    public final synchronized void onPollTime() {
        if (!inited) {
            // 第一次执行时在IO线程执行初始化
            inited = true;
            // The flag makes polls that arrive before the IO task ends skip doWork. finishInit
            // clears it, and the onPollTime call inside the task then checks isDue.
            mIsRunning = true;
            AppExecutors.runOnDiskIO(new NamedTask("PollTaskInit:" + mName) {
                @Override
                public void execute() {
                    onPreInit();
                    finishInit();
                    onPollTime();
                }
            });
            return;
        }
        // The whole run happens under this object's lock, so concurrent calls from the network and
        // timer paths do not overlap.
        if (!mIsRunning && isDue()) {
            doWork();
            // forced is false here, so a running flag set by markRunning inside doWork stays set
            // until the subclass calls finish.
            updateLastRunTime(true, false);
        }
    }


    @Override
    public void onNetworkChanged(boolean connected, int networkType) {
        // A disconnect does nothing; a reconnect tries a poll, and isDue still decides whether
        // work runs.
        if (connected) {
            onPollTime();
        }
    }

    @Override
    public void onPollPaused() {
        // Do nothing.
    }

    /**
     * 子类实现该方法，自定义轮询内容
     */
    protected abstract void doWork();

    protected void onPreInit() {

    }

    protected final void markRunning() {
        mIsRunning = true;
    }

    protected void finishInit() {
        inited = true;
        mIsRunning = false;
    }

    protected final String getMd5() {
        // With persistence, a missing md5 reads as an empty string; without it, the result is null
        // until saveRequestInfo stores one.
        return persistEnabled ? prefs.getString(lastMd5Key, "") : cachedMd5;
    }

    protected final void saveRequestInfo(long interval, String md5) {
        // An interval of 0 or less means keep the current one, which is why saveMd5 passes 0. If
        // no md5 is given either, nothing is saved.
        if (interval <= 0L && md5 == null) {
            return;
        }
        if (interval > 0L) {
            this.interval = interval;
        }
        if (md5 != null) {
            cachedMd5 = md5;
        }
        // Saving request info also counts as a run, so isDue waits a full interval from this
        // moment.
        lastRunTime = System.currentTimeMillis();
        if (persistEnabled) {
            SharedPreferences.Editor editor = prefs.edit();
            if (interval > 0L) {
                editor.putLong(reqGapKey, interval);
            }
            if (md5 != null) {
                editor.putString(lastMd5Key, md5);
            }
            editor.putLong(lastReqTimeKey, System.currentTimeMillis()).apply();
        }
    }

    protected final void saveInterval(long interval) {
        saveRequestInfo(interval, null);
    }

    protected final void saveMd5(String md5) {
        saveRequestInfo(0, md5);
    }

    protected final void finish(boolean success) {
        updateLastRunTime(success, true);
    }

    private void updateLastRunTime(boolean success, boolean forced) {
        if (success) {
            lastRunTime = System.currentTimeMillis();
        } else {
            // On failure the recorded time is the value HttpUtil.computeDeadline gives for the
            // clamped interval, not the current time.
            lastRunTime = HttpUtil.computeDeadline(getInterval());
        }
        if (persistEnabled) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(lastReqTimeKey, lastRunTime);
            editor.apply();
        }
        // Only finish passes forced as true, so only it clears the running flag.
        if (forced) {
            mIsRunning = false;
        }
    }

    protected final long getInterval() {
        long interval = this.interval;
        if (persistEnabled) {
            // When persistence is on, a stored interval, such as one saved from a server response,
            // overrides the field.
            interval = prefs.getLong(reqGapKey, interval);
        }
        // Example: a stored 1,000 becomes 300,000, and 90,000,000 becomes 86,400,000.
        if (interval < MIN_INTERVAL_MS) {
            interval = MIN_INTERVAL_MS;
        } else if (interval > MAX_INTERVAL_MS) {
            interval = MAX_INTERVAL_MS;
        }
        return interval;
    }

    protected final long getLastRunTime() {
        // A task with no stored time reads 0, so its first poll is due.
        return persistEnabled ? prefs.getLong(lastReqTimeKey, 0L) : lastRunTime;
    }

    protected boolean isDue() {
        long lastRunTime = getLastRunTime();
        long now = System.currentTimeMillis();
        // Math.abs also counts a last run time in the future. With now = 1,000,000 and last =
        // 9,000,000, the gap is 8,000,000, which is above the 7,200,000 default, so the task is
        // due.
        long gap = Math.abs(now - lastRunTime);
        boolean isDue = gap > getInterval();
        return isDue;
    }
}

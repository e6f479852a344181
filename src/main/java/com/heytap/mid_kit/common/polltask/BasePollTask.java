/*
 * Base for tasks that send a request at most once per gap when the executor polls them. They track
 * the last request time, the gap and an md5 either in SharedPreferences or only in fields,
 * depending on persistEnabled. onPollTime first runs a deferred onPollInit on the disk IO executor
 * if needed. After that, under the instance lock, it calls onPollRequest only when no request is
 * marked running and the gap has elapsed, then records that time. Subclasses may call markRunning
 * inside onPollRequest to block further polls until reportComplete clears the flag. They save a
 * server-given gap or md5 through saveRequestState. Keys are the task name plus a suffix, so tasks
 * with the same name share stored state.
 */
package com.heytap.mid_kit.common.polltask;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.heytap.browser.tools.NamedTask;
import com.heytap.login.yoli.HttpUtil;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.sp.SharedPrefsManager;

public abstract class BasePollTask implements PollTaskExecutor.PollTask {
    public final static String PREF_NAME_POLL_TASK = "pref_poll_task";
    protected final static long MIN_GAP_MILLIS = 20 * DateUtils.SECOND_IN_MILLIS;
    /**
     * Bounds applied by getRequestGap: any gap below five minutes or above 24 hours is clamped.
     */
    protected final static long MIN_REQ_GAP = 5 * DateUtils.MINUTE_IN_MILLIS;
    protected final static long MAX_REQ_GAP = 24 * DateUtils.HOUR_IN_MILLIS;

    /**
     * 默认请求间隔, 2小时
     */
    private final static long DEFAULT_REQ_GAP = 2 * DateUtils.HOUR_IN_MILLIS;

    public final Context mContext;
    protected final String mName;
    protected final SharedPreferences prefs;

    /**
     * Shared by every instance that is not given its own preferences. It is created by the first
     * constructor call and then reused.
     */
    protected static SharedPreferences sharedPrefs;
    private final String gapKey;
    private final String lastReqTimeKey;
    private final String md5Key;

    protected static final String GAP_SUFFIX = ".reqGap";
    protected static final String REQ_TIME_SUFFIX = ".last.req.time";
    protected static final String MD5_SUFFIX = ".last.md5";

    private long lastReportTime;
    private String cachedMd5;

    private boolean inited = false;
    /**
     * While true, onPollTime returns without requesting. It is set during deferred init and by
     * markRunning, and cleared by markInitDone and reportComplete.
     */
    protected boolean mIsRunning = false;

    /**
     * 是否允许持久化.
     */
    private boolean persistEnabled = true;

    private long reqGap = DEFAULT_REQ_GAP;

    protected void setPersistEnabled(boolean enabled) {
        persistEnabled = enabled;
    }

    /**
     * With the key gone, getLastRequestTime returns 0, so the next isRequestDue sees a huge
     * elapsed time and requests again.
     */
    protected void clearLastReqTime() {
        prefs.edit().remove(lastReqTimeKey).apply();
        this.lastReportTime = 0L;
    }

    public BasePollTask(Context context, String name) {
        this(context, name, null, false, DEFAULT_REQ_GAP);
    }

    public BasePollTask(Context context, String name, long reqGap) {
        this(context, name, null, false, reqGap);
    }

    public BasePollTask(Context context, String name, SharedPreferences prefs) {
        this(context, name, prefs, false, DEFAULT_REQ_GAP);
    }

    public BasePollTask(Context context, String name, SharedPreferences prefs, boolean lazyInit) {
        this(context, name, prefs, lazyInit, DEFAULT_REQ_GAP);
    }

    public BasePollTask(Context context, String name, SharedPreferences prefs, boolean deferInit,
                        long reqGap) {
        // The application context is kept rather than the given one, so the task does not hold on
        // to the caller's context.
        mContext = context.getApplicationContext();
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("You cannot give an empty name!");
        }
        mName = name;

        if (sharedPrefs == null) {
            sharedPrefs = SharedPrefsManager.getSharedPreferences(PREF_NAME_POLL_TASK,
                    Context.MODE_PRIVATE);
        }
        if (prefs != null) {
            this.prefs = prefs;
        } else {
            this.prefs = sharedPrefs;
        }
        // Each task's keys are prefixed by its name, for example "news" gives "news.reqGap",
        // "news.last.req.time" and "news.last.md5".
        gapKey = name + GAP_SUFFIX;
        lastReqTimeKey = name + REQ_TIME_SUFFIX;
        md5Key = name + MD5_SUFFIX;

        // With deferInit, inited stays false, so the first onPollTime goes down the async init
        // path.
        inited = !deferInit;

        this.reqGap = reqGap;
    }

    /**
     * 设置轮询间隔，取用时越界的值会按最小或最大值处理
     *
     * @param customReqGap 期望的轮询间隔
     * @return PollTask
     */
    public BasePollTask setReqGap(long customReqGap) {
        // The value is stored unclamped. With persistence on, a gap already saved in preferences
        // still wins over this field in getRequestGap.
        this.reqGap = customReqGap;
        return this;
    }

    @Override
    public final void onPollTime() {
        // inited and mIsRunning are set before posting. Calls arriving meanwhile then reach the
        // locked check and return because a request is running. The posted task runs onPollInit,
        // clears the running flag in markInitDone, and re-enters onPollTime for a normal due
        // check.
        if (!inited) {
            inited = true;
            mIsRunning = true;
            AppExecutors.runOnDiskIO(new NamedTask("PollTaskInit:" + mName) {
                @Override
                public void execute() {
                    onPollInit();
                    markInitDone();
                    onPollTime();
                }
            });
            return;
        }

        // The lock makes the due check, the request and the time update one step, so two threads
        // cannot both find the request due.
        synchronized (this) {
            if (mIsRunning || !isRequestDue()) {
                return;
            }

            onPollRequest();

            // Records success as soon as onPollRequest returns. It does not clear mIsRunning, so a
            // subclass that called markRunning stays blocked until it calls reportComplete.
            reportCompleteImpl(true, false);
        }
    }

    @Override
    public void onPollPaused() {
    }

    @Override
    public void onNetworkChanged(boolean hasNetwork, int networkType) {
        // Regaining network triggers an immediate due check instead of waiting for the next poll
        // tick.
        if (hasNetwork) {
            onPollTime();
        }
    }

    protected void onPollInit() { }

    protected abstract void onPollRequest();

    protected final void markRunning() {
        this.mIsRunning = true;
    }

    protected void markInitDone() {
        this.inited = true;
        this.mIsRunning = false;
    }

    /**
     * With persistence the default is an empty string. In memory mode it is null until an md5 is
     * saved.
     */
    protected final String getCachedMd5() {
        if (persistEnabled) {
            return prefs.getString(md5Key, "");
        } else {
            return cachedMd5;
        }
    }

    protected final void saveRequestState(long requestGap, String md5) {
        // With neither value given nothing changes, not even the last request time.
        if (requestGap <= 0 && md5 == null) {
            return;
        }
        // A gap of zero or less keeps the current gap, which is how saveMd5 passes 0 to leave it
        // alone.
        if (requestGap > 0) {
            this.reqGap = requestGap;
        }
        if (md5 != null) {
            this.cachedMd5 = md5;
        }
        // Saving state counts as a request, so the gap restarts from now.
        this.lastReportTime = System.currentTimeMillis();
        if (persistEnabled) {
            SharedPreferences.Editor editor = prefs.edit();
            if (requestGap > 0) {
                editor.putLong(gapKey, requestGap);
            }
            if (md5 != null) {
                editor.putString(md5Key, md5);
            }
            editor.putLong(lastReqTimeKey, System.currentTimeMillis());
            editor.apply();
        }
    }

    protected final void saveRequestGap(long requestGap) {
        saveRequestState(requestGap, null);
    }

    protected final void saveMd5(String md5) {
        saveRequestState(0L, md5);
    }

    /**
     * This path clears mIsRunning, which unblocks onPollTime after a subclass called markRunning.
     */
    protected final void reportComplete(boolean requestSuccess) {
        reportCompleteImpl(requestSuccess, true);
    }

    /**
     * forceFailGap only decides whether mIsRunning is cleared. Success records the current time
     * and failure records the computed deadline.
     */
    private void reportCompleteImpl(boolean requestSuccess, boolean forceFailGap) {
        if (requestSuccess) {
            this.lastReportTime = System.currentTimeMillis();
        } else {
            // On failure, the recorded time comes from HttpUtil.computeDeadline, based on the
            // clamped gap.
            this.lastReportTime = HttpUtil.computeDeadline(getRequestGap());
        }
        if (persistEnabled) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(lastReqTimeKey, lastReportTime);
            editor.apply();
        }
        if (forceFailGap) {
            mIsRunning = false;
        }
    }

    protected final long getRequestGap() {
        long gap;
        if (persistEnabled) {
            // A gap stored in preferences overrides the field. The field is used only when nothing
            // is stored yet.
            gap = prefs.getLong(gapKey, reqGap);
        } else {
            gap = reqGap;
        }
        // For example, a stored gap of 60,000 ms becomes 300,000, and 48 hours becomes 24 hours.
        if (gap < MIN_REQ_GAP) {
            gap = MIN_REQ_GAP;
        } else if (gap > MAX_REQ_GAP) {
            gap = MAX_REQ_GAP;
        }
        return gap;
    }

    protected final long getLastRequestTime() {
        if (persistEnabled) {
            // Nothing stored gives 0, which makes the first request due at once.
            return prefs.getLong(lastReqTimeKey, 0L);
        } else {
            return lastReportTime;
        }
    }

    protected boolean isRequestDue() {
        long lastReqTime = getLastRequestTime();
        // Math.abs means a stored time in the future also counts by its distance. For example,
        // with the clock set back three hours and a two-hour gap, the difference is -3h, its
        // absolute value 3h exceeds 2h, and the request is due.
        return Math.abs(System.currentTimeMillis() - lastReqTime) > getRequestGap();
    }
}

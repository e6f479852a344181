/*
 * Tracks activity visits across onResume and onPause, keeping all of its state in PrefsStore
 * rather than in fields. Both methods capture the page name and time on the calling thread, then
 * do the preferences work as a task on TaskExecutor. A pause counts only when it matches the page
 * last resumed and a start time is set. It then appends to the routes, adds to the duration,
 * clears the start and stamps the end time. The next resume compares its time with that end time
 * to decide whether to close the session.
 */
package com.heytap.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.statistics.agent.AppStartAgent;
import com.heytap.statistics.bean.PageVisitBean;
import com.heytap.statistics.info.IdManager;
import com.heytap.statistics.storage.PrefsStore;
import com.heytap.statistics.upload.StrategyManager;
import com.heytap.statistics.upload.thread.RecordThread;
import com.heytap.statistics.util.Logger2;
import com.heytap.statistics.util.TaskExecutor;

import org.json.JSONObject;

/**
 * Page visits: each resumed activity adds "name,seconds" to the session's route when it pauses.
 * A resume that comes more than the app pause timeout after the last pause closes the session
 * as one page-visit record, starts a new session id and records an app start.
 */
class SessionTracker {

    private static final String TAG = "SessionTracker";
    private static final String PAGE_VISIT_TYPE = "pageVisit";
    /**
     * Used whenever the strategy's timeout is zero or less.
     */
    private static final long DEFAULT_PAUSE_TIMEOUT_MILLIS = 30000L;

    void onResume(Context context) {
        final Context appContext = context.getApplicationContext();
        // Simple class name only, so activities with the same name in different packages count as
        // one page.
        final String page = context.getClass().getSimpleName();
        // Read before queueing, so the record uses the moment of the call rather than when the
        // task runs.
        final long now = System.currentTimeMillis();
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                long lastPause = PrefsStore.getActivityEndTime(appContext);
                // A missing end time (-1) also starts a new session. For example, with a 30 s
                // timeout, a resume 45 s after the last pause starts one, and a resume after 20 s
                // does not.
                if (lastPause == -1 || now - lastPause > pauseTimeout(appContext)) {
                    // The old routes are sent and cleared before the session id is reloaded and
                    // the new start time is set.
                    finishSession(appContext);
                    IdManager.getInstance().reloadInnerSessionId();
                    PrefsStore.setPageVisitStartTime(appContext, now);
                    AppStartAgent.recordAppStart(appContext);
                }
                // Set on every resume, whether or not a new session began.
                PrefsStore.setActivityStartTime(appContext, now);
                PrefsStore.setCurrentActivity(appContext, page);
            }
        });
    }

    void onPause(Context context) {
        final Context appContext = context.getApplicationContext();
        final String page = context.getClass().getSimpleName();
        final long now = System.currentTimeMillis();
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                long start = PrefsStore.getActivityStartTime(appContext);
                // Skips when no visit is open or when the page pausing is not the one last
                // resumed.
                if (start == -1 || !TextUtils.equals(page, PrefsStore.getCurrentActivity(appContext))) {
                    return;
                }
                // Whole seconds, truncated, and never negative. For example, a start of 10000 and
                // a now of 73500 give 63.
                int seconds = (int) Math.max(0, (now - start) / 1000);
                String routes = PrefsStore.getPageVisitRoutes(appContext);
                String route = page + "," + seconds;
                // Entries are joined with "|", for example "Main,63|Detail,12".
                PrefsStore.setPageVisitRoutes(appContext, TextUtils.isEmpty(routes) ? route : routes + "|" + route);
                PrefsStore.setPageVisitDuration(appContext, PrefsStore.getPageVisitDuration(appContext) + seconds);
                // Clearing the start makes a second pause for the same resume a no-op.
                PrefsStore.setActivityStartTime(appContext, -1);
                PrefsStore.setActivityEndTime(appContext, now);
            }
        });
    }

    private static long pauseTimeout(Context context) {
        int seconds = StrategyManager.getInstance(context).getAppPauseTimeout();
        // Strategy seconds to milliseconds, for example 60 becomes 60000.
        return seconds > 0 ? seconds * 1000L : DEFAULT_PAUSE_TIMEOUT_MILLIS;
    }

    private static void finishSession(Context context) {
        String routes = PrefsStore.getPageVisitRoutes(context);
        if (TextUtils.isEmpty(routes)) {
            // With no routes, nothing is recorded and the stored duration is left as it is.
            return;
        }
        try {
            JSONObject body = new JSONObject();
            body.put("startTime", PrefsStore.getPageVisitStartTime(context));
            body.put("duration", PrefsStore.getPageVisitDuration(context));
            body.put("routes", routes);
            // The record is stamped with the current time, not the session's end time.
            RecordThread.addTask(context, new PageVisitBean(PAGE_VISIT_TYPE, body, System.currentTimeMillis()));
        } catch (Exception e) {
            Logger2.e(TAG, e);
        }
        // Routes and duration are cleared even when building the record threw.
        PrefsStore.setPageVisitRoutes(context, "");
        PrefsStore.setPageVisitDuration(context, 0);
    }
}

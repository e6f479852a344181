/*
 * Keeps a start time for each visible position and turns each ended interval into a
 * content-suspend report through DataReportUtils. setPosition ends the positions that left the
 * range and starts the new ones. Each pause form reports and clears every running timer, and each
 * resume form restarts timers for the stored range. Timers start only while both the module flag
 * and the page flag are set, so a page pause is undone only by resume(true), and a module pause
 * only by resume() or resume(false).
 */
package com.heytap.longvideo.common.report;

import android.os.SystemClock;

import androidx.fragment.app.FragmentManager;

import com.heytap.longvideo.common.base.BaseApplication;
import com.heytap.longvideo.common.utils.LogUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Measures how long each item of a list stays on screen and reports it when the item leaves the
 * screen or the list is paused. An item counts only while it is in the visible range, the list's
 * module is on screen (pause()/resume(), driven by the parent list) and the page is shown
 * (pause(true)/resume(true), driven by the page).
 */
class ShowTimeHelper {
    private static final String TAG = "ShowTimeHelper";

    /**
     * Read by index at report time, so a report goes to whatever item sits at that position then.
     */
    private final List list;
    private final String sourceId;
    private final int sourceType;
    /** Start time of each visible position that is being counted. */
    private final Map<Integer, Long> startTimes = new HashMap<>();
    /**
     * Stays -1 until the first setPosition, which keeps startVisible from starting anything.
     */
    private int first = -1;
    private int last = -1;
    private boolean moduleShown;
    private boolean pageShown = true;

    ShowTimeHelper(List list, String sourceId) {
        this(0, list, false, sourceId);
    }

    /** A nested list: it waits for its parent to resume it. */
    ShowTimeHelper(List list, boolean autoControl, String sourceId) {
        this(0, list, autoControl, sourceId);
    }

    /**
     * The module starts hidden here and counts only after resume().
     */
    ShowTimeHelper(int sourceType, List list, String sourceId) {
        this(sourceType, list, true, sourceId);
    }

    ShowTimeHelper(FragmentManager fragmentManager, int sourceType, List list, String sourceId) {
        this(sourceType, list, false, sourceId);
    }

    private ShowTimeHelper(int sourceType, List list, boolean autoControl, String sourceId) {
        this.sourceType = sourceType;
        this.list = list;
        this.sourceId = sourceId;
        // With autoControl, a parent drives pause and resume, so counting waits for its first
        // resume.
        this.moduleShown = !autoControl;
    }

    /** The visible range changed: items that left are reported, new ones start counting. */
    void setPosition(int firstVisible, int lastVisible) {
        first = firstVisible;
        last = lastVisible;
        // Example: with timers at 3, 4 and 5 and a new range of 5..8, positions 3 and 4 are
        // reported with now minus their start, 5 keeps running, and 6, 7 and 8 start at now when
        // shown.
        Iterator<Map.Entry<Integer, Long>> it = startTimes.entrySet().iterator();
        long now = SystemClock.elapsedRealtime();
        while (it.hasNext()) {
            Map.Entry<Integer, Long> entry = it.next();
            int pos = entry.getKey();
            if (pos < firstVisible || pos > lastVisible) {
                report(pos, now - entry.getValue());
                // Removal goes through the iterator to avoid a ConcurrentModificationException.
                it.remove();
            }
        }
        startVisible(now);
    }

    void pause() {
        moduleShown = false;
        stopAll();
    }

    void resume() {
        moduleShown = true;
        startVisible(SystemClock.elapsedRealtime());
    }

    /**
     * Each kind clears only its own flag, so resume(true) restarts counting only if the module
     * flag is also set.
     */
    void pause(boolean page) {
        if (page) {
            pageShown = false;
        } else {
            moduleShown = false;
        }
        stopAll();
    }

    void resume(boolean page) {
        if (page) {
            pageShown = true;
        } else {
            moduleShown = true;
        }
        startVisible(SystemClock.elapsedRealtime());
    }

    private void startVisible(long now) {
        if (!moduleShown || !pageShown || first < 0 || list == null) {
            return;
        }
        // The size bound drops visible positions past the list's end, and positions already timed
        // keep their first start.
        for (int pos = first; pos <= last && pos < list.size(); pos++) {
            if (!startTimes.containsKey(pos)) {
                startTimes.put(pos, now);
            }
        }
    }

    private void stopAll() {
        long now = SystemClock.elapsedRealtime();
        for (Map.Entry<Integer, Long> entry : startTimes.entrySet()) {
            report(entry.getKey(), now - entry.getValue());
        }
        startTimes.clear();
    }

    private void report(int pos, long duration) {
        // A position beyond the list, such as after the list shrank, is dropped without a log.
        if (list == null || pos < 0 || pos >= list.size()) {
            return;
        }
        Object item = list.get(pos);
        DataReportUtils reporter = DataReportUtils.getInstance(BaseApplication.getInstance());
        // Checked first: an item with sub items sends one report per sub item, using that sub
        // item's own show time in place of the measured duration.
        if (item instanceof ShowTimeReportable) {
            List<ShowTimeData> subItems = ((ShowTimeReportable) item).getSubRvShowTimeDataInterface();
            if (subItems != null) {
                for (ShowTimeData data : subItems) {
                    reporter.reportContentSuspend(data.getShowTime(), data.getModulePos(), data.getModuleType(),
                            data.getModuleId(), data.getPosition(), commonData(data));
                }
            }
        } else if (item instanceof ReportDataProvider) {
            ReportDataProvider provider = (ReportDataProvider) item;
            reporter.reportContentSuspend(duration, provider.getModulePos(), provider.getModuleType(),
                    provider.getModuleId(), provider.getPosition(), commonData(provider));
        } else {
            return;
        }
        LogUtils.d(TAG, sourceId + "(" + sourceType + ") position " + pos + " shown " + duration + "ms");
    }

    private static HashMap commonData(ReportDataProvider provider) {
        // A missing common map becomes an empty one before it reaches the reporter.
        HashMap data = provider.getCommonData();
        return data != null ? data : new HashMap();
    }
}

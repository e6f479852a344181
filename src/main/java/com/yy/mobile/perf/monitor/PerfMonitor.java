/*
 * Routes performance-monitoring requests to one controller per perf type and turns the
 * controllers' end callbacks into statistics reports. PerfMonitor stores the app, id and version
 * in AppInfo and forwards each call to a private MonitorDispatcher. The dispatcher creates
 * controllers lazily through ControllerFactory and passes itself as their listener. A business's
 * parameters sit in monitorMap while it runs, are moved to endedMonitorMap by endMonitor, and are
 * looked up there when a controller calls onMonitorEnded. Watch parameters stay in watchMap for
 * onWatchEnded. Only results whose business is found in those maps are reported.
 */
package com.yy.mobile.perf.monitor;

import android.app.Application;

import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.mobile.perf.log.PerfLog;
import com.yy.mobile.perf.monitor2.ControllerFactory;
import com.yy.mobile.perf.monitor2.PerfMonitorController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class PerfMonitor {
    private MonitorDispatcher controller;

    /**
     * Writes AppInfo's statics, so a second PerfMonitor overwrites the values the first set;
     * PerfUtils later reads them for the debuggable check and the local storage path.
     */
    public PerfMonitor(Application app, String appId, String appVersion) {
        AppInfo.appId = appId;
        AppInfo.appVersion = appVersion;
        AppInfo.application = app;
        this.controller = new MonitorDispatcher();
    }

    /**
     * perfMonitorConfig maps a perf type such as "cpu" to that type's own settings map; scode and
     * extra are stored with the business for the report made when it ends.
     */
    public void startMonitor(int scode, String business, HashMap<String, HashMap<String, String>> perfMonitorConfig, HashMap<String, String> extra) {
        this.controller.startMonitor(scode, business, perfMonitorConfig, extra);
    }

    public void endMonitor(String business) {
        this.controller.endMonitor(business);
    }

    /**
     * Unlike endMonitor, this removes the business without recording it in endedMonitorMap.
     */
    public void cancleMonitor(String business) {
        this.controller.cancleMonitor(business);
    }

    public void watch(int scode, String business, HashMap<String, HashMap<String, String>> perfMonitorConfig, HashMap<String, String> extra) {
        this.controller.watch(scode, business, perfMonitorConfig, extra);
    }

    /**
     * The listener is kept on the dispatcher and receives overflow callbacks from any controller;
     * a later call replaces it.
     */
    public void catchOverFlow(OverFlowListener listener, HashMap<String, HashMap<String, String>> perfMonitorConfig) {
        this.controller.monitorOverFlow(listener, perfMonitorConfig);
    }

    public void cancleCatchOverFlow() {
        this.controller.cancleMonitorOverFlow();
    }

    /**
     * Acts as the listener for every controller it creates; each map and the controller list is
     * guarded by synchronizing on that collection itself, while overFlowListener relies on
     * volatile.
     */
    private static class MonitorDispatcher implements PerfMonitorController.MonitorListener {
        /**
         * Searched by getType() in getController; a controller is added only when none matches the
         * requested type.
         */
        private final ArrayList<PerfMonitorController> controllers = new ArrayList<>();
        private volatile OverFlowListener overFlowListener;
        /**
         * Keyed by business, so a second watch on the same business replaces the earlier
         * parameters; onWatchEnded reads the scode from here.
         */
        private HashMap<String, MonitorParams> watchMap = new HashMap<>();
        /**
         * Businesses currently started, keyed by business; a restart replaces the earlier entry.
         */
        private HashMap<String, MonitorParams> monitorMap = new HashMap<>();
        /**
         * Keeps parameters of businesses ended through endMonitor so onMonitorEnded can still find
         * their scode after monitorMap dropped them.
         */
        private HashMap<String, MonitorParams> endedMonitorMap = new HashMap<>();

        public void startMonitor(int scode, String business, HashMap<String, HashMap<String, String>> perfMonitorConfig, HashMap<String, String> extra) {
            // A null or empty business, or a null or empty config, makes the call do nothing.
            if (business != null && business.length() != 0 && perfMonitorConfig != null && perfMonitorConfig.size() != 0) {
                MonitorParams mp = new MonitorParams(scode, business, perfMonitorConfig, extra);
                // Cancelling first stops any run already registered under this business in every
                // controller, so a restart of the same business does not overlap the previous one.
                cancleMonitor(business);
                synchronized (this.monitorMap) {
                    this.monitorMap.put(business, mp);
                }
                // Each perf type goes to its own controller, e.g. with keys "cpu" and "memory" the
                // cpu controller gets config.get("cpu") and the memory controller
                // config.get("memory"); a type for which no controller can be obtained is skipped.
                for (String perfType : perfMonitorConfig.keySet()) {
                    PerfMonitorController controller = getController(perfType);
                    if (controller != null) {
                        controller.startMonitor(business, perfMonitorConfig.get(perfType));
                    }
                }
            }
        }

        /**
         * Returns the existing controller whose type equals perfType, or creates one with
         * ControllerFactory and caches it; search and insert happen under one lock, so concurrent
         * calls for the same type see each other's insert. A null type returns null without
         * touching the list.
         */
        private PerfMonitorController getController(String perfType) {
            if (perfType == null) {
                return null;
            }
            PerfMonitorController controller = null;
            synchronized (this.controllers) {
                if (this.controllers.size() > 0) {
                    Iterator<PerfMonitorController> iterator = this.controllers.iterator();
                    while (iterator.hasNext()) {
                        PerfMonitorController c = iterator.next();
                        if (PerfUtils.equal(c.getType(), perfType)) {
                            controller = c;
                            break;
                        }
                    }
                }
                if (controller == null) {
                    controller = ControllerFactory.createController(perfType, this);
                    if (controller != null) {
                        this.controllers.add(controller);
                    }
                }
            }
            return controller;
        }

        /**
         * The parameters move to endedMonitorMap before controllers are told to end, so an
         * onMonitorEnded callback, even one made during a controller's endMonitor, finds the
         * scode.
         */
        public void endMonitor(String business) {
            MonitorParams mp;
            synchronized (this.monitorMap) {
                mp = this.monitorMap.remove(business);
            }
            if (mp != null) {
                synchronized (this.endedMonitorMap) {
                    this.endedMonitorMap.put(business, mp);
                }
            }
            synchronized (this.controllers) {
                // Every controller is told, not only those named in the business's config; a null
                // business skips this broadcast, though the map step above still ran.
                if (!(business == null || this.controllers.size() <= 0)) {
                    Iterator<PerfMonitorController> iterator = this.controllers.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().endMonitor(business);
                    }
                }
            }
        }

        public void cancleMonitor(String business) {
            synchronized (this.monitorMap) {
                this.monitorMap.remove(business);
            }
            synchronized (this.controllers) {
                if (!(business == null || this.controllers.size() <= 0)) {
                    Iterator<PerfMonitorController> iterator = this.controllers.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().cancleMonitor(business);
                    }
                }
            }
        }

        public void watch(int scode, String business, HashMap<String, HashMap<String, String>> perfMonitorConfig, HashMap<String, String> extra) {
            // Same guard as startMonitor, but without a cancel first; the entry stays in watchMap,
            // where onWatchEnded looks it up directly.
            if (business != null && business.length() != 0 && perfMonitorConfig != null && perfMonitorConfig.size() != 0) {
                MonitorParams mp = new MonitorParams(scode, business, perfMonitorConfig, extra);
                synchronized (this.watchMap) {
                    this.watchMap.put(business, mp);
                }
                for (String perfType : perfMonitorConfig.keySet()) {
                    PerfMonitorController controller = getController(perfType);
                    if (controller != null) {
                        controller.watch(business, perfMonitorConfig.get(perfType));
                    }
                }
            }
        }

        /**
         * The listener is stored before controllers are armed, so an overflow reported right away
         * is delivered; if the config is empty or the listener null, nothing changes.
         */
        public void monitorOverFlow(OverFlowListener listener, HashMap<String, HashMap<String, String>> perfMonitorConfig) {
            if (perfMonitorConfig != null && perfMonitorConfig.size() != 0 && listener != null) {
                this.overFlowListener = listener;
                for (String perfType : perfMonitorConfig.keySet()) {
                    PerfMonitorController controller = getController(perfType);
                    if (controller != null) {
                        controller.monitorOverFlow(perfMonitorConfig.get(perfType));
                    }
                }
            }
        }

        /**
         * Reaches only controllers created so far; types never requested have no controller to
         * disarm.
         */
        public void cancleMonitorOverFlow() {
            synchronized (this.controllers) {
                if (this.controllers.size() > 0) {
                    Iterator<PerfMonitorController> iterator = this.controllers.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().cancleMonitorOverFlow();
                    }
                }
            }
        }

        @Override
        public void onMonitorStarted(String perfType, String business, HashMap<String, String> perfMonitorConfig) {
            // Logs only when the app is marked debuggable; PerfUtils caches that check after the
            // first successful read.
            if (PerfUtils.isApkDebugable()) {
                PerfLog.d("NormalCollecter", new StringBuilder("onMonitorStarted perfType:").append(perfType).append(" bussiness:").append(business).append(" perfMonitorConfig:").append(perfMonitorConfig != null ? perfMonitorConfig.toString() : "null").toString());
            }
        }

        @Override
        public void onMonitorCancled(String perfType, String business, HashMap<String, String> perfMonitorConfig) {
            if (PerfUtils.isApkDebugable()) {
                PerfLog.d("NormalCollecter", new StringBuilder("onMonitorCancled perfType:").append(perfType).append(" bussiness:").append(business).append(" perfMonitorConfig:").append(perfMonitorConfig != null ? perfMonitorConfig.toString() : "null").toString());
            }
        }

        @Override
        public void onMonitorEnded(String perfType, String business, HashMap<String, String> perfMonitorConfig, HashMap<String, String> results) {
            if (PerfUtils.isApkDebugable()) {
                PerfLog.d("NormalCollecter", new StringBuilder("onMonitorEnded perfType:").append(perfType).append(" bussiness:").append(business).append(" results:").append(results != null ? results.toString() : "null").append(" perfMonitorConfig:").append(perfMonitorConfig != null ? perfMonitorConfig.toString() : "null").toString());
            }
            // Only a business passed to endMonitor has an entry here; any other business ends
            // without a report.
            MonitorParams mp;
            synchronized (this.endedMonitorMap) {
                mp = this.endedMonitorMap.get(business);
            }
            if (mp != null) {
                StatReporter.addMonitorStat(mp.scode, perfType, business, perfMonitorConfig, results, mp.extra);
            }
        }

        @Override
        public void onOverFlowCatched(String perfType, HashMap<String, String> perfMonitorConfig, HashMap<String, String> results) {
            // Overflow results do not go through StatReporter; they only reach the listener set by
            // monitorOverFlow.
            if (this.overFlowListener != null) {
                this.overFlowListener.onOverFlowCatched(perfType, perfMonitorConfig, results);
            }
        }

        @Override
        public void onWatchEnded(String perfType, String business, HashMap<String, String> perfMonitorConfig, HashMap<String, String> results) {
            if (PerfUtils.isApkDebugable()) {
                PerfLog.d("NormalCollecter", new StringBuilder("onWatchEnded perfType:").append(perfType).append(" bussiness:").append(business).append(" results:").append(results != null ? results.toString() : "null").append(" perfMonitorConfig:").append(perfMonitorConfig != null ? perfMonitorConfig.toString() : "null").toString());
            }
            // Looked up in watchMap rather than endedMonitorMap, so a watch is reported as long as
            // its entry exists.
            MonitorParams mp;
            synchronized (this.watchMap) {
                mp = this.watchMap.get(business);
            }
            if (mp != null) {
                StatReporter.addWatchStat(mp.scode, perfType, business, perfMonitorConfig, results, mp.extra);
            }
        }

        /**
         * Both entry points call the same addStat; they differ only in which callback supplies the
         * data.
         */
        private static class StatReporter {
            public static void addMonitorStat(int scode, String perfType, String business, HashMap<String, String> perfMonitorConfig, HashMap<String, String> results, HashMap<String, String> extra) {
                addStat(scode, perfType, business, perfMonitorConfig, results, extra);
            }

            public static void addWatchStat(int scode, String perfType, String business, HashMap<String, String> perfMonitorConfig, HashMap<String, String> results, HashMap<String, String> extra) {
                addStat(scode, perfType, business, perfMonitorConfig, results, extra);
            }

            private static void addStat(int scode, String perfType, String business, HashMap<String, String> perfMonitorConfig, HashMap<String, String> results, HashMap<String, String> extra) {
                if (results != null && results.size() > 0) {
                    long data;
                    String dataStr = null;
                    // The perf type decides the key: cpu reads "usp", flow "tlbytes", memory and
                    // threads both "num"; any other type leaves dataStr null and nothing is sent.
                    if (PerfUtils.equal(perfType, MonitorConstants.PerfType.cpu)) {
                        dataStr = results.get("usp");
                    } else if (PerfUtils.equal(perfType, MonitorConstants.PerfType.flow)) {
                        dataStr = results.get("tlbytes");
                    } else if (PerfUtils.equal(perfType, MonitorConstants.PerfType.memory)) {
                        dataStr = results.get("num");
                    } else if (PerfUtils.equal(perfType, MonitorConstants.PerfType.threads)) {
                        dataStr = results.get("num");
                    }
                    // -1 marks missing or unparsable data, e.g. memory results {"num":"abc"} log
                    // the parse error and send nothing; a value that really parses to -1 is
                    // dropped by the same check.
                    if (dataStr == null || dataStr.length() <= 0) {
                        data = -1;
                    } else {
                        try {
                            data = Long.valueOf(dataStr).longValue();
                        } catch (Exception e) {
                            PerfLog.e("MetricsStatHelper", e, "data error!");
                            data = -1;
                        }
                    }
                    if (data != -1) {
                        PerfLog.d("MetricsStatHelper", "scode:" + scode + " addStat business:" + business + " perfType:" + perfType + " value:" + data);
                        // Sends one long per callback through the statistics SDK singleton, tagged
                        // with scode, business and perf type.
                        HiidoSDK.instance().reportSrcData(scode, business, perfType, data, null);
                    }
                }
            }
        }

        /**
         * Holds the arguments of one start or watch call; the maps are stored by reference, so
         * later changes by the caller show up here.
         */
        private static class MonitorParams {
            public String business;
            public HashMap<String, HashMap<String, String>> config;
            public HashMap<String, String> extra;
            public int scode;

            public MonitorParams(int scode, String business, HashMap<String, HashMap<String, String>> config, HashMap<String, String> extra) {
                this.scode = scode;
                this.business = business;
                this.config = config;
                this.extra = extra;
            }
        }
    }

    /**
     * Receives each overflow a controller reports, with that perf type's config and its result
     * map.
     */
    public interface OverFlowListener {
        void onOverFlowCatched(String perfType, HashMap<String, String> perfMonitorConfig, HashMap<String, String> results);
    }
}

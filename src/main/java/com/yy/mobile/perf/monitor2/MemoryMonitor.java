/*
 * Samples this process's PSS memory through android.os.Debug and reports it to listeners in three
 * ways: as an average over a monitored period, as a one-off reading, or as an alert when total PSS
 * crosses a threshold. The controller only builds a MemoryMonitorTask per monitor name and config.
 * The task runs all its sampling and reporting as tasks on one lazily created QueueExecutor.
 * start() clears the sample list and begins a sampling loop, end() stops the loop and averages
 * what was collected, and watchOverFlow() starts a separate polling loop that stops once an
 * overflow is reported.
 */
package com.yy.mobile.perf.monitor2;

import android.os.Build;
import android.os.Debug;

import com.yy.mobile.perf.monitor.PerfUtils;
import com.yy.mobile.perf.executor.PerfTaskExecutor;
import com.yy.mobile.perf.executor.QueueExecutor;
import com.yy.mobile.perf.log.PerfLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class MemoryMonitor extends PerfMonitorController {

    public MemoryMonitor(MonitorListener monitorListener) {
        super("memory", monitorListener);
    }

    @Override
    public PerfMonitorTask createMonitorTask(String moniterName, HashMap<String, String> config) {
        return new MemoryMonitorTask(moniterName, config);
    }

    private static class MemoryMonitorTask extends PerfMonitorTask {

        /**
         * One reading with PSS values in MB. getMemoryInfo divides the kB figures from
         * Debug.MemoryInfo by 1024, so fractions are dropped. The raw MemoryInfo is kept only when
         * a caller asks for it, which the overflow check does to report extra statistics.
         */
        private static class MemorySnapshot {
            int dalvikPss;
            int totalPss;
            int nativePss;
            Debug.MemoryInfo memoryInfo;
        }

        /**
         * Created on first use by getQueueTaskExecutor(). Every sampling, aggregation and overflow
         * task of this monitor is queued on it.
         */
        private volatile QueueExecutor queueExecutor;

        /**
         * Collected samples for the current start/end period. It is only read or changed inside
         * tasks queued on queueExecutor: clear in start(), add in addMemoryInfo(), averaging in
         * end().
         */
        private ArrayList<MemorySnapshot> memoryInfos = new ArrayList<>();

        /**
         * Set by end() so that addMemoryInfo() stops rescheduling sampleTask. Reset by start().
         */
        private volatile boolean mEnded = false;

        /**
         * Kept in a field so that the same instance can be passed to removeTask() when the loop
         * has to stop.
         */
        private PerfTaskExecutor.ArgTask sampleTask = new PerfTaskExecutor.ArgTask() {
            @Override
            public void run() {
                addMemoryInfo();
            }
        };

        public MemoryMonitorTask(String moniterName, HashMap<String, String> config) {
            super(moniterName, config);
        }

        private QueueExecutor getQueueTaskExecutor() {
            if (queueExecutor == null) {
                queueExecutor = PerfTaskExecutor.instance().createAQueueExcuter();
            }
            return queueExecutor;
        }

        /**
         * Stores one snapshot, skipping invalid readings, then queues itself again with a delay of
         * 10000 unless the task has ended or been cancelled. This forms the periodic sampling
         * loop.
         */
        private void addMemoryInfo() {
            MemorySnapshot memoryInfo = getMemoryBaseInfo();
            if (memoryInfo != null) {
                memoryInfos.add(memoryInfo);
            }
            if (!mEnded && !super.cancelled) {
                getQueueTaskExecutor().execute(sampleTask, 10000);
            }
        }

        @Override
        public void start() {
            // Both flags are reset so that a task can start again after an earlier end() or
            // cancel.
            super.cancelled = false;
            mEnded = false;
            // The clear is queued ahead of the first sample, so that samples left from a previous
            // run are dropped inside the queue rather than from the calling thread.
            getQueueTaskExecutor().execute(new PerfTaskExecutor.ArgTask() {
                @Override
                public void run() {
                    memoryInfos.clear();
                }
            }, 0);
            getQueueTaskExecutor().execute(sampleTask, 0);
        }

        @Override
        public void cancle() {
            // Both repeating tasks are removed so that neither the sampling loop nor the overflow
            // poll runs again after a cancel.
            getQueueTaskExecutor().removeTask(sampleTask);
            getQueueTaskExecutor().removeTask(overflowTask);
            super.cancle();
        }

        @Override
        public void end() {
            // Set before the pending sample is removed, so that a sample already running cannot
            // queue another one.
            mEnded = true;
            getQueueTaskExecutor().removeTask(sampleTask);
            getQueueTaskExecutor().execute(sampleTask, 10000);
            getQueueTaskExecutor().execute(new PerfTaskExecutor.ArgTask() {
                @Override
                public void run() {
                    // The task was queued earlier, so cancelled is checked again when it runs. A
                    // cancel that happens in between then suppresses the report.
                    if (cancelled) {
                        return;
                    }
                    HashMap<String, String> resultInfo = null;
                    // Each field is averaged with integer division. Example: totalPss samples of
                    // 100, 110 and 121 add up to 331, and 331 / 3 gives 110. With no valid
                    // samples, resultInfo stays null and the listener receives null.
                    if (memoryInfos != null && memoryInfos.size() > 0) {
                        int totalPss = 0;
                        int nativePss = 0;
                        int dalvikPss = 0;
                        for (MemorySnapshot memoryInfo : memoryInfos) {
                            totalPss += memoryInfo.totalPss;
                            nativePss += memoryInfo.nativePss;
                            dalvikPss += memoryInfo.dalvikPss;
                        }
                        resultInfo = new HashMap<>();
                        resultInfo.put(MonitorKeys.MemoryKeys.numKey, String.valueOf(totalPss / memoryInfos.size()));
                        resultInfo.put(MonitorKeys.MemoryKeys.nnumKey, String.valueOf(nativePss / memoryInfos.size()));
                        resultInfo.put(MonitorKeys.MemoryKeys.dnumKey, String.valueOf(dalvikPss / memoryInfos.size()));
                    }
                    if (monitorTaskListener != null ) {
                        if (!cancelled) {
                            monitorTaskListener.onTaskEnded(monitorName, config, resultInfo);
                        }
                    }
                }
            }, 0);
        }

        @Override
        public void watch() {
            getQueueTaskExecutor().execute(new PerfTaskExecutor.ArgTask() {
                @Override
                public void run() {
                    // A single fresh reading, reported without averaging. The listener receives
                    // null if Debug returned invalid values.
                    MemorySnapshot memoryInfo = getMemoryBaseInfo();
                    HashMap<String, String> resultInfo = null;

                    if (memoryInfo != null) {
                        int totalPss = 0;
                        int nativePss = 0;
                        int dalvikPss = 0;
                        totalPss += memoryInfo.totalPss;
                        nativePss += memoryInfo.nativePss;
                        dalvikPss += memoryInfo.dalvikPss;

                        resultInfo = new HashMap<>();
                        resultInfo.put(MonitorKeys.MemoryKeys.numKey, String.valueOf(totalPss));
                        resultInfo.put(MonitorKeys.MemoryKeys.nnumKey, String.valueOf(nativePss));
                        resultInfo.put(MonitorKeys.MemoryKeys.dnumKey, String.valueOf(dalvikPss));
                    }
                    if (watchListener != null) {
                        watchListener.onWatchEnded(monitorName, config, resultInfo);
                    }
                }
            }, 0);

        }

        /**
         * A self-rescheduling poll. It runs again after a delay of 30000 until
         * watchOverflowInner() reports an overflow and returns true, or until the task is
         * cancelled. With no overflow listener, the inner check returns false, so polling
         * continues.
         */
        private PerfTaskExecutor.ArgTask overflowTask = new PerfTaskExecutor.ArgTask() {
            @Override
            public void run() {
                if (!cancelled) {
                    boolean result = watchOverflowInner();
                    if (!result) {
                        getQueueTaskExecutor().execute(overflowTask, 30000);
                    }
                }
            }
        };

        @Override
        public void watchOverFlow() {
            super.watchOverFlow();
            // Removing the task first keeps repeated calls from running two overlapping poll
            // loops.
            getQueueTaskExecutor().removeTask(overflowTask);
            getQueueTaskExecutor().execute(overflowTask, 0);
        }

        /**
         * Returns true only when an overflow was reported, which is what ends the poll loop.
         */
        public boolean watchOverflowInner() {
            if (watchOverFlowListener == null) {
                return false;
            }

            MemorySnapshot memoryInfo = getMemoryInfo(true);
            HashMap<String, String> resultInfo = null;
            if (memoryInfo != null) {
                int memoryOverFlowNum = 0;
                int memoryDeltaOverFlowNum = 0;
                if (config != null) {
                    memoryOverFlowNum = PerfUtils.strToInt(config.get("overflownum"));
                    memoryDeltaOverFlowNum = PerfUtils.strToInt(config.get("doverflownum"));
                }
                // A missing, zero or negative configured value falls back to 1024, which is
                // compared against totalPss in MB. Example: a reading of 153600 kB becomes 150 MB,
                // which is under the default threshold.
                if (memoryOverFlowNum <= 0) {
                    memoryOverFlowNum = 1024;
                }
                if (memoryInfo.totalPss > memoryOverFlowNum) {
                    int dalvikPss = memoryInfo.dalvikPss;

                    resultInfo = new HashMap<>();
                    resultInfo.put(MonitorKeys.MemoryKeys.numKey, String.valueOf(memoryInfo.totalPss));
                    resultInfo.put(MonitorKeys.MemoryKeys.nnumKey, String.valueOf(memoryInfo.nativePss));
                    resultInfo.put(MonitorKeys.MemoryKeys.dnumKey, String.valueOf(memoryInfo.dalvikPss));
                    // The hprof path is reported as an empty string. dumpHprof() is not called
                    // here.
                    resultInfo.put(MonitorKeys.MemoryExtraKeys.hprofPathKey, "");

                    String otherInfoStr = null;
                    if (memoryInfo.memoryInfo != null) {
                        // getMemoryStats() exists only from Android M. Older versions report just
                        // the otherPss figure.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            Map<String, String> stats = memoryInfo.memoryInfo.getMemoryStats();
                            if (stats != null) {
                                otherInfoStr = stats.toString();
                            }
                        } else {
                            otherInfoStr = "other: " + memoryInfo.memoryInfo.otherPss;
                        }
                    }

                    if (otherInfoStr != null && otherInfoStr.length() > 0) {
                        resultInfo.put(MonitorKeys.MemoryExtraKeys.allInfoKey, otherInfoStr);
                    }

                    if (PerfUtils.isApkDebugable()) {
                        PerfLog.debug("MemoryController", "overflow : " + resultInfo.toString());
                    }
                    if (watchOverFlowListener != null) {
                        watchOverFlowListener.onWatchOverFlowEnded(monitorName, config, resultInfo);
                    }
                    return true;
                }
            }
            return false;
        }

        /**
         * Returns null when dalvik or total PSS is zero or negative, or native PSS is negative.
         * Callers treat null as a skipped reading.
         */
        public MemorySnapshot getMemoryInfo(boolean withMemoryInfo) {
            Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();

            Debug.getMemoryInfo(memoryInfo);
            if (memoryInfo.dalvikPss <= 0 || memoryInfo.getTotalPss() <= 0 || memoryInfo.nativePss < 0) {
                return  null;
            }
            MemorySnapshot memorySnapshot = new MemorySnapshot();
            memorySnapshot.dalvikPss = memoryInfo.dalvikPss / 1024;
            memorySnapshot.totalPss = memoryInfo.getTotalPss() / 1024;
            memorySnapshot.nativePss = memoryInfo.nativePss / 1024;

            if (PerfUtils.isApkDebugable()) {
                PerfLog.debug("CpuController", "totalPss:" + memorySnapshot.totalPss + " nativePss:" + memorySnapshot.nativePss +  " dalvikPss:" + memorySnapshot.dalvikPss);
            }
            if (withMemoryInfo) {
                memorySnapshot.memoryInfo = memoryInfo;
            }
            return memorySnapshot;
        }


        public MemorySnapshot getMemoryBaseInfo() {
            return getMemoryInfo(false);
        }
        /**
         * Scans <perf path>/memory for names containing ".hprof" and deletes those with no valid
         * modification time or older than 259200 s (259,200,000 ms). If listFiles() returns null,
         * the loop throws, and the Throwable catch logs the error instead.
         */
        public void deleteDumpHprofFiles() {
            long nowTime = System.currentTimeMillis();
            String parentPath = PerfUtils.getLocalPerfPath();
            File parent = new File(parentPath, "memory");
            if (parent.isDirectory()) {
                try {
                    File[] files = parent.listFiles();
                    for (File file : files) {
                        if (file != null && file.getName() != null && file.getName().contains(".hprof")) {
                            // keep dumps for three days
                            if (file.lastModified() <= 0 || (nowTime - file.lastModified() > 259200L * 1000L)) {
                                file.delete();
                            }

                        }
                    }
                } catch (Throwable e) {
                    PerfLog.error("MemoryController", "deleteDumpHprofFile", e);
                }
            }
        }

        /**
         * Writes a heap dump named after the current date and time into <perf path>/memory,
         * creating the folder if needed. It returns the absolute path, or an empty string if the
         * dump throws IOException.
         */
        public String dumpHprof() {
            long nowTime = System.currentTimeMillis();
            String parentPath = PerfUtils.getLocalPerfPath();
            String fileName = PerfUtils.getDateAndTime(nowTime) + ".hprof";
            File parent = new File(parentPath, "memory");
            if (!parent.exists() || !parent.isDirectory()) {
                parent.mkdirs();
            }
            File hprofFile = new File(parent, fileName);

            try {
                Debug.dumpHprofData(hprofFile.getAbsolutePath());
                PerfLog.debug("MemoryController", "dump hprof file done!");
            } catch (IOException e) {
                PerfLog.debug("MemoryController", "dump hprof file error " + e);
                return "";
            }
            return hprofFile.getAbsolutePath();
        }

    }


}

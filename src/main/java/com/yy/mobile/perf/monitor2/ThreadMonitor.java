/*
 * Counts this process's threads and reports them to listeners. The total comes from the entries
 * under /proc/<pid>/task, the managed count from Thread.activeCount(), and the native count is the
 * difference. The controller creates one ThreadMonitorTask per monitor name and config, and that
 * task queues all its work on one lazily created QueueExecutor. start() records a baseline that
 * end() subtracts from a fresh reading, watch() reports a single reading, and watchOverFlow()
 * polls until the total exceeds a threshold. Once that happens, it reports the counts together
 * with a per-name breakdown of the threads.
 */
package com.yy.mobile.perf.monitor2;

import com.yy.mobile.perf.monitor.PerfUtils;
import com.yy.mobile.perf.executor.PerfTaskExecutor;
import com.yy.mobile.perf.executor.QueueExecutor;
import com.yy.mobile.perf.log.PerfLog;

import java.io.File;
import java.util.HashMap;

class ThreadMonitor extends PerfMonitorController {

    public ThreadMonitor(MonitorListener monitorListener) {
        super("threads", monitorListener);
    }

    @Override
    public PerfMonitorTask createMonitorTask(String moniterName, HashMap<String, String> config) {
        return new ThreadMonitorTask(moniterName, config);
    }

    private static class ThreadMonitorTask extends PerfMonitorTask {

        private static class ThreadSnapshot {
            // 总线程数
            int totalNum;
            // 托管线程数
            int dalvikNum;
            // 本地线程数
            int nativeNum;
        }

        private volatile QueueExecutor queueExecutor;

        /**
         * Written by the task queued in start() and read by the task queued in end() to compute
         * deltas. While it is still null, end() reports no deltas.
         */
        private volatile ThreadSnapshot baselineInfo;

        public ThreadMonitorTask(String moniterName, HashMap<String, String> config) {
            super(moniterName, config);
        }

        private QueueExecutor getQueueTaskExecutor() {
            if (queueExecutor == null) {
                queueExecutor = PerfTaskExecutor.instance().createAQueueExcuter();
            }
            return queueExecutor;
        }

        @Override
        public void start() {
            super.cancelled = false;
            getQueueTaskExecutor().execute(new PerfTaskExecutor.ArgTask() {
                @Override
                public void run() {
                    baselineInfo = getThreadInfo();
                }
            }, 0);
        }

        @Override
        public void end() {
            // Checked both here and inside the queued task, because a cancel can arrive after the
            // task is queued but before it runs.
            if (cancelled) {
                return;
            }
            getQueueTaskExecutor().execute(new PerfTaskExecutor.ArgTask() {
                @Override
                public void run() {
                    if (cancelled){
                        return;
                    }
                    ThreadSnapshot threadInfo = getThreadInfo();
                    HashMap<String, String> resultInfo = null;
                    if (threadInfo != null) {
                        resultInfo = new HashMap<>();
                        resultInfo.put(MonitorKeys.ThreadKeys.numKey, String.valueOf(threadInfo.totalNum));
                        resultInfo.put(MonitorKeys.ThreadKeys.dnumKey, String.valueOf(threadInfo.dalvikNum));
                        resultInfo.put(MonitorKeys.ThreadKeys.nnumKey, String.valueOf(threadInfo.nativeNum));

                        // Example: a baseline total of 80 and an end total of 95 give numa = 15.
                        // The same kind of subtraction produces dnuma and nnuma, and each of these
                        // values can be negative.
                        if (baselineInfo != null) {
                            resultInfo.put(MonitorKeys.ThreadKeys.numaKey, String.valueOf((threadInfo.totalNum - baselineInfo.totalNum)));
                            resultInfo.put(MonitorKeys.ThreadKeys.dnumaKey, String.valueOf((threadInfo.dalvikNum - baselineInfo.dalvikNum)));
                            resultInfo.put(MonitorKeys.ThreadKeys.nnumaKey, String.valueOf((threadInfo.nativeNum - baselineInfo.nativeNum)));
                        }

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
                    ThreadSnapshot threadInfo = getThreadInfo();
                    if (threadInfo == null) {
                        if (watchListener != null ) {
                            watchListener.onWatchEnded(monitorName, config, null);
                        }
                        return;
                    }
                    HashMap<String, String> resultInfo = new HashMap<>(5);
                    resultInfo.put(MonitorKeys.ThreadKeys.numKey, String.valueOf(threadInfo.totalNum));
                    resultInfo.put(MonitorKeys.ThreadKeys.dnumKey, String.valueOf(threadInfo.dalvikNum));
                    resultInfo.put(MonitorKeys.ThreadKeys.nnumKey, String.valueOf(threadInfo.nativeNum));

                    if (watchListener != null ) {
                        watchListener.onWatchEnded(monitorName, config, resultInfo);
                    }
                }
            }, 0);
        }

        @Override
        public void cancle() {
            getQueueTaskExecutor().removeTask(overflowTask);
            super.cancle();
        }

        /**
         * Polls again after a delay of 20000 until watchOverflowInner() returns true or the task
         * is cancelled. Without an overflow listener, it keeps polling.
         */
        private PerfTaskExecutor.ArgTask overflowTask = new PerfTaskExecutor.ArgTask() {
            @Override
            public void run() {
                if (!cancelled) {
                    boolean result = watchOverflowInner();
                    if (!result) {
                        getQueueTaskExecutor().execute(overflowTask, 20000);
                    }
                }
            }
        };

        @Override
        public void watchOverFlow() {
            super.watchOverFlow();
            // Removing the task before queuing it keeps repeated calls to a single poll loop.
            getQueueTaskExecutor().removeTask(overflowTask);
            getQueueTaskExecutor().execute(overflowTask, 0);
        }

        public boolean watchOverflowInner() {
            if (watchOverFlowListener == null) {
                return false;
            }

            ThreadSnapshot threadInfo = getThreadInfo();
            if (threadInfo != null) {
                int overFlowNum = 0;
                if (config != null) {
                    overFlowNum = PerfUtils.strToInt(config.get("overflownum"));
                }
                // A missing, zero or negative configured limit falls back to 300 threads. The
                // alert fires only when the total is strictly greater than the limit.
                if (overFlowNum <= 0) {
                    overFlowNum = 300;
                }
                if (threadInfo.totalNum > overFlowNum) {
                    HashMap<String, String> resultInfo = new HashMap<>();
                    resultInfo.put(MonitorKeys.ThreadKeys.numKey, String.valueOf(threadInfo.totalNum));
                    resultInfo.put(MonitorKeys.ThreadKeys.dnumKey, String.valueOf(threadInfo.dalvikNum));
                    resultInfo.put(MonitorKeys.ThreadKeys.nnumKey, String.valueOf(threadInfo.nativeNum));
                    // The per-name breakdown is gathered only here, when an overflow is reported,
                    // because it reads one file per thread.
                    resultInfo.put(MonitorKeys.ThreadKeys.otdiKey, getThreadsDetailInfoStr(getThreadsDetailInfo()));
                    if (watchOverFlowListener != null) {
                        watchOverFlowListener.onWatchOverFlowEnded(monitorName, config, resultInfo);
                    }
                    if (PerfUtils.isApkDebugable()) {
                        PerfLog.debug("ThreadsController", "overflow : " + resultInfo.toString());
                    }
                    return true;
                }
            }
            return false;
        }

        /**
         * On Linux, each thread of the process has one entry under /proc/<pid>/task. The method
         * returns null when that folder is missing or unreadable.
         */
        private static File getTasksParent(){
            String selfInfoPath = "/proc/" + PerfTaskExecutor.getPid() + "/task";
            File file = new File(selfInfoPath);
            if (file.exists() && file.canRead()) {
                return file;
            }
            return null;
        }

        private static ThreadSnapshot getThreadInfo() {
            ThreadSnapshot threadSnapshot = new ThreadSnapshot();

            // Thread.activeCount() gives an estimate of the live Java threads in the calling
            // thread's group, which is taken here as the managed count.
            threadSnapshot.dalvikNum = Thread.activeCount();
            File tasksParent = getTasksParent();
            if (tasksParent != null) {
                try {
                    // If the folder cannot be read, or list() fails, totalNum stays 0.
                    threadSnapshot.totalNum = tasksParent.list().length;
                } catch (Exception e){
                    PerfLog.error("ThreadsController", "", e);
                }
            }
            // Example: 120 task entries and 45 active Java threads give nativeNum = 75. If
            // totalNum stayed 0, the result is negative, for instance -45.
            threadSnapshot.nativeNum = threadSnapshot.totalNum - threadSnapshot.dalvikNum;
            if (PerfUtils.isApkDebugable()) {
                PerfLog.debug("ThreadController", "totalNum:" + threadSnapshot.totalNum + " dalvikNum:" + threadSnapshot.dalvikNum + " nativeNum:" + threadSnapshot.nativeNum);
            }
            return threadSnapshot;
        }

        /**
         * Maps thread names to counts by reading the first line of each task's comm file. A
         * failure on one entry is swallowed, so a thread that exits during the scan does not stop
         * the count for the others.
         */
        private static HashMap<String, Integer> getThreadsDetailInfo () {
            HashMap<String, Integer> detainInfo = new HashMap<>();
            File[] tasksFiles = null;
            File tasksParent = getTasksParent();
            if (tasksParent != null) {
                try {
                    tasksFiles = tasksParent.listFiles();
                } catch (Exception e) {
                    PerfLog.error("ThreadsController", "", e);
                }
            }
            if (tasksFiles == null || tasksFiles.length <= 0) {
                return  detainInfo;
            }
            for (File taskDir : tasksFiles) {
                try {
                    if (taskDir.exists()) {
                        String threadName = null;
                        File commFile = new File(taskDir.getAbsolutePath(), "comm");
                        threadName = PerfUtils.readFirstLine(commFile);
                        // Names longer than two characters lose their last two characters before
                        // counting. Example: "Binder:1234_1" becomes "Binder:1234", so threads
                        // whose names differ only in those characters are counted together.
                        if (threadName != null && threadName.length() > 2) {
                            threadName = threadName.substring(0, threadName.length() - 2);
                        }
                        if (threadName != null) {
                            if (detainInfo.containsKey(threadName)) {
                                int threadCount = detainInfo.get(threadName) + 1;
                                // If the count ever wraps to zero or below, it restarts at 1.
                                if (threadCount <= 0) {
                                    threadCount = 1;
                                }
                                detainInfo.put(threadName, threadCount);
                            } else {
                                detainInfo.put(threadName, 1);
                            }
                        }
                    }
                } catch (Throwable e) {
                }
            }
            return detainInfo;
        }

        /**
         * Produces one "name:count" line per entry, each ending in a newline, and skips null or
         * empty names. The order follows HashMap iteration. An empty or null map gives an empty
         * string.
         */
        private static String getThreadsDetailInfoStr(HashMap<String, Integer> threadDetailInfo) {
            if(threadDetailInfo == null || threadDetailInfo.size() <= 0) {
                return "";
            }
            StringBuilder stackInfoBuilder = new StringBuilder();
            for (String key : threadDetailInfo.keySet()) {
                if (key != null && key.length() != 0) {
                    stackInfoBuilder.append(key);
                    stackInfoBuilder.append(":");
                    stackInfoBuilder.append(String.valueOf(threadDetailInfo.get(key)));
                    stackInfoBuilder.append("\n");
                }
            }
            return stackInfoBuilder.toString();
        }
    }


}

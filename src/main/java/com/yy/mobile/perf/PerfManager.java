/*
 * Times named tasks and reports each elapsed time with its status and return codes through
 * HiidoSDK.reportReturnCode. init must run first: it stores the app details, starts a background
 * HandlerThread whose handler runs the queued inserts, removals and timeouts, and registers the
 * network listener. start stamps the start on the caller's thread and posts an insert into tasks
 * plus a delayed timeout message keyed by task id; end stamps the end and posts work that finds
 * the task, cancels that message, removes it and reports. A task whose timeout fires first is
 * dropped unreported. PerfMonitor and LogReporter are created lazily for callers.
 */
package com.yy.mobile.perf;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;

import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.mobile.perf.log.Logger2;
import com.yy.mobile.perf.log.PerfLog;
import com.yy.mobile.perf.loggable.LogReporter;
import com.yy.mobile.perf.loggable.model.BatchLogData;
import com.yy.mobile.perf.loggable.model.CommonLogData;
import com.yy.mobile.perf.monitor.PerfMonitor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 测速管理类，相关变量均先初始化再启用
 *
 */
public class PerfManager{
    private static final String TAG = "PerfSDK";
    /**
     * 默认超时时间
     */
    private static final int DEFAULT_TIMEOUT = 60 * 1000;
    /**
     * 单例对象
     */
    private final static PerfManager instance = new PerfManager();
    /**
     * 线程锁
     */
    private final static Object LOCK = new Object();

    /**
     * 初始化标志，以免重复初始化
     */
    private final static AtomicBoolean initialized = new AtomicBoolean(false);

    // 应用信息
    private static Application application;
    /**
     * Static, yet assigned through the singleton's init and read by getCollecter.
     */
    private static String appId;
    private static String appVersion;

    /**
     * 测速模块的handler所在线程
     */
    private HandlerThread handlerThread;
    /**
     * Created in init; start, end and report runnables and timeout messages all run on its single
     * thread in posting order, so an end posted after start finds the inserted task unless it has
     * timed out or been replaced.
     */
    private Handler handler;
    /**
     * Ids start at 0 and are shared by all tasks; each id is also the what of that task's timeout
     * Message.
     */
    private static AtomicInteger idGenerator = new AtomicInteger();
    /**
     * 耗时信息，每个任务使用任务名称作为key
     */
    private Map<String, TaskInfo2> tasks = new ConcurrentHashMap<>();
    /**
     * 已使用的任务名称
     */
    private Map<String, String> taskNames = new ConcurrentHashMap<>();

    /**
     * 耗时信息上报实现
     */
    private LogReporter logReporter;
    /**
     * 性能监控
     */
    private static volatile PerfMonitor perfMonitor;

    /**
     * Only reachable through instance().
     */
    private PerfManager(){

    }

    public void init(Application application, String appId, String appVersion){
        init(application, appId, appVersion, null);
    }

    /**
     * 初始化，只有初始化并且设置一个日志实现之后，SDK 才能方便的进行调试
     *
     * @param application  应用
     * @param appId        应用id
     * @param appVersion   app 版本信息
     * @param logger       日志实现，非常建议设置，方便调试模块
     */
    public void init(Application application, String appId, String appVersion, Logger2 logger) {
        // Only the first call gets past here; initialized is never reset, so a call after destroy
        // also returns without starting a new thread.
        if (initialized.getAndSet(true)) {
            return;
        }
        this.application = application;
        this.appId = appId;
        this.appVersion = appVersion;
        PerfLog.setLog(logger);
        PerfLog.i(TAG, "Performance report SDK init");
        handlerThread = new HandlerThread("YYPerfSDK-report-thread", Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        handler = new TimeoutHandler(handlerThread.getLooper());
        NetworkMonitor2.registerNetworkChangeBroadcastReceiver(application, networkChangeListener);
    }

    /**
     * Needs a prior init, because handlerThread and application are set there. quit stops the
     * looper, so queued runnables and pending timeout messages are discarded and later posts do
     * not run.
     */
    public void destroy(){
        NetworkMonitor2.unregisterNetworkChangeBroadcastReceiver(application, networkChangeListener);
        handlerThread.quit();
        taskNames.clear();
        tasks.clear();
    }

    private NetworkMonitor2.NetworkChangeListener networkChangeListener = new NetworkMonitor2.NetworkChangeListener() {
        @Override
        public void notifyChanged(String networkType)
        {
            // Pending timeouts and queued start, end or report work are kept on the report thread.
            PerfLog.d(TAG, "network changed: %s", networkType);
        }
    };

    public static PerfManager instance(){
        return instance;
    }

    /**
     * 开始测速，任务名称不能与之前的任务重名否则可能导致不被记录
     *
     * @param scode 返回码
     * @param taskName 任务名
     * @return 用于关联任务的id
     */
    public int start(int scode, String taskName){
        // Defaults the timeout to 60000 ms.
        return start(scode, taskName, DEFAULT_TIMEOUT);
    }

    /**
     * 开始测速，并指定超时时间
     *
     * @param scode 返回码
     * @param taskName 任务名
     * @param timeoutMillis 超时时间，毫秒
     * @return 用于关联任务的id
     */
    public int start(int scode, String taskName, final int timeoutMillis){
        // The id is returned before the posted insert runs; it is the key used by end(int, int).
        int id = startInternal(scode, taskName, timeoutMillis);

        return id;
    }

    /**
     * 结束任务的测速，根据任务名
     *
     * @param scode 响应码
     * @param taskName 任务名
     */
    public void end(int scode, String taskName){
        end(scode, taskName,"0");
    }

    /**
     * 结束任务的测速，根据任务名
     *
     * @param scode 响应码
     * @param taskName 任务名
     * @param retcode 后台返回的，包含于返回内容中，业务逻辑上保存的错误码
     */
    public void end(int scode, String taskName, String retcode){
        // Times are taken on the caller's thread before posting, so time spent waiting in the
        // report queue is not counted.
        final long endSysTime = System.currentTimeMillis();
        final long endThreadTime = SystemClock.currentThreadTimeMillis();
        final String endThreadInfo = Thread.currentThread().toString();
        PerfLog.d(TAG, "end [%s]", taskName);
        handler.post(new Runnable(){

            @Override
            public void run() {
                // Lookup by name finds the most recently inserted task of that name.
                TaskInfo2 task = tasks.get(taskName);
                if(task == null){
                    PerfLog.w(TAG, "task %s never started.", taskName);
                    // 任务没有被start过，或者已经end掉或timeout掉了
                    return;
                }
                // Cancels the pending timeout message, whose what is this id, before reporting.
                handler.removeMessages(task.id);
                tasks.remove(task.taskName);
                task.endSysTimeMillis = endSysTime;
                task.endThreadTimeMillis = endThreadTime;
                task.statusCode = scode;
                task.respCode = retcode;
                task.endThreadInfo = endThreadInfo;

                report(task);
            }
        });
    }

    /**
     * 结束测速,根据startTask返回的id
     *
     * @param scode
     * @param taskId
     */
    public void end(int scode, int taskId) {
        end(scode, taskId,"0");
    }

    /**
     * 结束测速，根据startTask返回的id和后台返回码
     *
     * @param scode 响应码
     * @param taskId startTask的返回值
     * @param retcode 后台返回的，包含于返回内容中，业务逻辑上保存的错误码
     */
    public void end(int scode, int taskId,String retcode){
        final long endSysTime = System.currentTimeMillis();
        final long endThreadTime = SystemClock.currentThreadTimeMillis();
        final String retcode2 = retcode;
        final String endThreadInfo = Thread.currentThread().toString();
        handler.post(new Runnable(){

            @Override
            public void run() {
                // Linear scan over pending tasks; ids are unique, so at most one matches.
                for(TaskInfo2 task : tasks.values()){
                    if(task.id != taskId)
                        continue;
                    handler.removeMessages(task.id);
                    tasks.remove(task.taskName);
                    task.statusCode = scode;
                    task.endSysTimeMillis = endSysTime;
                    task.endThreadTimeMillis = endThreadTime;
                    task.respCode = retcode2;
                    task.endThreadInfo = endThreadInfo;
                    report(task);
                    return;
                }
                // Also reached for a task replaced by a later start with the same name, since the
                // put overwrote it in tasks.
                PerfLog.w(TAG, "not found taskId=%d, maybe had ended or timed out", taskId);
            }
        });
    }

    /**
     * 直接上报一次任务耗时
     *
     * @param scode
     * @param taskName
     * @param elapsedMillis  耗时
     */
    public void end(int scode, String taskName, long elapsedMillis){
        end(scode, taskName, "0", elapsedMillis);
    }

    /**
     * 直接上报一次任务耗时
     *
     * @param scode
     * @param taskName
     * @param retcode
     * @param elapsedMillis 耗时
     */
    public void end(int scode, String taskName, String retcode, long elapsedMillis){
        // Bypasses tasks and timeouts and derives the start, e.g. elapsedMillis 250 at end time
        // 10000 gives start 9750 and a reported cost of 250; thread times stay 0.
        final TaskInfo2 task = new TaskInfo2();
        task.id = generateId();
        task.taskName = taskName;
        task.statusCode = scode;
        task.endSysTimeMillis = System.currentTimeMillis();
        task.startSysTimeMillis = task.endSysTimeMillis - elapsedMillis;
        task.respCode = retcode;
        task.endThreadInfo = Thread.currentThread().toString();
        handler.post(new Runnable(){

            @Override
            public void run() {
                report(task);
            }
        });
    }

    /**
     *
     * 检测任务名是否会冲突（发现两个任务重名）
     *
     * @param taskName
     * @return 是否通过检测
     */
    private boolean checkTaskName(String taskName)
    {
        // Returns false for any name seen before, including names of tasks that have already
        // ended.
        if (taskNames.containsKey(taskName)) {
            PerfLog.d(TAG, "******repeat*******%s", taskName);
            return false;
        } else {
            taskNames.put(taskName, taskName);
            return true;
        }
    }

    private int startInternal(final int scode, final String taskName, final int timeoutMilliscond) {
        // A repeated name only logs; the task still starts.
        checkTaskName(taskName);//检查重名
        final TaskInfo2 task = new TaskInfo2();
        // Start stamps come from the caller's thread, matching how end stamps its times.
        task.startThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        task.startSysTimeMillis = System.currentTimeMillis();
        task.statusCode = scode;
        task.id = generateId();
        task.taskName = taskName;
        task.startThreadInfo = Thread.currentThread().toString();
        task.timeoutMillis = timeoutMilliscond;
        // Read on the caller's thread: a previous task already inserted under this name loses its
        // timeout here and is overwritten by the put below, so it can no longer be ended or time
        // out.
        TaskInfo2 old = tasks.get(taskName);
        if(old != null){
            PerfLog.w(TAG, "start [%s] again.", taskName);
            handler.removeMessages(old.id);
        }

        handler.post(new Runnable(){

            @Override
            public void run() {
                synchronized(LOCK){
                    tasks.put(taskName, task);
                    // obj carries the task so TimeoutHandler can remove it by name when the delay
                    // elapses.
                    Message message = handler.obtainMessage(task.id, task);
                    handler.sendMessageDelayed(message, timeoutMilliscond);
                }
            }
        });
        return task.id;
    }

    // 上报任务耗时
    private void report(TaskInfo2 task){
        // Cost is end minus start system time, e.g. start 1000 and end 1350 report 350 ms.
        PerfLog.d(TAG, "report [%s:%s:ms]", task.taskName,
                (task.endSysTimeMillis - task.startSysTimeMillis));

        HiidoSDK.instance().reportReturnCode(task.statusCode, task.taskName, (task.endSysTimeMillis - task.startSysTimeMillis),task.respCode);

        // Only costs strictly above 60000 ms log an error; the report is sent either way.
        if(task.endSysTimeMillis - task.startSysTimeMillis > 60000){
            PerfLog.e(TAG, "this task:%s cost more than 60s!!!!", task.taskName);
        }
    }

    private static int generateId(){
        // getAndIncrement wraps to negative values after Integer.MAX_VALUE.
        return idGenerator.getAndIncrement();
    }

    /**
     * Read by NetworkMonitor2 for its connectivity query; null before init.
     */
    Application getApplication()
    {
        return application;
    }

    public PerfMonitor getCollecter(){
        // Throws before init, because PerfMonitor is built from the stored application details.
        if (!initialized.get()) {
            throw new RuntimeException("PerfSdk must init first!");
        }
        // Double-checked creation on the volatile field builds one PerfMonitor for the process.
        if(perfMonitor == null){
            synchronized (PerfMonitor.class){
                if(perfMonitor == null){
                    perfMonitor = new PerfMonitor(application, appId, appVersion);
                }
            }
        }
        return perfMonitor;
    }

    /**
     * 自定义日志批量上报
     *
     */
    public void reportLog(BatchLogData log){
        // Created on first use and shared with reportCommonLog.
        if(logReporter == null){
            logReporter = new LogReporter();
        }
        logReporter.send(log);
    }

    public void reportCommonLog(CommonLogData logData, LogReporter.LogPostCallback cb) {
        if (logReporter == null) {
            logReporter = new LogReporter();
        }
        logReporter.sendCommonLog(logData,cb);
    }


    /**
     * 保留接口，当前不做任何处理
     */
    public void reportBucket(){
    }

    /**
     * 处理任务超时
     *
     *
     */
    private class TimeoutHandler extends Handler {
        TimeoutHandler(Looper looper){
            super(looper);
        }
        @Override
        public void handleMessage(Message msg) {
            // what holds the task id and obj the task, as set in startInternal.
            int taskId = msg.what;
            TaskInfo2 task = (TaskInfo2)msg.obj;
            if(task != null){
                // Removes by name without reporting, so a later end for this task only logs a
                // warning.
                tasks.remove(task.taskName);
                PerfLog.w(TAG, "task %s (id:%d) %d millis timeout", task.taskName, taskId, task.timeoutMillis);
            }else {
                PerfLog.d(TAG, "handle timeout task, not found, null");
            }
        }
    }

    /**
     * 耗时统计，精确到毫秒
     */
    private static class TaskInfo2 {
        /**
         * Thread time fields hold SystemClock.currentThreadTimeMillis of the starting and ending
         * threads; system time fields hold wall-clock milliseconds.
         */
        String taskName;
        long startThreadTimeMillis;
        long startSysTimeMillis;
        long endThreadTimeMillis;
        long endSysTimeMillis;
        String startThreadInfo;
        String endThreadInfo;
        String respCode = "0";
        // 任务id，确保任务关联正确
        int id;
        // 状态码
        int statusCode;
        // 超时时间
        int timeoutMillis;


        @Override
        public String toString() {
            return "TaskInfo{" +
                    "taskName='" + taskName + '\'' +
                    ", threadTimeCost=" + (endThreadTimeMillis-startThreadTimeMillis) +
                    ", sysTimeCost=" + (endSysTimeMillis-startSysTimeMillis) +
                    ", startThreadInfo=" + startThreadInfo +
                    ", endThreadInfo=" + endThreadInfo +
                    ", respCode='" + respCode + '\''+
                    ", id=" + id +
                    ", scode=" + statusCode +
                    ", timeoutMillis=" + timeoutMillis +
                    '}';
        }
    }

}

/*
 * Prints log records asynchronously. log() optionally mirrors each record to LogDispatcher, then
 * fills a pooled LogMessage with the record and its printer and hands it to a RunnableExecutor. By
 * default that executor is a LogThread, which drains an unbounded queue, runs each message against
 * the Printer2 and returns the message to a shared pool. flush() parks a runnable that the
 * LogThread runs between tasks. stop() empties the queue and detaches the executor. Builder checks
 * the path, picks a printer and configures it before construction.
 */
package com.yy.mobile.util.log.logger;

import android.util.Log;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.PerfLogReporter;
import com.yy.mobile.util.log.printer.LocalFilePrinter;
import com.yy.mobile.util.log.printer.LogDispatcher;
import com.yy.mobile.util.log.printer.Printer2;
import com.yy.mobile.util.log.printer.PrinterFactory;
import com.yy.mobile.util.log.file.LogFileListener;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class GeneralLogger extends AbstractLogger {
    private static final String TAG = "GeneralLogger";

    /**
     * When null at construction, a LogThread is created and started here; stop() sets it back to
     * null.
     */
    private RunnableExecutor executor;       //子线程,由外面传入的话,第一次调用记得启动.   .
    private Printer2 printer;   //日志输出实现
    private boolean openAndroidLog;
    private boolean stopped;    //线程是否停止


    private GeneralLogger(Printer2 printer, RunnableExecutor executor) {
        this.executor = executor;
        if( this.executor == null){
            initExecutor(); //没有设置executor则创建一个子线程
        }
        this.printer = printer;
    }

    public void updatePath(String logDir, String logName) {
        printer.updatePath(logDir, logName);
    }

    public void setPrinterListener(LogFileListener listener) {
        printer.setListener(listener);
    }

    public String getCurrentLogFilePath() {
        return printer.getCurrentLogFilePath();
    }

    @Override
    public void flush() {
        // Only the built-in LogThread supports flushing; with a custom executor this call does
        // nothing.
        if(executor == null || !(executor instanceof LogThread)){
            return;
        }
        if(executor instanceof Thread){
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        }
        ((LogThread)executor).flush(new Runnable() {
            @Override
            public void run() {
                // These markers go through log(), so they are queued and printed after
                // printer.flush(true) rather than around it, and only when outputLevel is below 3.
                if(outputLevel < 3){
                    log("I/:", System.currentTimeMillis(), "", TAG, null, "flush!" );
                }

                printer.flush(true); //将输出流中的日志写入文件。

                if(outputLevel < 3){
                    log("I/:", System.currentTimeMillis(), "", TAG, null, "flush end!" );
                }
                Thread.currentThread().setPriority(Thread.NORM_PRIORITY);
            }
        });
    }

    @Override
    public void stop(){
        if(executor instanceof LogThread){
            ((LogThread) executor).doStop();
        }

        // After this, log() still mirrors to LogDispatcher when enabled but queues nothing, and
        // flush() returns early; doStop above only discards pending messages.
        executor = null;
        stopped = true;
    }

    @Override
    public void setOutputLevel(int logLevel) {
        super.setOutputLevel(logLevel);
    }


    public void setOpenAndroidLogFlag(boolean openAndroidLog){
        this.openAndroidLog = openAndroidLog;
    }

    private void initExecutor() {
        LogThread thread = new LogThread();
        this.executor = thread;
        thread.start();
    }

    @Override
    public void log(String level,
             long time,
             String threadName,
             String tag,
             Throwable throwable,
             String message,
             Object... args) {

        if(openAndroidLog){
            LogDispatcher.log(level, tag, throwable, message, args);
        }
        if(executor == null || printer == null){
            return;
        }
        // Reuses a pooled message when one is free; args keeps the caller's array itself, not a
        // copy, until the log thread prints it.
        LogMessage logMessage = LogMessage.obtain();
        logMessage.throwable = throwable;
        logMessage.level = level;
        logMessage.time = time;
        logMessage.threadName = threadName;
        logMessage.tag = tag;
        logMessage.message = message;
        logMessage.args = args;
        logMessage.printer = printer;

        executor.execute(logMessage);
    }

    /**
     * Pooled in a static singly linked stack through nextInPool; a message belongs to the pool, to
     * one log() call while it is being filled, or to the queue until run() recycles it.
     */
    private static class LogMessage implements Runnable {

        public String level;
        public long time;
        public String threadName;
        public String tag;
        public Throwable throwable;
        public String message;
        public Object[] args;
        public Printer2 printer;

        /**
         * This field is used to chain Messages in a pool
         */
        private LogMessage nextInPool;


        @Override
        public void run() {
            if(printer == null){
                return;
            }
            printer.log(level, time, threadName, tag, throwable, message, args);
            // Recycling happens only after printer.log returns; if it throws, the message stays
            // out of the pool and the loop's catch handles the error.
            recycle();
        }

        /**
         * Clearing every reference before pooling keeps idle messages from holding throwables,
         * args or the printer.
         */
        private void reset(){
            threadName = null;
            level = null;
            tag = null;
            message = null;
            args = null;
            time = 0;
            throwable = null;
            printer = null;
        }

        /**
         *         The next Run entry in the global Run pool.
         *
         */
        private static LogMessage pool;
        private static final Object poolLock = new Object();

        /**
         * The number of pending Messages in the pool
         */
        private static int poolSize = 0;

        /**
         * Maximum number of Messages in the pool
         */
        public static final int MAX_POOL_SIZE = 500;


        /**
         * Pops the head of the pool under poolLock; when the pool is empty it allocates outside
         * the lock.
         */
        public static LogMessage obtain() {
            synchronized (poolLock) {
                if (pool != null) {
                    LogMessage m = pool;
                    pool = m.nextInPool;
                    m.nextInPool = null;
                    poolSize--;
                    return m;
                }
            }
            return new LogMessage();
        }

        /**
         * Return the LogMessage to the pool
         */
        void recycle() {
            reset();
            synchronized (poolLock) {
                // With 500 messages already pooled, this one is not linked and is left to garbage
                // collection.
                if(poolSize < MAX_POOL_SIZE){
                    nextInPool = pool;
                    pool = this;
                    poolSize++;
                }
            }
        }
    }

    /**
     * A single consumer: producers put tasks through execute(), and run() takes and runs them one
     * at a time.
     */
    private static class LogThread extends Thread implements RunnableExecutor {
        private final BlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();  //阻塞队列
        private Runnable currentTask;
        private int unknownErrorCount;              //未知异常次数
        /**
         * Volatile so a flush set by another thread is seen by the loop; a second flush set before
         * the loop reaches the first replaces it.
         */
        private volatile Runnable pendingFlush;

        public LogThread() {
            unknownErrorCount = 0;
            pendingFlush = null;
        }

        @Override
        public void start(){
            super.start();
        }

        public void doStop(){
            try {
                this.queue.clear();
            } catch (Exception e) {
                Log.e(TAG,"doStop() error",e);
                PerfLogReporter.webLog("mlog","doStop() error " + e.getMessage());
            }
        }


        public void flush(Runnable runnable){
            pendingFlush = runnable;
        }

        public void execute(Runnable r) {
            // Once the loop has ended on its sixth unknown error, the count is 6 > 5, so tasks are
            // refused instead of queued for a thread that no longer takes them.
            if(unknownErrorCount > MAX_UNKNOWN_EXCEPTION){
                //未知异常次数太多,任务被拒绝.
                Log.e(TAG, "GeneralLogger is stop working !");
                return;
            }
            try{
                // put never waits for space on this unbounded queue; an interrupted caller gets
                // InterruptedException and the record is dropped.
                queue.put(r);
            }catch (InterruptedException e){
                if(BasicConfig.getInstance().isDebuggable()){
                    Log.e(TAG, "put log runnable error", e);
                }

            }


        }

        public void run() {
            setName("GeneralLog Thread");
            while(true){
                // Checked once per pass before take(), so a flush set while take() blocks runs
                // only after the next task arrives and finishes.
                if (pendingFlush != null) {
                    pendingFlush.run();
                    pendingFlush = null;
                }
                try {
                    currentTask = queue.take();
                    if (currentTask != null) {
                        currentTask.run();
                    }
                } catch (InterruptedException ie) {
                    Log.e(TAG, "run error 1", ie);
                    PerfLogReporter.webLog("mlog", "run error 1 " + safeParse(ie));
                } catch (NullPointerException npe){
                    Log.e(TAG, "run error 2", npe);
                    PerfLogReporter.webLog("mlog", "run error 2 " + safeParse(npe));
                }catch (Throwable ue) {
                    // Interrupts and NullPointerExceptions are reported and skipped without
                    // counting; each other throwable counts, and the sixth ends the loop and the
                    // thread.
                    unknownErrorCount++;
                    if (unknownErrorCount > MAX_UNKNOWN_EXCEPTION) {
                        Log.e(TAG, "error MAX_UNKNOWN_EXCEPTION", ue); //打印异常次数太多,结束本线程
                        PerfLogReporter.webLog("mlog","error MAX_UNKNOWN_EXCEPTION " + safeParse(ue));
                        break;
                    }
                }
            }
        }

        private static final int MAX_UNKNOWN_EXCEPTION = 5; //未知异常超过5次后，结束本线程.


    }

    /**
     * getMessage() may be null, which the string concatenation at the call sites prints as "null".
     */
    private static String safeParse(Throwable e) {
        if(e == null) {
            return "";
        }
        String ret = e.getMessage();
        return ret;
    }

    public static class Builder {
        private String logDir;
        private String logName;
        private int mLogLevel;
        private RunnableExecutor executor;
        private Printer2 printer;
        private LogFileListener listener;
        private boolean openAndroidLog;

        private Builder(String logDir, String logName) {
            this.logDir = logDir;
            this.logName = logName;
        }

        /**
         * Throws RuntimeException when logDir or logName is null or empty.
         */
        public static Builder obtain(String logDir, String logName){
            if(LogUtils.isEmpty(logDir) || LogUtils.isEmpty(logName)) {
                throw new RuntimeException("GeneralLoggerlogDir and logName must be not empty!");
            }
            return new Builder(logDir, logName);
        }

        public Builder setOpenAndroidLogFlag(boolean openAndroidLog){
            this.openAndroidLog = openAndroidLog;
            return this;
        }

        /**
         * Left unset, the level stays 0, which passes every call because each level check uses a
         * bound of at least 1.
         */
        public Builder setOutputLevel(int level) {
            this.mLogLevel = level;
            return this;
        }

        public Builder setExecutor(RunnableExecutor executor) {
            this.executor = executor;
            return this;
        }

        /**
         * A null factory clears any printer chosen earlier, so build() falls back to
         * LocalFilePrinter.
         */
        public Builder setPrinterFactory(PrinterFactory factory){
            if(factory != null){
                this.printer = factory.getPrinter();
            }else{
                this.printer = null;
            }
            return this;
        }

        public Builder setPrinterListener(LogFileListener listener){
            this.listener = listener;
            return this;
        }

        public GeneralLogger build() {
            if(printer == null){
                printer = new LocalFilePrinter();//默认本地文件输出
            }
            // Path and listener are applied to the printer, including one from a factory, before
            // the logger is created.
            printer.updatePath(logDir, logName);
            printer.setListener(listener);

            GeneralLogger logger = new GeneralLogger(printer, executor);
            logger.setOutputLevel(mLogLevel);
            logger.setOpenAndroidLogFlag(openAndroidLog);

            return logger;
        }
    }
}

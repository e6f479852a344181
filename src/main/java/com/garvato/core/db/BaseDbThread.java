/*
 * Queues database commands until a helper exists, then runs each one on RxJava's single background
 * scheduler and delivers its outcome on the Android main thread. sendCommand either buffers a
 * command or dispatches it at once. open schedules the subclass's createDbHelper on that same
 * scheduler, then marks the instance ready and replays the buffer. Both paths lock on
 * pendingCommands, so a command sent while the ready flag flips is neither lost nor run twice.
 * closeDbHelper also runs on that scheduler, so it takes effect only after commands already queued
 * there.
 */
package com.garvato.core.db;

import androidx.annotation.NonNull;

import com.yy.mobile.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Db访问管理抽象类
 */

public abstract class BaseDbThread implements DbThread {
    /**
     * Volatile so that a helper assigned on the background scheduler is seen by isOpen and
     * getDbHelper on other threads.
     */
    protected volatile DbHelper dbHelper;

    private volatile boolean dbReady = false;
    @NonNull
    protected final String dbName;
    /**
     * Holds commands sent before the helper is ready, and also serves as the lock shared by
     * sendCommand and the task scheduled by open.
     */
    private List<DbCommand> pendingCommands = Collections.synchronizedList(new ArrayList<DbCommand>());
    protected final Logger logger;

    public BaseDbThread(@NonNull String logTag, @NonNull String dbName) {
        this.dbName = dbName;
        logger = Logger.getLogger(logTag);
        logger.debug("DbThread constructor");
    }

    /**
     * Posts to the main thread: a Successful result calls onSucceed with its data, and a Failed
     * result calls onFail with its error.
     */
    private <T> void processResult(@NonNull final DbCommand<T> command) {
        scheduleMainThread(new Runnable() {
            @Override
            public void run() {
                DbResult<T> result = command.getResult();
                switch ((DbResult.ResultCode) result.resultCode) {
                    case Successful:
                        command.onSucceed(result.data);
                        break;
                    case Failed:
                        command.onFail(result.error);
                        break;
                }
            }
        });
    }

    public void sendCommand(DbCommand command) {
        if (command == null) {
            return;
        }
        synchronized (pendingCommands) {
            if (!dbReady) {
                pendingCommands.add(command);
            } else {
                processCommand(command);
            }
        }
    }

    /**
     * Runs only inside the open task while the lock is held. It dispatches a copy of the buffer in
     * order, then clears the buffer either way, so if createDbHelper left dbHelper null the
     * buffered commands are dropped without running.
     */
    private void processCachedCommands() {
        if (dbHelper != null) {
            List<DbCommand> commands = new ArrayList<>(pendingCommands);
            if (commands.size() > 0) {
                logger.info("handle cached commands: " + commands.size());
                for (DbCommand command : commands) {
                    processCommand(command);
                }
            }
            commands.clear();
        }
        pendingCommands.clear();
    }

    public DbHelper getDbHelper() {
        return dbHelper;
    }

    /**
     * Setting the field to null makes isOpen report false, so a later open will create a new
     * helper.
     */
    public void closeDbHelper() {
        scheduleDbThread(new Runnable() {
            @Override
            public void run() {
                if (dbHelper != null) {
                    logger.info("close dbHelper: " + dbHelper.getDbName());
                    dbHelper.close();
                    dbHelper = null;
                }
            }
        });
    }

    /**
     * Implementations must assign dbHelper. This method is called on the background scheduler.
     */
    public abstract void createDbHelper(String dbName);

    /**
     * The early return applies only once a helper exists and reports itself open.
     */
    public void open() {
        if (isOpen()) {
            return;
        }
        scheduleDbThread(new Runnable() {
            @Override
            public void run() {
                createDbHelper(dbName);
                synchronized (pendingCommands) {
                    dbReady = true;
                    logger.info("DbThread ready");
                    processCachedCommands();
                }
            }
        });
    }

    /**
     * Execution and result delivery share one background task, so a result is posted only after
     * its own command has finished.
     */
    private <T> void processCommand(final DbCommand<T> command) {
        if (command == null) {
            return;
        }
        scheduleDbThread(new Runnable() {
            @Override
            public void run() {
                command.runCommand();
                processResult(command);
            }
        });
    }

    private void scheduleDbThread(Runnable task) {
        // The single scheduler runs tasks one at a time, so commands run in the order they were sent.
        Schedulers.single().scheduleDirect(task);
    }

    private void scheduleMainThread(Runnable task) {
        AndroidSchedulers.mainThread().scheduleDirect(task);
    }

    public boolean isOpen() {
        return dbHelper != null && dbHelper.isOpen();
    }
}

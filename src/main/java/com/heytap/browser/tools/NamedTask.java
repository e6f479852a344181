package com.heytap.browser.tools;

/**
 * The unit of work handed to AppExecutors, TaskExecutor and FileExecutors: a named Runnable.
 */
public abstract class NamedTask extends NamedRunnable {

    public NamedTask(String format, Object... args) {
        super(format, args);
    }
}

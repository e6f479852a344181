package com.yy.mobile.util.log.logger;

/**
 * error report 内部接口
 */
public interface ErrorTracker {
    /**
     * active() records one error; errWarning() tells whether the recorded errors exceed the
     * implementation's limit.
     */
    public void active();
    public boolean errWarning();
}

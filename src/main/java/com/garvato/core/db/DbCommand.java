/*
 * Base class for one database request. Subclasses do their work in execute on the background
 * scheduler, then receive onSucceed or onFail on the main thread.
 */
package com.garvato.core.db;

import com.garvato.core.CoreError;

/**
 * Db访问请求的抽象
 */

public abstract class DbCommand<TResult> {

    protected DbResult<TResult> result;

    abstract public void execute() throws Exception;

    abstract public void onSucceed(TResult data);

    abstract public void onFail(CoreError error);

    /**
     * Resets the result to success before execute runs. Any throwable replaces it with Failed,
     * code 1001 and the exception.
     */
    final void runCommand() {
        try {
            result = new DbResult<>();
            execute();
        } catch (Throwable e) {
            result = new DbResult<TResult>(DbResult.ResultCode.Failed, null, new CoreError(CoreError.Domain.Db, 1001, e.getMessage(), e));
        }
    }
    public DbResult getResult() {
        return result;
    }
}

/*
 * Outcome of one command: a code, plus data on success or an error on failure. The no-argument
 * constructor means success with null data.
 */
package com.garvato.core.db;

import com.garvato.core.CoreError;

/**
 * DB访问结果
 */

public class DbResult<T> {
    enum ResultCode {
        Successful,
        Failed
    }

    public final ResultCode resultCode;

    public T data;

    public CoreError error;

    public DbResult() {
        this(ResultCode.Successful, null, null);
    }

    public DbResult(ResultCode resultCode, T data, CoreError error) {
        this.resultCode = resultCode;
        this.data = data;
        this.error = error;
    }
}

/*
 * Base class for one database job: executeSafely runs the subclass's execute and turns any
 * throwable into a failed result, read back through getResult.
 */
package com.garvato.core.db;

import com.garvato.core.CoreError;

/**
 * @category 数据库操作任务类
 */
public abstract class DbTask<TResult> {

	/**
	 * 数据处理结果
	 */
	protected DbResult<TResult> result;


	/**
	 * 执行具体的数据操作
	 */
	public abstract void execute() throws Exception;

	final void executeSafely() {
		try {
			// A fresh result on each run, so execute always starts from an empty one.
			result = new DbResult<TResult>();
			execute();
		} catch (Throwable e) {
			result = new DbResult<TResult>(DbResult.ResultCode.Failed, null,
					new CoreError(CoreError.Domain.Db, 1001, e.getMessage(), e));
		}
	}

	public DbResult getResult() {
		return result;
	}

	/**
	 * 执行成功回调，在UI线程回调
	 */
	public abstract void onSuccess(TResult data);

	/**
	 * 执行异常回调，在UI线程回调
	 */
	public abstract void onError(CoreError coreError);
}

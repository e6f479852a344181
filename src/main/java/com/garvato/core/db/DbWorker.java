package com.garvato.core.db;

/**
 * <p>
 * 数据库步骤
 * 
 */
public interface DbWorker {
	/**
	 * 打开数据库
	 * */
	void open();

	/**
	 * 提交数据库任务
	 * */
	void submit(DbTask task);

	/**
	 * 创建数据库
	 * */
	void createDbHelper(String dbName);

	/**
	 * 获取dbHelper
	 * */
	DbHelper getDbHelper();

	/**
	 * 关闭数据库
	 * */
	void closeDb();

}

/*
 * Contract for a database command dispatcher, implemented by BaseDbThread.
 */
package com.garvato.core.db;

public interface DbThread {
    public DbHelper getDbHelper();

    public void createDbHelper(String s);

    public void closeDbHelper();

    public void open();

    public void sendCommand(DbCommand dbCommand);
}

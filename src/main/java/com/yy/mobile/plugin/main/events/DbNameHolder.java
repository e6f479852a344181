/*
 * Immutable wrapper around one string, passed to the constructor and returned by getDbName.
 */
package com.yy.mobile.plugin.main.events;

public final class DbNameHolder {
    private final String dbName;

    public DbNameHolder(String dbName) {
        this.dbName = dbName;
    }

    public String getDbName() {
        return dbName;
    }
}

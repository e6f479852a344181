/*
 * Immutable single-string holder, the same shape as DbNameHolder; the string may be null, since
 * nothing checks it.
 */
package com.yy.mobile.plugin.main.events;

public final class DbNameInfo {
    private final String dbName;

    public DbNameInfo( final String dbName) {
        this.dbName = dbName;
    }

    public String getDbName() {
        return dbName;
    }
}

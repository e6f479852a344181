/*
 * Immutable holder for one dbName string, stored exactly as passed, null included.
 */
package com.yy.mobile.plugin.main.model;

public final class DbNameConfig {
    private final String dbName;

    public DbNameConfig(String dbName) {
        this.dbName = dbName;
    }

    public String getDbName() {
        return dbName;
    }
}

/*
 * Holds a single dbName string fixed at construction; same shape as DbNameConfig.
 */
package com.yy.mobile.plugin.main.model;

public final class DbNameSetting {
    private final String dbName;

    public DbNameSetting(String dbName) {
        this.dbName = dbName;
    }

    public String getDbName() {
        return dbName;
    }
}

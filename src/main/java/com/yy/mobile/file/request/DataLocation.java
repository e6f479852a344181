/*
 * Plain holder for DataConfig that stores values as given, without null or path checks. A request
 * caches its directory on first use, so a later setDataDir does not move that request.
 */
package com.yy.mobile.file.request;

public class DataLocation implements DataConfig {

    protected String dataDir;
    protected String dataKey;

    public DataLocation(String dataDir, String dataKey) {
        this.dataDir = dataDir;
        this.dataKey = dataKey;
    }

    @Override
    public void setDataDir(String dataDir) {
        this.dataDir = dataDir;
    }

    @Override
    public String getDataDir() {
        return dataDir;
    }

    @Override
    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    @Override
    public String getDataKey() {
        return dataKey;
    }
}

/*
 * Mutable pair of a directory name and a key locating one file.
 */
package com.yy.mobile.file.request;

public interface DataConfig {
    public void setDataDir(String dataDir);
    public String getDataDir();
    public void setDataKey(String dataKey);
    public String getDataKey();
}

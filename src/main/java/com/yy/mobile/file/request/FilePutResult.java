/*
 * Value object for a finished write: the configured directory name and key plus the file they
 * resolved to, filled by FilePutRequest.parseDataToResponse.
 */
package com.yy.mobile.file.request;

import java.io.File;

public class FilePutResult {

    protected String dataDir;
    protected String dataKey;
    /**
     * The resolved file rather than a path string; null if the request never resolved its file.
     */
    protected File savedPath;

    public String getDataDir() {
        return dataDir;
    }

    public void setDataDir(String dataDir) {
        this.dataDir = dataDir;
    }

    public String getDataKey() {
        return dataKey;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public File getSavedPath() {
        return savedPath;
    }

    public void setSavedPath(File savedPath) {
        this.savedPath = savedPath;
    }

    @Override
    public String toString() {
        return "FilePutResult{" +
                "mDataDir='" + dataDir + '\'' +
                ", mDataKey='" + dataKey + '\'' +
                ", mSavedPath=" + savedPath +
                '}';
    }
}

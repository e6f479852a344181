// Stand-in for the Sofa media player SDK (com.sohu.sofa.sofaplayer_java): what to play.
package com.sohu.sofa.sofaplayer_java;

public class SofaDataSource {
    private String path;
    private boolean drm;
    private boolean drmOffline;
    private int hlsMnoFreeDataOpType;
    private int hlsMnoFreeDataDataType;
    private String hlsMnoFreeDataParams;
    private int startPos;

    public SofaDataSource setPath(String path) {
        this.path = path;
        return this;
    }

    public String getPath() {
        return path;
    }

    public SofaDataSource setDRM(boolean drm) {
        this.drm = drm;
        return this;
    }

    public boolean isDRM() {
        return drm;
    }

    public SofaDataSource setDRMOffline(boolean drmOffline) {
        this.drmOffline = drmOffline;
        return this;
    }

    public SofaDataSource setHlsMnoFreeDataOpType(int type) {
        this.hlsMnoFreeDataOpType = type;
        return this;
    }

    public SofaDataSource setHlsMnoFreeDataDataType(int type) {
        this.hlsMnoFreeDataDataType = type;
        return this;
    }

    public SofaDataSource setHlsMnoFreeDataParams(String params) {
        this.hlsMnoFreeDataParams = params;
        return this;
    }

    public SofaDataSource setStartPos(int startPos) {
        this.startPos = startPos;
        return this;
    }

    public int getStartPos() {
        return startPos;
    }
}

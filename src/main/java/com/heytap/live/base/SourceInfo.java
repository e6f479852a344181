/*
 * Process-wide holder for a source string and a system id, created lazily through the holder class
 * on the first getInstance. Both values are null until setSourceAndSystemId assigns them together.
 */
package com.heytap.live.base;

public class SourceInfo {
    private String mSource;
    private String systemId;

    public static SourceInfo getInstance() {
        return SourceInfo.SingletonHolder.INSTANCE;
    }

    private SourceInfo() {
    }

    public void setSourceAndSystemId(String source,String systemId) {
        mSource = source;
        this.systemId = systemId;
    }

    public String getSource() {
        return mSource;
    }

    public String getSystemId() {
        return systemId;
    }

    private static class SingletonHolder {
        private static final SourceInfo INSTANCE = new SourceInfo();
    }
}

// Stand-in for the Hiido statistics SDK (com.yy.hiidostatis, not served): the app's id, key,
// channel and version that reports carry.
package com.yy.hiidostatis.api;

public class StatisOptions {
    private String appId;
    private String appkey;
    private String from;
    private String ver;

    public void setAppId(String appId) { this.appId = appId; }

    public String getAppId() { return appId; }

    public void setAppkey(String appkey) { this.appkey = appkey; }

    public String getAppkey() { return appkey; }

    public void setFrom(String from) { this.from = from; }

    public String getFrom() { return from; }

    public void setVer(String ver) { this.ver = ver; }

    public String getVer() { return ver; }

    @Override
    public String toString() {
        return "appId=" + appId + " appkey=" + appkey + " from=" + from + " ver=" + ver;
    }
}

package com.garvato.core.live.livedata;

/**
 * 首页直播列表的一项：进频道所需的 uid / sid / ssid / 模板，以及封面图。
 */
public class HomeItemInfo {
    public long uid;
    public long sid;
    public long ssid;
    /** 频道模板 id */
    public long tpl;
    /** 直播类型 */
    public int type;
    public String token;
    /** 封面图，依次取 thumb、thumb2、pic 中第一个非空的 */
    public String thumb;
    public String thumb2;
    public String pic;

    @Override
    public String toString() {
        return "HomeItemInfo{uid=" + uid + ", sid=" + sid + ", ssid=" + ssid + ", tpl=" + tpl
                + ", type=" + type + '}';
    }
}

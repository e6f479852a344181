package com.yy.mobile.liveapi.info;

import java.util.ArrayList;

/**
 * 直播间信息类
 */
public class LiveItemInfo {
    /**
     * 直播间频道id
     */
    public int id;

    /**
     * 直播类型标志
     */
    public ArrayList<String> tags = new ArrayList<>();

    /**
     * 图片封面：头像
     */
    public String icon;

    /**
     * 直播类型描述
     */
    public String name;
}

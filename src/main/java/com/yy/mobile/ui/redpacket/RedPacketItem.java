/*
 * Mutable display state of one red packet, updated in place by the pages that show it.
 */
package com.yy.mobile.ui.redpacket;

public class RedPacketItem {
    public String redPacketId;// 每个红包的id
    public boolean pending = true;// 这个红包是否还需要做展示
    public String className;// 存放展示这个红包的类名
    public long showTime;
    public PageCategory pageCategory;// 界面的种类
    public boolean isWordRequired;
}

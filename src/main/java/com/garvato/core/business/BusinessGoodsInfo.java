package com.garvato.core.business;

import com.yy.mobile.util.DontProguardClass;

/**
 * One goods item of a live room's shop, mapped from the goods list JSON. mallType and itemId
 * together name the item (the goods cache key); status 1 means it can be sold, isHot 1 marks a hot
 * item, and isRecommending is set while the anchor recommends it.
 */
@DontProguardClass
public class BusinessGoodsInfo {
    public String itemId = "";
    public int mallType;
    public String title = "";
    public String price = "";
    public String realCommission = "";
    public String picUrl = "";
    public String pid = "";
    public String pidLink = "";
    public String shareLink = "";
    public String taoToken = "";
    public int status;
    public int num;
    public int isHot;
    public boolean isRecommending;

    public boolean isRecommending() {
        return isRecommending;
    }

    @Override
    public String toString() {
        return "BusinessGoodsInfo{itemId=" + itemId + ", mallType=" + mallType + ", title=" + title
                + ", price=" + price + ", status=" + status + ", num=" + num + ", isHot=" + isHot
                + ", isRecommending=" + isRecommending + '}';
    }
}

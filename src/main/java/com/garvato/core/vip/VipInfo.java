/*
 * A mutable holder for one user's VIP data as built from query responses: level, icon resource,
 * score, and bubble id with its URLs. Cached instances are shared and changed in place by
 * VipImpl's handlers, so anyone holding one sees those updates without receiving a new object.
 */
package com.garvato.core.vip;

import java.util.HashMap;
import java.util.Map;

public class VipInfo {

    public long userId = 0; //用户id

    public int vipLevel = 0; //vip等级

    public int vipResId = 0;  //vipres

    public int bubbleId = 0;

    public boolean showIcon = true; //显示图标

    public String vipScore; //vip分数

    @Deprecated
    public String leftBubbleUrl; //左气泡图标

    @Deprecated
    public String rightBubbleUrl; //右气泡图标

    public Map<String, String> extendInfo = new HashMap<>(); //扩展信息

    /**
     * Values for the logged-in user's own VIP type. NONE is 3 rather than 0, so zero is not one of
     * these types.
     */
    public static class VipType {
        public static final int TYPE_ONE = 1;
        public static final int TYPE_TWO = 2;
        public static final int NONE = 3; //非会员
    }

    public VipInfo() {}

    public VipInfo(long userId) {
        this.userId = userId;
    }

    /**
     * Uses the same rule as VipController.isVip: a level above zero.
     */
    public boolean isVip() {
        return vipLevel > 0;
    }

    @Override
    public String toString() {
        return "Vip{" +
                "userId=" + userId +
                ", vipLevel=" + vipLevel +
                ", vipResId=" + vipResId +
                ", bubbleId=" + bubbleId +
                ", showIcon=" + showIcon +
                ", vipScore='" + vipScore + '\'' +
                ", leftBubbleUrl='" + leftBubbleUrl + '\'' +
                ", rightBubbleUrl='" + rightBubbleUrl + '\'' +
                '}';
    }

}

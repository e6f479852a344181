/*
 * Mutable wall-thump settings with public fields, matching setters and a toString that prints all
 * three.
 */
package com.garvato.core.gift;

/**
 * 墙咚条件配置
 */
public class WallThumpCondition {

    /**
     * Starts at 2 and giftType at 0 until the setters replace them.
     */
    public int matchCondition = 2;
    public int giftType = 0;
    public String giftUrl = "";

    public void setMatchCondition(int matchCondition) {
        this.matchCondition = matchCondition;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    @Override
    public String toString() {
        // The printed label reads WallThumpConditionEntity, not the class name.
        return "WallThumpConditionEntity{" +
                "matchCondition=" + matchCondition +
                ", giftType=" + giftType +
                ", giftUrl='" + giftUrl + '}';
    }
}

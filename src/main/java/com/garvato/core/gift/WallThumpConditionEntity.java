/*
 * Mutable settings for wall-thump gift matching: a match mode, a gift type and a gift URL.
 */
package com.garvato.core.gift;

public class WallThumpConditionEntity {

    /**
     * Starts at 2; setMatchCondition stores any int without checking it against the listed modes.
     */
    public int matchCondition = 2;
    /**
     * Stays 0 unless set; setGiftType documents 1 as the only listed type.
     */
    public int giftType = 0;
    public String giftUrl = "";

    /**
     * 1 飞礼物动画
     * 2 飞礼物动画 + 播放礼物
     * 3 播放礼物
     */
    public void setMatchCondition(int matchCondition) {
        this.matchCondition = matchCondition;
    }


    /**
     * 礼物的类型,目前每个类型对应一个礼物,额外限制礼物的判断
     * 1 材料宫格
     */
    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    /**
     * 礼物的gif url地址
     */
    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    @Override
    public String toString() {
        return "WallThumpConditionEntity{"
            + "matchCondition="
            + matchCondition
            + ", giftType="
            + giftType
            + ", giftUrl='"
            + giftUrl
            + '}';
    }
}

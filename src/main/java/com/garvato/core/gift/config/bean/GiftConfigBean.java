/*
 * Holds one gift's platform-wide configuration as plain public fields: id, business and pay type,
 * name, description, price, grade, icon ids, allowed send amounts, an extra JSON attribute, a
 * prepaid flag and a category id. It has no logic beyond a debug string.
 */
package com.garvato.core.gift.config.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 全平台礼物配置的数据会用到的Bean.
 */
public class GiftConfigBean {

    /**
     * 礼物id
     */
    public int giftId;
    /**
     * 业务类型
     */
    public int business;
    /**
     * 付费类型
     */
    public int payType;

    /**
     * 名字
     */
    public String name;
    /**
     * 描述
     */
    public String description;
    /**
     * 价格
     */
    public int price;
    /**
     * 礼物等级
     */
    public int grade;

    /**
     * 移动端icon
     */
    public int iconMob;
    /**
     * GIF icon
     */
    public int iconGif;

    /**
     * 可赠送数量
     */
    public List<GiftAmount> sendNums = new ArrayList<>();

    /**
     * 扩展属性
     */
    public JSONObject attribute;

    /**
     * 是否预付
     */
    public boolean isPrepaid;
    /**
     * 礼物类别
     */
    public int categoryId;

    @Override
    public String toString() {
        // Builds a one-line debug dump of every field. The gift id is labelled "giftid", and
        // sendNums and attribute print through their own toString, so an empty send list shows as
        // [].
        return "GiftConfigBean{" +
                "giftid=" + giftId +
                ", business=" + business +
                ", payType=" + payType +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", price=" + price +
                ", grade=" + grade +
                ", iconMob=" + iconMob +
                ", iconGif=" + iconGif +
                ", sendNums=" + sendNums +
                ", attribute=" + attribute +
                ", isPrepaid=" + isPrepaid +
                ", categoryId=" + categoryId +
                '}';
    }
}

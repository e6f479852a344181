/*
 * Plain mutable model of one gift's config, holding ids, pay type, text, price, grade, icon
 * numbers, allowed send counts, a raw JSON attribute and a prepaid flag; toString prints every
 * field.
 */
package com.garvato.core.gift.config.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GiftConfigBean {
    public int giftId;
    public int business;
    public int payType;
    public String name;
    public String description;
    public int price;
    public int grade;
    public int iconMob;
    public int iconGif;
    /**
     * Initialized to an empty ArrayList, so a new bean starts with no send options rather than
     * null; sorting it uses AmountInfo's largest-first order.
     */
    public List<AmountInfo> sendNums = new ArrayList<>();
    /**
     * Has no initializer, so it stays null until assigned, and toString then prints null.
     */
    public JSONObject attribute;
    public boolean isPrepaid;

    @Override
    public String toString() {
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
                '}';
    }

}

package com.garvato.core.gift;

import java.io.Serializable;

/**
 * Fields shared by every gift config item (paid, free, combo ...); the item's kind is fixed when
 * it is built.
 */
public class GiftConfigItemBase implements Serializable {

    private final GiftConfigType giftConfigType;

    public Integer type;
    public String name;
    public String description;
    public String gifPath;
    public String iconPath;
    public Integer grade;
    public int categoryId;
    public String leftTopSubscript;

    public GiftConfigItemBase(GiftConfigType giftConfigType) {
        this.giftConfigType = giftConfigType;
    }

    public GiftConfigType getType() {
        return giftConfigType;
    }

    /**
     * Copies the shared fields of another item into this one; the kind stays.
     */
    public void copyFrom(GiftConfigItemBase other) {
        type = other.type;
        name = other.name;
        description = other.description;
        gifPath = other.gifPath;
        iconPath = other.iconPath;
        grade = other.grade;
        categoryId = other.categoryId;
        leftTopSubscript = other.leftTopSubscript;
    }
}

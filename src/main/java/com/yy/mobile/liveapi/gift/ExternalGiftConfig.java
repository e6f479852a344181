package com.yy.mobile.liveapi.gift;

import com.garvato.core.gift.GiftConfigItemBase;
import com.garvato.core.gift.GiftConfigType;

/**
 * Gift config as handed to plug-ins: the shared fields of GiftConfigItemBase.
 */
public class ExternalGiftConfig {

    private final GiftConfigType configType;

    public Integer type;
    public String name;
    public String description;
    public String gifPath;
    public String iconPath;
    public Integer grade;
    public int categoryId;
    public String leftTopSubscript;

    public ExternalGiftConfig(GiftConfigType configType) {
        this.configType = configType;
    }

    public GiftConfigType getType() {
        return configType;
    }

    public void copyFrom(GiftConfigItemBase item) {
        type = item.type;
        name = item.name;
        description = item.description;
        gifPath = item.gifPath;
        iconPath = item.iconPath;
        grade = item.grade;
        categoryId = item.categoryId;
        leftTopSubscript = item.leftTopSubscript;
    }
}

/*
 * Declares the gift-configuration contract. Big-gift and props config arrive as string maps tagged
 * with an int config version, and pushed updates arrive as a TypeRangeProvider notice. Queries are
 * answered by gift id, pay type, category or GiftConfigType. Results come either as
 * GiftConfigParser item types or as the GiftConfigBean model, whose price, grade, name,
 * description and amount list also have per-id getters. The interface fixes no call order between
 * applying config, querying and clearing.
 */
package com.garvato.core.gift.config;

import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.gift.GiftConfigItemBase;
import com.garvato.core.gift.GiftConfigParser;
import com.garvato.core.gift.GiftConfigType;
import com.garvato.core.gift.config.model.AmountInfo;
import com.garvato.core.gift.config.model.GiftConfigBean;

import java.util.List;
import java.util.Map;

public interface GiftConfigManager {


    /**
     * 解析大礼物的配置文件。
     */
    void applyBigGiftConfig(Map<String, String> jsonMap, int giftConfigVersion);

    /**
     * 检查是否包含该礼物
     *
     * @param giftId 礼物id
     */
    boolean containsGift(Integer giftId);

    /**
     * 根据礼物类型获取对应的礼物配置信息
     */
    List<GiftConfigParser.PaidGiftConfigItem> getPaidGifts(String payType);

    /**
     * 根据礼物类别返回礼物集合
     *
     * giftType: 礼物类型
     */
    List<GiftConfigParser.PaidGiftConfigItem> getPaidGiftsByCategory(String giftType);

    /**
     * 根据礼物类型判断该种类型是否有礼物
     */
    boolean hasPaidGift(String type);

    /**
     * Takes the pushed notice as a TypeRangeProvider rather than a parsed map, unlike the apply
     * methods.
     */
    void onConfigPush(TypeRangeProvider notice);

    /**
     * 判断礼物是否支持
     */
    boolean isGiftSupported(Integer giftId);

    /**
     * The GiftConfigType selects the list; updateGiftType pairs the same type with an int value.
     */
    List<GiftConfigItemBase> getGiftsByType(final GiftConfigType giftConfigType);

    void updateGiftType(final GiftConfigType giftConfigType, int type);

    /**
     * Checks a single item against a GiftConfigType, the per-item counterpart of getGiftsByType.
     */
    boolean isGiftOfType(GiftConfigItemBase giftConfigItem, GiftConfigType giftType);

    /**
     * 解析道具配置
     */
    void applyPropsConfig(Map<String, String> json, String propsType, int giftConfigVersion);

    /**
     * 根据礼物id获取礼物图片的链接
     *
     * @param giftId 礼物id
     * @param type   图片类型
     */
    String getGiftIconUrl(int giftId, int type);

    void clearCache();

    /**
     * These bulk getters each return one gift family; big gifts come back as a map keyed by
     * Integer gift id instead of a list.
     */
    List<GiftConfigParser.VRGiftConfigItem> getVrGifts();

    List<GiftConfigParser.FreeGiftConfigItem> getFreeGifts();

    Map<Integer, GiftConfigParser.BigGiftInfo> getBigGifts();

    /**
     * Accepts a list of any GiftConfigItemBase subtype; the add flag is passed alongside the list.
     */
    void setGifts(List<? extends GiftConfigItemBase> gifs, boolean add);

    List<GiftConfigParser.PaidGiftConfigItem> getPaidPropsList();

    /**
     * Returns the base config item, whereas getGiftInfo returns the GiftConfigBean model for the
     * same id.
     */
    GiftConfigItemBase getGiftById(int giftId);

    void reset();

    /**
     * Each of these single lookups takes an itemId and returns the matching family-specific
     * GiftConfigParser type.
     */
    GiftConfigParser.ComboGiftConfigItem getComboGift(int itemId);

    /**
     * 根据礼物ID查询礼物配置
     *
     * @param giftId 礼物ID
     */
    GiftConfigBean getGiftInfo(int giftId);

    /**
     * 根据礼物ID查询礼物单价
     *
     * @param giftId 礼物ID
     */
    int getGiftPrice(int giftId);

    /**
     * 根据礼物ID查询礼物等级
     *
     * @param giftId 礼物ID
     */
    int getGiftGrade(int giftId);

    /**
     * 根据礼物ID查询礼物可发送的个数列表
     *
     * @param giftId 礼物ID
     */
    List<AmountInfo> getAmountInfos(int giftId);

    /**
     * 根据礼物ID查询礼物名称
     *
     * @param giftId 礼物ID
     */
    String getGiftName(int giftId);

    GiftConfigParser.VRGiftConfigItem getVrGift(int itemId);

    GiftConfigParser.FreeGiftConfigItem getFreeGift(int itemId);

    GiftConfigParser.BigGiftInfo getBigGift(int itemId);

    /**
     * 根据礼物ID查询礼物描述
     *
     * @param giftId 礼物ID
     */
    String getGiftDescription(int giftId);

}

/*
 * Treasure gift extra that adds only key names for extend entries. It declares no fields, so its
 * data sits in the inherited fields and the extend map. Lists of this type feed GiftListRequest,
 * the list builders of GiftCoreApi, and GiftSubmitCallback.
 */
package com.yy.mobile.liveapi.gift;

public class TreasureGiftExtra extends GiftExtraBase {
    public static final String HEAD_URL_KEY = "headUrl";
    public static final String MEDAL_URL_KEY = "medalUrl";
    public static final String TREASURE_GROUP_MEDAL_TYPE_KEY = "treasureGroupMedalType";
    public static final String TREASURE_GROUP_MEDAL_NAME_KEY = "treasureGroupMedalName";
    public static final String TREASURE_FANS_LEVEL_KEY = "treasureFansLevel";
    public static final String KNIGHT_LEVEL_KEY = "knightLevel";

    /**
     * Several of these keys equal the same-named keys in NobleGiftExtra; keys such as
     * IS_PREPAID_KEY appear only here.
     */
    public static final String SEND_GIFT_FROM_GUID_KEY = "send_gift_from_guid";
    public static final String NOBLE_KEY = "noble";
    public static final String ACT_NOBLE_TYPE_KEY = "actNobleType";
    public static final String ACT_ID_KEY = "actId";
    public static final String MEDAL_ID_KEY = "medalId";
    public static final String IMAGE_URI_KEY = "imageUri";
    public static final String SEX_KEY = "sex";
    public static final String IS_BIG_GIFT_KEY = "isbiggift";
    public static final String IS_PREPAID_KEY = "isprepaid";

}

/*
 * Integer menu type codes, with a check for which of them count as channel menus.
 */
package com.heytap.longvideo.common.constants;

/**
 * 服务类型：栏目、频道、轮播、推荐等
 */
public final class MenuTypes {

    /**
     * 频道
     */
    public static final int TYPE_ONE = 1;

    /**
     * 推荐
     */
    public static final int TYPE_12 = 12;

    /**
     * 专辑
     */
    public static final int TYPE_17 = 17;

    /**
     * 聚合栏目
     */
    public static final int TYPE_84 = 84;

    /**
     * 全网搜 - 分类 ：合集、榜单
     */
    public static final int TYPE_95 = 95;

    /**
     * 全网搜 - 使用 MediaAssets 数据结构返回
     */
    public static final int TYPE_96 = 96;

    /**
     * 列表页服务
     */
    public static final int TYPE_102 = 102;

    /**
     * 聚合列表页
     */
    public static final int TYPE_109 = 109;

    /**
     * 是否为频道类菜单
     */
    public static boolean checkIsChannelMenu(int menuType) {
        // True only for 109, 102, 17 and 12; TYPE_ONE, 84, 95, 96 and any other value return
        // false, so 1 gives false and 17 gives true.
        return (TYPE_109 == menuType) || (TYPE_102 == menuType) || (TYPE_17 == menuType)
            || TYPE_12 == menuType;
    }
}

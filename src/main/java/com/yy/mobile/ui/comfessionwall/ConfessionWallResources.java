/*
 * Maps a confession-wall level or flash type to a drawable resource id. Each mapping falls back to
 * its level-1 or type-1 drawable for any value it does not match, so it never fails on
 * out-of-range input.
 */
package com.yy.mobile.ui.comfessionwall;

import com.yy.mobile.plugin.pluginunionlive.R;

public class ConfessionWallResources {

    /**
     * 背景图的等级
     */
    public static final int LEVEL_0 = 0;
    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 2;
    public static final int LEVEL_3 = 3;

    public static final int STYLE_1 = 1;
    public static final int STYLE_2 = 2;

    /**
     * 告白墙闪光的素材
     */
    public static final int FLASH_TYPE_1 = 1;
    public static final int FLASH_TYPE_2 = 2;

    /**
     * 根据告白墙的等级之返回等级背景图资源
     */
    public static int getLevelBackgroundRes(int level){
        int res;
        // LEVEL_0, LEVEL_1 and unknown levels all get the level-1 background, e.g. level 5 gives
        // bg_comfessionwall_leve_1.
        if (level == LEVEL_2) {
            res = R.drawable.bg_comfessionwall_leve_2;
        } else if (level == LEVEL_3){
            res = R.drawable.bg_comfessionwall_leve_3;
        } else {
            res = R.drawable.bg_comfessionwall_leve_1;
        }
        return res;
    }

    public static int getLoveIconRes(int level){
        int res;
        // Same fallback as the background: only 2 and 3 differ, everything else gets love1.
        if (level == LEVEL_3){
            res = R.drawable.icon_liveroom_confession_love3;
        } else if (level == LEVEL_2) {
            res = R.drawable.icon_liveroom_confession_love2;
        } else {
            res = R.drawable.icon_liveroom_confession_love1;
        }
        return res;
    }

    public static int getFlashRes(int type){
        int resId;
        // Types 2 and 3 share one drawable; 3 is compared as a literal because no constant exists
        // for it.
        if (type == 3 || type == 2){
            resId = R.drawable.confession_flash_2_3;
        } else if (type == FLASH_TYPE_1) {
            resId = R.drawable.confession_flash_1;
        } else {
            resId = R.drawable.confession_flash_1;
        }
        return resId;
    }

}

/*
 * Maps numeric levels to drawable resource ids and display names for noble and task badges. Each
 * lookup either indexes a fixed array whose slot 0 holds 0, or switches on the level and falls
 * back to 0 or an empty string for levels it does not list. Callers can therefore test for 0
 * instead of handling errors. The lookups share no state and can be called in any order.
 */
package com.yy.mobile.ui.startask;

import com.yy.mobile.plugin.pluginunionlive.R;

public class NobleResources {
    public static final int NOBLE_MAX_LEVEL = 3;

    public static final String NOBLE_PROMOTION_URL = "https://web.liveapp.example/group_product/noble/promotion.html";

    /**
     * Indexed directly by level 0 to 9, with 0 at slot 0, so level 0 yields no icon; any index
     * outside 0 to 9 throws ArrayIndexOutOfBoundsException.
     */
    public static int[] PLANE_ICON_RES_IDS = new int[]{
            0, R.drawable.feiji_icon01_32, R.drawable.feiji_icon02_32,
            R.drawable.feiji_icon03_32, R.drawable.feiji_icon04_32,
            R.drawable.feiji_icon05_32, R.drawable.feiji_icon06_32,
            R.drawable.feiji_icon07_32, R.drawable.feiji_icon08_32,
            R.drawable.feiji_icon09_32
    };

    /**
     * Uses the same 0 to 9 indexing as PLANE_ICON_RES_IDS but holds the "_me_72" drawables, so the
     * two arrays must keep equal length and order.
     */
    public static int[] PLANE_ICON_ME_RES_IDS = new int[]{
            0, R.drawable.feiji_icon01_me_72, R.drawable.feiji_icon02_me_72,
            R.drawable.feiji_icon03_me_72, R.drawable.feiji_icon04_me_72,
            R.drawable.feiji_icon05_me_72, R.drawable.feiji_icon06_me_72,
            R.drawable.feiji_icon07_me_72, R.drawable.feiji_icon08_me_72,
            R.drawable.feiji_icon09_me_72
    };

    /**
     * Valid indices are 0 to 3, and index 0 holds 0.
     */
    public static int[] MISSION_MEDAL_RES_IDS = new int[]{
            0, R.drawable.mission_medal01, R.drawable.mission_medal02, R.drawable.mission_medal03
    };

    public static final String COMBO_TASK_LEVEL_KEY = "comboTaskLevel";

    /**
     * Valid indices are 0 to 4, and index 0 holds 0.
     */
    public static int[] CONSUME_TASK_RES_IDS = new int[]{
            0, R.drawable.comsume_task_xz_1, R.drawable.comsume_task_xz_2,
            R.drawable.comsume_task_xz_3, R.drawable.comsume_task_xz_4
    };

    /**
     * Runs parallel to CONSUME_TASK_RES_IDS over indices 0 to 4: levels 1 to 3 share the "low"
     * background, and only level 4 gets comsume_enter_bg.
     */
    public static int[] CONSUME_ENTER_BG_RES_IDS = new int[]{
            0, R.drawable.comsume_enter_bg_low, R.drawable.comsume_enter_bg_low,
            R.drawable.comsume_enter_bg_low, R.drawable.comsume_enter_bg
    };

    /**
     * Valid indices are 0 to 7: levels 1 and 2 share king_enter_bg, and levels 3 to 7 share
     * lord_enter_bg.
     */
    public static int[] ENTER_BG_RES_IDS = new int[]{
            0, R.drawable.king_enter_bg, R.drawable.king_enter_bg,
            R.drawable.lord_enter_bg, R.drawable.lord_enter_bg,
            R.drawable.lord_enter_bg, R.drawable.lord_enter_bg, R.drawable.lord_enter_bg
    };

    /**
     * Covers levels 1 to 7 plus the codes 1001 and 1002, the same set that nobleNameString names.
     * Any other value returns 0, which Android never assigns as a resource id.
     */
    public static int vulgarResIds2(int level) {
        switch (level) {
            case 1:
                return R.drawable.icon_noble_king_25;
            case 2:
                return R.drawable.icon_noble_duke_25;
            case 3:
                return R.drawable.icon_noble_marquis_25;
            case 4:
                return R.drawable.icon_noble_bocount_25;
            case 5:
                return R.drawable.icon_noble_viscount_25;
            case 6:
                return R.drawable.icon_noble_baron_25;
            case 7:
                return R.drawable.icon_noble_lord_25;
            case 1001:
                return R.drawable.icon_noble_fu_25;
            case 1002:
                return R.drawable.icon_noble_qi_25;
            default:
                return 0;
        }
    }

    /**
     * Takes a single combined code equal to level2 * 10000 + level and returns the same drawable
     * as vulgarResIds(int, int) for that pair. For example, 21001 is 2 * 10000 + 1001 and yields
     * icon_noble_fu2_20, as vulgarResIds(1001, 2) does. Any other code returns 0.
     */
    public static int vulgarResIds(int level) {
        if (level == 11001) {
            return R.drawable.icon_noble_fu1_20;
        } else if (level == 21001) {
            return R.drawable.icon_noble_fu2_20;
        } else if (level == 31001) {
            return R.drawable.icon_noble_fu3_20;
        } else if (level == 41001) {
            return R.drawable.icon_noble_fu4_20;
        } else if (level == 11002) {
            return R.drawable.icon_noble_qi1_20;
        } else if (level == 21002) {
            return R.drawable.icon_noble_qi2_20;
        } else if (level == 31002) {
            return R.drawable.icon_noble_qi3_20;
        } else if (level == 41002) {
            return R.drawable.icon_noble_qi4_20;
        }
        return 0;
    }

    /**
     * A drawable is chosen only when level is 1001 or 1002 and level2 is 1 to 4; every other pair,
     * including any other level, leaves resId at 0.
     */
    public static int vulgarResIds(int level, int level2) {
        int resId = 0;

        if (level == 1001) {
            if (level2 == 1) {
                resId = R.drawable.icon_noble_fu1_20;
            } else if (level2 == 2) {
                resId = R.drawable.icon_noble_fu2_20;
            } else if (level2 == 3) {
                resId = R.drawable.icon_noble_fu3_20;
            } else if (level2 == 4) {
                resId = R.drawable.icon_noble_fu4_20;
            } else {
                resId = 0;
            }
        } else if (level == 1002) {
            if (level2 == 1) {
                resId = R.drawable.icon_noble_qi1_20;
            } else if (level2 == 2) {
                resId = R.drawable.icon_noble_qi2_20;
            } else if (level2 == 3) {
                resId = R.drawable.icon_noble_qi3_20;
            } else if (level2 == 4) {
                resId = R.drawable.icon_noble_qi4_20;
            } else {
                resId = 0;
            }
        }
        return resId;
    }

    /**
     * Only levels 1 to 4 have a number drawable; any other level falls out of the switch and
     * returns 0.
     */
    public static int nobleLevelNumberResId(int level) {
        switch (level) {
            case 1:
                return R.drawable.noble_1;
            case 2:
                return R.drawable.noble_2;
            case 3:
                return R.drawable.noble_3;
            case 4:
                return R.drawable.noble_4;
        }
        return 0;
    }

    /**
     * Several levels share a background: 3 and 4 map to card3, 5 and 6 to card2, and 7 and 1002 to
     * card1. Level 1001 is not listed, so unlike vulgarResIds2 it returns 0.
     */
    public static int userInfoCardNobleBgResId(int level) {
        switch (level) {
            case 1:
                return R.drawable.bg_liveroom_card5;
            case 2:
                return R.drawable.bg_liveroom_card4;
            case 3:
                return R.drawable.bg_liveroom_card3;
            case 4:
                return R.drawable.bg_liveroom_card3;
            case 5:
                return R.drawable.bg_liveroom_card2;
            case 6:
                return R.drawable.bg_liveroom_card2;
            case 7:
                return R.drawable.bg_liveroom_card1;
            case 1002:
                return R.drawable.bg_liveroom_card1;
        }
        return 0;
    }

    /**
     * Returns a fixed display name for levels 1 to 7, 1001 and 1002; any other level keeps the
     * initial empty string rather than null.
     */
    public static String nobleNameString(int level) {
        String name = "";
        switch (level) {
            case 1:
                name = "国王";
                break;
            case 2:
                name = "公爵";
                break;
            case 3:
                name = "侯爵";
                break;
            case 4:
                name = "伯爵";
                break;
            case 5:
                name = "子爵";
                break;
            case 6:
                name = "男爵";
                break;
            case 7:
                name = "勋爵";
                break;
            case 1001:
                name = "富";
                break;
            case 1002:
                name = "骑士";
                break;
        }
        return name;
    }
}

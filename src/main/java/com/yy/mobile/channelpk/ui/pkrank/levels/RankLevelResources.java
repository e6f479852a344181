/*
 * Maps a rank level number to the drawable resource ids and the display label used to draw it. It
 * keeps separate image sets for the plain badge, two badge-on-background variants, the revenge
 * badge and the revenge badge on a background. Each level-based method first clamps any value
 * above 6 down to 6, then switches on it. A value that matches no case, such as a negative one,
 * keeps the method's initial default, which for the image methods is rank_level_0 or
 * rank_level_with_bg_0. getRankLevelNumberResId differs: it takes a phase number from 1 to 4 and
 * does no clamping.
 */
package com.yy.mobile.channelpk.ui.pkrank.levels;

import com.yy.mobile.plugin.telleren.R;

public class RankLevelResources {

    /**
     * Plain badge used by RankLevelView when the revenge rule is off; for example level 9 clamps
     * to 6 and gives rank_level_6, while level -1 matches no case and gives rank_level_0.
     */
    public static int getRankLevelResId(int level) {
        level = level > 6 ? 6 : level;
        int resId = R.drawable.rank_level_0;
        switch (level) {
            case 0:
                resId = R.drawable.rank_level_0;
                break;
            case 1:
                resId = R.drawable.rank_level_1;
                break;
            case 2:
                resId = R.drawable.rank_level_2;
                break;
            case 3:
                resId = R.drawable.rank_level_3;
                break;
            case 4:
                resId = R.drawable.rank_level_4;
                break;
            case 5:
                resId = R.drawable.rank_level_5;
                break;
            case 6:
                resId = R.drawable.rank_level_6;
                break;
            default:
                break;
        }
        return resId;
    }

    /**
     * Level 0, and any value that reaches default (negatives), return the initial placeholder
     * label; level 9 clamps to 6 and returns the level-6 label, so callers always get a non-null
     * string.
     */
    public static String getRankLevelText(int level){
        String text = "暂无段位";
        level = level > 6 ? 6 : level;
        switch (level) {
            case 0:
                break;
            case 1:
                text = "倔强青铜";
                break;
            case 2:
                text = "进击白银";
                break;
            case 3:
                text = "荣耀黄金";
                break;
            case 4:
                text = "永恒钻石";
                break;
            case 5:
                text = "最强王者";
                break;
            case 6:
                text = "荣耀王者";
                break;
            default:
                break;
        }
        return text;
    }

    /**
     * Overlay numeral for the phase inside a level; 0, 5 or negative input falls back to
     * rank_level_num_1, though the views in this package only call it after checking that the
     * phase is 1 to 4.
     */
    public static int getRankLevelNumberResId(int number) {
        int resId = R.drawable.rank_level_num_1;
        switch (number) {
            case 1:
                resId = R.drawable.rank_level_num_1;
                break;
            case 2:
                resId = R.drawable.rank_level_num_2;
                break;
            case 3:
                resId = R.drawable.rank_level_num_3;
                break;
            case 4:
                resId = R.drawable.rank_level_num_4;
                break;
            default:
                break;
        }
        return resId;
    }

    /**
     * Background set used by RankLevelWithBgView's star mode; level 0 and values matching no case
     * return rank_level_with_bg_0.
     */
    public static int getRankLevelWithBgResIdV1(int level) {
        level = level > 6 ? 6 : level;
        int resId = R.drawable.rank_level_with_bg_0;
        switch (level) {
            case 0:
                resId = R.drawable.rank_level_with_bg_0;
                break;
            case 1:
                resId = R.drawable.rank_level_with_bg_1;
                break;
            case 2:
                resId = R.drawable.rank_level_with_bg_2;
                break;
            case 3:
                resId = R.drawable.rank_level_with_bg_3;
                break;
            case 4:
                resId = R.drawable.rank_level_with_bg_4;
                break;
            case 5:
                resId = R.drawable.rank_level_with_bg_5;
                break;
            default:
                break;
        }
        return resId;
    }

    /**
     * Revenge backgrounds exist only for levels 1 to 6; level 0 and unmatched values reuse the
     * non-revenge rank_level_with_bg_0, so the empty state looks the same in both families.
     */
    public static int getRevengeLevelWithBgResId(int level) {
        level = level > 6 ? 6 : level;
        int resId = R.drawable.rank_level_with_bg_0;
        switch (level) {
            case 0:
                resId = R.drawable.rank_level_with_bg_0;
                break;
            case 1:
                resId = R.drawable.rank_level_with_revenge_bg_1;
                break;
            case 2:
                resId = R.drawable.rank_level_with_revenge_bg_2;
                break;
            case 3:
                resId = R.drawable.rank_level_with_revenge_bg_3;
                break;
            case 4:
                resId = R.drawable.rank_level_with_revenge_bg_4;
                break;
            case 5:
                resId = R.drawable.rank_level_with_revenge_bg_5;
                break;
            case 6:
                resId = R.drawable.rank_level_with_revenge_bg_6;
                break;
            default:
                break;
        }
        return resId;
    }

    /**
     * Same clamp-and-switch as getRankLevelResId, but levels 1 to 6 map to revenge_level_* while
     * level 0 shares the plain rank_level_0 image.
     */
    public static int getRevengeLevelResId(int level) {
        level = level > 6 ? 6 : level;
        int resId = R.drawable.rank_level_0;
        switch (level) {
            case 0:
                resId = R.drawable.rank_level_0;
                break;
            case 1:
                resId = R.drawable.revenge_level_1;
                break;
            case 2:
                resId = R.drawable.revenge_level_2;
                break;
            case 3:
                resId = R.drawable.revenge_level_3;
                break;
            case 4:
                resId = R.drawable.revenge_level_4;
                break;
            case 5:
                resId = R.drawable.revenge_level_5;
                break;
            case 6:
                resId = R.drawable.revenge_level_6;
                break;
            default:
                break;
        }
        return resId;
    }

    /**
     * Second background set (bg2_*), chosen by RankLevelWithBgView's growth mode; level 0 likewise
     * falls back to the shared rank_level_with_bg_0.
     */
    public static int getRankLevelWithBgResIdV2(int level) {
        level = level > 6 ? 6 : level;
        int resId = R.drawable.rank_level_with_bg_0;
        switch (level) {
            case 0:
                resId = R.drawable.rank_level_with_bg_0;
                break;
            case 1:
                resId = R.drawable.rank_level_with_bg2_1;
                break;
            case 2:
                resId = R.drawable.rank_level_with_bg2_2;
                break;
            case 3:
                resId = R.drawable.rank_level_with_bg2_3;
                break;
            case 4:
                resId = R.drawable.rank_level_with_bg2_4;
                break;
            case 5:
                resId = R.drawable.rank_level_with_bg2_5;
                break;
            case 6:
                resId = R.drawable.rank_level_with_bg2_6;
                break;
            default:
                break;
        }
        return resId;
    }
}

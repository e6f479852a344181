/*
 * Maps an integer level to a drawable resource id, using one icon set per method. Both methods
 * follow the same rule: levels 1 through 50 return the drawable whose name ends in that number.
 * Every other value, including 0, negatives and anything above 50, falls back to the level-1
 * drawable. The results are R.drawable ids, not loaded images, so callers still resolve them
 * through a Context or a view.
 */
package com.yy.mobile.ui.anchorInfoCard;

import com.yy.mobile.plugin.pluginunionlive.R;

/**
 * A stateless holder of static lookups; nothing here caches anything or needs an instance.
 */
public class LevelIcons {

    /**
     * 获取主播等级icon
     */
    public static int getZhuBoDrawable(int level){
        // Example: level 17 returns icon_ea_level17, while level 0 and level 51 both reach the
        // default branch and return icon_ea_level1.
        switch (level){
            // Level 1 is the lowest value with its own case. A caller passing an unset level of 0
            // still gets this same drawable, through the default branch.
            case 1:
                return R.drawable.icon_ea_level1;
            case 2:
                return R.drawable.icon_ea_level2;
            case 3:
                return R.drawable.icon_ea_level3;
            case 4:
                return R.drawable.icon_ea_level4;
            case 5:
                return R.drawable.icon_ea_level5;
            case 6:
                return R.drawable.icon_ea_level6;
            case 7:
                return R.drawable.icon_ea_level7;
            case 8:
                return R.drawable.icon_ea_level8;
            case 9:
                return R.drawable.icon_ea_level9;
            case 10:
                return R.drawable.icon_ea_level10;
            case 11:
                return R.drawable.icon_ea_level11;
            case 12:
                return R.drawable.icon_ea_level12;
            case 13:
                // A mid-range example: level 13 matches here and returns icon_ea_level13.
                return R.drawable.icon_ea_level13;
            case 14:
                return R.drawable.icon_ea_level14;
            case 15:
                return R.drawable.icon_ea_level15;
            case 16:
                return R.drawable.icon_ea_level16;
            case 17:
                return R.drawable.icon_ea_level17;
            case 18:
                return R.drawable.icon_ea_level18;
            case 19:
                return R.drawable.icon_ea_level19;
            // Each case returns directly, so no case falls through to the next one even though
            // there are no break statements.
            case 20:
                return R.drawable.icon_ea_level20;
            case 21:
                return R.drawable.icon_ea_level21;
            case 22:
                return R.drawable.icon_ea_level22;
            case 23:
                return R.drawable.icon_ea_level23;
            case 24:
                return R.drawable.icon_ea_level24;
            case 25:
                return R.drawable.icon_ea_level25;
            case 26:
                return R.drawable.icon_ea_level26;
            case 27:
                return R.drawable.icon_ea_level27;
            case 28:
                return R.drawable.icon_ea_level28;
            case 29:
                return R.drawable.icon_ea_level29;
            case 30:
                return R.drawable.icon_ea_level30;
            case 31:
                return R.drawable.icon_ea_level31;
            case 32:
                return R.drawable.icon_ea_level32;
            case 33:
                return R.drawable.icon_ea_level33;
            case 34:
                return R.drawable.icon_ea_level34;
            case 35:
                return R.drawable.icon_ea_level35;
            case 36:
                return R.drawable.icon_ea_level36;
            case 37:
                return R.drawable.icon_ea_level37;
            case 38:
                return R.drawable.icon_ea_level38;
            case 39:
                return R.drawable.icon_ea_level39;
            case 40:
                return R.drawable.icon_ea_level40;
            case 41:
                return R.drawable.icon_ea_level41;
            case 42:
                return R.drawable.icon_ea_level42;
            case 43:
                return R.drawable.icon_ea_level43;
            case 44:
                return R.drawable.icon_ea_level44;
            case 45:
                return R.drawable.icon_ea_level45;
            case 46:
                return R.drawable.icon_ea_level46;
            case 47:
                return R.drawable.icon_ea_level47;
            case 48:
                return R.drawable.icon_ea_level48;
            case 49:
                return R.drawable.icon_ea_level49;
            // Level 50 is the highest mapped level. Supporting level 51 needs a new case here and
            // a matching drawable; otherwise level 51 shows the level-1 icon.
            case 50:
                return R.drawable.icon_ea_level50;
            // Out-of-range levels are not reported, so the result cannot be told apart from a real
            // level 1.
            default:
                return R.drawable.icon_ea_level1;
        }
    }

    /**
     * 获取用户等级
     * @param level 用户等级
     * @return 用户等级资源id
     */
    public static int getEntertainmentLevelDrawable(int level){

        // Same 1-to-50 rule as getZhuBoDrawable but against the icon_eu set; for example, level 23
        // returns icon_eu_level23.
        switch (level){
            // The two switches are independent copies, so a change to the range must be made in
            // both methods to keep them aligned.
            case 1:
                return R.drawable.icon_eu_level1;
            case 2:
                return R.drawable.icon_eu_level2;
            case 3:
                return R.drawable.icon_eu_level3;
            case 4:
                return R.drawable.icon_eu_level4;
            case 5:
                return R.drawable.icon_eu_level5;
            case 6:
                return R.drawable.icon_eu_level6;
            case 7:
                return R.drawable.icon_eu_level7;
            case 8:
                return R.drawable.icon_eu_level8;
            case 9:
                return R.drawable.icon_eu_level9;
            case 10:
                return R.drawable.icon_eu_level10;
            case 11:
                return R.drawable.icon_eu_level11;
            case 12:
                return R.drawable.icon_eu_level12;
            case 13:
                return R.drawable.icon_eu_level13;
            case 14:
                return R.drawable.icon_eu_level14;
            case 15:
                return R.drawable.icon_eu_level15;
            case 16:
                return R.drawable.icon_eu_level16;
            case 17:
                return R.drawable.icon_eu_level17;
            case 18:
                return R.drawable.icon_eu_level18;
            case 19:
                return R.drawable.icon_eu_level19;
            case 20:
                return R.drawable.icon_eu_level20;
            case 21:
                return R.drawable.icon_eu_level21;
            case 22:
                return R.drawable.icon_eu_level22;
            case 23:
                return R.drawable.icon_eu_level23;
            case 24:
                return R.drawable.icon_eu_level24;
            case 25:
                return R.drawable.icon_eu_level25;
            // The case labels are consecutive integers with no gaps, so every level in the range
            // has its own icon.
            case 26:
                return R.drawable.icon_eu_level26;
            case 27:
                return R.drawable.icon_eu_level27;
            case 28:
                return R.drawable.icon_eu_level28;
            case 29:
                return R.drawable.icon_eu_level29;
            case 30:
                return R.drawable.icon_eu_level30;
            case 31:
                return R.drawable.icon_eu_level31;
            case 32:
                return R.drawable.icon_eu_level32;
            case 33:
                return R.drawable.icon_eu_level33;
            case 34:
                return R.drawable.icon_eu_level34;
            case 35:
                return R.drawable.icon_eu_level35;
            case 36:
                return R.drawable.icon_eu_level36;
            case 37:
                return R.drawable.icon_eu_level37;
            case 38:
                return R.drawable.icon_eu_level38;
            case 39:
                return R.drawable.icon_eu_level39;
            case 40:
                return R.drawable.icon_eu_level40;
            case 41:
                return R.drawable.icon_eu_level41;
            case 42:
                return R.drawable.icon_eu_level42;
            case 43:
                return R.drawable.icon_eu_level43;
            case 44:
                return R.drawable.icon_eu_level44;
            case 45:
                return R.drawable.icon_eu_level45;
            case 46:
                return R.drawable.icon_eu_level46;
            case 47:
                return R.drawable.icon_eu_level47;
            case 48:
                return R.drawable.icon_eu_level48;
            case 49:
                return R.drawable.icon_eu_level49;
            // Upper bound for this set: level 50 returns icon_eu_level50, and level 51 returns
            // icon_eu_level1.
            case 50:
                return R.drawable.icon_eu_level50;
            // Fallback for any unmapped level, such as -3 or 999; it returns the level-1 icon
            // instead of throwing.
            default:
                return R.drawable.icon_eu_level1;
        }
    }
}

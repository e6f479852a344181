/*
 * Maps a noble level and a size constant to a drawable id, and a run level to a medal drawable.
 * Each of the three size sets covers levels 1 to 7, 1001 and 1002. Any other level, or a size that
 * isn't one of the constants, returns 0. The one-argument overload uses ICON_SIZE_25. Medal
 * lookups fall back to the first medal instead of 0.
 */
package com.yy.mobile.ui.streamlight;

import com.duowan.mobile.livecore.R;

public class StreamLightIconResolver {

    /**
     * The size argument is compared with ==, so it must equal one of these exact values; any other
     * integer gives 0.
     */
    public static final int ICON_SIZE_25 = 46;
    public static final int ICON_SIZE_57 = 120;
    public static final int ICON_SIZE_67 = 134;

    /**
     * 按等级获取贵族图标
     */
    public static int getIconResId(int level) {
        // Uses the ICON_SIZE_25 set.
        return getIconResId(level, ICON_SIZE_25);
    }

    /**
     * For example, level 3 with ICON_SIZE_57 returns icon_noble_marquis_57, and level 8 returns 0
     * at any size.
     */
    public static int getIconResId(int level, int size) {
        if (size == ICON_SIZE_25) {
            if (level == 1) {
                return R.drawable.icon_noble_king_25;
            } else if (level == 2) {
                return R.drawable.icon_noble_duke_25;
            } else if (level == 3) {
                return R.drawable.icon_noble_marquis_25;
            } else if (level == 4) {
                return R.drawable.icon_noble_bocount_25;
            } else if (level == 5) {
                return R.drawable.icon_noble_viscount_25;
            } else if (level == 6) {
                return R.drawable.icon_noble_baron_25;
            } else if (level == 7) {
                return R.drawable.icon_noble_lord_25;
            } else if (level == 1001) {
                return R.drawable.icon_noble_fu_25;
            } else if (level == 1002) {
                return R.drawable.icon_noble_qi_25;
            }
        } else if (size == ICON_SIZE_57) {
            if (level == 1) {
                return R.drawable.icon_noble_king_57;
            } else if (level == 2) {
                return R.drawable.icon_noble_duke_57;
            } else if (level == 3) {
                return R.drawable.icon_noble_marquis_57;
            } else if (level == 4) {
                return R.drawable.icon_noble_count_57;
            } else if (level == 5) {
                return R.drawable.icon_noble_viscount_57;
            } else if (level == 6) {
                return R.drawable.icon_noble_baron_57;
            } else if (level == 7) {
                return R.drawable.icon_noble_lord_57;
            } else if (level == 1001) {
                return R.drawable.icon_noble_fu_57;
            } else if (level == 1002) {
                return R.drawable.icon_noble_qi_57;
            }
        } else if (size == ICON_SIZE_67) {
            if (level == 1) {
                return R.drawable.icon_noble_king_67;
            } else if (level == 2) {
                return R.drawable.icon_noble_duke_67;
            } else if (level == 3) {
                return R.drawable.icon_noble_marquis_67;
            } else if (level == 4) {
                return R.drawable.icon_noble_count_67;
            } else if (level == 5) {
                return R.drawable.icon_noble_viscount_67;
            } else if (level == 6) {
                return R.drawable.icon_noble_baron_67;
            } else if (level == 7) {
                return R.drawable.icon_noble_lord_67;
            } else if (level == 1001) {
                return R.drawable.icon_noble_fu_67;
            } else if (level == 1002) {
                return R.drawable.icon_noble_qi_67;
            }
        }

        // 0 is never a valid Android resource id, so it marks "no icon".
        return 0;
    }

    /**
     * Levels 1 to 7 map directly. Any other value, including 0 or a negative number, returns
     * run_medal1.
     */
    public static int getRunMedalIconResId(int runLevel) {
        if (runLevel == 1) {
            return R.drawable.run_medal1;
        } else if (runLevel == 2) {
            return R.drawable.run_medal2;
        } else if (runLevel == 3) {
            return R.drawable.run_medal3;
        } else if (runLevel == 4) {
            return R.drawable.run_medal4;
        } else if (runLevel == 5) {
            return R.drawable.run_medal5;
        } else if (runLevel == 6) {
            return R.drawable.run_medal6;
        } else if (runLevel == 7) {
            return R.drawable.run_medal7;
        }
        return R.drawable.run_medal1;
    }
}

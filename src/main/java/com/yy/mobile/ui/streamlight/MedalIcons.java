/*
 * Maps a noble level and an icon size to an Android drawable resource id. The outer switch in
 * getNobleIcon picks the size bucket and the inner switch picks the level. Levels 1 to 7 and the
 * special levels 1001 and 1002 each have an icon in all three sizes. Any other level or size
 * returns 0. getRunMedal is a separate lookup for levels 1 to 7 that falls back to the level-1
 * medal instead of returning 0.
 */
package com.yy.mobile.ui.streamlight;

import com.duowan.mobile.livecore.R;

public class MedalIcons {

    /**
     * These values are the keys getNobleIcon switches on, and they differ from the numbers in the
     * names. Callers must pass the constant itself: getNobleIcon(1, 25) matches no case and
     * returns 0, while getNobleIcon(1, SIZE_25) returns the king icon.
     */
    public static final int SIZE_25 = 46;
    public static final int SIZE_57 = 120;
    public static final int SIZE_67 = 134;

    /**
     * Uses the SIZE_25 bucket, so levels other than 1 to 7, 1001 and 1002 still give 0 here.
     */
    public static int getNobleIcon25(int nobleLevel){

       return getNobleIcon(nobleLevel,SIZE_25);
    }



    /**
     * Callers should treat a result of 0 as "no icon". Android never assigns 0 as a resource id,
     * and it comes back for an unknown size or an unknown level.
     */
    public static int getNobleIcon(int nobleLevel, int size) {
        // Neither switch has a default branch, so this 0 survives whenever no case matches.
        int resId = 0;
        switch (size){
            case SIZE_25:
                switch (nobleLevel) {
                    case 1:
                        resId = R.drawable.icon_noble_king_25;
                        break;
                    case 2:
                        resId = R.drawable.icon_noble_duke_25;
                        break;
                    case 3:
                        resId = R.drawable.icon_noble_marquis_25;
                        break;
                    case 4:
                        resId = R.drawable.icon_noble_bocount_25;
                        break;
                    case 5:
                        resId = R.drawable.icon_noble_viscount_25;
                        break;
                    case 6:
                        resId = R.drawable.icon_noble_baron_25;
                        break;
                    case 7:
                        resId = R.drawable.icon_noble_lord_25;
                        break;
                    // The levels 1001 and 1002 sit outside the 1 to 7 ranking but are handled the
                    // same way in every size bucket.
                    case 1001:
                        resId = R.drawable.icon_noble_fu_25;
                        break;
                    case 1002:
                        resId = R.drawable.icon_noble_qi_25;
                        break;
                }

                break;
            case SIZE_57:
                switch (nobleLevel) {
                    case 1:
                        resId = R.drawable.icon_noble_king_57;
                        break;
                    case 2:
                        resId = R.drawable.icon_noble_duke_57;
                        break;
                    case 3:
                        resId = R.drawable.icon_noble_marquis_57;
                        break;
                    case 4:
                        resId = R.drawable.icon_noble_count_57;
                        break;
                    case 5:
                        resId = R.drawable.icon_noble_viscount_57;
                        break;
                    case 6:
                        resId = R.drawable.icon_noble_baron_57;
                        break;
                    case 7:
                        resId = R.drawable.icon_noble_lord_57;
                        break;

                    case 1001:
                        resId = R.drawable.icon_noble_fu_57;
                        break;
                    case 1002:
                        resId = R.drawable.icon_noble_qi_57;
                        break;
                }
                break;
            case SIZE_67:
                switch (nobleLevel) {
                    case 1:
                        resId = R.drawable.icon_noble_king_67;
                        break;
                    case 2:
                        resId = R.drawable.icon_noble_duke_67;
                        break;
                    case 3:
                        resId = R.drawable.icon_noble_marquis_67;
                        break;
                    case 4:
                        resId = R.drawable.icon_noble_count_67;
                        break;
                    case 5:
                        resId = R.drawable.icon_noble_viscount_67;
                        break;
                    case 6:
                        resId = R.drawable.icon_noble_baron_67;
                        break;
                    case 7:
                        resId = R.drawable.icon_noble_lord_67;
                        break;

                    case 1001:
                        resId = R.drawable.icon_noble_fu_67;
                        break;
                    case 1002:
                        resId = R.drawable.icon_noble_qi_67;
                        break;
                }
                break;
        }



        return resId;
    }

    /**
     * Unlike getNobleIcon, this never returns 0. For example, getRunMedal(1001) gives run_medal1,
     * while getNobleIcon25(1001) gives a dedicated icon.
     */
    public static int getRunMedal(int nobleLevel) {
        int resId;
        switch (nobleLevel) {
            case 1:
                resId = R.drawable.run_medal1;
                break;
            case 2:
                resId = R.drawable.run_medal2;
                break;
            case 3:
                resId = R.drawable.run_medal3;
                break;
            case 4:
                resId = R.drawable.run_medal4;
                break;
            case 5:
                resId = R.drawable.run_medal5;
                break;
            case 6:
                resId = R.drawable.run_medal6;
                break;
            case 7:
                resId = R.drawable.run_medal7;
                break;
            // Level 0, negative levels and the special levels all land here.
            default:
                resId = R.drawable.run_medal1;
                break;
        }
        return resId;
    }
}

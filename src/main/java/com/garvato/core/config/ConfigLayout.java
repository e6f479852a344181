/*
 * Holds fixed sizes for layout and maps a noble level to a medal drawable. The DP-based constants
 * are converted to pixels once, when the class is first loaded, using the app context from
 * BasicConfig. That context must therefore be available before any member here is first touched,
 * and the stored pixel values do not follow later density changes.
 */
package com.garvato.core.config;

import com.duowan.mobile.livecore.R;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.DisplayUtils2;

public class ConfigLayout {

    /**
     * These three are plain numbers with no unit conversion, unlike the DP-based fields below.
     */
    public static final int SIZE_15 = 15;
    public static final int SIZE_16 = 16;
    public static final int SIZE_18 = 18;
    /**
     * The int cast truncates the converted value; for example, 3dp at density 1.5 gives 4.5
     * pixels, which is stored as 4.
     */
    public static final int PADDING_3DP = (int) DisplayUtils2.convertDpToPixel(3, BasicConfig.getInstance().getAppContext());
    public static final int PADDING_6DP = (int) DisplayUtils2.convertDpToPixel(6, BasicConfig.getInstance().getAppContext());
    public static final int SIZE_15DP = (int) DisplayUtils2.convertDpToPixel(15, BasicConfig.getInstance().getAppContext());
    public static final int SIZE_18DP = (int) DisplayUtils2.convertDpToPixel(18, BasicConfig.getInstance().getAppContext());

    /**
     * 获得公共爵位图标
     *
     * @param level 爵位等级
     * @return 爵位图标
     */
    public static int getPublicNobleMedalIcon(int level) {
        // Starts at 0, so any level without a case, such as 0, 8 or 11003, returns 0 instead of a
        // drawable id. Callers must check for 0 before using the result as a resource.
        int icon =0;
        switch (level) {
            case 1://国王
                icon= R.drawable.icon_noble_king;
                break;
            case 2://公爵
                icon= R.drawable.icon_noble_duke;
                break;
            case 3://侯爵
                icon= R.drawable.icon_noble_marquis;
                break;
            case 4://伯爵
                icon= R.drawable.icon_noble_bocount;
                break;
            case 5://子爵
                icon= R.drawable.icon_noble_viscount;
                break;
            case 6://男爵
                icon= R.drawable.icon_noble_baron;
                break;
            case 7://勋爵
                icon= R.drawable.icon_noble_lord;
                break;
            // After levels 1 to 7, the codes come in pairs within each thousand block
            // (11001/11002, 21001/21002, 31001/31002, 41001/41002), and each code maps to its own
            // icon.
            case 11001:
                icon= R.drawable.icon_noble_fu1;
                break;
            case 11002:
                icon= R.drawable.icon_noble_qi1;
                break;
            case 21001:
                icon= R.drawable.icon_noble_fu2;
                break;
            case 21002:
                icon= R.drawable.icon_noble_qi2;
                break;
            case 31001:
                icon= R.drawable.icon_noble_fu3;
                break;
            case 31002:
                icon= R.drawable.icon_noble_qi3;
                break;
            case 41001:
                icon= R.drawable.icon_noble_fu4;
                break;
            case 41002:
                icon= R.drawable.icon_noble_qi4;
                break;
        }
        return icon;
    }
}

/*
 * Maps a numeric grade level to its display label, and holds tag keys and a single static, shared
 * list of weekly gift maps that any caller can read or replace.
 */
package com.yy.mobile.ui.weekstar.core;

import java.util.Map;
import java.util.Vector;

public class DanGradeHelper {
    public static final String anchorIdTag = "anchorid_tag";
    public static final String anchorNickTag = "anchorNick_tag";
    public static final String chestIdTag = "chestId_tag";
    public static final String danGradeTag = "danGrade_tag";
    public static Vector<Map<String, String>> weeklyGift = new Vector();

    public static String getDanGrade(int level) {
        if (level == 1) {
            return "\u9752\u94dc";
        }
        if (level == 2) {
            return "\u767d\u94f6";
        }
        if (level == 3) {
            return "\u9ec4\u91d1";
        }
        if (level == 4) {
            return "\u94c2\u91d1";
        }
        if (level == 5) {
            return "\u94bb\u77f3";
        }
        // Any level outside 1 to 5, such as 0, 6 or a negative value, gets the same label as level
        // 1.
        return "\u9752\u94dc";
    }
}

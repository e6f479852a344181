/*
 * Maps noble ranks and levels to display strings and classifies rank changes. Ranks 1 to 7 count
 * downward in prestige, so a smaller type number is a higher rank, while the rich and knight ranks
 * sit apart at 1001 and 1002. getNobleLevelStr picks which type and level to show from a
 * NobleInfoBean, comparing against a threshold from NobleStateManager, and builds the text through
 * createToNobleLevelStr, which uses getIdentityStr for the name. nobleTypeMaxLevel supplies a
 * rank's top level when the result rolls back to the rank below. The class has only constants and
 * static methods and keeps no state.
 */
package com.garvato.core.noble;

import com.garvato.core.CoreManager;
import com.garvato.core.noble.bean.NobleInfoBean;

public class NobleLevelUtils {
    /**
     * Ranks 1 to 7 run from highest (1) to lowest (7); getUpdateType treats a move to a smaller
     * positive number as an upgrade.
     */
    public static final int NOBLE_TYPE_7 = 7; // 勋爵
    public static final int NOBLE_TYPE_6 = 6; // 男爵
    public static final int NOBLE_TYPE_5 = 5; // 子爵
    public static final int NOBLE_TYPE_4 = 4; // 伯爵
    public static final int NOBLE_TYPE_3 = 3; // 侯爵
    public static final int NOBLE_TYPE_2 = 2; // 公爵
    public static final int NOBLE_TYPE_1 = 1; // 国王
    /**
     * The rich and knight values lie outside 1..7, so range checks such as newType > 0 && newType
     * < 8 in getUpdateType exclude them.
     */
    public static final int NOBLE_TYPE_RICH = 1001; // 富豪爵位
    public static final int NOBLE_TYPE_KNIGHT = 1002; // 骑士爵位
    public static final int UPDATE_TYPE_UP = 1; // 爵位升级
    public static final int UPDATE_TYPE_DOWN = 2; // 爵位降级
    public static final int NOBLE_VALUE_16 = 16;

    public static final String MY_NOBLE_BUTTON_RED_DOT_KEY = "MarquisMyNobleButtonRedDotKey"; // 我的爵位按钮红点key
    public static final String GIFT_ICON_RED_DOT_KEY = "MarquireGiftIconRedDotKey"; // 礼物图标红点key
    public static final String DOWN_GRADE_STATE_KEY = "DownGradeStateKey"; // 是否降级标志位key
    public static final String DOWN_GRADE_TYPE_FROM_KEY = "DownGradeTypeFromKey"; // 爵位降级from type
    public static final String DOWN_GRADE_TYPE_TO_KEY = "DownGradeTypeToKey"; // 爵位降级to type

    public static final String TOP5_POP_TIME_KEY = "Top5PopTimeKey"; // 头部popu5出现时间的key

    public static final int DEFAULT_LEVEL_2 = 2;


    /**
     * 生成爵位级别字符串
     *
     * @param type  type
     * @param level level
     * @return 级别字符串
     */
    public static String createToNobleLevelStr(int type, int level) {
        StringBuffer nobleStr = new StringBuffer();
        nobleStr.append(getIdentityStr(type));
        // A level of 0 or below yields the bare rank name, e.g. (4, 2) gives the rank-4 name
        // followed by "2" while (4, 0) gives only the name; getNobleLevelStr relies on this for
        // its level-0 results.
        if (level > 0) {
            nobleStr.append(level);
        }
        return nobleStr.toString();
    }

    /**
     * 获取爵位级别字符串
     *
     * @param nobleInfoBean  爵位信息
     * @param hasAssetuPoint 为true时优先取下一爵位等级
     * @return 级别字符串
     */
    public static String getNobleLevelStr(NobleInfoBean nobleInfoBean, boolean hasAssetuPoint) {
        // Types under the threshold from getVulgarTag take this branch; all others, including the
        // knight case below, take the else branch.
        if (nobleInfoBean.type < CoreManager.getCore(NobleStateManager.class).getVulgarTag()) {
            // Next type exactly one rank higher: show it one level below nextLevel when nextLevel
            // > 1, or when it is rank 3 and asset has reached nextAsset; e.g. type 5, nextType 4,
            // nextLevel 2 gives the rank-4 name plus "1".
            if (nobleInfoBean.type - nobleInfoBean.nextType == 1 && (nobleInfoBean.nextLevel > 1 || (nobleInfoBean.nextType == NOBLE_TYPE_3 && nobleInfoBean.asset >= nobleInfoBean.nextAsset))) {
                return createToNobleLevelStr(nobleInfoBean.nextType, nobleInfoBean.nextLevel - 1);
            }
            // Next type two or more ranks higher uses the same test, but when it fails the next
            // type is shown at nextLevel itself; a negative difference (next type numerically
            // larger) falls through to the level-0 result.
            if (nobleInfoBean.type - nobleInfoBean.nextType > 1) {
                if (nobleInfoBean.nextLevel > 1 || (nobleInfoBean.nextType == NOBLE_TYPE_3 && nobleInfoBean.asset >= nobleInfoBean.nextAsset)) {
                    return createToNobleLevelStr(nobleInfoBean.nextType, nobleInfoBean.nextLevel - 1);
                } else {
                    return createToNobleLevelStr(nobleInfoBean.nextType, nobleInfoBean.nextLevel);
                }
            }
            //type一样时取当前等级
            if (nobleInfoBean.type - nobleInfoBean.nextType == 0) {
                return createToNobleLevelStr(nobleInfoBean.type, nobleInfoBean.level);
            }
            //取0级
            return createToNobleLevelStr(nobleInfoBean.type, 0);
        } else {
            // A knight at level 4 is handled apart: what it shows depends on where the next target
            // lies.
            if (nobleInfoBean.type == NOBLE_TYPE_KNIGHT && nobleInfoBean.level == 4) {
                // Enter when the next type is under the threshold and is either not rank 7, or is
                // rank 7 with nextLevel above 1.
                if ((nobleInfoBean.nextType < CoreManager.getCore(NobleStateManager.class).getVulgarTag() && nobleInfoBean.nextType != NOBLE_TYPE_7) || (nobleInfoBean.nextType < CoreManager.getCore(NobleStateManager.class).getVulgarTag() && nobleInfoBean.nextType == NOBLE_TYPE_7 && nobleInfoBean.nextLevel > 1)) {
                    // Next type at level 1 rolls back to the rank just below it (nextType + 1) at
                    // that rank's top level, e.g. nextType 5 gives rank 6 at level 3, unless the
                    // rank-3 asset case applies.
                    if (nobleInfoBean.nextType != NOBLE_TYPE_7 && nobleInfoBean.nextLevel == 1) {
                        if (nobleInfoBean.nextType == NOBLE_TYPE_3 && nobleInfoBean.asset >= nobleInfoBean.nextAsset) {
                            return createToNobleLevelStr(nobleInfoBean.nextType, 0);
                        }
                        return createToNobleLevelStr(nobleInfoBean.nextType + 1, nobleTypeMaxLevel(nobleInfoBean.nextType + 1));
                    } else {
                        // Otherwise show the next type one level down, or at nextLevel itself when
                        // hasAssetuPoint is true.
                        int nobleLevel = nobleInfoBean.nextLevel - 1;
                        if (hasAssetuPoint) {
                            nobleLevel = nobleInfoBean.nextLevel;
                        }
                        return createToNobleLevelStr(nobleInfoBean.nextType, nobleLevel);
                    }
                } else if (nobleInfoBean.nextType == NOBLE_TYPE_7 && nobleInfoBean.nextLevel == 1) {
                    return createToNobleLevelStr(nobleInfoBean.type, nobleInfoBean.level);
                } else {
                    // Any other target, e.g. a next type at or above the threshold, shows the
                    // knight name with no level.
                    return createToNobleLevelStr(nobleInfoBean.type, 0);
                }
            } else {
                // Other types at or above the threshold show the current type and level, or the
                // next ones when hasAssetuPoint is true.
                if (hasAssetuPoint) {
                    return createToNobleLevelStr(nobleInfoBean.nextType, nobleInfoBean.nextLevel);
                }
                return createToNobleLevelStr(nobleInfoBean.type, nobleInfoBean.level);
            }
        }
    }


    public static int getHanHuaLength(String str) {
        double valueLength = 0;
        String strMoment;
        for (int i = 0; i < str.length(); i++) {
            // 获取一个字符
            strMoment = str.substring(i, i + 1);
            // 判断是否为中文字符
            if (strMoment.matches("[\u4E00-\u9FA5]")) {
                // 中文字符长度为1
                valueLength++;
            } else {
                // 其他字符长度为0.5
                valueLength += 0.5;
            }
        }
        //进位取整
        return (int) Math.ceil(valueLength);
    }

    /**
     * 返回爵位描述
     *
     * @param type 爵位类型
     * @return 爵位描述
     */
    public static String getIdentityStr(int type) {
        // Unknown types, including 0, fall back to the same name as NOBLE_TYPE_7.
        String str = "勋爵";
        if (type == NobleLevelUtils.NOBLE_TYPE_7) {
            str = "勋爵";
        } else if (type == NobleLevelUtils.NOBLE_TYPE_6) {
            str = "男爵";
        } else if (type == NobleLevelUtils.NOBLE_TYPE_5) {
            str = "子爵";
        } else if (type == NobleLevelUtils.NOBLE_TYPE_4) {
            str = "伯爵";
        } else if (type == NobleLevelUtils.NOBLE_TYPE_3) {
            str = "候爵";
        } else if (type == NobleLevelUtils.NOBLE_TYPE_2) {
            str = "公爵";
        } else if (type == NobleLevelUtils.NOBLE_TYPE_1) {
            str = "国王";
        } else if (type == NobleLevelUtils.NOBLE_TYPE_RICH) {
            str = "富";
        } else if (type == NobleLevelUtils.NOBLE_TYPE_KNIGHT) {
            str = "骑士";
        }

        return str;
    }


    //获取当前是升级还是降级
    public static int getUpdateType(int oldType, int newType) {
        // Returns UPDATE_TYPE_UP, UPDATE_TYPE_DOWN or 0 for no change; from rich, a move to ranks
        // 1-7 or to any type above 1001 such as knight is an upgrade, and nothing counts as a
        // downgrade.
        int upDownType = 0; //默认：维持水平
        if (oldType == NOBLE_TYPE_RICH) {
            if (newType > NOBLE_TYPE_RICH || (newType > 0 && newType < 8)) {
                upDownType = UPDATE_TYPE_UP;
            }
        } else if (oldType == NOBLE_TYPE_KNIGHT) {
            //新爵位为1-7爵时视为升级
            if (newType > 0 && newType < 8) {
                upDownType = UPDATE_TYPE_UP;
            }
            //新爵位为富豪爵时视为降级
            if (newType == NOBLE_TYPE_RICH) {
                upDownType = UPDATE_TYPE_DOWN;
            }
        } else {
            // Within ranks 1-7 a smaller positive number is an upgrade, while 0 or below, or any
            // larger number including rich and knight, is a downgrade; e.g. 5 to 3 gives UP and 3
            // to 1001 gives DOWN.
            if (oldType > 0 && oldType < 8) {
                if (newType < oldType) {
                    if (newType > 0) {
                        upDownType = UPDATE_TYPE_UP;
                    } else {
                        upDownType = UPDATE_TYPE_DOWN;
                    }
                } else if (newType == oldType) {
                    upDownType = 0;
                } else {
                    upDownType = UPDATE_TYPE_DOWN;
                }
            } else {
                // Other old types register only an upgrade from 0 to a positive type, e.g. 0 to
                // 1001 is UP, while anything else stays 0.
                if (oldType == 0 && newType > 0) { //原爵位为0：代表没有爵位
                    upDownType = UPDATE_TYPE_UP;
                }
            }
        }
        return upDownType;
    }

    public static int nobleTypeMaxLevel(int curType) {
        // Ranks 1-3 and unknown types return 0, which createToNobleLevelStr renders as the bare
        // name, so a rollback to rank 3 in getNobleLevelStr shows no level.
        int level = 0;
        switch (curType) {
            case NOBLE_TYPE_7:
                level = 4; // 勋爵
                break;
            case NOBLE_TYPE_6:
                level = 3; // 男爵
                break;
            case NOBLE_TYPE_5:
                level = 3; // 子爵
                break;
            case NOBLE_TYPE_4:
                level = 2; // 伯爵
                break;
            case NOBLE_TYPE_RICH:
                level = 4; // 富
                break;
            case NOBLE_TYPE_KNIGHT:
                level = 4; // 骑士
                break;
            default:
                break;
        }
        return level;
    }

}

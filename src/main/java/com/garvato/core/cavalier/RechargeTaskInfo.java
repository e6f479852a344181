/*
 * Holds one knight-status record as public fields, plus a list of claimable reward levels.
 * paseDrawAward fills that list from a comma-separated string, and delDrawAward removes one level
 * from it. hasReward combines the list with the isdraw, fullLevel and ispromote flags to tell
 * whether anything is pending.
 */
package com.garvato.core.cavalier;

import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.StringUtils;

import java.util.ArrayList;

/**
 * 骑士 任务信息
 */
@DontProguardClass
public class RechargeTaskInfo {

    public RechargeTaskInfo() {
    }

    public int result;
    public String msg = "";                            //错误提示
    public long uid;                                // 用户id
    public float value;                                // 当前分值
    public boolean exists;                            // 是否为骑士
    public int level;                                // 当前等级
    public int maxLevel;                            // 最高等级
    public boolean isdraw;                        // 是否有骑士等级的奖励

    public float upgradeValue;                        //下一骑士等级所需分值
    public float growValue;                            //当前骑士等级的增长分值
    public boolean upgrade;                            //是否可以升级了

    public String drawAward = "";                  //可领取的奖励骑士等级;

    public int isshow;

    public boolean isnoble;                        //是否是贵族
    public boolean fullLevel;                      //是否是满级
    public int ispromote;

    public String arawd = "";
    /**
     * Claimable reward levels; starts empty, filled by paseDrawAward and shortened by
     * delDrawAward.
     */
    public ArrayList<Integer> rewardLevels = new ArrayList<Integer>();

    /**
     * Appends to rewardLevels without clearing it, so a second call adds duplicates; each
     * comma-separated piece goes through safeParseInt, e.g. "3,5" adds 3 then 5, while null or
     * blank input adds nothing.
     */
    public void paseDrawAward(String drawStr) {
        if (drawStr != null && drawStr.trim().length() > 0) {
            String[] drawAwardAry = drawStr.split(",");
            if (drawAwardAry != null && drawAwardAry.length > 0) {
                for (String str : drawAwardAry) {
                    rewardLevels.add(StringUtils.safeParseInt(str));
                }
            }
        }
    }

    /**
     * Removes only the first entry equal to rewardLevel and stops at once, so the loop never runs
     * on with the old size after the removal; the Integer from get is unboxed and compared by
     * value, and remove(k) removes by index. A level not in the list leaves it unchanged.
     */
    public void delDrawAward(int rewardLevel) {
        int size = rewardLevels.size();
        for (int k = 0; k < size; k++) {
            if (rewardLevels.get(k) == rewardLevel) {
                rewardLevels.remove(k);
                break;
            }
        }
    }

    /**
     * True when a level reward is flagged and at least one level is listed, or when the user is at
     * full level and ispromote is 0; e.g. isdraw true with an empty list and fullLevel false gives
     * false.
     */
    public boolean hasReward() {
        return (isdraw && !rewardLevels.isEmpty()) || (fullLevel && ispromote == 0);
    }

    @Override
    public String toString() {
        return "CavalierInfo{" +
                ", uid=" + uid +
                ", result=" + result +
                ", msg=" + msg +
                ", value=" + value +
                ", exists=" + exists +
                ", leve=" + level +
                ", isdraw=" + isdraw +
                ", upgrade=" + upgrade +
                ", isshow=" + isshow +
                ", ispromote=" + ispromote +
                ", fullLevel=" + fullLevel +
                ", upgradeValue=" + upgradeValue +
                ", arawd=" + arawd +
                ", isDraw=" + isdraw +
                ", drawAward=" + drawAward +
                ", rewardLevels=" + rewardLevels +
                ", isnoble=" + isnoble + "}";
    }
}

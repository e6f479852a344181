/*
 * Plain holder for truth-or-dare game state as ints, with the counters, start time, vote fields
 * and option list that the status and info responses carry as Uint32, plus named values for type
 * and voteFlag; it does no parsing of its own.
 */
package com.garvato.core.channel.truthbrave.info;

import java.util.ArrayList;
import java.util.List;

public class TruthBraveInfo {

    /**
     * Values for the type field: none, truth or dare.
     */
    public static final int TYPE_NONE = 0x00000000;

    public static final int TYPE_TRUTH = 0x00000001;

    public static final int TYPE_BRAVE = 0x00000002;

    /**
     * 投票标志开
     */
    public static final int VOTE_FLAG_ON = 1;
    /**
     * 投票标志关
     */
    public static final int VOTE_FLAG_OFF = 0;


    /**
     * 状态 -- 当前选择的大冒险
     */
    public int type;
    /**
     * 真心话数量
     */
    public int truthCount;

    /**
     * 大冒险数量
     */
    public int braveCount;

    /**
     * 最大投票数
     */
    public int voteMax;

    /**
     * 开始时间
     */
    public int startTime;

    /**
     * 是否允许投票
     */
    public int voteFlag;

    /**
     * 投票选项
     */
    public int voteOptionId;

    /**
     * 选项
     */
    public List<TruthBraveOptionInfo> options = new ArrayList<TruthBraveOptionInfo>();

    public TruthBraveInfo() {

    }


    /**
     * Prints the options list under the label optionsVote, which differs from the field name.
     */
    @Override
    public String toString() {
        return "TruthBraveInfo{" +
                "type=" + type +
                ", truthCount=" + truthCount +
                ", braveCount=" + braveCount +
                ", voteMax=" + voteMax +
                ", startTime=" + startTime +
                ", voteFlag=" + voteFlag +
                ", voteOptionId=" + voteOptionId +
                ", optionsVote=" + options +
                '}';
    }
}

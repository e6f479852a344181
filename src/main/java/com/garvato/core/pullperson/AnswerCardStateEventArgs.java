/*
 * Carries an answer-card state change as an event. It holds a state from START, RUNNING or END, a
 * showNewShare flag and an optional share entity. Each constructor fills a leading subset of these
 * fields, and the rest keep END, false and null.
 */
package com.garvato.core.pullperson;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 答题卡状态事件
 *
 */


public class AnswerCardStateEventArgs {
    /**
     * Marks parameters meant to hold one of the three state constants. It has source retention and
     * no members, so it adds no check by itself.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
    }

    /**
     * 答题卡活动开始
     */
    public static final int START = 0;

    /**
     * 答题卡活动正在进行;
     */
    public static final int RUNNING = 1;

    /**
     * 答题卡活动结束
     */
    public static final int END = 2;



    /**
     * Stays END when the no-argument constructor is used.
     */
    public int state = END;

    public boolean showNewShare = false;
    public AnswerCardShareEntity shareEntity;

    public AnswerCardStateEventArgs() {
    }

    public AnswerCardStateEventArgs(int state) {
        this.state = state;
    }

    public AnswerCardStateEventArgs(@State int state, boolean showNewShare) {
        this.state = state;
        this.showNewShare = showNewShare;
    }

    public AnswerCardStateEventArgs(@State int state, boolean showNewShare, AnswerCardShareEntity shareEntity) {
        this.state = state;
        this.showNewShare = showNewShare;
        this.shareEntity = shareEntity;
    }


    @Override
    public String toString() {
        return "AnswerCardStateEventArgs{" +
                "state=" + state +
                ", showNewShare=" + showNewShare +
                ", shareEntity=" + shareEntity +
                '}';
    }
}

package com.garvato.core.medal;

import com.yy.mobile.util.DontProguardClass;

/**
 * 公屏昵称前后的一个勋章. ChannelMessage.medalEntryList keeps one entry per priority bucket, and
 * within a bucket the smaller subProiorty wins (MedalCenter.putMedalEntry). The note is the
 * "[code]" placeholder that getFormatNick puts into the nick text and the span parsers replace.
 */
@DontProguardClass
public abstract class MedalBaseEntry {
    public int priority;
    public int subProiorty;
    protected int parserType;
    protected String note = "";

    public abstract int getParserType();

    public abstract void setParserType(int type);

    /**
     * 是否有可展示的勋章数据
     */
    public abstract boolean canUse();

    /**
     * 是否放在昵称之后
     */
    public abstract boolean isTail();

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}

/*
 * Message aimed at one user, with the target uid and its extra text set by the constructor.
 */
package com.garvato.core.basechannel;

public class ChannelTargetMessage extends ChannelMessageBase {
    public long mToUid;
    public String extraText;

    public ChannelTargetMessage(long toUid, String extraText) {
        mToUid = toUid;
        this.extraText = extraText;
    }
}

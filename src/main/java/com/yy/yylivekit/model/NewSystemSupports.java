/*
 * Decides per channel whether a feature applies, using a mode and a list of top-channel ids.
 */
package com.yy.yylivekit.model;

import java.util.List;

public class NewSystemSupports {
    public enum Mode {
        WhiteList, BlackList
    }

    private final Mode mode;
    private final List<Long> cids;

    public NewSystemSupports(Mode mode, List<Long> cids) {
        this.mode = mode;
        this.cids = cids;
    }

    public boolean channelSupported(Channel2 channel) {
        final boolean contains = cids.contains(channel.top);
        // Parsed as (mode == WhiteList) == contains: under WhiteList only listed top ids pass and
        // under BlackList only unlisted ones. For example, top 5 with cids [5] passes WhiteList
        // and fails BlackList.
        return mode == Mode.WhiteList == contains;
    }

    @Override
    public String toString() {
        return "<system params (mode: " + mode.name() + ", cids: " + cids + ")>";
    }
}

/*
 * Lists the users barred from text and from voice in a sub-channel. The constructor turns the two
 * primitive long arrays into fresh boxed lists, so later changes to the arrays don't reach them.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import com.yy.mobile.bizmodel.info.ChannelInfo2;

import java.util.ArrayList;
import java.util.List;

public class ForbiddenUsersEvent extends ChannelInfo2 {
    private final long subSid;
    private final List<Long> forbiddenVoiceUsers;
    private final List<Long> forbiddenTextUsers;

    /**
     * Argument order: text users come before voice users, the reverse of the field declarations.
     */
    public ForbiddenUsersEvent(long topSid, long asid, String pluginId, long subSid, long[] forbiddenTextUsers, long[] forbiddenVoiceUsers) {
        super(topSid, asid, pluginId);
        this.subSid = subSid;

        this.forbiddenTextUsers = new ArrayList<>();
        // A null array yields an empty list rather than null; for example null gives [] and {5, 7}
        // gives [5, 7].
        if (forbiddenTextUsers != null) {
            for (long uid : forbiddenTextUsers) {
                this.forbiddenTextUsers.add(uid);
            }
        }

        this.forbiddenVoiceUsers = new ArrayList<>();
        if (forbiddenVoiceUsers != null) {
            for (long uid : forbiddenVoiceUsers) {
                this.forbiddenVoiceUsers.add(uid);
            }
        }
    }

    public long getSubSid() {
        return subSid;
    }

    public List<Long> getForbiddenVoiceUsers() {
        return forbiddenVoiceUsers;
    }

    public List<Long> getForbiddenTextUsers() {
        return forbiddenTextUsers;
    }
}

/*
 * Channel message that lists users in two separate public fields: a list of ids and an array of
 * SvcAttributes records.
 */
package com.yy.mobile.liveapi.channel2;

import com.garvato.core.basechannel.ChannelMessageBase;

import java.util.List;

public class ChannelUserList extends ChannelMessageBase {

    public List<Long> userIds;

    public SvcAttributes[] users;
}

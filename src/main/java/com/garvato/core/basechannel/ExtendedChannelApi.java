/*
 * Adds to ChannelApi an admin role setter that takes an operator uid, an extra uid list with
 * primary and secondary values, and per-channel updates for each value.
 */
package com.garvato.core.basechannel;

import java.util.List;

/**
 * 扩展的 ChannelApi 接口
 */
public interface ExtendedChannelApi extends ChannelApi {

    void setAdminRole(long uid, long operatorUid);

    List<Long> getExtraUidList();

    long getPrimaryExtraValue();

    long getSecondaryExtraValue();

    void removeExtraUser(long uid);

    void updatePrimaryExtra(long channelId, long uid, long operatorUid);

    void updateSecondaryExtra(long channelId, long uid, long operatorUid);
}

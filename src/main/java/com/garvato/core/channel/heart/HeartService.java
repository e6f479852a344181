/*
 * Declares the heart operations added to CoreService: sending a count of hearts with a type and an
 * extra string map, and querying info, anchor price, anchor, user and intimacy data by uid.
 */
package com.garvato.core.channel.heart;

import com.garvato.core.CoreService;

import java.util.Map;

public interface HeartService extends CoreService {

    void sendHeart(final long stUid, final long num, final int heartType, final Map<String, String> appData);

    void sendInfoQueryReq(final long anchorUid);

    void queryAnchorPrice(final long anchorUid);

    void queryAnchorInfo(final long anchorUid, final long fansUid);

    void queryUserInfo(final long uid);

    void queryIntimacy(final long anchorUid, final long fansUid);

    void queryIntimacyInfo(final long anchorUid, final long fansUid);
}

/*
 * Declares the LunMai permission service: requesting and reading a permission record for a uid and
 * channel pair, querying a main video channel and a channel title, and reporting the current
 * LunMai channel.
 */
package com.garvato.core.anchorlunmaiauth;

import com.garvato.core.CoreService;

/**
 * @Description : 连麦权限Core
 */

public interface AnchorLunMaiAuthCore extends CoreService {

    String getChannelTitle();

    void requestAnchorLunMaiAuth(long uid, long tcid, long scid, boolean isForcedRequest);

    AnchorLunMaiAuthInfo getAnchorLunMaiAuth(long uid, long tcid, long scid);

    void queryVideoMainChannel(long uid);

    void queryChannelTitle(long cid);

    boolean isLunMaiChannel();

    int getCurrentLunMaiChannel();

}

/*
 * Declares a single operation for posting a community item from its info object.
 */
package com.garvato.core.community;

import com.garvato.core.plugincenter.CommunityItemInfo;

public interface CommunityItemApi {

    void postCommunityItem(CommunityItemInfo mCommunityItemInfo);
}

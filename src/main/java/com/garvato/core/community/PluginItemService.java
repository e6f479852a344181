/*
 * Contract for publishing a community plugin item to listeners.
 */
package com.garvato.core.community;

import com.garvato.core.plugincenter.CommunityItemInfo;

public interface PluginItemService {
    void addPluginItem(CommunityItemInfo info);
}

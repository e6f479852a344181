/*
 * Service contract for a set of red-hot message ids and for reading the rank-list RN switch.
 */
package com.yy.mobile.ui.playstation;

import com.garvato.core.CoreService;

public interface PlayStationCore extends CoreService {
    public void removeRedHot(Integer msgId);

    public void addRedHot(Integer msgId);

    public void clearRedHot();

    public int redHotSize();

    public boolean isUseRankListRn();

}

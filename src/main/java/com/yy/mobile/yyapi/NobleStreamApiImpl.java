/*
 * Implements NobleStreamApi by delegation. Gift sending goes to the NobleCore from
 * CoreManagerBase, and icon lookups go to MedalIcons and NobleResources, whose int values are
 * returned unchanged.
 */
package com.yy.mobile.yyapi;

import com.yy.mobile.liveapi.noble.NobleStreamApi;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.ui.startask.NobleResources;
import com.yy.mobile.ui.streamlight.MedalIcons;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.noble.NobleCore;

import java.util.List;

public class NobleStreamApiImpl extends NobleStreamApi {

    @Override
    public void sendNobleGift(long uid, List<Uint32> gifts, int priceType) {
        CoreManagerBase.getCore(NobleCore.class).sendGift(uid, gifts, priceType);
    }

    @Override
    public int getNobleIcon(int level, int type) {
        return MedalIcons.getNobleIcon(level, type);
    }

    /**
     * Takes only a level, unlike getNobleIcon, and reads from NobleResources instead of
     * MedalIcons.
     */
    @Override
    public int getNobleIcon20(int level) {
        return NobleResources.getNobleIcon20(level);
    }
}

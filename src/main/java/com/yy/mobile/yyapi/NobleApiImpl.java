/*
 * Adapter for noble ranks: it forwards noble info queries for a list of users to the noble core
 * service. It resolves icon resource ids through two separate resolvers, one taking both type and
 * level and one taking level alone.
 */
package com.yy.mobile.yyapi;

import com.yy.mobile.liveapi.k.NobleIconApi;
import com.yy.mobile.ui.startask.NobleResources;
import com.yy.mobile.ui.streamlight.StreamLightIconResolver;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreManager;
import com.garvato.core.noble.NobleCoreService;

import java.util.List;

/**
 * 贵族
 */

public class NobleApiImpl extends NobleIconApi {
    @Override
    public void queryNobleInfoByUids(long topSid, List<Uint32> uids, int plateForm) {
        CoreManager.getCore(NobleCoreService.class).queryNobleInfoByUids(topSid, uids, plateForm);
    }

    @Override
    public int getIconResId(int nobleType, int nobleLevel) {
        return StreamLightIconResolver.getIconResId(nobleType, nobleLevel);
    }

    @Override
    public int getNoble2IconResId(int nobleLevel) {
        return NobleResources.vulgarResIds(nobleLevel);
    }
}

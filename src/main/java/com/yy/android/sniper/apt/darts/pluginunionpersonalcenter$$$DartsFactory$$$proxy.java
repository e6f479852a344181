/*
 * Maps the ArtistNameService interface to a Darts entry whose getImplInstance yields one shared
 * ArtistNameImpl. The map is built once in the constructor and returned as is by getDartsMap,
 * while the implementation itself is created lazily through a holder class.
 */
package com.yy.android.sniper.apt.darts;

import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.artist.ArtistNameImpl;
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.artist.ArtistNameService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class pluginunionpersonalcenter$$$DartsFactory$$$proxy implements DartsFactory {

    /**
     * Filled only by init, so it holds exactly one entry.
     */
    private Map<java.lang.Class, Darts> mDartsMap;
    private List<Darts> mDartsList;

    public pluginunionpersonalcenter$$$DartsFactory$$$proxy() {
        init();
    }

    private void init() {
        mDartsMap = new HashMap<java.lang.Class, Darts>();
        Darts temp0 = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return pluginunionpersonalcenter$$$DartsFactory$$$proxy.getArtistNameImplInstance();
            }
        });
        mDartsMap.put(ArtistNameService.class, temp0);
    }

    /**
     * Each call returns a new empty map, unrelated to mDartsMap.
     */
    public static Map<java.lang.Class, Darts> getStaticDartsMap() {

        return new HashMap<java.lang.Class, Darts>();
    }

    @Override
    public Map<java.lang.Class, Darts> getDartsMap() {
        return mDartsMap;
    }

    public static ArtistNameImpl getArtistNameImplInstance() {
        return ArtistNameImplDartsInnerInstance.instance;
    }

    /**
     * The JVM initializes this holder, and so constructs ArtistNameImpl, only when instance is
     * first read, and runs that initialization once even under concurrent calls.
     */
    private static class ArtistNameImplDartsInnerInstance {
        private static final ArtistNameImpl instance = new ArtistNameImpl();
    }

    @Override
    public String getDartsFactoryName() {
        return "pluginunionpersonalcenter$$$DartsFactory$$$proxy";
    }
}

/*
 * Registers one entry, which maps the PKViewProxyFactory interface to an OPPKViewProxyFactory
 * object created on first use through a nested holder class. The constructor builds the map, and
 * getDartsMap returns it unchanged.
 */
package com.yy.android.sniper.apt.darts;

import com.teldafen.mobile.heytap.pk.OPPKViewProxyFactory;
import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class mellevex$$$DartsFactory$$$proxy implements DartsFactory {
    private Map<Class, Darts> mDartsMap;

    private List<Darts> mDartsList;

    public mellevex$$$DartsFactory$$$proxy() {
        init();
    }

    private void init() {
        mDartsMap = new HashMap<>();
        // OPPKViewProxyFactory is the implementation; the interface class is the key.
        Darts<com.yy.mobile.channelpk.ui.view2.PKViewProxyFactory> dartsFor_com_yy_mobile_channelpk_ui_view2_PKViewProxyFactory_ = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public OPPKViewProxyFactory getImplInstance() {
                return getOPPKViewProxyGetterInstance();
            }
        });
        mDartsMap.put(com.yy.mobile.channelpk.ui.view2.PKViewProxyFactory.class, dartsFor_com_yy_mobile_channelpk_ui_view2_PKViewProxyFactory_);
    }

    /**
     * Returns a new empty map on each call, unrelated to mDartsMap.
     */
    public static Map<Class, Darts> getStaticDartsMap() {
        Map<Class, Darts> newMap = new HashMap<>();
        return newMap;
    }

    @Override
    public Map<Class, Darts> getDartsMap() {
        return mDartsMap;
    }

    /**
     * The holder and getter use the name OPPKViewProxyGetter, but both hold and return the single
     * OPPKViewProxyFactory object.
     */
    private static class OPPKViewProxyGetterDartsInnerInstance {
        private static final OPPKViewProxyFactory instance = new OPPKViewProxyFactory();
    }

    public static OPPKViewProxyFactory getOPPKViewProxyGetterInstance() {
        // noinspection UnnecessaryLocalVariable
        OPPKViewProxyFactory temp = OPPKViewProxyGetterDartsInnerInstance.instance;
        return temp;
    }

    @Override
    public String getDartsFactoryName() {
        return "mellevex$$$DartsFactory$$$proxy";
    }
}

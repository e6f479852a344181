/*
 * Maps four service interfaces, Bs2Core, GuidePop, ChannelInterceptor and PermissionCore, to
 * implementations that are each a single object held in a nested holder class. The constructor
 * fills the map through init, and getDartsMap returns that same map. Every holder here is built
 * with true, and init never calls getDartsInstance or any DartsTransfer hook, unlike the heytap
 * factory's false entries.
 */
package com.yy.android.sniper.apt.darts;

import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.mobile.channel.core.BaseChannelControllerCore;
import com.yy.mobile.channel.core.ChannelInterceptor;
import com.yy.mobile.permission.NoPermissionImpl;
import com.yy.mobile.permission.PermissionCore;
import com.yy.mobile.ui.pop.GuidePop;
import com.yy.mobile.ui.pop.GuidePopImpl;
import com.garvato.core.bs2.Bs2Core;
import com.garvato.core.bs2.Bs2CoreImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class mainapi$$$DartsFactory$$$proxy implements DartsFactory {
    /**
     * init fills this from the constructor, and getDartsMap returns the live map, not a copy.
     */
    private Map<Class, Darts> mDartsMap;

    private List<Darts> mDartsList;

    public mainapi$$$DartsFactory$$$proxy() {
        init();
    }

    private void init() {
        mDartsMap = new HashMap<>();
        Darts<Bs2Core> dartsFor_com_garvato_core_bs2_Bs2Core = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public Bs2CoreImpl getImplInstance() {
                return getBs2CoreImplInstance();
            }
        });
        mDartsMap.put(Bs2Core.class, dartsFor_com_garvato_core_bs2_Bs2Core);
        Darts<GuidePop> dartsFor_com_yy_mobile_ui_pop_GuidePop = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public GuidePopImpl getImplInstance() {
                return getGuidePopImplInstance();
            }
        });
        mDartsMap.put(GuidePop.class, dartsFor_com_yy_mobile_ui_pop_GuidePop);
        // The heytap factory maps this same ChannelInterceptor key to OPChannelControllerCoreImpl.
        Darts<ChannelInterceptor> dartsFor_com_yy_mobile_channel_core_ChannelInterceptor = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public BaseChannelControllerCore getImplInstance() {
                return getBaseChannelControllerCoreInstance();
            }
        });
        mDartsMap.put(ChannelInterceptor.class, dartsFor_com_yy_mobile_channel_core_ChannelInterceptor);
        // PermissionCore is served by NoPermissionImpl here, while the heytap factory maps the
        // same key to PermissionChecker2.
        Darts<PermissionCore> dartsFor_com_yy_mobile_permission_PermissionCore = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public NoPermissionImpl getImplInstance() {
                return getNoPermissionImplInstance();
            }
        });
        mDartsMap.put(PermissionCore.class, dartsFor_com_yy_mobile_permission_PermissionCore);
    }

    /**
     * Always builds a new empty map, independent of mDartsMap.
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
     * The JVM constructs Bs2CoreImpl on the first read of instance, runs that initialization only
     * once, and returns the same object afterwards.
     */
    private static class Bs2CoreImplDartsInnerInstance {
        private static final Bs2CoreImpl instance = new Bs2CoreImpl();
    }

    public static Bs2CoreImpl getBs2CoreImplInstance() {
        // noinspection UnnecessaryLocalVariable
        Bs2CoreImpl temp = Bs2CoreImplDartsInnerInstance.instance;
        return temp;
    }

    private static class GuidePopImplDartsInnerInstance {
        private static final GuidePopImpl instance = new GuidePopImpl();
    }

    public static GuidePopImpl getGuidePopImplInstance() {
        // noinspection UnnecessaryLocalVariable
        GuidePopImpl temp = GuidePopImplDartsInnerInstance.instance;
        return temp;
    }

    /**
     * This holder follows the same lazy pattern and backs the ChannelInterceptor entry.
     */
    private static class BaseChannelControllerCoreDartsInnerInstance {
        private static final BaseChannelControllerCore instance = new BaseChannelControllerCore();
    }

    public static BaseChannelControllerCore getBaseChannelControllerCoreInstance() {
        // noinspection UnnecessaryLocalVariable
        BaseChannelControllerCore temp = BaseChannelControllerCoreDartsInnerInstance.instance;
        return temp;
    }

    private static class NoPermissionImplDartsInnerInstance {
        private static final NoPermissionImpl instance = new NoPermissionImpl();
    }

    public static NoPermissionImpl getNoPermissionImplInstance() {
        // noinspection UnnecessaryLocalVariable
        NoPermissionImpl temp = NoPermissionImplDartsInnerInstance.instance;
        return temp;
    }

    /**
     * Returns this class's simple name as a fixed string literal.
     */
    @Override
    public String getDartsFactoryName() {
        return "mainapi$$$DartsFactory$$$proxy";
    }
}

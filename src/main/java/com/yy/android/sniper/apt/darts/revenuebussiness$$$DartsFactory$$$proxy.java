/*
 * Registers two interface classes, MedalCore and FansClubCore, each mapped to a Darts entry whose
 * callback returns a singleton implementation. The constructor fills the map through init, and
 * getDartsMap returns that same map. The implementations are created lazily in static holder
 * classes on first access.
 */
package com.yy.android.sniper.apt.darts;

import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.mobile.fansclub.core.UnionFansClubCoreImpl;
import com.yy.mobile.fansclub.core.FansClubCore;
import com.yy.mobile.medal.core.MedalCoreImpl;
import com.yy.mobile.medal.core.MedalCore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 生成代理类
 **/
public final class revenuebussiness$$$DartsFactory$$$proxy implements DartsFactory {
    /**
     * Filled once in init and handed out by reference.
     */
    private Map<Class, Darts> mDartsMap;
    
    private List<Darts> mDartsList;

    public revenuebussiness$$$DartsFactory$$$proxy() {
        init();
    }

    private void init() {
        mDartsMap = new HashMap<>();
        
		// Registration order here does not decide creation order. Each holder is initialized only
		// when its callback or getter is first invoked.
		final Darts darts = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getMedalCoreImplInstance();
            }
        });
        mDartsMap.put(MedalCore.class, darts);

		final Darts darts1 = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getUnionFansClubCoreImplInstance();
            }
        });
        mDartsMap.put(FansClubCore.class, darts1);

    }

    /**
     * Returns a fresh empty map each call, unrelated to mDartsMap.
     */
    public static Map<Class, Darts> getStaticDartsMap() {
        Map<Class, Darts> dartsMap = new HashMap<>();
        
        return dartsMap;
    }

    @Override
    public Map<Class, Darts> getDartsMap() {
        return mDartsMap;
    }

    

    public static MedalCoreImpl getMedalCoreImplInstance() {
        return MedalCoreImplDartsInnerInstance.instance;
    }

    public static UnionFansClubCoreImpl getUnionFansClubCoreImplInstance() {
        return UnionFansClubCoreImplDartsInnerInstance.instance;
    }
    
    /**
     * Created on the first read of instance, once, under the JVM's class-initialization lock.
     */
    private static class UnionFansClubCoreImplDartsInnerInstance {
        private static final UnionFansClubCoreImpl instance = new UnionFansClubCoreImpl();
    }

    private static class MedalCoreImplDartsInnerInstance {
        private static final MedalCoreImpl instance = new MedalCoreImpl();
    }

    @Override
    public String getDartsFactoryName() {
        return "revenuebussiness$$$DartsFactory$$$proxy";
    }
}

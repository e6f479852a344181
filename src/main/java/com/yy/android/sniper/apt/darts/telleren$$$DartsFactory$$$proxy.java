/*
 * Registers a single mapping from PKViewProxyFactory to a Darts entry whose callback returns one
 * shared PKViewProxyFactoryImpl. The map is built in the constructor and returned by getDartsMap.
 * The instance is created lazily by a static holder.
 */
package com.yy.android.sniper.apt.darts;

import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.mobile.channelpk.ui.view2.PKViewProxyFactory;
import com.yy.mobile.channelpk.ui.view2.PKViewProxyFactoryImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 生成代理类
 **/
public final class telleren$$$DartsFactory$$$proxy implements DartsFactory {
    /**
     * Holds exactly one entry after construction and is returned by reference.
     */
    private Map<Class, Darts> mDartsMap;
    
    private List<Darts> mDartsList;

    public telleren$$$DartsFactory$$$proxy() {
        init();
    }

    private void init() {
        mDartsMap = new HashMap<>();
        
        // The callback and the public getter read the same holder, so both return one object.
        final Darts darts = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getPKViewProxyGetterInstance();
            }
        });
        mDartsMap.put(PKViewProxyFactory.class, darts);
        
    }

    public static Map<Class, Darts> getStaticDartsMap() {
        Map<Class, Darts> dartsMap = new HashMap<>();
        
        return dartsMap;
    }

    @Override
    public Map<Class, Darts> getDartsMap() {
        return mDartsMap;
    }

    

    public static PKViewProxyFactoryImpl getPKViewProxyGetterInstance() {
        return PKViewProxyGetterDartsInnerInstance.instance;
    }
    
    /**
     * Initialized on the first read of instance, once, under the JVM's class-initialization lock.
     */
    private static class PKViewProxyGetterDartsInnerInstance {
        private static final PKViewProxyFactoryImpl instance = new PKViewProxyFactoryImpl();
    }

    @Override
    public String getDartsFactoryName() {
        return "telleren$$$DartsFactory$$$proxy";
    }
}

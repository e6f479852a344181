/*
 * Supplies a DartsFactory whose map DartsLauncher.init copies into its registry. The constructor
 * builds the map once, and getDartsMap returns that same map object on every call. The single
 * entry passes true as its instantiated flag. Its supplier returns a ChannelPKCoreImpl held in a
 * nested holder class. The JVM initializes that holder class on first access, so the
 * implementation is created once and only when first requested.
 */
package com.yy.android.sniper.apt.darts;

import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.mobile.channelpk.coremodule.core.ChannelPKCoreImpl;
import com.yy.mobile.channelpk.coremodule.core.ChannelPkService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps ChannelPkService to one entry whose instance is always the shared ChannelPKCoreImpl.
 */
public final class channelpkcoremodule$$$DartsFactory$$$proxy implements DartsFactory {

  private Map<Class, Darts> mDartsMap;
  private List<Darts> mDartsList;

  public channelpkcoremodule$$$DartsFactory$$$proxy() {
    init();
  }

  private void init() {
    final boolean instantiated;
    mDartsMap = new HashMap<>();
     Darts darts = null;

    instantiated = true;

    darts = new Darts<ChannelPkService>(instantiated,
        new Darts.InnerClass<ChannelPkService>() {
          @Override
          public ChannelPkService getImplInstance() {
            return channelpkcoremodule$$$DartsFactory$$$proxy.getChannelPKCoreImplInstance();
          }
        }
    );
    mDartsMap.put(ChannelPkService.class, darts);
  }

  /**
   * Builds a new, empty map on each call; this factory puts nothing in it.
   */
  public static Map<Class, Darts> getStaticDartsMap() {
    Map<Class, Darts> mDartsMap = new HashMap<>();
    return mDartsMap;
  }

    /**
     * Holder-class idiom: the instance is built when this class is first initialized, which
     * happens on the first call to getChannelPKCoreImplInstance.
     */
    private static class ChannelPKCoreImplDartsInnerInstance {
      private static final ChannelPKCoreImpl instance =  new ChannelPKCoreImpl();
    }
    public static ChannelPKCoreImpl getChannelPKCoreImplInstance() {
      return ChannelPKCoreImplDartsInnerInstance.instance;
    }
  

  @Override
  public Map<Class, Darts> getDartsMap() {
    return mDartsMap;
  }

  @Override
  public String getDartsFactoryName() {
    // The fixed string matches the class's own simple name.
    return "channelpkcoremodule$$$DartsFactory$$$proxy";
  }
}

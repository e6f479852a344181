/*
 * Provides the map that DartsLauncher.init merges into its registry, built once in the constructor
 * and returned unchanged by getDartsMap. The one entry is created with true as its instantiated
 * flag. Its supplier returns a GiftPkCoreImpl from a static holder class, so the object is
 * constructed on first request and then shared by every later call.
 */
package com.yy.android.sniper.apt.darts;

import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.mobile.creategiftpk.core.GiftPkCore;
import com.yy.mobile.creategiftpk.core.GiftPkCoreImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers exactly one entry, from GiftPkCore to the shared GiftPkCoreImpl.
 */
public final class channelpkcreategift$$$DartsFactory$$$proxy implements DartsFactory {

  private Map<Class, Darts> mDartsMap;
  private List<Darts> mDartsList;

  public channelpkcreategift$$$DartsFactory$$$proxy() {
    init();
  }

  private void init() {
    final boolean instantiated;
    mDartsMap = new HashMap<>();
     Darts darts = null;

    instantiated = true;

    darts = new Darts<GiftPkCore>(instantiated,
        new Darts.InnerClass<GiftPkCore>() {
          @Override
          public GiftPkCore getImplInstance() {
            return channelpkcreategift$$$DartsFactory$$$proxy.getGiftPkCoreImplInstance();
          }
        }
    );
    mDartsMap.put(GiftPkCore.class, darts);
  }

  /**
   * Each call returns a new, empty map that holds no entries.
   */
  public static Map<Class, Darts> getStaticDartsMap() {
    Map<Class, Darts> mDartsMap = new HashMap<>();
    return mDartsMap;
  }

    /**
     * Loaded only when getGiftPkCoreImplInstance first runs, which delays and serializes the
     * construction.
     */
    private static class GiftPkCoreImplDartsInnerInstance {
      private static final GiftPkCoreImpl instance =  new GiftPkCoreImpl();
    }
    public static GiftPkCoreImpl getGiftPkCoreImplInstance() {
      return GiftPkCoreImplDartsInnerInstance.instance;
    }
  

  @Override
  public Map<Class, Darts> getDartsMap() {
    return mDartsMap;
  }

  @Override
  public String getDartsFactoryName() {
    return "channelpkcreategift$$$DartsFactory$$$proxy";
  }
}

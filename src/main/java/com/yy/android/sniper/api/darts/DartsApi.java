/*
 * Static entry point that forwards to DartsLauncher. The init calls fill its shared class-to-Darts
 * registry, and beforehand resolves classes ahead of use. Lookups return the resolved instance
 * either raw or wrapped in a CompatOptional.
 */
package com.yy.android.sniper.api.darts;

import com.yy.android.sniper.api.utils.CompatOptional;

import java.util.List;
import java.util.Map;

public class DartsApi {

  public static void init(DartsFactory[] factorys) {
    DartsLauncher.init(factorys);
  }

  public static void init(List<Map<Class, Darts>> dartsMaps) {
    DartsLauncher.init(dartsMaps);
  }

  public static void beforehand(Class... claz) {
    DartsLauncher.beforehand(claz);
  }

  /**
   * A null from the launcher, whether from a null class, an unregistered class or a failed
   * creation, becomes the shared empty CompatOptional.
   */
  public static <T> CompatOptional<T> getDarts(Class<T> claz) {
    return CompatOptional.ofNullable(DartsLauncher.getDarts(claz));
  }

  public static <T> T getDartsNullable(Class<T> claz) {
    return DartsLauncher.getDarts(claz);
  }

  public static <T> boolean queryDartsDone(Class<T> claz) {
    return DartsLauncher.queryDartsDone(claz);
  }
}

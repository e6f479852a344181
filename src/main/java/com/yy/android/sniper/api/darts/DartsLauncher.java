/*
 * Holds one static registry that maps a service class to its Darts entry. The init overloads fill
 * the registry, and getDarts and queryDartsDone read it. A later init call overwrites an earlier
 * entry for the same class. getDarts asks the entry for its instance, and when that instance is a
 * DartsTransfer it runs onDartsCreated at most once per instance.
 */
package com.yy.android.sniper.api.darts;

import android.util.Log;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DartsLauncher {

  private static final String TAG = "DartsLauncher";

  /**
   * ConcurrentHashMap rejects null keys and values, so putAll throws if a supplied map contains
   * either.
   */
  private static final Map<Class, Darts> mMarket = new ConcurrentHashMap<>();

  static void init(DartsFactory[] factorys) {
    // Unlike the list overload, this overload does not check for a null argument.
    for (DartsFactory factory : factorys) {
      mMarket.putAll(factory.getDartsMap());
    }
  }

  static void init(List<Map<Class, Darts>> dartsMaps) {
    if (dartsMaps != null && !dartsMaps.isEmpty()) {
      for (Map<Class, Darts> dartsList : dartsMaps) {
        mMarket.putAll(dartsList);
      }
    }
  }

  /**
   * Each class is resolved only for its side effects, such as the creation callback, and the
   * results are dropped.
   */
  static void beforehand(Class... claz) {
    for (Class c : claz) {
      DartsLauncher.getDarts(c);
    }
  }

  public static <T> T getDarts(Class<T> claz) {
    T obj = null;
    if (claz == null) {
      Log.e(TAG, "getDarts >> create DartsImply instance fail, the reason is class in null ");
    } else {
      try {
        Darts<T> darts = mMarket.get(claz);
        if (darts != null) {
          obj = darts.getDartsInstance();
          if (obj != null && obj instanceof DartsTransfer) {
            // compareAndSet lets only the first caller, even across threads, flip the flag from
            // false to true.
            if (((DartsTransfer) obj).state.compareAndSet(false, true)) {
              //保证回调只调一次
              ((DartsTransfer) obj).onDartsCreated();
            }
          }
        }
      } catch (Exception e) {
        // If onDartsCreated throws, obj already holds the instance, so the method still returns
        // it.
        Log.e(TAG, "getDarts >> create DartsImply instance fail, the reason is " + e.getMessage());
      }
    }
    return obj;
  }

  public static <T> boolean queryDartsDone(Class<T> claz) {
    boolean b = false;
    if (claz != null) {
      Darts<T> darts = mMarket.get(claz);
      // Returns false for an unregistered class; otherwise the result is whatever the entry
      // reports.
      b = darts != null && darts.instantiated();
    }
    return b;
  }
}

/*
 * Wraps a private preferences file whose name is the uid written in decimal.
 */
package com.yy.mobile.util.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.pref2.PrefHelper;

/**
 * SharedPreference per uid
 */
public class UidPreference extends PrefBase {


  private static UidPreference instance;
  private final long mUid;

  /**
   * Caches only the most recent uid: asking for another uid replaces the cached wrapper, and going
   * back to an earlier uid builds a new one.
   */
  public static synchronized UidPreference instance(long uid) {
    if (instance == null || instance.mUid != uid) {
      SharedPreferences sp = PrefHelper.getSharedPreferences(BasicConfig.getInstance().getAppContext(),
              String.valueOf(uid),
              Context.MODE_PRIVATE);
      instance = new UidPreference(sp, uid);
    }

    return instance;
  }

  private UidPreference(SharedPreferences sp, long uid) {
    super(sp);
    mUid = uid;
  }

  public long getUid() {
    return mUid;
  }

}

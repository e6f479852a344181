/*
 * Wraps the new-device login-guide experiment as a string-valued kind read from storage under its
 * key. Its superclass is given "2" as the default value, and initializeIndex maps each stored
 * string to an index and one of two config classes.
 */
package com.duowan.mobile.kinds

import com.duowan.mobile.main.kinds.KindStorage
import com.duowan.mobile.main.kinds.wrapper.StringKindWrapper
import com.yy.abtest.setting.LoginGuideAbTestConfig
import com.yy.abtest.setting.LoginGuideHidden
import com.yy.abtest.setting.LoginGuideShown

class NewDeviceLoginGuideABTestWrapper(storage: KindStorage,
                                       clz: Class<LoginGuideAbTestConfig>) : StringKindWrapper<LoginGuideAbTestConfig>(storage,
    "yy_android_710_denglu_button", "2", clz, 2, "新安装设备登录引导实验", "audience") {
  /**
   * The indexes run 0 and 1 in order, with one mapIndex call per config class.
   */
  @Override
  override fun initializeIndex() {
    // Stored values "1" and "2" map to indexes 0 and 1, so the constructor default "2" resolves to
    // LoginGuideHidden.
    mapIndex("1", 0, LoginGuideShown::class.java)
    mapIndex("2", 1, LoginGuideHidden::class.java)
  }
}

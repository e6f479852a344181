/*
 * Registers two experiments: each string key is put into featureMap with its config class, and
 * that class is put into wrapperMap with the wrapper that resolves its stored value. Each key
 * matches the key its wrapper passes to its superclass.
 */
package com.duowan.mobile.kinds

import com.duowan.mobile.main.kinds.Kind
import com.duowan.mobile.main.kinds.KindMapSyringe
import com.duowan.mobile.main.kinds.wrapper.FeatureWrapper
import com.yy.abtest.TrueloveButtonExperiment
import com.yy.abtest.setting.LoginGuideAbTestConfig

class KindMapSyringeKINDSaudienceKINDSpluginunionlive : KindMapSyringe {
  override fun injectFeatureInto(featureMap: MutableMap<String, Class<out Kind>>, wrapperMap: MutableMap<Class<out Kind>, Class<out FeatureWrapper<*, *>>>) {
    // MutableMap.put replaces any earlier entry for the same key, so the latest registration of a
    // key wins.
    featureMap.put("yy_android_truelove_button_experiment", TrueloveButtonExperiment::class.java)
    wrapperMap.put(TrueloveButtonExperiment::class.java, TrueLoveButtonABTestWrapper::class.java)
    featureMap.put("yy_android_710_denglu_button", LoginGuideAbTestConfig::class.java)
    wrapperMap.put(LoginGuideAbTestConfig::class.java, NewDeviceLoginGuideABTestWrapper::class.java)
  }
}

/*
 * Fills the caller's two maps with two entries each: each string key points to a feature class,
 * and that same class points to its wrapper class.
 */
package com.duowan.mobile.kinds

import com.duowan.mobile.main.kinds.Kind
import com.duowan.mobile.main.kinds.KindMapSyringe
import com.duowan.mobile.main.kinds.wrapper.FeatureWrapper
import com.yy.abtest.TrueLoveButtonStyle
import com.yy.abtest.setting.LoginGuideAbTestConfig

class KindMapSyringeKINDSaudienceoppoKINDSpluginunionlive : KindMapSyringe {
    /**
     * Both maps are changed in place and nothing is returned, so any entry already stored under
     * one of these keys is overwritten.
     */
    override fun injectFeatureInto(featureMap: MutableMap<String, Class<out Kind>>, wrapperMap: MutableMap<Class<out Kind>, Class<out FeatureWrapper<*, *>>>) {
        featureMap["yy_android_truelove_button_experiment"] = TrueLoveButtonStyle::class.java
        wrapperMap[TrueLoveButtonStyle::class.java] = TrueLoveButtonABTestWrapper::class.java
        featureMap["yy_android_710_denglu_button"] = LoginGuideAbTestConfig::class.java
        wrapperMap[LoginGuideAbTestConfig::class.java] = NewDeviceLoginGuideABTestWrapper::class.java
    }
}

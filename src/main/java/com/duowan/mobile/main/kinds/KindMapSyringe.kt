/*
 * Defines one method that fills two caller-supplied maps, one from key to feature class and one
 * from class to wrapper.
 */
package com.duowan.mobile.main.kinds

import com.duowan.mobile.main.kinds.wrapper.FeatureWrapper

interface KindMapSyringe {

    fun injectFeatureInto(featureMap: MutableMap<String, Class<out Kind>>, wrapperMap: MutableMap<Class<out Kind>, Class<out FeatureWrapper<*, *>>>)

}

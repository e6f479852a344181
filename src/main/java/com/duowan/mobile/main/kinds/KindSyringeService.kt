/*
 * Loads a per-module generated syringe class by name and lets it fill the given feature and
 * wrapper maps. Up to six syringes are cached, and module class names that failed are remembered.
 * init must run before inject, since both collections start null.
 */
package com.duowan.mobile.main.kinds

import com.duowan.mobile.main.kinds.wrapper.FeatureWrapper

import java.util.concurrent.CopyOnWriteArrayList

class KindSyringeService {
    private var syringeCache : LruCache<String, KindMapSyringe>? = null
    private var blackList : MutableList<String>? = null

    fun init() {
        syringeCache = LruCache<String, KindMapSyringe>(6)
        blackList = CopyOnWriteArrayList()
    }

    fun inject(
            moduleName : String,
            feature: MutableMap<String, Class<out Kind>>,
            wrappers: MutableMap<Class<out Kind>, Class<out FeatureWrapper<*, *>>>) : Boolean {
        // For example, module "Main" yields com.duowan.mobile.kinds.KindMapSyringeKINDSMain.
        val injectClzName = "com.duowan.mobile.kinds.KindMapSyringeKINDS$moduleName"
        Logger.i(Const.KINDS_TAG, "[KindSyringeService-inject] inject module = $injectClzName")
        try {
            // Once a name has failed, whether from a missing class or a throwing syringe, later
            // calls return false without retrying.
            if (blackList!!.contains(injectClzName)) {
                return false
            }
            var syringe = syringeCache!!.get(injectClzName)
            if (syringe == null) {
                syringe = Class
                        .forName(injectClzName)
                        .getConstructor()
                        .newInstance() as KindMapSyringe
            }
            syringe.injectFeatureInto(feature, wrappers)
            syringeCache!!.put(injectClzName, syringe)
            return true
        } catch (e: Exception) {
            blackList!!.add(injectClzName)
            return false
        }

    }
}

/*
 * Registers one Action type with Darts through a factory whose single map entry maps actionCls to
 * a Darts built around lazyInitialize. getDartsMap builds a new map on each call.
 */
package com.teldafen.opensdk.mobile.darts

import com.yy.android.sniper.api.darts.Darts
import com.yy.android.sniper.api.darts.DartsFactory

class LazyDartsFactory<Action : Any>(private val actionCls : Class<Action>, private val lazyInitialize : () -> Action) : DartsFactory {
    // The implementation instance itself is only created when Darts asks for it
    private val darts = Darts<Action>(true, object : Darts.InnerClass<Action> {
        override fun getImplInstance(): Action {
            return lazyInitialize.invoke()
        }

    })
    override fun getDartsFactoryName(): String {
        // For an actionCls whose simple name is Foo, this returns "FooFactory".
        return actionCls.simpleName + "Factory"
    }

    override fun getDartsMap(): MutableMap<Class<out Any>, Darts<out Any>> {
        val map = mutableMapOf<Class<out Any>, Darts<out Any>>()
        map[actionCls] = darts
        return map
    }
}

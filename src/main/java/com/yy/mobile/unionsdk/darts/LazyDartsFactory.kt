/*
 * Exposes one lambda-backed action as a DartsFactory: a single Darts, built with true and the
 * initializer, is shared, while getDartsMap returns a fresh one-entry map on each call.
 */
package com.yy.mobile.unionsdk.darts

import com.yy.android.sniper.api.darts.Darts
import com.yy.android.sniper.api.darts.DartsFactory

class LazyDartsFactory<Action>(
    private val actionClass: Class<Action>,
    private val lazyInitializer: () -> Action
    ): DartsFactory {

  private val darts:Darts<Action> = Darts(true) { lazyInitializer() }
  /**
   * For an action class named Foo, the factory name is FooFactory.
   */
  override fun getDartsFactoryName(): String = actionClass.simpleName + "Factory"
  override fun getDartsMap(): MutableMap<Class<*>, Darts<*>> {
    return mutableMapOf(actionClass to darts)
  }

}

/*
 * Runs per-class injectors on an object by walking its class chain from its own class up to the
 * root. For each class it loads a companion injector whose name is the class name plus a suffix.
 * Injectors are cached by class name, and classes whose injector is missing or fails are
 * remembered and skipped.
 */
package com.duowan.mobile.main.kinds

import java.util.concurrent.CopyOnWriteArrayList

class KindInjectUtil private constructor() : IKindInject {
    private val injectorCache = LruCache<String, IKindInject>(22 * 3)
    private val blackList = CopyOnWriteArrayList<String>()

    override fun inject(target: Any) {
        injectInner(target)
    }

    private fun injectInner(target: Any) {
        var c: Class<*>? = target.javaClass
        // This is a do-while, so the target's own class is always tried before any superclass.
        do {
            val name = c!!.name
            try {
                if (blackList.contains(name)) {
                    // A continue in a do-while jumps to the loop condition, so the superclass step
                    // at the bottom is not applied twice.
                    c = c.superclass
                    continue
                }
                var inject = injectorCache.get(name)
                if (inject == null) {
                    inject = Class
                            .forName(name + Const.INJECT_CLASS_SUFFIX)
                            .getConstructor()
                            .newInstance() as IKindInject
                }
                inject.inject(target)
                injectorCache.put(name, inject)
            } catch (e: ClassNotFoundException) {
                // No generated injector for this class. Put it into black list.
                blackList.add(name)
            } catch (e: Exception) {
                // The injector could not be created or failed; skip this class from now on.
                blackList.add(name)
            }

            c = c!!.superclass
        } while (c != null)
    }

    companion object {
        val instance = KindInjectUtil()
    }
}

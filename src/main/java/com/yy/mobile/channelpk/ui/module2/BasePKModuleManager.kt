/*
 * Keeps named PKModule instances and passes lifecycle, PK phase and orientation calls to each one,
 * in the key order of the map. Subclasses fill modules and implement the mode and state callbacks.
 * Nothing here enforces an order of calls. attach() and bindContainer() reach only modules that
 * are already in the map when they run.
 */
package com.yy.mobile.channelpk.ui.module2

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.yy.mobile.channelpk.ui.PKModule
import com.yy.mobile.util.log.MLog

abstract class BasePKModuleManager {
    private var activity: FragmentActivity? = null
    private var containerView: View? = null
    open var moduleNames: MutableList<String> = arrayListOf()
    open var modules: MutableMap<String, PKModule> = mutableMapOf()

    fun attach(activity: FragmentActivity) {
        this.activity = activity
        // Only modules already in the map receive the activity; modules added later are not
        // attached here.
        for (name in modules.keys) {
            val module = modules[name]
            module?.attach(activity)
        }
    }

    fun bindContainer(container: View) {
        containerView = container
        for (name in modules.keys) {
            val module = modules[name] ?: continue
            // The module supplies a view id. A match inside the container that is a ViewGroup goes
            // to create(); a missing view or one that is not a ViewGroup leads to
            // onViewCreated(null).
            val root: View? = container.findViewById(module.onViewAttach())

            if (root is ViewGroup) {
                MLog.info(TAG, "module.create :$name")
                module.create(root)
            } else {
                MLog.info(TAG, "module.create :$name[no root]")
                module.onViewCreated(null)
            }
        }
    }

    /**
     * Notifies every module first, then empties the map, so later calls on this manager reach no
     * module.
     */
    fun destroy() {
        onDestroy()
        modules.clear()
    }

    fun onDestroy() {
        for (name in modules.keys) {
            MLog.info(TAG, "module.onDestroy :$name")
            val module = modules[name]
            module?.onDestroy()
        }
    }

    fun onPkStart() {
        for (name in modules.keys) {
            val module = modules[name]
            module?.onPkStart()
        }
    }

    fun onPkGoing() {
        for (name in modules.keys) {
            val module = modules[name]
            module?.onPkGoing()
        }
    }

    fun onPkEnd() {
        for (name in modules.keys) {
            val module = modules[name]
            module?.onPkEnd()
        }
    }

    abstract fun onPkModeChanged(mode: Int)

    abstract fun onPkStateChanged(state: Int)

    fun onOrientationChanged(isLandscape: Boolean) {
        for (name in modules.keys) {
            val module = modules[name]
            module?.onOrientationChanged(isLandscape)
        }
    }

    companion object {
        const val TAG = "BasePKModuleManager"
    }
}

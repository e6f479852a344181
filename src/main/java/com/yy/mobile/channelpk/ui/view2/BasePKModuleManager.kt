/*
 * Base for managers that keep named PKModule instances and pass activity attachment, view
 * creation, pk phase changes, orientation changes and teardown to every module in the map. attach
 * and create store the activity and container, then hand them to each module. Mode selection is
 * left to subclasses through addModel and removeModel. moduleMap and currentModel are open, so
 * subclasses can supply their own.
 */
package com.yy.mobile.channelpk.ui.view2

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.yy.mobile.channelpk.ui.PKModule
import com.yy.mobile.util.log.MLog

abstract class BasePKModuleManager {

    private var activity: FragmentActivity? = null
    private var container: View? = null
    open var moduleMap: MutableMap<String, PKModule> = mutableMapOf()
    open var currentModel: List<String> = mutableListOf()

    fun attach(activity: FragmentActivity) {
        this.activity = activity
        // Modules added after this call do not get the activity.
        moduleMap.keys.forEach {
            moduleMap[it]?.attach(activity)
        }
    }

    fun create(container: View) {
        this.container = container
        moduleMap.keys.forEach {
            moduleMap[it]?.apply {
                // Each module gives the id of its root view through onViewAttach, and that id is
                // looked up inside the container.
                val root = container.findViewById<View>(this.onViewAttach())
                // A missing view or a view that is not a ViewGroup still leads to
                // onViewCreated(null), so every module gets a creation callback.
                if (root is ViewGroup) {
                    MLog.info(TAG, "module.create :$it")
                    this.create(root)
                } else {
                    MLog.info(TAG, "module.create :$it[no root]")
                    this.onViewCreated(null)
                }
            }
        }
    }

    abstract fun addModel(model: Int)

    abstract fun removeModel(model: Int)


    fun destroy() {
        // The modules must get onDestroy before clear empties the map; after clear, later phase
        // and orientation calls reach no module.
        onDestroy()
        moduleMap.clear()
    }

    /**
     * Unlike destroy, this keeps the modules registered, so they still receive later callbacks.
     */
    fun onDestroy() {
        moduleMap.keys.forEach {
            MLog.info(TAG, "module.onDestroy :$it")
            moduleMap[it]?.onDestroy()
        }
    }

    fun onPkStart() {
        MLog.info(TAG, "onPkStart")
        moduleMap.keys.forEach { moduleMap[it]?.onPkStart() }
    }

    fun onPkGoing() {
        MLog.info(TAG, "onPkGoing")
        moduleMap.keys.forEach { moduleMap[it]?.onPkGoing() }
    }

    fun onPkEnd() {
        MLog.info(TAG, "onPkEnd")
        moduleMap.keys.forEach { moduleMap[it]?.onPkEnd() }
    }

    fun onOrientationChanged(isLandscape: Boolean) {
        moduleMap.keys.forEach {
            moduleMap[it]?.onOrientationChanged(isLandscape)
        }
    }

    companion object {
        const val TAG = "BasePKModuleManager"
    }
}

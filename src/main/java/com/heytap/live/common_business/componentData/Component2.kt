/*
 * Component2 is one entry in a component list: it holds its data, an optional view model and view
 * holder, an integer position, and an expanded flag kept in both a plain field and LiveData.
 * updateExpanded writes to the LiveData only when the state changes, using setValue or postValue
 * depending on the calling thread. equals and isSameAs both compare position first and then
 * delegate to the data.
 */
package com.heytap.live.common_business.componentData

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.heytap.live.common_business.recyclerview.BaseComponentViewHolder
import com.heytap.live.common_business.recyclerview.TrackInfo
import com.heytap.struct.webservice.executor.AppExecutors

class Component2 {
     /**
      * Set late; check isComponentViewModelInited first, since reading it before assignment throws
      * UninitializedPropertyAccessException.
      */
     lateinit var componentViewModel: ViewModel
    /**
     * Same rule as componentViewModel; isViewHolderInited guards reads.
     */
    lateinit var viewHolder:BaseComponentViewHolder
    var expanded:Boolean = false
    var callback: TrackInfo? = null
    var componentData:ComponentData = ComponentData()
        set(value) {
            field = value
        }
    var position = -1
        set(value) {
            field = value
        }
    private val componentList: ArrayList<Component2> = ArrayList();
    var expandedLiveData:MutableLiveData<Boolean> = MutableLiveData(false)

    fun isComponentViewModelInited(): Boolean {
        return this::componentViewModel.isInitialized
    }

    fun isViewHolderInited(): Boolean {
        return this::viewHolder.isInitialized
    }

    fun updateComponentList(componentList: ArrayList<Component2>) {
        // The list's contents are copied in, so later changes to the caller's list are not seen
        // here.
        this.componentList.clear()
        this.componentList.addAll(componentList)
    }

    // 状态变化时才更新，非主线程使用 postValue
    fun updateExpanded(expanded: Boolean) {
        // Either value differing triggers a write, so a pending postValue (LiveData value still
        // old) does not stop a repeated call from posting again.
        if (expandedLiveData.value != expanded || this.expanded != expanded) {
            if (AppExecutors.isMainThread()) {
                expandedLiveData.value = expanded
            } else {
                // postValue delivers on the main thread later, so expandedLiveData.value may still
                // show the old state right after this call.
                expandedLiveData.postValue(expanded)
            }
            this.expanded = expanded
        }
    }

    /**
     * Components with different positions are never equal; with the base ComponentData, equality
     * falls back to reference identity.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Component2) {
            return false
        }

        if (position != other.position) {
            return false
        }

        return componentData == other.componentData
    }

    fun isSameAs(other: Any?):Boolean {
        if (other !is Component2) {
            return false
        }

        if (position != other.position) {
            return false
        }

        // Unlike equals, this uses isSameData, which subclasses may override to compare content.
        return componentData.isSameData(other.componentData)

    }

}

/*
 * Base ViewModel that exposes LiveData for a component list, a loading flag, a signal flag, a
 * changed flag and a medal string. Every update in this class uses postValue, so it may be called
 * from any thread. Observers see the new value later, on the main thread.
 */
package com.heytap.live.common_business.recyclerview

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.heytap.live.common_business.componentData.Component2

abstract class ComponentBaseViewModel(application: Application) : AndroidViewModel(application) {


    // 是否改变
    private var changed: MutableLiveData<Boolean> = MutableLiveData()

    protected var components: MutableLiveData<ArrayList<Component2>> = MutableLiveData()

    private var signal: MutableLiveData<Boolean> = MutableLiveData()

    protected var loading: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Created on first access.
     */
    protected val mModifyMedal: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    fun getModifyMedalLiveData(): MutableLiveData<String> = mModifyMedal

    fun getComponentsLiveData(): MutableLiveData<ArrayList<Component2>> {
        return components
    }

    fun getLoadingLiveData(): MutableLiveData<Boolean> {
        return loading
    }

    fun getSignalLiveData(): MutableLiveData<Boolean> {
        return signal
    }

    fun getChangedLiveData(): MutableLiveData<Boolean> {
        return changed
    }

    fun postSignal(isLoading: Boolean) {
        signal.postValue(isLoading)
    }

    /**
     * loading状态下清空组件
     */
    fun setLoadingState(isLoading: Boolean) {
        loading.postValue(isLoading)
        if (isLoading) {
            // Entering loading also posts an empty list, so observers clear the components they
            // show.
            components.postValue(ArrayList())
        }
    }

    /**
     * 当单个组件状态改变时调用
     */
    open fun onComponentChanged(position: Int) {

    }


    open fun removeComponent(component: Component2) {
        // Removes the component from the current list in place and reposts that same instance. The
        // size check below reads the same changed list, so removing the last component also posts
        // loading true.
        components.value?.remove(component)
        components.postValue(components.value)
        changed.postValue(true)

        if (components.value?.size == 0) {
            loading.postValue(true)
        }
    }

}

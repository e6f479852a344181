package com.yy.mobile.multivlayout

import androidx.annotation.CheckResult

/**
 * Find the adapter through the item view class.
 */
interface AdapterSelector<T> {

    /**
     * Finds the adapter class by the item view class.
     *
     * @param adapters the corresponding item view adapter class which is indexed the position you registered .
     * @return the interface of register process
     */
    @CheckResult
    fun to(vararg adapters: Class<out MultiAdapter<out T, *>>): LinkerBinder<T>
}

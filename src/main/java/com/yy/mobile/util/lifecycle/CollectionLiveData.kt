/*
 * A MediatorLiveData holding a mutable collection, whose helpers change that collection in place
 * and then reassign it so observers are notified.
 */
package com.yy.mobile.util.lifecycle

import androidx.lifecycle.MediatorLiveData

/**
 * 为集合数据提供便捷方法
 */
class CollectionLiveData<T, Col : MutableCollection<T>> : MediatorLiveData<Col>() {
    fun add(element: T) {
        value?.add(element)
        // Reassigning the same reference still notifies observers; if value is null nothing is
        // changed, but observers still get null.
        value = value
    }

    fun remove(element: T) {
        value?.remove(element)
        value = value
    }

    fun addAll(elements: Collection<T>) {
        value?.addAll(elements)
        value = value
    }
    fun removeAll(elements: Collection<T>) {
        value?.removeAll(elements)
        value = value
    }
    fun retainAll(elements: Collection<T>) {
        value?.retainAll(elements)
        value = value
    }
    fun clear() {
        value?.clear()
        value = value
    }
}

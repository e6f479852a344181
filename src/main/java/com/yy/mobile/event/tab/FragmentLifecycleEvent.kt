/*
 * Open class that pairs a Fragment with an rxlifecycle2 FragmentEvent, both private, exposed
 * through getters and fixed at construction.
 */
package com.yy.mobile.event.tab

import androidx.fragment.app.Fragment

import com.trello.rxlifecycle2.android.FragmentEvent

/**
 * 监控fragment生命周期
 */
open class FragmentLifecycleEvent(private val fragment: Fragment, private val event: FragmentEvent) {
    fun getFragment(): Fragment = fragment

    fun getEvent(): FragmentEvent = event
}

package com.yy.mobile.event.tab

import androidx.fragment.app.Fragment

import com.trello.rxlifecycle2.android.FragmentEvent

/**
 * 直播间组件（PopupComponent）的生命周期事件，每个生命周期变化都会发到 EventBus。
 */
class ComponentLifecycleEvent(component: Fragment, event: FragmentEvent) : FragmentLifecycleEvent(component, event)

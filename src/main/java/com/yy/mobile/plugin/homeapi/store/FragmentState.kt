package com.yy.mobile.plugin.homeapi.store

/**
 * A home-page fragment's state, as carried by the Update*FragmentStateAction actions and kept in
 * HostState. Reducers compare it by reference.
 */
class FragmentState

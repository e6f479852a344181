package com.yy.mobile.ui.profile.gift

/**
 * Marker interface extending ContextContainer without adding members, used to tag setting
 * components.
 */
interface ProfileSettingComponent : ContextContainer

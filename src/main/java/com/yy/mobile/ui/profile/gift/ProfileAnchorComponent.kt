package com.yy.mobile.ui.profile.gift

/**
 * Marker interface: adds no members to ContextContainer, only names a component type.
 */
interface ProfileAnchorComponent : ContextContainer

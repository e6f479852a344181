package com.yy.mobile.ui.profile.gift

/**
 * Marker interface over ContextContainer with no members of its own, tagging gift components.
 */
interface ProfileGiftComponent : ContextContainer

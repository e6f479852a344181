package com.yy.mobile.ui.autoui

/**
 * The views whose on-screen layout AutoUiModel publishes to the others: the live player and the
 * public chat.
 */
enum class AutoUIObservableSources {
    LIVE_PLAYER,
    PUBLIC_CHAT
}

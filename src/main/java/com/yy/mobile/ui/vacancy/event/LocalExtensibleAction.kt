package com.yy.mobile.ui.vacancy.event

/**
 * Whether a locally built slot config is added to or removed from the shown set.
 */
enum class LocalExtensibleAction {
    add,
    remove
}

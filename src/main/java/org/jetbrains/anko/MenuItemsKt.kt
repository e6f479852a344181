/*
 * Adds itemsSequence to Menu by wrapping the menu in MenuItemsSequence.
 */
package org.jetbrains.anko

import android.view.Menu
import android.view.MenuItem

@Suppress("NOTHING_TO_INLINE")
fun Menu.itemsSequence(): Sequence<MenuItem> {
    return MenuItemsSequence(this)
}

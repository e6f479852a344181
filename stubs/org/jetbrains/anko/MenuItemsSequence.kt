// Stand-in for Anko's MenuItemsSequence (org.jetbrains.anko:anko-commons, not served): the items of
// a Menu in order, failing fast if the menu changes size while iterated.
package org.jetbrains.anko

import android.view.Menu
import android.view.MenuItem
import java.util.ConcurrentModificationException

internal class MenuItemsSequence(private val menu: Menu) : Sequence<MenuItem> {
    override fun iterator(): Iterator<MenuItem> = object : Iterator<MenuItem> {
        private var index = 0
        private val count = menu.size()

        override fun hasNext(): Boolean {
            if (count != menu.size()) throw ConcurrentModificationException()
            return index < count
        }

        override fun next(): MenuItem {
            if (!hasNext()) throw NoSuchElementException()
            return menu.getItem(index++)
        }
    }
}

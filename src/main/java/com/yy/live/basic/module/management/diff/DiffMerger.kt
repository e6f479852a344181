package com.yy.live.basic.module.management.diff

import java.util.LinkedList

/**
 * Merges two supplement diffs into the items to add and the items to remove.
 */
internal class DiffMerger(b1: SupplementDiff?, b2: SupplementDiff?) {

    private val added = LinkedList<String>()
    private val removed = LinkedList<String>()
    /**
     * Returns the live list, not a copy, so callers' changes show here.
     */
    fun getAddedItems():LinkedList<String>{
        return added
    }
    fun getRemovedItems():LinkedList<String>{
        return removed
    }

    init {
        merge(b1, b2)
    }

    /**
     * Every branch only appends, so this runs once from init on empty lists. If both are null,
     * both lists stay empty.
     */
    private fun merge(b1: SupplementDiff?, b2: SupplementDiff?) {
        if (b1 == null && b2 != null) {
            added.addAll(b2.getAppended())
            removed.addAll(b2.getRemoved())
        } else if (b1 != null && b2 == null) {
            // only b1: undo it
            added.addAll(b1.getRemoved())
            removed.addAll(b1.getAppended())
        } else if (b1 != null && b2 != null) {
            // add what only b2 appends or only b1 removes
            added.addAll(subtract(b2.getAppended(), b1.getAppended()))
            // Example: b1 removes [x, y] and b2 removes [y], so x is added back.
            added.addAll(subtract(b1.getRemoved(), b2.getRemoved()))

            // remove what only b1 appends or only b2 removes
            removed.addAll(subtract(b1.getAppended(), b2.getAppended()))
            removed.addAll(subtract(b2.getRemoved(), b1.getRemoved()))
        }
    }

    /**
     * Copies list so the inputs stay unchanged. removeAll drops every occurrence, so [a, a, b]
     * minus [a] gives [b].
     */
    private fun subtract(list: List<String>, other: List<String>):List<String>{
        var subList = LinkedList<String>(list)
        subList.removeAll(other)
        return subList
    }

}

/*
 * Computes which module names to add and which to remove when switching from an old supplement
 * diff to a new one. All work runs in the constructor, so finallyAppend and finallyRemove are
 * already filled once an instance exists.
 */
package com.yy.live.basic.module.management.a

import java.util.LinkedList

/**
 * @Description: 差异化计算器
 */
class DiffCalculator (oldSupplementDiff: SupplementDiff?, newSupplementDiff:SupplementDiff?){

    val finallyAppend: LinkedList<String> = LinkedList()
    val finallyRemove: LinkedList<String> = LinkedList()

    init {
        calculator(oldSupplementDiff,newSupplementDiff)
    }

    private fun calculator(oldSupplementDiff: SupplementDiff?, newSupplementDiff:SupplementDiff?){
        // When both diffs are null, no branch matches and both lists stay empty.
        when{
            oldSupplementDiff == null && newSupplementDiff != null -> {
                finallyAppend.addAll(newSupplementDiff.append)
                finallyRemove.addAll(newSupplementDiff.remove)
            }
            // Dropping a supplement undoes it: its removed names are appended back and its
            // appended names are removed.
            oldSupplementDiff != null && newSupplementDiff == null ->{
                finallyAppend.addAll(oldSupplementDiff.remove)
                finallyRemove.addAll(oldSupplementDiff.append)
            }
            oldSupplementDiff != null && newSupplementDiff != null ->{

                // Example: old append [a,b] and new append [b,c] give append [c] and remove [a];
                // b, present in both, is left untouched.
                finallyAppend.addAll( findDifferenceSet(newSupplementDiff.append,oldSupplementDiff.append))
                finallyAppend.addAll( findDifferenceSet(oldSupplementDiff.remove,newSupplementDiff.remove))

                finallyRemove.addAll( findDifferenceSet(oldSupplementDiff.append,newSupplementDiff.append))
                finallyRemove.addAll( findDifferenceSet(newSupplementDiff.remove,oldSupplementDiff.remove))


            }
        }
    }

    /**
     * 寻找差集：data 中不在 contrast 里的元素
     */
    private fun findDifferenceSet(data: List<String>, contrast: List<String>):List<String> {
        val differenceSet = LinkedList<String>(data)
        differenceSet.removeAll(contrast)
        return differenceSet
    }
}

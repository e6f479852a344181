/*
 * Necklace item list that posts a fresh copy of itself to a LiveData after each add, remove or
 * removeAt. An add also re-sorts the list so visible items come first, ordered by descending
 * priority.
 */
package com.yy.mobile.liveapi.necklace

import androidx.lifecycle.MutableLiveData

class IOBackUpList(
    private val observableList: MutableLiveData<List<NecklaceViewModule.NecklaceItem>>
) : ArrayList<NecklaceViewModule.NecklaceItem>() {

    override fun add(element: NecklaceViewModule.NecklaceItem): Boolean {
        val addResult = super.add(element)
        reSort()
        // The copy keeps observers from seeing later changes to this list, and postValue may be
        // called from any thread.
        observableList.postValue(ArrayList(this))
        return addResult
    }

    override fun remove(element: NecklaceViewModule.NecklaceItem): Boolean {
        val removeResult = super.remove(element)
        // Removing an item keeps the remaining items' order, so no re-sort is needed here.
        observableList.postValue(ArrayList(this))
        return removeResult
    }

    override fun removeAt(index: Int): NecklaceViewModule.NecklaceItem {
        val removeResult = super.removeAt(index)
        observableList.postValue(ArrayList(this))
        return removeResult
    }

    fun reSort() {
        sortWith(PriorityComparator)
    }

    private object PriorityComparator : Comparator<NecklaceViewModule.NecklaceItem> {
        override fun compare(
            o1: NecklaceViewModule.NecklaceItem,
            o2: NecklaceViewModule.NecklaceItem
        ): Int {
            // With equal visibility, the higher priority goes first: priorities 3 and 7 give
            // 7-3=4, so the 7 item sorts earlier. Otherwise the item whose value is true ranks
            // ahead.
            return if (o1.expectedVisible.value == o2.expectedVisible.value) {
                o2.beadsConfig.priority - o1.beadsConfig.priority
            } else {
                (if (o2.expectedVisible.value == true) 1 else 0) - (if (o1.expectedVisible.value == true) 1 else 0)
            }
        }
    }
}

/*
 * Buffers ModelStat items added from any thread and, on upload, fires them all in one background
 * coroutine before emptying the buffer; both paths hold the same lock, so an item added mid-upload
 * waits and goes out with the next upload.
 */
package com.heytap.yoli.statistic_api.stat

import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object StatStateDispatcher {
    private val stateItems = mutableListOf<ModelStat>()
    private val stateLock = ReentrantLock()

    @JvmStatic
    fun stateItem(item: ModelStat) {
        synchronized(stateLock) {
            stateItems.add(item)
        }
    }

    fun upload(){
        GlobalScope.launch{
            synchronized(stateLock) {
                if(stateItems.isNotEmpty()) {
                    stateItems.forEach {
                        it.fire()
                    }
                    // Reached only after every item has fired; if a fire throws, the coroutine
                    // ends before this line and the whole list is kept.
                    stateItems.clear()
                }
            }
        }

    }

}

/*
 * Holds one running total that LiveListMapper adds room counts to; reset sets it back to 0.
 */
package com.heytap.yolilivetab.home_list.data

class RequestCounter {
    private var count = 0
    fun addCount(i: Int) {
        count += i
    }

    fun getCount(): Int {
        return count
    }

    fun reset() {
        count = 0
    }

    init {
        reset()
    }

    companion object Factory {
        private var instance: RequestCounter? = null

        /**
         * Creates the shared counter under a class lock on the first call and returns that same
         * object afterwards.
         */
        fun getInstance(): RequestCounter? {
            if (instance == null) {
                synchronized(RequestCounter::class.java) {
                    if (instance == null) {
                        instance = RequestCounter()
                        return instance
                    }
                }
            }
            return instance
        }
    }
}

/*
 * One lazily built shared holder keeps a replaceable logger, which defaults to AndroidLogger, and
 * an optional event reporter.
 */
package com.heytap.abt.api

import com.heytap.abt.api.log.AndroidLogger
import com.heytap.abt.api.log.Logger2

class InterfaceImplHolder {

    companion object {
        /**
         * Built once on first access under a lock.
         */
        private val sInstance: InterfaceImplHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            InterfaceImplHolder()
        }

        fun getInstance(): InterfaceImplHolder {
            return sInstance
        }
    }

    /**
     * Volatile so a swap made on one thread is seen by others.
     */
    @Volatile
    private var implementation: Logger2 = AndroidLogger()

    /**
     * Stays null until setReporter runs, so getReporter callers must handle null.
     */
    @Volatile
    private var reporter: EventReporter? = null

    fun getImplementation(): Logger2 {
        return implementation
    }

    fun setImplementation(logger: Logger2) {
        implementation = logger
    }

    fun getReporter(): EventReporter? {
        return reporter
    }

    fun setReporter(stat: EventReporter?) {
        reporter = stat
    }
}

package com.heytap.abt.api

import com.heytap.abt.api.log.AndroidLogger
import com.heytap.abt.api.log.Logger2

class InterfaceImplHolder {

    companion object {
        val instance: InterfaceImplHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            InterfaceImplHolder()
        }
    }

    @Volatile
    var implementation: Logger2 = AndroidLogger()

    /**
     * Null until assigned. Volatile, so an assignment on one thread is seen by readers on other
     * threads.
     */
    @Volatile
    var reporter: EventReporter? = null
}

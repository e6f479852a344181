/*
 * Supplies AxisService with IPCApi: each buildAxisPoint call returns a new IPCApiImpl.
 */
package tv.athena.ipc.api

import tv.athena.core.axis.AxisBinder
import tv.athena.ipc.IPCApiImpl

/**
 * IPCApi SPI
 */
class `IPCApi$$AxisBinder` : AxisBinder<IPCApi> {
    override fun buildAxisPoint(clazz: Class<IPCApi>): IPCApi? {
        return IPCApiImpl()
    }
}

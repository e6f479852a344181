package tv.athena.core.axis

/**
 * Entry point that callers use to reach a service by its interface; AxisCenter builds each one
 * through its "$$AxisBinder" class and caches it.
 */
class Axis {

    companion object {

        fun <T> getService(serviceInterface: Class<T>): T? {
            return AxisCenter.getAxisPoint(serviceInterface)
        }

        fun <T> removeService(serviceInterface: Class<T>) {
            AxisCenter.removeAxisPoint(serviceInterface)
        }
    }
}

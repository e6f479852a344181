/*
 * Static facade that looks up or removes a service by its interface Class through AxisCenter;
 * lookups may return null.
 */
package tv.athena.core.axis

class AxisService {
    companion object {

        fun <T> getService(serviceInterface: Class<T>): T? {
            return AxisCenter.getAxisPoint(serviceInterface)
        }

        fun <T> unregister(serviceInterface: Class<T>) {
            AxisCenter.removeAxisPoint(serviceInterface)
        }
    }
}

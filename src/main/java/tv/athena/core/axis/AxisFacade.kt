/*
 * Static entry point that forwards service lookup and disposal to AxisCenter's cached
 * per-interface instances.
 */
package tv.athena.core.axis

class AxisFacade {

	companion object {
		/**
		 * 获取需要的api代理类
		 */
		fun <T> getService(serviceInterface: Class<T>): T? {
			return AxisCenter.getAxisPoint(serviceInterface)
		}

		/**
		 * 销毁使用的api代理类
		 */
		fun <T> destroyService(serviceInterface: Class<T>) {
			return AxisCenter.removeAxisPoint(serviceInterface)
		}
	}
}

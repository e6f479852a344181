/*
 * Static entry points that forward posting, subscribing and unsubscribing straight to the
 * SlyBridge singleton.
 */
package tv.athena.core.sly

/**
 * 使用节点通信的代理类
 */
class SlyBridgeFacade {

	companion object {

		fun postMessage(message: SlyMessage) {
			return SlyBridge.sendMessage(message)
		}

		fun subscribe(observer: Any): Boolean {
			return SlyBridge.subscribe(observer)
		}

		fun unSubscribe(observer: Any): Boolean {
			return SlyBridge.unSubscribe(observer)
		}
	}
}

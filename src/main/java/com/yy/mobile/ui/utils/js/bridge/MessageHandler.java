/*
 * Contract for native handlers that JS calls by name through the bridge.
 */
package com.yy.mobile.ui.utils.js.bridge;

public interface MessageHandler {

  void call(Object object, ResponseCallback responseCallback);
}

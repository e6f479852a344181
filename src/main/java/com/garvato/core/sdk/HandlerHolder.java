/*
 * Generic accessor pair that stores and returns a handler of type TSdkHandlerManager.
 */
package com.garvato.core.sdk;

public interface HandlerHolder<TSdkHandlerManager> {

    public void setHandler(TSdkHandlerManager handler);

    public TSdkHandlerManager getHandler();
}

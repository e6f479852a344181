package com.garvato.core.sdkhandler;

/**
 * Gives plug-ins the app's dispatcher of SDK events (registered with PluginManager at start-up).
 */
public interface SdkHandlerManagerAccessor<T> {

    T getSdkHandlerManager();

    void setSdkHandlerManager(T sdkHandlerManager);
}

/*
 * Adds a context string to IPayCore; the plugin core writes CONTEXT_FROM_PLUGIN.
 */
package com.garvato.core.pay;

public interface LivePayCore extends IPayCore {
    String CONTEXT_FROM_PLUGIN = "pay_context_from_plugin";

    String getLivePayCoreContext();

    void setLivePayCoreContext(String livePayCoreContext);
}

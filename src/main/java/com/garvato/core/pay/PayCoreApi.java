/*
 * Extends the pay core with setting and getting a pay context string.
 */
package com.garvato.core.pay;

public interface PayCoreApi extends IPayCore {
    public static final String PAY_CONTEXT_KEY = "pay_context_from_plugin";

    void setPayContext(String payContext);

    String getPayContext();
}

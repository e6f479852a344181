/*
 * Contract for loading OK-HTTP settings and reading the statistics switch.
 */
package com.garvato.core.foundation;

public interface OKHttpConfig {
    void reqOKHttpConfig();

    boolean getHttpQualityStatisSwitch();
}

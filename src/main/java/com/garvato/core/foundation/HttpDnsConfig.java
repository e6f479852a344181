/*
 * Contract for requesting the DNS configuration and reading the handled IP list.
 */
package com.garvato.core.foundation;

import java.util.ArrayList;

public interface HttpDnsConfig {
    void reqHttpDnsConfig();
    public ArrayList<String> getHangdleIPArray();
}

/*
 * Service contract for a runtime property store whose lookups take a caller-supplied default.
 */
package com.garvato.core.pluginsconfig;

import com.garvato.core.CoreService;

public interface PluginPropertyCore  extends CoreService {

    void addCustomerConfig(String property,Object value);

    Object getCustomerConfig(String property,Object defaultValue);

}

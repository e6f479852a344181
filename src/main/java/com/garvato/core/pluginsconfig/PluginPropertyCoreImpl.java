/*
 * Keeps custom properties in a HashMap owned by this core; lookups return the stored value or the
 * given default.
 */
package com.garvato.core.pluginsconfig;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.garvato.core.AbstractBaseCore;

import java.util.HashMap;

@DartsRegister(dependent = PluginPropertyCore.class)
public class PluginPropertyCoreImpl extends AbstractBaseCore implements PluginPropertyCore{


    HashMap<String,Object> customerConfigs = new HashMap<>();

    @Override
    public void addCustomerConfig(String property, Object value) {
        // A later add replaces the earlier value for the same property.
        customerConfigs.put(property,value);
    }

    @Override
    public Object getCustomerConfig(String property, Object defaultValue) {
        // A property stored with a null value counts as absent, so the default is returned.
        if(customerConfigs!=null&&customerConfigs.get(property)!=null){
            return customerConfigs.get(property);
        }
        return defaultValue;
    }
}

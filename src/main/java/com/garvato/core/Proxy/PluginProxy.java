/*
 * Contract for string-command calls: one returns text, one performs actions.
 */
package com.garvato.core.Proxy;

public interface PluginProxy {

    public String object2string(String cmd, Object... params);

    public boolean operatorByCmd(String cmd, Object... params);

}

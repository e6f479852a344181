/*
 * Adds a module name under "m" and an integer under "pk" to the base parameters. getModule falls
 * back to an empty string and getPk to 0 when the lookup throws ParamException; only that
 * exception is caught, unlike GradeParams.
 */
package com.fenrenia.oaps.params;

import com.fenrenia.oaps.ParamException;

import java.util.Map;

public class ModuleParams extends BaseParams {

    //模块参数的key
    private static final String MODULE = "m";

    //pk参数的key
    private static final String PK = "pk";

    protected ModuleParams(Map<String, Object> extra) {
        super(extra);
    }

    public static ModuleParams create6(Map<String, Object> extra) {
        return new ModuleParams(extra);
    }

    public ModuleParams setModule(String module) {
        return (ModuleParams) set(MODULE, module);
    }

    public String getModule() {
        try {
            return (String) get(MODULE);
        } catch (ParamException ignore) {
            return "";
        }
    }

    public ModuleParams setPk(int pk) {
        return (ModuleParams) set(PK, pk);
    }

    public int getPk() {
        try {
            return getInt(PK);
        } catch (ParamException ignore) {
            return 0;
        }
    }
}

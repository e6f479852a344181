/*
 * Creates an ELModule by reflection from a fully qualified class name, using its no-argument
 * constructor. An empty or null name, or a class that is missing, abstract or inaccessible, is
 * logged and yields null.
 */
package com.yy.live.basic;

import android.text.TextUtils;
import android.util.Log;

public class ELModuleFactory {


    public static ELModule newModule(String moduleClz) {
        if (TextUtils.isEmpty(moduleClz)) {
            return null;
        }
        try {
            Class clz = Class.forName(moduleClz);
            if (null != clz) {
                // A class that is not an ELModule fails this cast with a ClassCastException, which
                // none of the catch blocks handle.
                return (ELModule) clz.newInstance();
            }
        } catch (ClassNotFoundException e) {
            Log.e("ELModuleFactory", "Empty Catch on newModuleInstance", e);
        } catch (InstantiationException e) {
            Log.e("ELModuleFactory", "Empty Catch on newModuleInstance", e);
        } catch (IllegalAccessException e) {
            Log.e("ELModuleFactory", "Empty Catch on newModuleInstance", e);
        }
        return null;
    }
}

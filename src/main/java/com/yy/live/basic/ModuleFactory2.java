/*
 * Creates a LiveModule by reflection from a fully qualified class name, returning null for empty
 * input or when loading or instantiating the class fails.
 */
package com.yy.live.basic;

import android.text.TextUtils;
import android.util.Log;

public class ModuleFactory2 {

    public static LiveModule newModuleInstance(String moduleClassName) {
        if (TextUtils.isEmpty(moduleClassName)) {
            return null;
        }
        try {
            Class<?> clz = Class.forName(moduleClassName);
            if (clz != null) {
                // newInstance needs an accessible no-argument constructor; a class that is not a
                // LiveModule throws ClassCastException here, and that exception is not caught.
                return (LiveModule) clz.newInstance();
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

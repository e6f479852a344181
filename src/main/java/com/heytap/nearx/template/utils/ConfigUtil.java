/*
 * Static helpers that read the Config held by NearManager and, when its override flag is on,
 * reflectively build a vendor-specific replacement object. Every method throws a RuntimeException
 * if NearManager.init has not yet stored a config.
 */
package com.heytap.nearx.template.utils;

import androidx.annotation.NonNull;

import com.heytap.baselib.utils.ReflectHelper;
import com.heytap.nearx.template.context.Config;
import com.heytap.nearx.template.context.NearManager;

import java.util.Map;

public class ConfigUtil {
    private static final String TAG = "ConfigUtil";

    private static @NonNull Config getConfig(){
        Config config = NearManager.getInstance().getConfig();
        if (config == null){
            throw new RuntimeException("No config!");
        }
        return config;
    }

    public static String getVendorType(){
        return getConfig().getVendorType();
    }

    public static boolean isBP(){
        return getVendorType().equals(Config.TYPE_BP);
    }

    public static boolean isBO(){
        return getVendorType().equals(Config.TYPE_BO);
    }

    //不同机型的默认差异通过直接覆盖的方式解决，该方法控制覆盖的开关
    private static boolean shouldOverride(){
        return getConfig().shouldOverride();
    }

    public static Object getStaticStubObj(String rootName, String className){
        if (shouldOverride()){
            // The class name is the plain concatenation rootName + className + vendor type, so any
            // package separator must already be in rootName or className.
            String name = rootName + className + getVendorType();

            try {
                // Any reflective failure is swallowed, and the caller gets null, the same result
                // as when overriding is off.
                return ReflectHelper.INSTANCE.newInstance(name);
            } catch (Exception e) {
            }
        }

        return null;
    }

    public static Object getNonStaticStubObj(String rootName, String className, Class<?>[] parameterTypes, Object[] args){
        if (shouldOverride()){
            String name = rootName + className + getVendorType();

            try {
                return ReflectHelper.INSTANCE.invokeConstructor(name, parameterTypes, args);
            } catch (Exception e) {
            }
        }

        return null;
    }

    public static Object getNonStaticStubObj(Map<String, Class> all, Class<?>[] parameterTypes, Object[] args){
        if (shouldOverride()){
            // A vendor type missing from the map yields a null class whose getName throws inside
            // the try, so the result is null.
            Class clazz = all.get(getVendorType());

            try {
                return ReflectHelper.INSTANCE.invokeConstructor(clazz.getName(), parameterTypes, args);
            } catch (Exception e) {
            }
        }

        return null;
    }

    /**
     * Unlike the stub methods, this ignores the override flag and returns null for an unmapped
     * vendor type.
     */
    public static Class getTypeClass(Map<String, Class> all){
        return all.get(getVendorType());
    }
}

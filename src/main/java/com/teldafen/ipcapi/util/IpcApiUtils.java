package com.teldafen.ipcapi.util;

import com.teldafen.ipcapi.annotation.ClassId;

public class IpcApiUtils {

    /**
     * The ClassId of an api interface, or of an implementation through the interfaces it
     * implements; null when there is none.
     */
    public static ClassId getIpcApiInfo(Class<?> clazz) {
        ClassId info = clazz.getAnnotation(ClassId.class);
        if (info != null) {
            return info;
        }
        for (Class<?> api : clazz.getInterfaces()) {
            info = api.getAnnotation(ClassId.class);
            if (info != null) {
                return info;
            }
        }
        return null;
    }
}

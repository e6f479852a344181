package com.teldafen.ipcapi.util;

import com.teldafen.ipcapi.annotation.ClassId;

public class ClassIdResolver {

    /**
     * The id under which the class is known in the other process, or null without a ClassId.
     */
    public static String getClassId(Class<?> cls) {
        ClassId info = IpcApiUtils.getIpcApiInfo(cls);
        return info == null ? null : info.value();
    }
}

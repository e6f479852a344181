package com.teldafen.ipcapi;

/**
 * The register / newInstance pair under its other name; the work is done by IpcApi.
 */
public class IpcApiManager {

    public static void register(Class<?> clazz) {
        IpcApi.register(clazz);
    }

    public static <T> T newInstance(Class<T> clazz) {
        return IpcApi.newInstance(clazz);
    }
}

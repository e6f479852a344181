package com.bratevik.base;

/**
 * What the native signal SDK calls back into: events for the Java services, the anti-cheat answer,
 * network facts and the caches it keeps in the app's preferences.
 */
public interface SdkApi {

    void onEvent(int modType, int type, byte[] data);

    byte[] getAntiRes(byte[] challenge, int key);

    int getISPType();

    void updateNetInfo();

    void cacheLbsIp(int appid, byte[] data);

    byte[] getLbsIp(int appid);

    void cacheDynDefLbs(byte[] data);

    byte[] getDynDefLbs();

    void cacheCliConfig(byte[] data);

    byte[] getCliConfig();
}

/*
 * Singleton entry point that owns one SdkCore and forwards every call to it unchanged. getInstance
 * creates the facade lazily and release drops it, so the next getInstance builds a new facade with
 * a fresh core. The start overloads fill in null or 0 for the arguments they omit before
 * delegating.
 */
package com.bratevik.facade;

import android.content.Context;

import com.bratevik.base.TaskRunner;
import com.bratevik.core.SdkCore;
import com.bratevik.event.EventModule;

import java.util.Map;
import java.util.concurrent.Executor;

public class SdkFacade {
    private static SdkFacade instance;

    /**
     * Creates the facade on the first call and returns that same one on every later call until
     * release is called.
     */
    public static SdkFacade getInstance() {
        if (instance == null) {
            instance = new SdkFacade();
        }
        return instance;
    }

    /**
     * Clears only the static reference and does not call deInit on the core.
     */
    public static void release() {
        instance = null;
    }

    /**
     * Each facade builds its own core when it is constructed, so releasing the facade also
     * abandons that core.
     */
    private SdkCore sdkCore = new SdkCore();

    private SdkFacade() {

    }

    public Boolean queryFlag(int flag) {
        return sdkCore.queryFlag(flag);
    }

    public Boolean isReady() {
        return sdkCore.isReady();
    }

    public DeviceSdkApi getSender() {
        return sdkCore.getSender();
    }

    public ChannelSession getChannel() {
        return sdkCore.getChannel();
    }

    public EventModule getEventModule() {
        return sdkCore.getEventModule();
    }

    public WatcherRegistry getInfoHolder() {
        return sdkCore.getInfoHolder();
    }

    public EventRouter getSession() {
        return sdkCore.getSession();
    }

    /**
     * Token-based starts pass null for the auto-login cookie and the last argument, and 0 for uid,
     * whenever the caller omits them.
     */
    public void start(Context appContext, byte[] token, byte[] cookie, int subLoginToken) {
        sdkCore.start(appContext, token, cookie, subLoginToken, null, 0, null);
    }

    public void start(Context appContext, byte[] token, byte[] cookie, int subLoginToken, byte[] autoLoginLogonCookie) {
        sdkCore.start(appContext, token, cookie, subLoginToken, autoLoginLogonCookie, 0, null);
    }

    public void start(Context appContext, byte[] token, byte[] cookie, int subLoginToken, byte[] autoLoginLogonCookie, long uid) {
        sdkCore.start(appContext, token, cookie, subLoginToken, autoLoginLogonCookie, uid, null);
    }

    /**
     * Listener-based starts always pass null as the middle argument.
     */
    public void start(Context appContext, SdkListeners.LoginManager listener) {
        sdkCore.start(appContext, listener, null);
    }

    public void start(Context appContext, SdkListeners.LoginManager listener, Map<Byte, ProtoRequests.ExtraInfo> extra) {
        sdkCore.start(appContext, listener, null ,extra);
    }

    /**
     * Replaces the executor of the process-wide TaskRunner, which DeviceInfoManager also uses to
     * post its device id work.
     */
    public void setExecutor(Executor executor) {
        TaskRunner.getInstance().setExecutor(executor);
    }

    public void deInit() {
        sdkCore.deInit();
    }

    public int getLocalPort() {
        return sdkCore.getLocalPort();
    }

}

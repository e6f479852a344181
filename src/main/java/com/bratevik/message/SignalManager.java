/*
 * Process-wide facade over one ProtoSdkManagerImpl. instance() creates the singleton lazily, its
 * constructor builds the core, and every other method forwards to that core. The init overloads
 * fill the arguments a caller leaves out with null or 0L before delegating. release() only drops
 * the singleton reference, so the next instance() call builds a fresh core; shutting down the old
 * one is a separate deInit call.
 */
package com.bratevik.message;

import android.content.Context;

import com.bratevik.base.ProtoExecutor;
import com.bratevik.launcher.ReportService;
import com.bratevik.manager.ProtoSdkManagerImpl;

import java.util.Map;
import java.util.concurrent.Executor;

public class SignalManager
{
    private ProtoSdkManagerImpl mCore;
    private static SignalManager sInstance = null;

    /**
     * Synchronized so two threads racing on first use cannot create two cores.
     */
    public static synchronized SignalManager instance() {
        if (sInstance == null)
            sInstance = new SignalManager();
        return sInstance;
    }

    public  static void release() {
        // Not synchronized and does not touch the current core.
        sInstance = null;
    }

    private SignalManager() {
        mCore = new ProtoSdkManagerImpl();
    }

    public Boolean loadMod(int modType) {
        return mCore.loadMod(modType);
    }

    public Boolean isInited() {
        return mCore.getInited();
    }

    public LoginService getLogin() {
        return mCore.getLogin();
    }

    public SessionService getSess() {
        return mCore.getSess();
    }

    public ReportService getReport() {
        return mCore.getReport();

    }

    public QosReport getQosReport() {
        return mCore.getQosReport();
    }

    public ServiceClient getSvc() {
        return mCore.getSvc();
    }

    public void init(Context ctx,
                     byte[] softwareName, byte[] softwareVer, int isp) {
        // Shortest form: no system property bytes, attr 0 and a null last argument.
        mCore.init(ctx, softwareName, softwareVer, isp,
                null, 0L, null);
    }

    public void init(Context ctx,
                     byte[] softwareName, byte[] softwareVer, int isp,
                     byte[] systemPropt) {
        mCore.init(ctx, softwareName, softwareVer, isp,
                systemPropt, 0L, null);
    }

    public void init(Context ctx,
                     byte[] softwareName, byte[] softwareVer, int isp,
                     byte[] systemPropt,
                     long attr) {
        mCore.init(ctx, softwareName, softwareVer, isp,
                systemPropt, attr, null);
    }

    public void init(Context ctx, ProtoConstants.ProtoBuffer buffer) {
        // Buffer-based init; the socket-address overload below adds a map of ServerAddress keyed
        // by byte.
        mCore.init(ctx, buffer, null);
    }

    public void init(Context ctx,
                     ProtoConstants.ProtoBuffer buffer, Map<Byte, SignalProtocol.ServerAddress> socketHostPort) {
        mCore.init(ctx, buffer, null, socketHostPort);
    }

    public void setExecutor(Executor executor) {
        // Goes to the shared ProtoExecutor instance rather than to the core.
        ProtoExecutor.getInstance().setExecutor(executor);
    }

    public void deInit() {
        mCore.deInit();
    }

    public int getLocalPort() {
        int localPort = mCore.getSignalLocalPort();
        return localPort;
    }

}

/*
 * Extends EventRouter with a password hashing call; DeviceInfoManager implements it and returns
 * the SHA-1 digest as hex bytes.
 */
package com.bratevik.facade;

import com.bratevik.base.EventListener2;
import com.bratevik.base.ProtoRequest;

public interface DeviceSdkApi extends EventRouter {

    @Override
    public int sendPacket(ProtoRequest outData);

    @Override
    public void addWatcher(EventListener2 watcher);

    @Override
    public void removeWatcher(EventListener2 watcher);

    byte[] sha1Password(String pwd);
}

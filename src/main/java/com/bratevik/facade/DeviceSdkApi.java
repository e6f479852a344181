package com.bratevik.facade;

import com.bratevik.base.BaseApi2;
import com.bratevik.base.EventListener2;
import com.bratevik.base.Packet;

public interface DeviceSdkApi extends BaseApi2 {

    @Override
    public int sendPacket(Packet outData);

    @Override
    public void addWatcher(EventListener2 watcher);

    @Override
    public void removeWatcher(EventListener2 watcher);

    byte[] sha1Password(String pwd);
}

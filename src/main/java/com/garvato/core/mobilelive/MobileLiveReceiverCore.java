/*
 * Service contract to switch message receipt on or off, read that status, set a Context, and add
 * or remove a client.
 */
package com.garvato.core.mobilelive;

import android.content.Context;

import com.garvato.core.CoreService;

/**
 * 控制手机直播接收消息
 */
public interface MobileLiveReceiverCore extends CoreService {
    public void onReceiveStatus(boolean start);


    public boolean getReceiveStatus();

    public void setContext(Context context);

    public void removeClient();

    public void addClient();
}

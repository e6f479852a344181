/*
 * Declares the turntable operations: registering and removing JS command callbacks, and querying
 * entry info, lotteries, tools, gifts, win broadcasts, chest grabs and a generic lottery call.
 */
package com.yy.mobile.ui.turntable.core;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

import java.util.Map;

public interface TurnTableService {
    public void registerJSCommand(String cmd, IApiModule.ApiCallback callback);
    public void registerJSBroadCastCommand(String cmd, IApiModule.ApiCallback callback);
    public void unRegisterJSBroadCastCommand(String cmd);
    public void setFastTimes(int control, long uid, int toUid);
    public void destoryJSCallBack();
    public void queryTurnTableEnterInfo();
    public void queryLottery();
    public void queryTools();
    public void queryGiftList();
    public void queryWinBroadCase();
    public void queryTurnTableGrabChest(String piZid, String clientId);
    /**
     * The generic query takes an app id, platform and lottery type plus a string map of extra
     * fields.
     */
    public void queryCommonTurnTable(String appId, int platform, long lotteryType, Map<String, String> info);
}

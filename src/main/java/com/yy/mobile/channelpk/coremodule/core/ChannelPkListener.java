/*
 * Callback interface for channel PK results, registered and removed through
 * ChannelPkService.setChannelPkNotify and removeChannelPkNotify. Most cross-PK operations come as
 * a pair: a Rsp method carrying result codes, request id and an attribute map, and a matching
 * RspError method with no arguments for a failed request. The pkMvp group reports quit-match
 * failure, punishment responses and the punishment tool list.
 */
package com.yy.mobile.channelpk.coremodule.core;

import com.yy.mobile.channelpk.coremodule.data.model.ChannelPkToolInfo;

import java.util.List;
import java.util.Map;

public interface ChannelPkListener {
    public void onChannelPKNotify();
    void onChannelPKFriendRsp();
    void onChannelPKFriendError();
    void onChannelPKAttentionRsp();

    /**
     * 搜索好友PK结果
     * @param searchSuccess true表示搜索成功
     */
    public void onChannelPKSearchFriendRsp(boolean searchSuccess);

    /**
     * 匹配失败
     */
    public void onMatchError();

    /**
     * 切换好友PK状态结果
     */
    public void  onPCrossPKFriPKSwitchRsp(int flag, int reqId, String sid, Map<String, String> attributes);
    public void  onPCrossPKFriPKSwitchRspError();

    /**
     * 获取好友PK配置结果
     */
    public void  onPCrossPKGetFriendConfigRsp(int result, int pkType, int showType, Map<String, String> attributes);
    public void  onPCrossPKGetFriendConfigRspError();

    /**
     * 请求结束PK结果
     */
    public void  onPCrossPKstopPkRsp(int result, int reasonCode, int reqId, long reqToId, Map<String, String> attributes);
    public void  onPCrossPKstopPkRspError();

    //pkMvp
    public void onQuitmatchFail();
    public void onPkMvpPunishRsp(int response);
    /**
     * Receives the tool list together with the total guess count in a single call.
     */
    public void onPkMvpPunishToolsNotify(List<ChannelPkToolInfo> item,int pkTotalGuessNum);
}

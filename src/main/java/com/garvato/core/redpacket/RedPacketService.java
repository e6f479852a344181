/*
 * Declares the red packet service contract: checking, cancelling and closing packets by a string
 * business id, sending packets, grabbing them, fetching queue info and details whose results go to
 * a JsCallback, reporting statistics, and setting task status, count and type. The grab user has a
 * paired setter and getter.
 */
package com.garvato.core.redpacket;

import com.yy.mobile.ui.redpacket.RedPacketItem;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.garvato.core.CoreService;

import java.util.List;
import java.util.Map;

/**
 * Extends CoreService. Business ids are strings in every method except sendRedPacket, which takes
 * a long. The two send methods order their shared parameters differently, so match arguments by
 * name when calling them.
 */
public interface RedPacketService extends CoreService {
    /**
     * Constant key declared on the interface, so every implementer and caller reads the same
     * string.
     */
    String AD_REDPACKET_KEY = "key_get_ad_redpacket";

    /**
     * 判断是否已经领取过指定红包
     */
    boolean hasGrabbed(String bizId);

    /**
     * 取消红包
     */
    void cancelRedPacket(String bizId);

    /**
     * 关闭红包
     */
    void closeRedPacket(String bizId);

    /**
     * 发送红包
     */
    void sendRedPacket(long groupId, int pktType, long bizId, int type, long quantity, int days, String channelText);

    /**
     * 发送红包，附带额外参数
     */
    void sendRedPacketWithExtras(long bizType, int bizCode, long quantity, int days, long groupId, int transferType, String bizId,
                                 Map<String, String> extras);

    /**
     * 设置抢红包的用户信息
     */
    void setGrabUser(GrabRedPacketInfo.RedPacketUser info);

    /**
     * 请求红包
     */
    void requestRedPacket(String subSid, int adSource, int type, IApiModule.JsCallback jsCallback);

    /**
     * 返回抢红包的用户信息
     */
    GrabRedPacketInfo.RedPacketUser getRedPacketUser();

    /**
     * 返回红包队列
     */
    List<RedPacketItem> getRedPacketList();

    /**
     * 抢红包
     */
    void openRedPacket(long sid, long ssid, int uid);

    /**
     * 获取红包队列信息
     */
    void fetchRedPacketInfo(String subSid, IApiModule.JsCallback jsCallback);

    /**
     * 请求红包的具体信息
     */
    void fetchRedPacketDetail(String subSid, IApiModule.JsCallback jsCallback);

    /**
     * @return 是否有红包正在进行
     */
    boolean hasRedPacket();

    /**
     * 发送统计
     *
     * @param bizId 红包的唯一标识
     * @param map 上报相关参数
     */
    void reportRedPacket(String bizId, Map<String, String> map);

    /**
     * 设置任务状态
     */
    void setTaskStatus(int taskStatus);

    /**
     * 设置当前红包任务数
     */
    void setTaskCount(int taskCount);

    /**
     * 设置任务类型
     */
    void setTaskType(int taskType);

    /**
     * 请求红包任务
     */
    void requestPacketTask(String uid, int sid, int ssid);

    }

/*
 * Declares the knight service contract on top of CoreService. It covers reading the current user's
 * medal info and config readiness, and building image URLs for medals and tail lights from a key
 * or id plus a TaskProtocol.MEDAL_TYPE. It also covers sending queries for medal config, medal
 * updates, users' medals, tail lights and consume-task rewards, and keeping UI-facing state such
 * as a dialog count, marquee visibility and task web-view state. The interface holds no state or
 * logic of its own.
 */
package com.garvato.core.cavalier;

import android.content.Context;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreService;
import com.garvato.core.noble.NNobleEnterBroadCastEntity;

import java.util.List;
import java.util.Map;

/**
 * 骑士相关
 */
public interface CavalierService extends CoreService {

    /**
     * 获取当前用户骑士勋章列表
     */
    UserMedalInfo getCurrentUserMedalInfo();

    /**
     * 判断当前勋章配置列表是否有
     */
    boolean getMedalWallConfigReady();

    /**
     * 解析用户有多少个勋章
     * @param medalInfo
     */
    int parsarMedalId(String medalInfo);

    /**
     * 将展示过的勋章信息标记
     * @param medalInfo
     */
    void seepMedalInfo(Map<String,String> medalInfo);

    /**
     * 获得当前勋章的名称和等级
     */
    String getMedalIdUrl(int imgKey, TaskProtocol.MEDAL_TYPE type);


    /**
     * Reports whether tail-light configuration is available, the tail-light counterpart of
     * getMedalWallConfigReady.
     */
    boolean getTailLightConfigReady();

    int getTailLightId();

    int getTailLightType();


    /**
     * 获得勋章等级名称
     */
    String getTailLightIdUrl(int medalId, TaskProtocol.MEDAL_TYPE type);

    /**
     * 发送请求查询勋章信息
     * @param medalId
     */
    void queryMedalConfig(Uint32 medalId);


    /**
     * 发送请求查询勋章等级信息
     * @param time
     */
    void queryMedalUpdateInfo(long time);



    /**
     * 查询用户身上的勋章list
     * @param uids
     */
    void queryUserMedalInfo(List<Uint32> uids, TaskProtocol.MEDAL_TYPE type);

    /**
     * 查询自己的战斗灯
     * @param uid
     */
    void queryTaillightInfo(long uid);

    /**
     * 重置战斗灯
     */
    void reSetTailLightInfo();

    /**
     * Setter and getter pair for a dialog count; the interface itself keeps no value.
     */
    void setDialogCount(int dialogCount);

    int getDialogCount();

    /**
     * Takes a Context because showing a dialog on Android needs one.
     */
    void showTailDialog(Context mContext);

    void setCommonMarqueeIsShow(boolean isShow);
    boolean getCommonMarqueeShowState();

    void setComsumeTaskEnterReadState(boolean isShow);


    NNobleEnterBroadCastEntity getComsumeTaskEnterEntity();

    /**
     * 查询用户已领取指定任务奖励
     * @param awardId
     * @param otherUserId
     */
    void quereyComsumeTaskInfo(long userId, long awardId, long otherUserId);

    /**
     * Looks up finish info for a consume task by its task id.
     */
    ComsumeTaskFinishInfo getComsumeTaskFinishInfo(long taskId);

    void setComsumeTaskWebViewState(long taskcId, boolean isFinish);

    NTCommonInfo getCurrentNTCommonInfo();

    void resetCurrentNTCommonInfo();

    void setComboTaskWebViewState(long taskId, boolean b);

    void uploadComboClickedEvent(int taskId);
}

/*
 * Declares the mobile live core service: live info and type, online counts, virtual audience
 * handling, replay reporting, replay list queries and the replay playback callbacks. LiveUtils
 * reaches it through CoreFactory. LiveUtils calls requestTape with a start second aligned to a
 * package boundary as its second argument. It feeds setReplayCurrentTanmuInfo,
 * setReplayCurrentBallotInfo and setReplayCurrentAudienceInfo with the current video second, and
 * the ballot call receives the package duration as its last argument.
 */
package com.garvato.core.mobilelive;

import android.graphics.Bitmap;

import java.util.List;

/**
 * 手机直播Core模块，包含直播主逻辑、回放等
 */
public interface MobileLiveCore {

    /**
     * 重置Core消息
     */
    void resetCoreMessage();

    void setMobileLiveCachedVideoScreenshotNull();

    void getChannelIdByUidReq(long uid);

    Bitmap getMobileLiveCachedVideoScreenshot();

    /**
     * Get current online user count.
     */
    long getCurrentOnlineCount();


    /**
     * 获取当前手机直播信息
     */
    MobileLiveInfo getCurrentMobileLiveInfo();

    /**
     * mobile live type
     */
    MobileLiveType getMobileLiveType();

    /**
     * 判断当前手机直播是否是本人登陆用户直播
     *
     * @return 是否是本人登陆用户直播
     */
    boolean isLoginUserMobileLive();

    int getLeftSendMessageEnableTime();



    void reportReplay();

    void reportReplayFinish();


    /**
     * 获取虚拟进场分组列表
     *
     * @return 虚拟进场Uid分组列表
     */
    List<Long> getVirtualUserList();

    /**
     * 重置所有的时间间隔
     */
    void resetVirtualAudienceIntervel();

    /**
     * 初始化时间
     */
    void initLastTime();

    /**
     * @return Pricy按钮名称
     */
    String getPricyBtnName();

    /**
     * @return Pricy跳转Url
     */
    String getPricyUrl();

    /**
     * 查询离开时的回放信息
     */
    void queryLeaveReplayInfo(String replayId, long replayViewCount, long replayStartTime);

    /**
     * 查询歌手是否为金牌歌手
     */
    void querySingerIsGoldSingerReq(long uid);

    /**
     * 请求手机直播状态
     */
    void requestLiveShowStatus(long uid);

    /**
     * 设置手机主播Uid
     *
     * @param uid 手机主播Uid
     */
    void setMobileLiveAnchorUid(long uid);

    /**
     * 请求回放观看人数
     */
    void requestTapeFansCount(String replayId);

    /**
     * 请求回放
     */
    void requestTape(String replayId, int duration);

    /**
     * 发送手机直播粉丝消息
     */
    void sendMobileLiveFansSendMessage(long uid, String content);

    /**
     * Takes the replay id as a long, while most replay methods here take it as a String.
     */
    void getReplayNum(long replayid);

    void setReplayTotalTime(long totalTime);

    /**
     * Takes the String replay id, like requestTape and cleanAllReplayInfo.
     */
    void getReplayInfos(String replayId);


    /**
     * 通知video开始或者暂停
     */
    public void replayPlayOrPause(boolean isPlay);

    /**
     * 设置回放当前弹幕信息
     */
    void setReplayCurrentTanmuInfo(long videoCurrentTime, ReplayChatMessage replayTanmuInfo);

    /**
     * 设置回放当前票数信息
     */
    void setReplayCurrentBallotInfo(long videoCurrentTime, long ballotCount, int dataPackageDuration);

    /**
     * 设置回放当前观众信息
     */
    void setReplayCurrentAudienceInfo(long videoCurrentTime);

    /**
     * 清空该回放Id的全部缓存
     */
    void cleanAllReplayInfo(String replayId);

    /**
     * 判断该回放Id是否需要录制
     */
    void isNeedRecord(String replayId);

    /**
     * 获取我在手机直播中的回放列表信息
     */
    void queryRecordListInfoHistory(long uid, int pageSize, int pageNum);

    /**
     * 查询某个人的回放列表
     */
    void queryUserReplayList(long uid, int pageSize, int pageNum, int type);

    /**
     * Same query as the four-argument overload plus a boolean for calls from a personal page; each
     * implementation decides how that flag changes the query.
     */
    void queryUserReplayList(long uid, int pageSize, int pageNum, int type, boolean isFromPersonalPage);

    /**
     * 删除回放
     */
    void deleteMobileLiveReplayHistories(List<String> programIds);


}

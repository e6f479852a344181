/*
 * Declares the core service for in-channel revenue activities: server requests asking whether
 * channel, competition and team competition activities show, cached activity data looked up by
 * tag, medal info, and a web view position provider that can be set and removed.
 */
package com.garvato.core.channel.revenue;

import android.graphics.Point;

import com.yy.mobile.ui.webview.WebViewPositionProvider;
import com.garvato.core.CoreService;

import java.util.Map;

public interface RevenueActManager extends CoreService {

    public Map<String, CacheActData> getCacheActData();

    /**
     * Only the channel activity query takes a uid besides the two channel ids; the competition
     * query takes just the ids.
     */
    public void reqIsChannelRevenueActShow(long topSid, long subSid, long uid);

    public void reqIsCompetRevenueActShow(long topSid, long subSid);

    public void clearCompet();

    /**
     * 竞赛活动信息
     */
    public CacheActData getCompetitionAct();

    public void setWebviewController(WebViewPositionProvider webViewControllerProvider);

    public void removeWebviewController();

    /**
     * 向服务器发送活动 Web 请求
     */
    public void reqRevenueActWebToServer(String actType, String path, String param);

    /**
     * 获取勋章信息
     */
    public Map<String, String> getMedalInfo();

    /**
     * 请求团队竞赛活动是否开启
     */
    public void reqIsTeamCompetActOpen(long topSid, long subSid, boolean isOpen);

    /**
     * 根据 tag 查找缓存活动的 Json
     */
    public String getCacheActJsonByTag(String actid);


    /**
     * 获取 WebView 的中左位置
     */
    Point getWebViewCenterLeftPosition(String javaScriptInterfaceName);

    /**
     * 直播间清除缓存活动数据
     */
    public void cleadActInfo();

    /**
     * 清除团队竞赛
     */
    public void clearTeamCompet();

}

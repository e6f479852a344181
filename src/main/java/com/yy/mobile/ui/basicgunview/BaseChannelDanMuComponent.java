/*
 * Shows channel chat messages as danmaku lines over the live view. onCreate fetches the chat cache
 * core into screenCore, and the lifecycle, orientation and switch methods register or unregister
 * with it, toggle its receive status and clear its backlog according to shouldDanmuShow. initView
 * hands generalDanmuOpenStatus to tanmuView through queryDanmuOpenStatus. When the view reports
 * line flags, the listener polls cached messages, trims them, and sends either a ticket message or
 * a plain gun view to that line. screenCore is shared by every method here, so onCreate must run
 * before initView, switchShowDanmuStatus or any listener callback.
 */
package com.yy.mobile.ui.basicgunview;

import android.os.Bundle;
import android.view.View;

import com.yy.live.module.giftdanmu.DanmuManager;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.richtext.ChannelTicketFilter;
import com.yy.mobile.richtext.YGroupTicketFilter;
import com.yy.mobile.ui.basicgunview.callback.BaseGunView;
import com.yy.mobile.ui.basicgunview.callback.GunPowerListener;
import com.yy.mobile.ui.basicgunview.danmuopengl.message.GlGunPowerMessage;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.chatcache.IChannelChatCache;

import java.util.HashMap;

/**
 * 频道解析的弹幕（展示主播及观众的发出来的弹幕）
 */
public class BaseChannelDanMuComponent extends BaseDanMuComponent {
    private static final String TAG = "BaseChannelDanMuComponent";

    public static BaseChannelDanMuComponent newInstance() {
        return new BaseChannelDanMuComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MLog.info(TAG,"onCreate");
        // screenCore is assigned here and nowhere else; initView, switchShowDanmuStatus and the
        // listener dereference it without a null check.
        screenCore = CoreManager.getCore(IChannelChatCache.class);
    }

    @Override
    public void initView() {
        super.initView();
        // Drops messages cached before the view existed, before initDataCore decides whether to
        // register.
        screenCore.clearChatCacheList();
        initDataCore();
        // Line availability comes back later through generalDanmuOpenStatus.getGunPower.
        tanmuView.queryDanmuOpenStatus(generalDanmuOpenStatus);
    }

    @Override
    protected void doBgShow(boolean onYYCeremony) {
        // The background is visible only while the ceremony flag is set; otherwise GONE, so it
        // takes no layout space.
        mViewBg.setVisibility(onYYCeremony ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onLandscape() {
        // Re-runs initDataCore so the core registration matches shouldDanmuShow after rotation.
        initDataCore();
    }

    @Override
    protected void onPortrait() {
        initDataCore();
    }

    /**
     * Keeps the core in step with shouldDanmuShow: when shown it registers and accepts messages;
     * when hidden it unregisters, stops receiving and empties the backlog so stale chat is not
     * fired later.
     */
    protected void initDataCore() {
        if (screenCore != null) {
            if (shouldDanmuShow()) {
                screenCore.addClient();
                screenCore.onReceiveStatus(true);
            } else {
                screenCore.removeClient();
                screenCore.onReceiveStatus(false);
                screenCore.clearChatCacheList();
            }
        }
    }

    @Override
    protected void initJoinChannelSuccess() {
        // tanmuView may still be null at this point, and then the query is skipped.
        if (tanmuView != null) {
            tanmuView.queryDanmuOpenStatus(generalDanmuOpenStatus);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only re-enables; unlike initDataCore, a hidden state does not unregister here.
        if (shouldDanmuShow()&&screenCore!=null) {
            screenCore.addClient();
            screenCore.onReceiveStatus(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops receiving and drops the backlog but stays registered as a client, so onResume only
        // has to turn receiving back on.
        if(screenCore!=null){
            screenCore.onReceiveStatus(false);
            screenCore.clearChatCacheList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Full teardown: receiving off, client removed, cache emptied.
        if (screenCore != null) {
            screenCore.onReceiveStatus(false);
            screenCore.removeClient();
            screenCore.clearChatCacheList();
        }
    }

    @Override
    protected boolean isReplayDanmuConfig() {
        return false;
    }

    @Override
    public void switchShowDanmuStatus(boolean isShowDanmu) {
        // Turning danmaku on clears messages queued while it was off, so they do not burst onto
        // the screen at once.
        if (isShowDanmu) {//打开弹幕
            screenCore.clearChatCacheList();
        }
        super.switchShowDanmuStatus(isShowDanmu);
    }

    @Override
    protected boolean doSuperJoinChannelSuccess() {
        return true;
    }

    private IChannelChatCache screenCore;

    /**
     * 弹幕
     */
    private GunPowerListener generalDanmuOpenStatus = new GunPowerListener() {
        // Runs for each line-flag report. It returns early if receiving is off, if the user
        // disabled danmaku, or if the map is null. Otherwise it walks the flagged lines and sends
        // one message to each.
        @Override
        public void getGunPower(HashMap<Integer, Boolean> gunPowerMap) {
            //先判断接收状态
            if (!screenCore.getReceiveStatus()) {
                return;
            }
            //用户是否设置开启推屏
            if (!DanmuManager.getInstance().isDanmuEnabled()) {
                return;
            }

            if (gunPowerMap == null)
                return;

            try {
                for (int i = gunPowerMap.size() - 1; i >= 0; i--) {
                    if (gunPowerMap.get(i)) {
                        if (tanmuView.getLevelMap() == null)
                            return;

                        if (tanmuView.getLevelMap().size() > i && tanmuView.getLevelMap().get(i) > 1)
                            return;
                        // The highest line first takes the user's own messages from the mine cache
                        // and falls back to the general chat cache only when the mine cache is
                        // empty.
                        if (i == gunPowerMap.size() - 1) {
                            ChannelMessage tempMessage = null;
                            if (screenCore.getMineMessageCache() != null && screenCore.getMineMessageCache().size() > 0) {
                                tempMessage = screenCore.getMineMessageCache().poll();
                                if (tempMessage != null && tempMessage.text != null && tempMessage.nickname != null) {
                                    // Nicknames are cut to their first 7 characters; "abcdefghij"
                                    // becomes "abcdefg".
                                    if (tempMessage.nickname.length() >= 7) {
                                        tempMessage.nickname = tempMessage.nickname.substring(0, 7);
                                    }
                                    //解析字符 判断是否是推广票
                                    if (ChannelTicketFilter.isChannelTicketMessage(tempMessage.text) ||
                                            YGroupTicketFilter.isYGroupTicketMessage(tempMessage.text)) {
                                        // Ticket text is parsed and then shown as a
                                        // GlGunPowerMessage carrying sid and subSid instead of a
                                        // plain gun view.
                                        parsePlaneTicket(tempMessage.text);
                                        // The own-message path passes LoginUtil.getUid() as the
                                        // last argument, whereas chat-cache paths pass -1L.
                                        GlGunPowerMessage gunPowerView = new GlGunPowerMessage(tempMessage.uid, tempMessage.text, tempMessage.nickname, sid, subSid, LoginUtil.getUid());
                                        gunPowerView.createPowertoShell(getActivity());
                                        tanmuView.sendGunPower(gunPowerView, i);
                                    } else {
                                        // Text over 30 characters keeps its first 30 plus "...",
                                        // so a 40-character message becomes 33 characters.
                                        if (tempMessage.text.length() > 30) {
                                            tempMessage.text = tempMessage.text.substring(0, 30) + "...";
                                        }
                                        BaseGunView gunPowerView = new BaseGunView(tempMessage.uid, tempMessage.text, LoginUtil.getUid());
                                        gunPowerView.nickName = tempMessage.nickname;
                                        gunPowerView.createPowertoShell(getActivity());
                                        tanmuView.sendGunPower(gunPowerView, i);
                                    }
                                }
                            } else {
                                // Reached only when the mine cache is null or empty; poll takes
                                // the oldest chat message.
                                if (screenCore.getChatCacheList() != null && screenCore.getChatCacheList().size() > 0) {
                                    tempMessage = screenCore.getChatCacheList().poll();
                                    if (tempMessage != null && tempMessage.text != null && tempMessage.nickname != null) {
                                        if (tempMessage.nickname.length() >= 7) {
                                            tempMessage.nickname = tempMessage.nickname.substring(0, 7);
                                        }
                                        //解析字符 判断是否是推广票
                                        if (ChannelTicketFilter.isChannelTicketMessage(tempMessage.text) ||
                                                YGroupTicketFilter.isYGroupTicketMessage(tempMessage.text)) {
                                            parsePlaneTicket(tempMessage.text);
                                            GlGunPowerMessage gunPowerView = new GlGunPowerMessage(tempMessage.uid, tempMessage.text, tempMessage.nickname, sid, subSid, -1L);
                                            gunPowerView.nickName = tempMessage.nickname;
                                            gunPowerView.createPowertoShell(getActivity());
                                            tanmuView.sendGunPower(gunPowerView, i);
                                        } else {
                                            // Here a 31-character text is kept whole, and a
                                            // 32-character text becomes its first 30 characters
                                            // plus "...".
                                            if (tempMessage.text.length() > 31) {
                                                tempMessage.text = tempMessage.text.substring(0, 30) + "...";
                                            }
                                            BaseGunView gunPowerView = new BaseGunView(tempMessage.uid, tempMessage.text, -1L);
                                            gunPowerView.nickName = tempMessage.nickname;
                                            gunPowerView.createPowertoShell(getActivity());
                                            tanmuView.sendGunPower(gunPowerView, i);
                                        }
                                    }
                                }
                            }
                        } else {
                            // Lines below the top one use only the general chat cache; poll on an
                            // empty queue returns null, which the next check skips.
                            if (screenCore.getChatCacheList() != null && screenCore.getChatCacheList().size() >= 0) {
                                ChannelMessage tempMessage = screenCore.getChatCacheList().poll();
                                if (tempMessage != null && tempMessage.text != null && tempMessage.nickname != null) {
                                    if (tempMessage.nickname.length() > 7) {
                                        tempMessage.nickname = tempMessage.nickname.substring(0, 7);
                                    }
                                    //解析字符 判断是否是推广票
                                    if (ChannelTicketFilter.isChannelTicketMessage(tempMessage.text) ||
                                            YGroupTicketFilter.isYGroupTicketMessage(tempMessage.text)) {
                                        parsePlaneTicket(tempMessage.text);
                                        GlGunPowerMessage gunPowerView = new GlGunPowerMessage(tempMessage.uid, tempMessage.text, tempMessage.nickname, sid, subSid, -1L);
                                        gunPowerView.nickName = tempMessage.nickname;
                                        gunPowerView.createPowertoShell(getActivity());
                                        tanmuView.sendGunPower(gunPowerView, i);
                                    } else {
                                        if (tempMessage.text.length() > 31) {
                                            tempMessage.text = tempMessage.text.substring(0, 30) + "...";
                                        }
                                        BaseGunView gunPowerView = new BaseGunView(tempMessage.uid, tempMessage.text, -1L);
                                        gunPowerView.nickName = tempMessage.nickname;
                                        gunPowerView.createPowertoShell(getActivity());
                                        tanmuView.sendGunPower(gunPowerView, i);
                                    }
                                }
                            }
                        }
                    }
                }
            }catch (Throwable e){
                // Any failure is logged and ends the pass, leaving the remaining lines unfilled
                // until the next report.
                MLog.error(TAG,e);
            }
        }
    };
}

/*
 * Bridges channel calls from the live API layer to core services and the event bus, and keeps two
 * maps keyed by medal id: one of chat medal info lists, one of image resource ids. Each map is
 * created on its first accepted put. Removers and lookups skip a map that does not exist yet, so
 * getChatMedals and getChatMedalImgs return null until then. Activity pages and site maps are not
 * opened here; they are posted as request events for whichever subscriber handles them.
 */
package com.yy.mobile.yyapi;

import android.text.TextUtils;

import com.yy.mobile.EventBus;
import com.yy.mobile.liveapi.LiveChannelApi;
import com.yy.mobile.plugin.main.events.H5PageRequest;
import com.yy.mobile.plugin.main.events.SiteMapRequest;
import com.yy.mobile.ui.audience.uicore.IMicAudience;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChatMedalInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @Description 频道相关
 */
public class ChannelLinkApiImpl extends LiveChannelApi {
    private static final String TAG = "ChannelLinkApiImpl";

    /**
     * Stays null until setChatMedal first accepts a non-empty id and list; getChatMedals returns
     * this field itself, not a copy.
     */
    private ConcurrentHashMap<String, List<ChatMedalInfo>> chatMedals;
    /**
     * mIconId map
     */
    private ConcurrentHashMap<String, Integer> chatMedalImgs;

    @Override
    public ChannelInfo getCurrentChannelInfo() {
        return CoreManager.getChannelLinkCore().getCurrentChannelInfo();
    }

    @Override
    public void setChatMedal(String medalId, List<ChatMedalInfo> medals) {
        // An empty id or an empty list is ignored, so an empty list can never overwrite an
        // existing entry; use removeChatMedal to drop one.
        if (!TextUtils.isEmpty(medalId) && !StringUtils2.empty(medals)) {
            MLog.info(TAG, " setChatMedal -> medalId : " + medalId + " medals.size : " + medals);
            if (chatMedals == null) {
                chatMedals = new ConcurrentHashMap<>();
            }
            chatMedals.put(medalId, medals);
        }
    }

    @Override
    public void removeChatMedal(String medalId) {
        MLog.info(TAG, " removeChatMedal -> medalId : " + medalId + " mChatMedals : " + chatMedals);
        if (!TextUtils.isEmpty(medalId) && chatMedals != null) {
            chatMedals.remove(medalId);
        }
    }

    @Override
    public void putChatMedalImg(String medalId, int imgId) {
        if (TextUtils.isEmpty(medalId)) {
            return;
        }
        if (chatMedalImgs == null) {
            chatMedalImgs = new ConcurrentHashMap<>();
        }
        chatMedalImgs.put(medalId, imgId);
    }

    @Override
    public void removeChatMedalImg(String medalId) {
        if (!TextUtils.isEmpty(medalId) && chatMedalImgs != null) {
            chatMedalImgs.remove(medalId);
        }
    }

    @Override
    public Map<String, List<ChatMedalInfo>> getChatMedals() {
        return chatMedals;
    }

    @Override
    public Map<String, Integer> getChatMedalImgs() {
        return chatMedalImgs;
    }

    @Override
    public int getChatMedalImgId(String medalId) {
        // 0 is the result for an empty id, for a map not yet created, or for an id with no stored
        // image.
        int resId = 0;
        if (!TextUtils.isEmpty(medalId) && chatMedalImgs != null) {
            Integer id = chatMedalImgs.get(medalId);
            if(id != null) {
                resId = id.intValue();
            }
        }
        return resId;
    }

    @Override
    public void startAct(String actUrl, String channelParams) {
        final H5PageRequest event = new H5PageRequest(actUrl, null, channelParams, false, false, 1000L, "ChannelLinkApiImpl");
        // Only posts the request; opening the page is left to the subscriber of H5PageRequest.
        EventBus.getDefault().post(event);
    }

    @Override
    public void setActWebSite(String actName, Map<String, Integer> actStatus) {
        SiteMapRequest mapRequest = new SiteMapRequest(actName, actStatus);
        EventBus.getDefault().post(mapRequest);
    }

    @Override
    public void preLeaveChannel() {
        MLog.info(TAG, "preLeaveChannel called");
        // When no mic audience core is registered, nothing is forwarded and leaving goes on
        // without this step.
        if (CoreManager.getCore(IMicAudience.class) != null) {
            CoreManager.getCore(IMicAudience.class).preLeaveChannel();
        }
    }
}

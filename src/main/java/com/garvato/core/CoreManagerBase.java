/*
 * Static entry point for the app's cores. getCore passes each request straight to CoreFactory,
 * while the named getters keep one instance per type in protected static fields, filled on first
 * call and shared with subclasses such as CoreManager. The class also holds the app context that
 * CoreManager.init sets, and forwards event binding to objects that implement EventCompat.
 */
package com.garvato.core;

import android.content.Context;

import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.ILoginCore;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.ent.EntService;
import com.garvato.core.media.MediaCore;
import com.garvato.core.user.UserInfoCore;
import com.garvato.core.vip.VipService;

/**
 * 上层core的统一入口，按类型获取并缓存各个core实例.
 */
public class CoreManagerBase {
    public static final String TAG = "ICoreManagerBase";
    protected static EntService entCore;

    /**
     * Aliases of AppDirectories values; each takes the constant named on its right, so
     * TEMP_DIR_NAME holds AppDirectories.GIFT_ANIMATION_DIR and DOWNLOAD_DIR_NAME holds
     * AppDirectories.VOICE_DIR.
     */
    public static final String GARVATO_DIR_NAME = AppDirectories.GARVATO_DIR_NAME;
    public static final String CACHE_DIR_NAME = AppDirectories.IM_DIR;
    public static final String IMAGE_DIR_NAME = AppDirectories.IMAGE_DIR;
    public static final String DOWNLOAD_DIR_NAME = AppDirectories.VOICE_DIR;
    public static final String TEMP_DIR_NAME = AppDirectories.GIFT_ANIMATION_DIR;


    protected static UserInfoCore userCore;
    protected static VipService vipCore;


    /**
     * Null until CoreManager.init stores it, so getContext returns null before that.
     */
    protected static Context context;
    protected static ILoginCore loginCore;

    protected static BaseChannelCore channelLinkCore;
    protected static MediaCore mediaCore;
    public static Context getContext() {
        return CoreManagerBase.context;
    }

    /**
     * 带泛型的getCore,直接按Class找到对应的Core
     */
    public static <T> T getCore(Class<T> c) {
        // No cache here: every call asks CoreFactory again, unlike the named getters below.
        return CoreFactory.getCore(c);
    }

    public static EntService getEntCore() {
        // Looked up once and reused; a null result leaves the field empty, so the lookup repeats
        // on the next call.
        if (entCore == null) {
            entCore = CoreFactory.getCore(EntService.class);
        }
        return entCore;
    }


    public static UserInfoCore getUserCore() {
        if (userCore == null) {
            userCore = CoreFactory.getCore(UserInfoCore.class);
        }
        return userCore;
    }

    public static VipService getVipCore() {
        if (vipCore == null) {
            vipCore = CoreFactory.getCore(VipService.class);
        }
        return vipCore;
    }


    public static ILoginCore getLoginCore() {
        if (loginCore == null) {
            loginCore = CoreFactory.getCore(ILoginCore.class);
        }
        return loginCore;
    }


    /**
     * The one cached channel core, also returned by getBaseChannelCore and used by
     * CoreManager.onTerminate to leave the channel.
     */
    public static BaseChannelCore getChannelLinkCore() {
        if (channelLinkCore == null) {
            channelLinkCore = CoreFactory.getCore(BaseChannelCore.class);
        }
        return channelLinkCore;
    }

    /**
     * The same channel core as getChannelLinkCore, under the name that the channel callers use.
     */
    public static BaseChannelCore getBaseChannelCore() {
        // Delegates instead of keeping its own field, so both names share one instance.
        return getChannelLinkCore();
    }

    public static MediaCore getMediaCore() {
        if (mediaCore == null) {
            mediaCore = CoreFactory.getCore(MediaCore.class);
        }
        return mediaCore;
    }

    /**
     * Binds the sniper events of an EventCompat object (calls its onEventBind); other objects are
     * ignored.
     */
    public static void bindEvents(Object client) {
        addClient(client);
    }

    /**
     * Unbinds what bindEvents bound.
     */
    public static void unbindEvents(Object client) {
        removeClient(client);
    }

    /**
     * Null and objects that are not EventCompat fail the instanceof check, and nothing happens.
     */
    @Deprecated
    public static void addClient(Object client) {
        //兼容老的CLIENT.
        if (client instanceof EventCompat) {
            ((EventCompat) client).onEventBind();
        }
    }

    @Deprecated
    public static void removeClient(Object client) {
        if (client instanceof EventCompat) {
            ((EventCompat) client).onEventUnBind();
        }
    }
}

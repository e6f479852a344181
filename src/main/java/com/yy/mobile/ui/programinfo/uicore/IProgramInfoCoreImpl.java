/*
 * Holds the per-channel state behind the program info area and relays UI changes to plugins
 * through PluginBus. Setters store a flag, post an event, or both. Channel events arriving through
 * the generated binder track whether the last join failed and wipe state when the channel is left.
 * It also decodes next-host schedule broadcasts into NextLiveInfo objects and posts them. Protocol
 * registration happens in the constructor, while event delivery only starts after onEventBind.
 */
package com.yy.mobile.ui.programinfo.uicore;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.duowan.mobile.entlive.events.ViewAttachEvent;
import com.duowan.mobile.entlive.events.ViewEvent2;
import com.duowan.mobile.entlive.events.NobleGradeViewRemoveEvent;
import com.duowan.mobile.entlive.events.RealLoveViewRemoveEvent;
import com.duowan.mobile.entlive.events.ProgramInfoEvent;
import com.duowan.mobile.entlive.events.DrawableEvent;
import com.duowan.mobile.entlive.events.BooleanFlagEvent2;
import com.duowan.mobile.entlive.events.NickNameEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.ChannelJoinResult;
import com.yy.mobile.plugin.main.events.ChannelCreateResult;
import com.yy.mobile.plugin.main.events.ChannelUpdateResult;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.ui.programinfo.model.NextLiveInfo;
import com.yy.mobile.ui.programinfo.model.ProfileInfo;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.ent.protos.TypeRangeProvider;

@DartsRegister(dependent = IProgramInfoCore.class)
public class IProgramInfoCoreImpl extends AbstractBaseCore implements EventCompat, IProgramInfoCore {
    private static final String TAG = "IProgramInfoCoreImpl";

    /**
     * The fields from authVProvider through profileInfo are reset to these same starting values by
     * leaveCurrentChannel.
     */
    private AuthVProvider authVProvider;
    private boolean fansCountHidden = false;
    private boolean channelIdHidden = false;
    private boolean profileLayoutHidden = false;
    private boolean programInfoClickable = true;
    private boolean isShowAnchorInfo = true;
    private boolean nickNameIconHidden = true;
    private boolean authVImgHidden = true;
    private Bitmap authVBitmap;
    private Drawable authVBackground;
    private boolean joinChannelError = false;
    private ProfileInfo profileInfo;
    /**
     * These two listeners and programSpecifyUid are not touched by leaveCurrentChannel;
     * clearOfficialInfo nulls the two listeners.
     */
    private OnContributionListener onContributionListener;
    private OnAdPicListener onAdPicListener;
    private long programSpecifyUid;
    private EventBinder eventBinder;

    /**
     * Two separate sources of visibility: isProgramInfoShow reports true if either is on, and
     * neither is reset when leaving a channel.
     */
    private boolean programInfoShow = false;
    private boolean officialInfoShow = false;

    public IProgramInfoCoreImpl() {
        // Registers the core as a client. It also registers the schedule broadcast class, so
        // incoming packets can be decoded into ScheduleNextReq and reach onReceive.
        CoreManagerBase.addClient(this);
        ProgramInfoProtocols.registerProtocols();
    }

    @Override
    public Bitmap getAuthVBitmap(long uid, ImageView imageView) {
        if (authVProvider != null) {
            return authVProvider.getAuthV(uid, imageView);
        }
        return null;
    }

    @Override
    public void setOfficialInfoShow(boolean officialInfoShow) {
        this.officialInfoShow = officialInfoShow;
    }

    @Override
    public boolean isProgramInfoShow() {
        // Example: programInfoShow false and officialInfoShow true gives true.
        return programInfoShow || officialInfoShow;
    }

    @Override
    public void setProgramInfoShow(boolean show) {
        this.programInfoShow = show;
    }

    @Override
    public Bitmap getAuthV() {
        if (authVBitmap != null) { return authVBitmap; }
        return null;
    }

    @Override
    public void setAuthVImgHidden(boolean hidden) {
        authVImgHidden = hidden;
        // The flag is stored for later reads and also posted so plugin UI can react immediately.
        PluginBus.INSTANCE.get().post(new BooleanFlagEvent2(hidden));
    }

    @Override
    public void setNickName(String nickName) {
        // The nick name is not kept here; it is only posted.
        PluginBus.INSTANCE.get().post(new NickNameEvent(nickName));
    }

    @Override
    public void setFansCountHidden(boolean hidden) {
        // Stored only; no event is posted for this flag.
        fansCountHidden = hidden;
    }

    @Override
    public void setChannelIDHidden(boolean hidden) {
        channelIdHidden = hidden;
    }

    @Override
    public boolean getProfileLayoutHidden() {
        return profileLayoutHidden;
    }

    @Override
    public void setProfileLayoutHidden(boolean hidden) {
        profileLayoutHidden = hidden;
    }

    @Override
    public boolean getProgramInfoClickable() {
        return programInfoClickable;
    }

    @Override
    public void setProgramInfoClickable(boolean clickable) {
        programInfoClickable = clickable;
    }

    @Override
    public boolean getIsShowAnchorInfo() {
        return isShowAnchorInfo;
    }

    @Override
    public void setIsShowAnchorInfo(boolean isShowAnchorInfo) {
        this.isShowAnchorInfo = isShowAnchorInfo;
    }

    @Override
    public void setNickNameIconHidden(boolean hidden) {
        nickNameIconHidden = hidden;
    }

    @Override
    public Drawable getAuthVBackground() {
        return authVBackground;
    }

    @Override
    public void setAuthVBackground(Drawable background) {
        authVBackground = background;
        PluginBus.INSTANCE.get().post(new DrawableEvent(background));
    }

    /**
     * This and the next two handlers mark a failed join; only a later ChannelInfoLoadEvent or
     * leaving the channel clears the flag.
     */
    @BusEvent(sync = true)
    public void onRequestJoinChannelNoChannel(ChannelCreateResult event) {
        event.getChannelInfo();
        MLog.info(TAG, "onRequestJoinChannelNoChannel parseJoinError Channel_Join_NoChannel = " + event.getError().code);
        joinChannelError = true;
    }

    @BusEvent(sync = true)
    public void onRequestJoinChannelError(ChannelJoinResult event) {
        event.getChannelInfo();
        MLog.info(TAG, "onRequestJoinChannelError parseJoinError code = " + event.getError().code);
        joinChannelError = true;
    }

    @BusEvent(sync = true)
    public void onRequestJoinChannelTimeout(ChannelUpdateResult event) {
        event.getChannelInfo();
        MLog.info(TAG, "onRequestJoinChannelError parseJoinError code = " + event.getError().code);
        joinChannelError = true;
    }

    @BusEvent(sync = true)
    public void onJoinChannelSuccess(ChannelInfoLoadEvent event) {
        event.getInfo();
        // A successful load clears any error flagged by an earlier attempt.
        joinChannelError = false;
    }

    @Override
    public boolean getJoinChannelError() {
        return joinChannelError;
    }

    @Override
    public void addNobleGradeView(View view) {
        // View attach and detach requests are forwarded as events; this core keeps no reference to
        // the views.
        PluginBus.INSTANCE.get().post(new ViewEvent2(view));
    }

    @Override
    public void removeNobleGradeView() {
        PluginBus.INSTANCE.get().post(new NobleGradeViewRemoveEvent());
    }

    @Override
    public void addRealLoveView(View view) {
        PluginBus.INSTANCE.get().post(new ViewAttachEvent(view));
    }

    @Override
    public void removeRealLoveView() {
        PluginBus.INSTANCE.get().post(new RealLoveViewRemoveEvent());
    }

    @Override
    public void setProfileInfo(long anchorUid, boolean clickTriggered, boolean success) {
        // Created lazily and then reused, so a ProfileInfo reference obtained earlier sees later
        // updates until leaveCurrentChannel nulls the field.
        if (profileInfo == null) {
            profileInfo = new ProfileInfo();
        }
        profileInfo.anchorUid = anchorUid;
        profileInfo.clickTriggered = clickTriggered;
        profileInfo.success = success;
    }

    @Override
    public ProfileInfo getProfileInfo() {
        // Null before the first setProfileInfo call and after leaving a channel.
        return profileInfo;
    }

    @Override
    public OnContributionListener getOnContributionListener() {
        return onContributionListener;
    }

    @Override
    public void setOnContributionListener(OnContributionListener onContributionListener) {
        this.onContributionListener = onContributionListener;
    }

    @Override
    public OnAdPicListener getOnAdPicListener() {
        return onAdPicListener;
    }


    @Override
    public void clearOfficialInfo() {
        // Only the listener references are dropped; the show flags stay as they are.
        onContributionListener = null;
        onAdPicListener = null;
    }

    @Override
    public long getProgramSecifyUid() {
        return programSpecifyUid;
    }

    @BusEvent
    public void onReceive(ProtocolWrapper protocolWrapper) {

        TypeRangeProvider protocol = protocolWrapper.getProtocol();
        // A broadcast is handled only when both its max and min type match the schedule-next pair;
        // other protocols pass through untouched. The cast relies on this pair identifying
        // ScheduleNextReq.
        if (protocol.getMaxType().equals(ProgramInfoProtocols.ScheduleNextMaxType.maxType) && protocol.getMinType().equals(ProgramInfoProtocols.ScheduleNextMinType.minType)) {
            ProgramInfoProtocols.ScheduleNextReq result = (ProgramInfoProtocols.ScheduleNextReq) protocol;
            // The log string is only built when debug logging is on.
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "[ScheduleNextBroadcast] rsp=" + result);
            }

            NextLiveInfo info = new NextLiveInfo();
            info.nextAnchorName = result.name;
            // Masks the 32-bit value into a long so it prints unsigned: an intValue of -1 becomes
            // 4294967295 rather than -1.
            info.nextAnchorUid = String.valueOf(result.uid.intValue() & 0xFFFFFFFFL);
            info.leftTime = result.timeLeft.intValue();
            info.timeInterval = result.timeInterval.intValue();
            info.type = result.type;
            info.extendInfo = result.extendInfo;
            // A new NextLiveInfo is built for each broadcast, so receivers do not share a mutable
            // instance with this core.
            PluginBus.INSTANCE.get().post(new ProgramInfoEvent(info));
        }
    }

    /**
     * Runs synchronously when the channel is left and restores the fields declared from
     * authVProvider to profileInfo to their initial values.
     */
    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent event) {
        event.getInfo();
        authVProvider = null;
        fansCountHidden = false;
        channelIdHidden = false;
        profileLayoutHidden = false;
        programInfoClickable = true;
        isShowAnchorInfo = true;
        nickNameIconHidden = true;
        authVImgHidden = true;
        authVBitmap = null;
        authVBackground = null;
        joinChannelError = false;
        profileInfo = null;
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused across bind and unbind cycles; its own
        // compareAndSet keeps repeated binds from subscribing twice.
        if (eventBinder == null) {
            eventBinder = new IProgramInfoCoreImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);


    }

    @Override
    public void onEventUnBind() {
        // The binder is kept after unbinding so a later onEventBind can reuse it.
        super.onEventUnBind();
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}

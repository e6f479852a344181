/*
 * Keeps virtual audience state for the mic feature: a total count, an accumulated audience list, a
 * separately replaced current list, the channel modes and an AddVListener. The constructor
 * registers the object with CoreManager and creates both audience lists, so neither is null
 * afterwards. The total-count setter and the setter for non-empty channel modes publish
 * AnchorIdEvent or ChannelModesEvent on PluginBus. clear() empties both audience lists and resets
 * the total, but leaves the channel modes and the listener untouched.
 */
package com.yy.mobile.ui.mic.uicore;

import com.duowan.mobile.entlive.events.AnchorIdEvent;
import com.duowan.mobile.entlive.events.ChannelModesEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.audience.AudienceInfo;
import com.garvato.core.mic.uicore.AddVListener;
import com.garvato.core.mic.uicore.IMicBaseBehavior;

import java.util.ArrayList;

/**
 * 虚拟观众数
 */
@DartsRegister(dependent = IMicBaseBehavior.class)
public class VirtualAudienceCoreImp extends AbstractBaseCore implements IMicBaseBehavior {

    private static final String TAG = "VirtualAudienceCoreImp";
    private long totalVirtualAudienceCount;
    private ArrayList<AudienceInfo> virtualAudience;
    private ArrayList<ChannelInfo.ChannelMode> currentChannelModes;

    private ArrayList<AudienceInfo> currentVirtualAudience;
    private AddVListener headPicAddVLinstener;

    public VirtualAudienceCoreImp() {
        CoreManager.addClient(this);
        if (virtualAudience == null) {
            virtualAudience = new ArrayList<>();
        }
        if (currentVirtualAudience == null) {
            currentVirtualAudience = new ArrayList<>();
        }
    }

    @Override
    public long getAudienceInfoListCount() {
        // Returns 0 whenever StringUtils2.empty reports the list empty.
        if (!StringUtils2.empty(virtualAudience)) {
            return virtualAudience.size();
        }
        return 0;
    }

    @Override
    public ArrayList<ChannelInfo.ChannelMode> getCurrentChannelMode() {
        return this.currentChannelModes;
    }

    @Override
    public void setCurrentChannelMode(ArrayList<ChannelInfo.ChannelMode> currentChannelModes) {
        // The list is stored by reference, so clearChannelMode later empties the caller's list
        // too; a null or empty list is stored without posting any event.
        this.currentChannelModes = currentChannelModes;
        if (this.currentChannelModes != null && this.currentChannelModes.size() > 0) {
            PluginBus.INSTANCE.get().post(new ChannelModesEvent(this.currentChannelModes));
        }
    }

    @Override
    public void clearChannelMode() {
        if (currentChannelModes != null) {
            currentChannelModes.clear();
        }
    }


    @Override
    public void setVirtualAudienceTotalCount(long virtualAudienceCount) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "MobileLiveCoreImpl -> virtualAudienceCount = " + virtualAudienceCount);
        }
        // Only a positive count replaces the total; otherwise the event still goes out carrying
        // the previous total. For example, with a total of 120, a call with 0 posts 120 again.
        if (virtualAudienceCount > 0) {
            this.totalVirtualAudienceCount = virtualAudienceCount;
            PluginBus.INSTANCE.get().post(new AnchorIdEvent(this.totalVirtualAudienceCount));
        } else {
            PluginBus.INSTANCE.get().post(new AnchorIdEvent(this.totalVirtualAudienceCount));
        }
    }

    @Override
    public long getVirtualaudienceCount() {
        return this.totalVirtualAudienceCount;
    }

    @Override
    public ArrayList<AudienceInfo> getVirtualaudience() {
        // Callers get null, not an empty list, when there is no audience.
        if (!StringUtils2.empty(this.virtualAudience)) {
            return this.virtualAudience;
        }
        return null;
    }

    @Override
    public void setVirtualaudience(ArrayList<AudienceInfo> infos) {
        // Appends rather than replaces, so repeated calls accumulate entries, duplicates included,
        // until clear() runs.
        if (!StringUtils2.empty(infos)) {
            this.virtualAudience.addAll(infos);
        }
    }

    @Override
    public void clear() {
        if (virtualAudience != null) {
            virtualAudience.clear();
        }
        if (currentVirtualAudience != null) {
            currentVirtualAudience.clear();
        }
        totalVirtualAudienceCount = 0;
    }

    @Override
    public ArrayList<AudienceInfo> getCurrentVirtualaudience() {
        return this.currentVirtualAudience;
    }

    @Override
    public void setCurrentVirtualaudience(ArrayList<AudienceInfo> infos) {
        // The contents are replaced in place, so a list obtained earlier from
        // getCurrentVirtualaudience sees the new entries; a null argument leaves the list empty.
        this.currentVirtualAudience.clear();
        if (this.currentVirtualAudience != null && infos != null) {
            this.currentVirtualAudience.addAll(infos);
        }
    }

    @Override
    public AddVListener getAddVLinstener() {
        return this.headPicAddVLinstener;
    }

    @Override
    public void setAddVLinstener(AddVListener listener) {
        this.headPicAddVLinstener = listener;
    }
}

/*
 * Declares a core service that holds the mic area's audience state. It carries an audience list
 * count, a settable total count, two AudienceInfo lists, a channel-mode list and an AddVListener
 * callback. clear and clearChannelMode reset that state, and the getters return whatever the
 * matching setters last stored.
 */
package com.garvato.core.mic.uicore;

import com.garvato.core.CoreService;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.audience.AudienceInfo;

import java.util.ArrayList;

public interface IMicBaseBehavior extends CoreService {
	public long getAudienceInfoListCount();

	public void setAddVLinstener(AddVListener AddVLinstener);

	public AddVListener getAddVLinstener();

	public void setVirtualAudienceTotalCount(long count);

	public long getVirtualaudienceCount();

	void setCurrentVirtualaudience(ArrayList<AudienceInfo> currentVirtualaudience);

	ArrayList<AudienceInfo> getCurrentVirtualaudience();

	void setVirtualaudience(ArrayList<AudienceInfo> virtualaudience);

	ArrayList<AudienceInfo> getVirtualaudience();

	public void clear();

	void setCurrentChannelMode(ArrayList<ChannelInfo.ChannelMode> currentChannelMode);

	ArrayList<ChannelInfo.ChannelMode> getCurrentChannelMode();

	void clearChannelMode();
}

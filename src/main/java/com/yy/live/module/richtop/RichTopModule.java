/*
 * Hosts the rich top view in the live room, creating it through RichTopAccess once the channel is
 * joined. init builds it at once if the user is already in a channel; otherwise the
 * ChannelInfoLoadEvent delivered through the event binder triggers it. Gift events from the plugin
 * bus are reposted to the default bus as a GiftIdEvent. Orientation, visibility and dispose calls
 * reach the access object only after it exists.
 */
package com.yy.live.module.richtop;

import android.view.View;
import android.view.ViewGroup;

import com.duowan.mobile.entlive.events.PluginGiftEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.live.basic.ELAbsBehaviorComponent;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.ui.richtop.RichTopAccess;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.gift.GiftIdEvent;
import com.yy.mobile.ui.weekstar.core.WeekStarService;

import org.jetbrains.annotations.NotNull;

public class RichTopModule extends ELAbsBehaviorComponent implements EventCompat {

	private static final String TAG = "RichTopModule";
	protected RichTopAccess richTopAccess;
	private ViewGroup parent;
	/**
	 * With a null mContext the click is only logged as an error; with a context the listener does
	 * nothing.
	 */
	protected View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mContext == null) {
				MLog.error(TAG, "RichTopModule mContext is null");
				return;
			}
		}
	};


	@Override
	public void init(ELModuleContext modudleContext, String componentId) {
		super.init(modudleContext, componentId);
		parent = modudleContext.getView(0);
		// When the user is not yet in the channel, setup waits for onJoinChannelSuccess.
		if (CoreManagerBase.getCore(BaseChannelCore.class).getChannelState() == ChannelState.In_Channel) {
			initRichTop();
		}
	}

	@Override
	public void onOrientationChanges(boolean isLandscape) {
		if(richTopAccess!=null){
			richTopAccess.orientationChanged(isLandscape);
		}
	}

	@Override
	public void onDispose() {
		super.onDispose();
		if(richTopAccess!=null){
			richTopAccess.destroy();
		}
	}

	@BusEvent(sync = true)
	public void onJoinChannelSuccess(ChannelInfoLoadEvent event) {
		event.getInfo();
		// Each channel load switches WeekStarService out of live mode before the view is set up.
		CoreManagerBase.getCore(WeekStarService.class).setLiveMode(false);
		initRichTop();
	}

	@BusEvent(busName = "plugin_pluginunionlive",busType = 1, sync = true)
	public void showGift(PluginGiftEvent event) {
		// Each plugin gift event becomes a GiftIdEvent(false) on the default bus; the incoming
		// event's contents are not read.
		EventBus.getDefault().post(new GiftIdEvent(false));
	}

	private void initRichTop() {
		// Creation runs once per module, attaching before create and using the saved instance
		// state and the host view taken in init. Later calls only add the click listener again, so
		// each repeated channel load adds it once more.
		if (richTopAccess == null) {
			richTopAccess = createRichTopAccess();
			richTopAccess.setMobileType("");
			richTopAccess.attach(mContext);
			richTopAccess.create(modudleContext.getSaveInstance(), parent);
		}
		richTopAccess.addClickListener(clickListener);
	}

	@NotNull
	protected RichTopAccess createRichTopAccess() {
		return new RichTopAccess(RichTopAccess.EnvType.LIVE);
	}

	@Override
	public void setComponentVisibility(int compoentId, int statusFlag) {
		MLog.debug("dev_user", "setComponentVisibility====" + statusFlag);
		// Updates apply only when compoentId is nonzero and equals the hash code of this module's
		// context, so calls aimed at other components are ignored.
		if (compoentId == 0) return;
		if (getContext() == null || getContext().hashCode() != compoentId) return;
		if (richTopAccess != null) {
			richTopAccess.setComponentVisibility(compoentId, statusFlag);
		}
	}

	/* -------------------start of components life cycle ------------------*/

	private com.yy.android.sniper.api.event.EventBinder eventBinder;

	@Override
	public void onEventBind() {
		super.onEventBind();
		// The binder is created once and reused across rebinds.
		if (eventBinder == null) {
			eventBinder = new RichTopModule$$EventBinder();
		}
		eventBinder.bindEvent(this);
	}

	@Override
	public void onEventUnBind() {
		super.onEventUnBind();
		if (eventBinder != null) {
			eventBinder.unBindEvent();
		}
	}

	/* -------------------end of components life cycle ------------------*/
}

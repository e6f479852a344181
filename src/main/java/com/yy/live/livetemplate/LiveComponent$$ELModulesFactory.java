/*
 * Builds the module set for the live component. Given the host's qualified class name, it creates
 * a fresh instance of each live feature module and returns them keyed by their qualified class
 * names. Any other host name gets an empty map, so a caller can ask for modules by host without
 * checking first. The map is a LinkedHashMap, so its iteration order is exactly the order of the
 * put calls below.
 */
package com.yy.live.livetemplate;

import com.yy.live.basic.ELModule;
import com.yy.live.module.BigGiftEffectModule.BigGiftEffectModule;
import com.yy.live.module.DiamondBroadcastModule.ui.FullSeviceBoradCastModule;
import com.yy.live.module.actMedal.ActMedalModule;
import com.yy.live.module.anchorInfoCard.AnchorInfoCardModule;
import com.yy.live.module.chatmodule.ChatModule;
import com.yy.live.module.commonfuncnotice.CommonFuncNoticeModule;
import com.yy.live.module.giftdanmu.GiftDanMu;
import com.yy.live.module.giftmodule.GiftModule;
import com.yy.live.module.heatball.HotBallModule;
import com.yy.live.module.livecloseloop.LiveCloseLoopModule;
import com.yy.live.module.luckylist.LuckyListModule;
import com.yy.live.module.magichat.MagicHatModule;
import com.yy.live.module.noble.NobleModule;
import com.yy.live.module.nobleSeat.NobleSeatModule;
import com.yy.live.module.noblemall.NobleMall;
import com.yy.live.module.pk.PKModule;
import com.yy.live.module.privilege.PrivilegeModule;
import com.yy.live.module.redpacket.RedPacketModule;
import com.yy.live.module.richtop.RichTopModule;
import com.yy.live.module.startask.StarTaskModule;
import com.yy.live.module.streamlight.GiftStreamLightModule;
import com.yy.live.module.tempbroadcast.AllBroadcastModule;
import com.yy.live.module.treasure.TreasureModule;
import com.yy.live.module.turntable.NewTurnTableModule;
import com.yy.live.module.vote.VoteModule;
import com.yy.live.module.webactivity.WebActivityModule;
import com.yy.live.module.webdialog.WebDialogModule;
import com.yy.live.module.weekstar.WeekStarModule;
import com.yy.mobile.util.DontProguardClass;

import java.util.LinkedHashMap;

@DontProguardClass
public final class LiveComponent$$ELModulesFactory {

	/**
	 * mockModuleName must be non-null, because equals is called on it and a null receiver throws
	 * NullPointerException. Each call builds new module objects, so no module instance is shared
	 * between two returned maps.
	 */
	public static LinkedHashMap<String, ELModule> createModules(String mockModuleName) {
		// Insertion order is kept, so reordering the put calls below changes the order in which
		// anyone iterating the result sees the modules.
		LinkedHashMap<String, ELModule> imdls = new LinkedHashMap<>();
		// Only this exact host name is known here. A name that differs even in letter case falls
		// through, and the empty map is returned.
		if (mockModuleName.equals("com.yy.live.livetemplate.LiveComponent")) {
			// Keys are each module's fully qualified class name. A repeated key would replace the
			// earlier instance but keep the key's original position in the order.
			imdls.put("com.yy.live.module.pk.PKModule", new PKModule());
			imdls.put("com.yy.live.module.anchorInfoCard.AnchorInfoCardModule", new AnchorInfoCardModule());
			imdls.put("com.yy.live.module.richtop.RichTopModule", new RichTopModule());
			imdls.put("com.yy.live.module.BigGiftEffectModule.BigGiftEffectModule", new BigGiftEffectModule());
			imdls.put("com.yy.live.module.heatball.HotBallModule", new HotBallModule());
			imdls.put("com.yy.live.module.webactivity.WebActivityModule", new WebActivityModule());
			imdls.put("com.yy.live.module.treasure.TreasureModule", new TreasureModule());
			imdls.put("com.yy.live.module.magichat.MagicHatModule", new MagicHatModule());
			imdls.put("com.yy.live.module.luckylist.LuckyListModule", new LuckyListModule());
			imdls.put("com.yy.live.module.startask.StarTaskModule", new StarTaskModule());
			imdls.put("com.yy.live.module.streamlight.GiftStreamLightModule", new GiftStreamLightModule());
			imdls.put("com.yy.live.module.giftdanmu.GiftDanMu", new GiftDanMu());
			imdls.put("com.yy.live.module.vote.VoteModule", new VoteModule());
			imdls.put("com.yy.live.module.redpacket.RedPacketModule", new RedPacketModule());
			imdls.put("com.yy.live.module.giftmodule.GiftModule", new GiftModule());
			imdls.put("com.yy.live.module.noble.NobleModule", new NobleModule());
			imdls.put("com.yy.live.module.noblemall.NobleMall", new NobleMall());
			imdls.put("com.yy.live.module.nobleSeat.NobleSeatModule", new NobleSeatModule());
			imdls.put("com.yy.live.module.DiamondBroadcastModule.ui.FullSeviceBoradCastModule", new FullSeviceBoradCastModule());
			imdls.put("com.yy.live.module.tempbroadcast.AllBroadcastModule", new AllBroadcastModule());
			imdls.put("com.yy.live.module.chatmodule.ChatModule", new ChatModule());
			imdls.put("com.yy.live.module.turntable.NewTurnTableModule", new NewTurnTableModule());
			imdls.put("com.yy.live.module.actMedal.ActMedalModule", new ActMedalModule());
			imdls.put("com.yy.live.module.privilege.PrivilegeModule", new PrivilegeModule());
			imdls.put("com.yy.live.module.weekstar.WeekStarModule", new WeekStarModule());
			imdls.put("com.yy.live.module.commonfuncnotice.CommonFuncNoticeModule", new CommonFuncNoticeModule());
			imdls.put("com.yy.live.module.webdialog.WebDialogModule", new WebDialogModule());
			imdls.put("com.yy.live.module.livecloseloop.LiveCloseLoopModule", new LiveCloseLoopModule());
		}
		// The caller owns the returned map. It is empty rather than null when the host name does
		// not match.
		return imdls;
	}
}

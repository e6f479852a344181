/*
 * Builds a table that maps service interface classes to Darts entries, and each entry knows how to
 * obtain one shared implementation object for its interface. The constructor runs init, which
 * fills mDartsMap in a fixed order, and getDartsMap hands that map to callers, who resolve a
 * service by its interface class. Every implementation sits in a private static holder class with
 * a static final field, and a public static getter returns it, so each object is built at most
 * once per class loader, on the first call to its getter. The unionvehicle, terminalchannel and
 * flower entries are built with false. For these three, init also fetches the instance at once
 * and, when it is a DartsTransfer, fires onDartsCreated once, guarded by that transfer's state
 * flag.
 */
package com.yy.android.sniper.apt.darts;

import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.android.sniper.api.darts.DartsTransfer;
import com.yy.live.module.vote.core.VoteCoreImpl;
import com.yy.mobile.ui.actmedal.core.ActMedalCoreImpl;
import com.yy.mobile.ui.anchorInfoCard.uicore.AnchorInfoCardCoreImpl;
import com.yy.mobile.ui.audience.uicore.IMicAudienceImpl;
import com.yy.mobile.ui.basicfunction.uicore.BasicFunctionCoreImpl;
import com.yy.mobile.ui.channelofficialInfo.uicore.ChannelInfoOfficialUICoreImp;
import com.yy.mobile.ui.chatemotion.uicore.BaseChatEmotionCoreImpl;
import com.yy.mobile.ui.chatemotion.uicore.IChatEmotionCoreImpl;
import com.yy.mobile.ui.chatemotion.uicore.LiveFilterCoreImpl;
import com.yy.mobile.ui.commontip.core.CommonTipCoreImpl;
import com.yy.mobile.ui.contribution.core.ContributionCoreImpl;
import com.yy.mobile.ui.danmu.DanMuModeServiceImpl;
import com.yy.mobile.ui.firstrecharge.core.FirstRechargeCoreImpl;
import com.yy.mobile.ui.gift.core.GiftUIImpl;
import com.yy.mobile.ui.livetemplateactivity.LiveTemplateActivityCoreImpl;
import com.yy.mobile.ui.meidabasicvideoview.uicore.MediaAuxiliaryVideoViewFrameCoreImp;
import com.yy.mobile.ui.meidabasicvideoview.uicore.MediaVideoBasicCoreImp;
import com.yy.mobile.ui.mic.uicore.VirtualAudienceCoreImp;
import com.yy.mobile.ui.nobleSeat.core.NobleSeatCoreImpl;
import com.yy.mobile.ui.playstation.PlayStationCoreImpl;
import com.yy.mobile.ui.privatechat.uicore.PrivateChatCoreImp;
import com.yy.mobile.ui.profile.uicore.IProfileBasicImpl;
import com.yy.mobile.ui.programinfo.uicore.IProgramInfoCoreImpl;
import com.yy.mobile.ui.programinfo.uicore.SecondVideoInfoCoreImpl;
import com.yy.mobile.ui.publicchat.core.PublicChatBroadcastCoreImpl;
import com.yy.mobile.ui.richtop.core.RichTopCoreImpl;
import com.yy.mobile.ui.richtop.core.ShareRankCoreImpl;
import com.yy.mobile.ui.sharebroadcast.ShareBroadCastCoreImpl;
import com.yy.mobile.ui.shortcutRecharge.core.TloveAutoRenewalImpl;
import com.yy.mobile.ui.subscribebroadcast.SubscribeBroadcastCoreImpl;
import com.yy.mobile.ui.touch.uicore.TouchCoreImpl;
import com.yy.mobile.ui.turntable.bigwinner.BigWinnerCoreImpl;
import com.yy.mobile.ui.turntable.core.IChannelTurntableCoreImpl;
import com.yy.mobile.ui.weekstar.core.WeekStarImpl;
import com.garvato.core.Proxy.LivePluginProxy;
import com.garvato.core.advertisement.AdvertisementImpl;
import com.garvato.core.anchorlunmaiauth.AnchorLunMaiAuthCoreImpl;
import com.garvato.core.artist.ArtistImpl;
import com.garvato.core.basechannel.ChannelLinkCoreImp;
import com.garvato.core.bench.BenchImpl;
import com.garvato.core.broadcast.BroadcastImpl;
import com.garvato.core.broadcastgroup.PComSubBcGroupImpl;
import com.garvato.core.business.BusinessCoreImpl;
import com.garvato.core.cavalier.BaseCavalierCoreImpl;
import com.garvato.core.cavalier.CavalierCoreImpl;
import com.garvato.core.cavalier.TaskCoreImpl;
import com.garvato.core.channel.audience.AudienceCoreImpl;
import com.garvato.core.channel.heart.ChannelHeartCoreImpl;
import com.garvato.core.channel.miccard.MicCardCoreImpl;
import com.garvato.core.channel.micinfo.ChannelMicCoreImpl;
import com.garvato.core.channel.revenue.ChannelRevenueCoreImpl;
import com.garvato.core.channelofficialInfo.ChannelOfficialInfoCoreImp;
import com.garvato.core.channeltemplate.ComponentCoreImpl;
import com.garvato.core.combo.ComboUICoreImpl;
import com.garvato.core.comfessionwall.ConfessionWallCoreImpl;
import com.garvato.core.comfunctionnotice.CommonFuncNoticeImpl;
import com.garvato.core.commonconfig.CommonConfigImpl;
import com.garvato.core.commonscreen.CommonScreenImpl;
import com.garvato.core.dispensechannel.DispenseChannelCoreImpl;
import com.garvato.core.ent.EntProxyCoreImpl;
import com.garvato.core.flower.FlowerCoreImpl;
import com.garvato.core.flowmanagement.compatiblecore.CompatibleLiveConfigProvider;
import com.garvato.core.flowmanagement.compatiblecore.MediaCoreFlowImpl;
import com.garvato.core.game.GameBussinessCoreImp;
import com.garvato.core.gift.ArGiftCoreImpl;
import com.garvato.core.gift.GiftCoreImpl;
import com.garvato.core.guess.LiveGuessCoreImp;
import com.garvato.core.invincibledanmu.InvincibleDanmuCoreImpl;
import com.garvato.core.jsonp.EntJSONPCoreImpl;
import com.garvato.core.live.loginfail.LoginFailListenerImpl;
import com.garvato.core.media.IPtsCoreImpl;
import com.garvato.core.media.MediaMicFreeCoreImpl;
import com.garvato.core.media.MediaStatisticCoreImpl;
import com.garvato.core.medalfactory.MedalObjectFactoryImpl;
import com.garvato.core.mic.MicCoreImpl;
import com.garvato.core.mobilelive.MobileLiveCoreImpl;
import com.garvato.core.mobilelive.MobileLiveReplayCoreImpl;
import com.garvato.core.mobilelive.MobileLiveRequestVirtualUserInfoCoreImpl;
import com.garvato.core.multifightpk.MultiFightPKCoreImpl;
import com.garvato.core.multifightpk.MultiFightPKRankCoreImpl;
import com.garvato.core.noble.EntIdentityImpl;
import com.garvato.core.noble.NNobleCoreImpl;
import com.garvato.core.parentsmode.ParentsModeCoreImpl;
import com.garvato.core.pay.LivePluginPayCoreImpl;
import com.garvato.core.pay.PayCoreImpl;
import com.garvato.core.pcu.MediaVideoPcuCoreImpl;
import com.garvato.core.pcu.TerminalChannelReportImpl;
import com.garvato.core.personalinfocard.PersonalInfoCardCoreImpl;
import com.garvato.core.pkscenegift.PkScenenGiftCoreImpl;
import com.garvato.core.playonegame.PlayOneGameImpl;
import com.garvato.core.plugincenter.PluginCenterCoreImpl;
import com.garvato.core.plugincenter.config.PlugHiidoCoreImpl;
import com.garvato.core.pluginsconfig.PluginPropertyCoreImpl;
import com.garvato.core.pullperson.AnswerCardCoreImpl;
import com.garvato.core.redpacket.RedPacketCoreImpl;
import com.garvato.core.redpacket.newuserpacket.LiveRewardCoreImp;
import com.garvato.core.redpacket.newuserpacket.RewardCoreImpl;
import com.garvato.core.scenepacket.ScenePacketCoreImpl;
import com.garvato.core.signin.SignInCoreImp;
import com.garvato.core.slidefunctions.SlideBizFunctionsImpl;
import com.garvato.core.sticker.MobileLiveStickerCoreImpl;
import com.garvato.core.talentscout.TalentScoutCoreImpl;
import com.garvato.core.topbc.PublicChatTopBCCoreImpl;
import com.garvato.core.truelove.TrueLoveImpl;
import com.garvato.core.turnchair.TurnChairCoreImpl;
import com.garvato.core.unionvehicle.UnionVehicleCoreImpl;
import com.garvato.core.usertag.LiveroomUserTagCoreImpl;
import com.garvato.core.webdialog.CommonWebDialogCoreImp;
import com.garvato.core.weekstartcard.WeekStarCardImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements DartsFactory so outside code can ask this object for its map and its name. Each
 * factory object owns its own map, but the implementation singletons are static, so two factories
 * built in the same class loader hand out the same implementation objects.
 */
public final class plugin_ent_live_core$$$DartsFactory$$$proxy implements DartsFactory{
		
	private List<Darts> mDartsList;
	/**
	 * Keyed by raw Class objects of the service interfaces. A HashMap keeps one value per key, so
	 * a second put under a key already present would silently replace the earlier Darts. The map
	 * is filled only inside init and then returned as it is by getDartsMap.
	 */
	private Map<Class,Darts> mDartsMap;

	/**
	 * All the work happens during construction. When this returns, every entry is in the map, and
	 * the three entries built with false have already been asked for their instances.
	 */
	public plugin_ent_live_core$$$DartsFactory$$$proxy(){
		init();
	}
	
	/**
	 * Each block follows one pattern: wrap a static getter in an anonymous Darts.InnerClass, pass
	 * it with a boolean to the Darts constructor, and put the result under the interface class.
	 * Reordering the plain blocks does not change what a lookup returns. Moving one of the three
	 * false blocks does change the point during construction at which its instance is first
	 * requested.
	 */
	private void init(){
		// This must be assigned before any put below, or the first put throws a
		// NullPointerException. A fresh map per factory means that two factories never share map
		// entries, even though they share the objects behind them.
		mDartsMap = new HashMap<>();

		// getImplInstance returns Object, so nothing at compile time checks that IPtsCoreImpl
		// implements PtsCore. If an implementation stopped implementing its key interface, the
		// mismatch would surface only where a caller casts the looked-up object.
		Darts<com.garvato.core.media.PtsCore> mediaPtsDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					// Calling the static getter from inside the anonymous class defers everything.
					// The holder class is not initialised, and IPtsCoreImpl is not constructed,
					// until getImplInstance is actually invoked.
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getIPtsCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.media.PtsCore.class,mediaPtsDarts);

		// BroadcastMessageCore from the topbc package is served by PublicChatTopBCCoreImpl, which
		// is in that same package.
		Darts<com.garvato.core.topbc.BroadcastMessageCore> broadcastmessageDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getPublicChatTopBCCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.topbc.BroadcastMessageCore.class,broadcastmessageDarts);

		// The getter for this entry is named getObjectFactoryImplInstance, but it returns a
		// MedalObjectFactoryImpl. Search by the getter name, not the class name, when tracing this
		// entry.
		Darts<com.garvato.core.medalfactory.MedalObjectFactory> medalobjectfactoryDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getObjectFactoryImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.medalfactory.MedalObjectFactory.class,medalobjectfactoryDarts);

		// LiveGuessCore lookups receive the single LiveGuessCoreImp kept in its holder class.
		Darts<com.garvato.core.guess.LiveGuessCore> inputguessDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getLiveGuessCoreImpInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.guess.LiveGuessCore.class,inputguessDarts);

		// This is the first entry built with false. A block after the put asks for its instance
		// straight away, so any DartsTransfer callback runs during factory construction rather
		// than at the first lookup.
		Darts<com.garvato.core.unionvehicle.UnionVehicleCore> unionvehicleDarts =
			new Darts<>(false,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getUnionVehicleCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.unionvehicle.UnionVehicleCore.class,unionvehicleDarts);
		// The put comes before this request. By the time the instance is fetched, the entry is
		// already reachable through mDartsMap.
		Object dartsInstance25 = unionvehicleDarts.getDartsInstance();
		// A null result, or any object that is not a DartsTransfer, skips the callback. The entry
		// stays registered either way.
		if(dartsInstance25 != null && dartsInstance25 instanceof DartsTransfer){
			DartsTransfer transfer = (DartsTransfer)dartsInstance25;
			// compareAndSet changes state from false to true atomically and returns true only for
			// the caller that made the change. onDartsCreated therefore runs at most once for this
			// transfer object, and if the same object is fetched again later, state is already
			// true and the call is skipped.
			if(transfer.state.compareAndSet(false,true)){
				transfer.onDartsCreated();
			}
		}

		// LiveConfigProvider from the media package is served by CompatibleLiveConfigProvider from
		// flowmanagement.compatiblecore, reached through getYYLiveConfigCoreImplInstance. The
		// getter and holder names do not match the class they hold.
		Darts<com.garvato.core.media.LiveConfigProvider> livecompatibleconfigDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getYYLiveConfigCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.media.LiveConfigProvider.class,livecompatibleconfigDarts);

		// LoginFailListener resolves to LoginFailListenerImpl, but through
		// getLiveTemplateLoginFailCoreImplInstance, a getter whose name does not follow the class
		// name.
		Darts<com.garvato.core.live.loginfail.LoginFailListener> liveloginfailDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getLiveTemplateLoginFailCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.live.loginfail.LoginFailListener.class,liveloginfailDarts);

		// ComboCore is served by ComboUICoreImpl from the same combo package.
		Darts<com.garvato.core.combo.ComboCore> comboDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getComboUICoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.combo.ComboCore.class,comboDarts);

		// Both the key TloveAutoRenewalApi and its implementation TloveAutoRenewalImpl come from
		// the shortcutRecharge core package under yy.mobile.ui.
		Darts<com.yy.mobile.ui.shortcutRecharge.core.TloveAutoRenewalApi> TloveautherenewalDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getTloveAutoRenewalImplInstance();
				}
			});
			
		mDartsMap.put(com.yy.mobile.ui.shortcutRecharge.core.TloveAutoRenewalApi.class,TloveautherenewalDarts);

		// BigWinnerService and its implementation BigWinnerCoreImpl both sit in the turntable
		// bigwinner package. The turntable service itself is registered separately further down.
		Darts<com.yy.mobile.ui.turntable.bigwinner.BigWinnerService> BigwinnerDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getBigWinnerCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.yy.mobile.ui.turntable.bigwinner.BigWinnerService.class,BigwinnerDarts);

		// ShareRankCore and RichTopCore, registered near the end, come from the same richtop core
		// package but get separate singletons: ShareRankCoreImpl here and RichTopCoreImpl there.
		Darts<com.yy.mobile.ui.richtop.core.ShareRankCore> sharerankDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getShareRankCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.yy.mobile.ui.richtop.core.ShareRankCore.class,sharerankDarts);

		// Two noble keys get separate singletons. NobleStateManager gets NNobleCoreImpl here, and
		// NobleCoreService below gets EntIdentityImpl, so the two lookups return different
		// objects.
		Darts<com.garvato.core.noble.NobleStateManager> NNoblemanagerDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getNNobleCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.noble.NobleStateManager.class,NNoblemanagerDarts);

		Darts<com.garvato.core.noble.NobleCoreService> entidentityDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getEntIdentityImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.noble.NobleCoreService.class,entidentityDarts);

		// AnswerCardService from the pullperson package is served by AnswerCardCoreImpl.
		Darts<com.garvato.core.pullperson.AnswerCardService> answercardserviceDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getAnswerCardCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.pullperson.AnswerCardService.class,answercardserviceDarts);

		// The VideoLayoutConfig key comes from liveapi.layout, while the object that serves it
		// comes from the videolayout package.
		Darts<com.yy.mobile.liveapi.layout.VideoLayoutConfig> golbalvideolayoutconfigDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getVideoLayoutConfigInstance();
				}
			});
			
		// VideoLayoutConfig is served by com.garvato.core.videolayout.VideoLayoutConfig, which is
		// named in full because it shares its simple name with the interface.
		mDartsMap.put(com.yy.mobile.liveapi.layout.VideoLayoutConfig.class,golbalvideolayoutconfigDarts);

		// WeekStarCardService resolves to WeekStarCardImpl. The separate WeekStarService key,
		// registered later, resolves to WeekStarImpl, so the two week-star lookups return
		// different objects.
		Darts<com.garvato.core.weekstartcard.WeekStarCardService> weekstarcardserviceDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getWeekStarCardImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.weekstartcard.WeekStarCardService.class,weekstarcardserviceDarts);

		// BenchCore lookups get the BenchImpl singleton.
		Darts<com.garvato.core.bench.BenchCore> benchmgrDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getBenchImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.bench.BenchCore.class,benchmgrDarts);

		// ComponentController from liveapi.component is served by ComponentCoreImpl from the
		// channeltemplate package.
		Darts<com.yy.mobile.liveapi.component.ComponentController> componentcontrollerDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getComponentCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.yy.mobile.liveapi.component.ComponentController.class,componentcontrollerDarts);

		// EntJSONPCore and EntJSONPCoreImpl both come from the jsonp package.
		Darts<com.garvato.core.jsonp.EntJSONPCore> entjsonpcoreDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getEntJSONPCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.jsonp.EntJSONPCore.class,entjsonpcoreDarts);

		// HeartService is served by ChannelHeartCoreImpl. Audience, mic card, revenue and mic info
		// follow, all under channel subpackages, and each gets its own holder.
		Darts<com.garvato.core.channel.heart.HeartService> frontendinfoDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getChannelHeartCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.channel.heart.HeartService.class,frontendinfoDarts);

		Darts<com.garvato.core.channel.audience.AudienceCore> channelaudienceinfoDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getAudienceCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.channel.audience.AudienceCore.class,channelaudienceinfoDarts);

		// IMicCardCore resolves to MicCardCoreImpl.
		Darts<com.garvato.core.channel.miccard.IMicCardCore> MicCardDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getMicCardCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.channel.miccard.IMicCardCore.class,MicCardDarts);

		Darts<com.garvato.core.channel.revenue.RevenueActManager> channelactmgrDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getChannelRevenueCoreImplInstance();
				}
			});
			
		// RevenueActManager and MedalInfoProvider below resolve to the same ChannelRevenueCoreImpl.
		mDartsMap.put(com.garvato.core.channel.revenue.RevenueActManager.class,channelactmgrDarts);

		// This entry calls the same getter as the one above. Because the holder field is static
		// final, the object is built once whichever entry asks first, and callers through either
		// interface work on that one object.
		Darts<com.garvato.core.channel.revenue.MedalInfoProvider> baseChannelActivityCoreDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getChannelRevenueCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.channel.revenue.MedalInfoProvider.class,baseChannelActivityCoreDarts);

		// ChannelMicCore resolves to ChannelMicCoreImpl. This is separate from the MicCore key
		// further down, which gets MicCoreImpl.
		Darts<com.garvato.core.channel.micinfo.ChannelMicCore> channelmicDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getChannelMicCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.channel.micinfo.ChannelMicCore.class,channelmicDarts);

		// Three cavalier keys map to three distinct singletons: CavalierService to TaskCoreImpl,
		// CavalierTaskApi to BaseCavalierCoreImpl, and CavalierManager to CavalierCoreImpl. The
		// pairing does not follow the key names, so check it before swapping any getter.
		Darts<com.garvato.core.cavalier.CavalierService> CavaliertaskDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getTaskCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.cavalier.CavalierService.class,CavaliertaskDarts);

		Darts<com.garvato.core.cavalier.CavalierTaskApi> cavaliertaskapiDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getBaseCavalierCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.cavalier.CavalierTaskApi.class,cavaliertaskapiDarts);

		Darts<com.garvato.core.cavalier.CavalierManager> CavaliermanagerDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getCavalierCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.cavalier.CavalierManager.class,CavaliermanagerDarts);

		// This is the second entry built with false. Like the unionvehicle entry, it is followed
		// by an immediate instance request and the guarded DartsTransfer callback.
		Darts<com.garvato.core.pcu.ITerminalChannelReportCore> terminalchannelDarts =
			new Darts<>(false,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getTerminalChannelReportImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.pcu.ITerminalChannelReportCore.class,terminalchannelDarts);
		// The same sequence as for unionvehicle: register first, then fetch, so the entry is
		// already reachable when the instance is requested.
		Object dartsInstance41 = terminalchannelDarts.getDartsInstance();
		if(dartsInstance41 != null && dartsInstance41 instanceof DartsTransfer){
			DartsTransfer transfer = (DartsTransfer)dartsInstance41;
			// The compareAndSet guard limits onDartsCreated to one call per transfer object,
			// however often this object is fetched.
			if(transfer.state.compareAndSet(false,true)){
				transfer.onDartsCreated();
			}
		}

		// MediaVideoPcuCore comes from the same pcu package as the terminal report key above, but
		// it gets its own MediaVideoPcuCoreImpl singleton and is built with true, so no immediate
		// fetch follows.
		Darts<com.garvato.core.pcu.MediaVideoPcuCore> mediaVideoPcuCoreDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getMediaVideoPcuCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.pcu.MediaVideoPcuCore.class,mediaVideoPcuCoreDarts);

		// IPayCore and PayChannelApi, both from the pay package, resolve to separate objects:
		// PayCoreImpl here and LivePluginPayCoreImpl in the next entry.
		Darts<com.garvato.core.pay.IPayCore> payDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getPayCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.pay.IPayCore.class,payDarts);

		Darts<com.garvato.core.pay.PayChannelApi> livePayCoreApiDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getLivePluginPayCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.pay.PayChannelApi.class,livePayCoreApiDarts);

		// PersonalInfoCardService is served by PersonalInfoCardCoreImpl.
		Darts<com.garvato.core.personalinfocard.PersonalInfoCardService> PersonalcardmgrDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getPersonalInfoCardCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.personalinfocard.PersonalInfoCardService.class,PersonalcardmgrDarts);

		// AnchorLunMaiAuthCore resolves to AnchorLunMaiAuthCoreImpl from the same package.
		Darts<com.garvato.core.anchorlunmaiauth.AnchorLunMaiAuthCore> anchorlunmaiauthDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getAnchorLunMaiAuthCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.anchorlunmaiauth.AnchorLunMaiAuthCore.class,anchorlunmaiauthDarts);

		// PlugHiidoCore comes from the config subpackage of plugincenter and gets
		// PlugHiidoCoreImpl. The PluginCore key in the next entry gets PluginCenterCoreImpl, a
		// separate object.
		Darts<com.garvato.core.plugincenter.config.PlugHiidoCore> plughiidoDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getPlugHiidoCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.plugincenter.config.PlugHiidoCore.class,plughiidoDarts);

		Darts<com.garvato.core.plugincenter.PluginCore> plugincenterDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getPluginCenterCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.plugincenter.PluginCore.class,plugincenterDarts);

		// AdvertisementService is served by AdvertisementImpl.
		Darts<com.garvato.core.advertisement.AdvertisementService> advertisementservicedartsDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getAdvertisementImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.advertisement.AdvertisementService.class,advertisementservicedartsDarts);

		// CommonConfig resolves to CommonConfigImpl. The next three entries, ConfessionWallCore,
		// TurnChairCore and the media statistic core, each map one-to-one to their own
		// implementation.
		Darts<com.garvato.core.commonconfig.CommonConfig> commnconfigDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getCommonConfigImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.commonconfig.CommonConfig.class,commnconfigDarts);

		Darts<com.garvato.core.comfessionwall.ConfessionWallCore> confessionwallDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getConfessionWallCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.comfessionwall.ConfessionWallCore.class,confessionwallDarts);

		Darts<com.garvato.core.turnchair.TurnChairCore> turnchairDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getTurnChairCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.turnchair.TurnChairCore.class,turnchairDarts);

		// Two keys from the media package get different implementations: VideoStatisticCore gets
		// MediaStatisticCoreImpl, and MicSpeakerCore in the next entry gets MediaMicFreeCoreImpl.
		Darts<com.garvato.core.media.VideoStatisticCore> livecorestatisticDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getMediaStatisticCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.media.VideoStatisticCore.class,livecorestatisticDarts);

		Darts<com.garvato.core.media.MicSpeakerCore> micfreeDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getMediaMicFreeCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.media.MicSpeakerCore.class,micfreeDarts);

		// TalentScoutCore resolves to TalentScoutCoreImpl. DispenseChannelCore, next, resolves to
		// DispenseChannelCoreImpl.
		Darts<com.garvato.core.talentscout.TalentScoutCore> scoutcoreDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getTalentScoutCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.talentscout.TalentScoutCore.class,scoutcoreDarts);

		Darts<com.garvato.core.dispensechannel.DispenseChannelCore> disCoreDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getDispenseChannelCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.dispensechannel.DispenseChannelCore.class,disCoreDarts);

		// The IChannelChatCache key comes from the chatcache package, but it is served by
		// CommonScreenImpl from the commonscreen package. A lookup by IChannelChatCache returns
		// that object.
		Darts<com.garvato.core.chatcache.IChannelChatCache> chatcachemgrDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getCommonScreenImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.chatcache.IChannelChatCache.class,chatcachemgrDarts);

		// TrueLoveCore is served by TrueLoveImpl, and InvincibleDanmuCore, next, by
		// InvincibleDanmuCoreImpl.
		Darts<com.garvato.core.truelove.TrueLoveCore> trueloveDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getTrueLoveImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.truelove.TrueLoveCore.class,trueloveDarts);

		Darts<com.garvato.core.invincibledanmu.InvincibleDanmuCore> danmuCoreDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getInvincibleDanmuCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.invincibledanmu.InvincibleDanmuCore.class,danmuCoreDarts);

		// MultiFightPKRankCore gets MultiFightPKRankCoreImpl. MultiFightPkApi from liveapi.i, in
		// the next entry, gets MultiFightPKCoreImpl, so rank and PK lookups return different
		// objects.
		Darts<com.garvato.core.multifightpk.MultiFightPKRankCore> PKCoreDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getMultiFightPKRankCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.multifightpk.MultiFightPKRankCore.class,PKCoreDarts);

		Darts<com.yy.mobile.liveapi.i.MultiFightPkApi> multifightpkDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getMultiFightPKCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.yy.mobile.liveapi.i.MultiFightPkApi.class,multifightpkDarts);

		// ArtistApi resolves to ArtistImpl, and ParentsModeCore, next, to ParentsModeCoreImpl.
		Darts<com.garvato.core.artist.ArtistApi> artistdartsDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getArtistImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.artist.ArtistApi.class,artistdartsDarts);

		Darts<com.garvato.core.parentsmode.ParentsModeCore> parentsmodeDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getParentsModeCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.parentsmode.ParentsModeCore.class,parentsmodeDarts);

		// ChannelOfficialInfoCore from the core package resolves to ChannelOfficialInfoCoreImp.
		// The UI-side ChannelInfoOfficialUICore, registered later, gets a different object.
		Darts<com.garvato.core.channelofficialInfo.ChannelOfficialInfoCore> officialmgrDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getChannelOfficialInfoCoreImpInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.channelofficialInfo.ChannelOfficialInfoCore.class,officialmgrDarts);

		// IScenePacketCore resolves to ScenePacketCoreImpl.
		Darts<com.garvato.core.scenepacket.IScenePacketCore> scenepacketcoreDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getScenePacketCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.scenepacket.IScenePacketCore.class,scenepacketcoreDarts);

		// BusinessService2 is served by BusinessCoreImpl.
		Darts<com.garvato.core.business.BusinessService2> businessDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getBusinessCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.business.BusinessService2.class,businessDarts);

		// This is the third and last entry built with false. It is followed by the same immediate
		// fetch and guarded callback as the other two.
		Darts<com.garvato.core.flower.FlowerCore> flowerDarts =
			new Darts<>(false,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getFlowerCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.flower.FlowerCore.class,flowerDarts);
		// As before, the put precedes the fetch, so FlowerCore is already registered when its
		// instance is requested.
		Object dartsInstance109 = flowerDarts.getDartsInstance();
		if(dartsInstance109 != null && dartsInstance109 instanceof DartsTransfer){
			DartsTransfer transfer = (DartsTransfer)dartsInstance109;
			// The guard again ensures that onDartsCreated runs at most once per transfer object.
			if(transfer.state.compareAndSet(false,true)){
				transfer.onDartsCreated();
			}
		}

		// UserTagCore lookups get LiveroomUserTagCoreImpl.
		Darts<com.garvato.core.usertag.UserTagCore> usertagDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getLiveroomUserTagCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.usertag.UserTagCore.class,usertagDarts);

		// MediaCore resolves to MediaCoreFlowImpl, which comes from the same
		// flowmanagement.compatiblecore package as the CompatibleLiveConfigProvider registered
		// above.
		Darts<com.garvato.core.media.MediaCore> entmediacoreflowDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getMediaCoreFlowImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.media.MediaCore.class,entmediacoreflowDarts);

		// Two gift keys: GiftCore gets GiftCoreImpl, and GiftArLockModule, next, gets
		// ArGiftCoreImpl. Both come from the core gift package, unlike the UI gift keys registered
		// later.
		Darts<com.garvato.core.gift.GiftCore> GiftCoreDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getGiftCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.gift.GiftCore.class,GiftCoreDarts);

		Darts<com.garvato.core.gift.GiftArLockModule> ArgiftlockmoduleDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getArGiftCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.gift.GiftArLockModule.class,ArgiftlockmoduleDarts);

		// GameBussinessCore resolves to GameBussinessCoreImp, and SignInCore, next, to
		// SignInCoreImp.
		Darts<com.garvato.core.game.GameBussinessCore> GameBussinessDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getGameBussinessCoreImpInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.game.GameBussinessCore.class,GameBussinessDarts);

		Darts<com.garvato.core.signin.SignInCore> signinDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getSignInCoreImpInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.signin.SignInCore.class,signinDarts);

		// SlideBizFunctions is served by SlideBizFunctionsImpl.
		Darts<com.garvato.core.slidefunctions.SlideBizFunctions> Bizfunctionsdarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getSlideBizFunctionsImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.slidefunctions.SlideBizFunctions.class,Bizfunctionsdarts);

		// ICommonWebDialogCore resolves to CommonWebDialogCoreImp.
		Darts<com.garvato.core.webdialog.ICommonWebDialogCore> LivecascwebdialogDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getCommonWebDialogCoreImpInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.webdialog.ICommonWebDialogCore.class,LivecascwebdialogDarts);

		// The three mobilelive keys each get their own object. MobileLiveCore gets
		// MobileLiveCoreImpl, MobileLiveUserListCore gets
		// MobileLiveRequestVirtualUserInfoCoreImpl, and MobileLiveReplayCore gets
		// MobileLiveReplayCoreImpl.
		Darts<com.garvato.core.mobilelive.MobileLiveCore> mobileliveDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getMobileLiveCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.mobilelive.MobileLiveCore.class,mobileliveDarts);

		Darts<com.garvato.core.mobilelive.MobileLiveUserListCore> MobileliveuserlistcoreDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getMobileLiveRequestVirtualUserInfoCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.mobilelive.MobileLiveUserListCore.class,MobileliveuserlistcoreDarts);

		Darts<com.garvato.core.mobilelive.MobileLiveReplayCore> mobliveReplayDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getMobileLiveReplayCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.mobilelive.MobileLiveReplayCore.class,mobliveReplayDarts);

		// ComFunctionNoticeCore resolves to CommonFuncNoticeImpl.
		Darts<com.garvato.core.comfunctionnotice.ComFunctionNoticeCore> comfunctionnoticecoreDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getCommonFuncNoticeImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.comfunctionnotice.ComFunctionNoticeCore.class,comfunctionnoticecoreDarts);

		// PluginProxy is served by LivePluginProxy, a class whose name carries no Impl suffix and
		// which is imported from the same Proxy package.
		Darts<com.garvato.core.Proxy.PluginProxy> livepluginproxyDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getLivePluginProxyInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.Proxy.PluginProxy.class,livepluginproxyDarts);

		// MicCore resolves to MicCoreImpl. This differs from IMicBaseBehavior, which is registered
		// later under a mic.uicore key and gets VirtualAudienceCoreImp.
		Darts<com.garvato.core.mic.MicCore> CoreDefaultDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getMicCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.mic.MicCore.class,CoreDefaultDarts);

		// PComSubBcGroupCore resolves to PComSubBcGroupImpl, and PlayOneGameApi, next, to
		// PlayOneGameImpl.
		Darts<com.garvato.core.broadcastgroup.PComSubBcGroupCore> subBcGroupCoreDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getPComSubBcGroupImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.broadcastgroup.PComSubBcGroupCore.class,subBcGroupCoreDarts);

		Darts<com.garvato.core.playonegame.PlayOneGameApi> livecoreDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getPlayOneGameImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.playonegame.PlayOneGameApi.class,livecoreDarts);

		// BaseChannelCore is served by ChannelLinkCoreImp from the basechannel package.
		Darts<com.garvato.core.basechannel.BaseChannelCore> basechannelcoreDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getChannelLinkCoreImpInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.basechannel.BaseChannelCore.class,basechannelcoreDarts);

		// BroadcastCore resolves to BroadcastImpl. This is separate from the topbc
		// BroadcastMessageCore registered at the start.
		Darts<com.garvato.core.broadcast.BroadcastCore> livebccoreDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getBroadcastImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.broadcast.BroadcastCore.class,livebccoreDarts);

		// PluginPropertyCore resolves to PluginPropertyCoreImpl. MobileLiveStickerCore, next, is
		// served by MobileLiveStickerCoreImpl from the sticker package.
		Darts<com.garvato.core.pluginsconfig.PluginPropertyCore> livepluginspropcoreDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getPluginPropertyCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.pluginsconfig.PluginPropertyCore.class,livepluginspropcoreDarts);

		Darts<com.garvato.core.mobilelive.MobileLiveStickerCore> mobilefunctionstickerDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getMobileLiveStickerCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.mobilelive.MobileLiveStickerCore.class,mobilefunctionstickerDarts);

		// There are three reward keys. RedPacketApi gets RedPacketCoreImpl, and LiveRewardCore
		// gets LiveRewardCoreImp. HomeRewardApi, from the homereward package, gets RewardCoreImpl
		// from the newuserpacket package.
		Darts<com.garvato.core.redpacket.RedPacketApi> redpktapiDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getRedPacketCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.redpacket.RedPacketApi.class,redpktapiDarts);

		Darts<com.garvato.core.redpacket.newuserpacket.LiveRewardCore> liverewardcoreDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getLiveRewardCoreImpInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.redpacket.newuserpacket.LiveRewardCore.class,liverewardcoreDarts);

		Darts<com.garvato.core.redpacket.homereward.HomeRewardApi> rewardapiDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getRewardCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.redpacket.homereward.HomeRewardApi.class,rewardapiDarts);

		// EntProxyCore resolves to EntProxyCoreImpl.
		Darts<com.garvato.core.ent.EntProxyCore> entproxyenterDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getEntProxyCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.ent.EntProxyCore.class,entproxyenterDarts);

		// PkArGiftController from liveapi.pk is served by PkScenenGiftCoreImpl from the
		// pkscenegift package.
		Darts<com.yy.mobile.liveapi.pk.PkArGiftController> pkscenencoreDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getPkScenenGiftCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.yy.mobile.liveapi.pk.PkArGiftController.class,pkscenencoreDarts);

		// VoteCore from the live vote module resolves to VoteCoreImpl.
		Darts<com.yy.live.module.vote.core.VoteCore> livevotecoreDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getVoteCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.yy.live.module.vote.core.VoteCore.class,livevotecoreDarts);

		// The three chat-emotion keys map to separate implementations: LiveFilterCore to
		// LiveFilterCoreImpl, BaseChatEmotionCore to BaseChatEmotionCoreImpl, and ChatInputView
		// from liveapi to IChatEmotionCoreImpl.
		Darts<com.yy.mobile.ui.chatemotion.uicore.LiveFilterCore> LiveFliterDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getLiveFilterCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.yy.mobile.ui.chatemotion.uicore.LiveFilterCore.class,LiveFliterDarts);

		Darts<com.yy.mobile.ui.chatemotion.uicore.BaseChatEmotionCore> chatemotioncontentDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getBaseChatEmotionCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.yy.mobile.ui.chatemotion.uicore.BaseChatEmotionCore.class,chatemotioncontentDarts);

		Darts<com.yy.mobile.liveapi.chatemotion.uicore.ChatInputView> InputwidgetControlerDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getIChatEmotionCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.yy.mobile.liveapi.chatemotion.uicore.ChatInputView.class,InputwidgetControlerDarts);

		Darts<com.yy.mobile.ui.weekstar.core.WeekStarService> weekstarserviceDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getWeekStarImplInstance();
				}
			});
			
		mDartsMap.put(com.yy.mobile.ui.weekstar.core.WeekStarService.class,weekstarserviceDarts);

		// The ActivityCore key sits directly in yy.mobile.ui and is served by
		// LiveTemplateActivityCoreImpl.
		Darts<com.yy.mobile.ui.ActivityCore> templateactivitycoreDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getLiveTemplateActivityCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.yy.mobile.ui.ActivityCore.class,templateactivitycoreDarts);

		// NobleSeatCore resolves to NobleSeatCoreImpl, and CommonTipCore, next, to
		// CommonTipCoreImpl.
		Darts<com.yy.mobile.ui.nobleSeat.core.NobleSeatCore> nobleseatDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getNobleSeatCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.yy.mobile.ui.nobleSeat.core.NobleSeatCore.class,nobleseatDarts);

		Darts<com.yy.mobile.ui.commontip.core.CommonTipCore> commontipDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getCommonTipCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.yy.mobile.ui.commontip.core.CommonTipCore.class,commontipDarts);

		// PlayStationCore is served by PlayStationCoreImpl.
		Darts<com.yy.mobile.ui.playstation.PlayStationCore> playstationDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getPlayStationCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.yy.mobile.ui.playstation.PlayStationCore.class,playstationDarts);

		// TurnTableService resolves to IChannelTurntableCoreImpl.
		Darts<com.yy.mobile.ui.turntable.core.TurnTableService> turntableDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getIChannelTurntableCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.yy.mobile.ui.turntable.core.TurnTableService.class,turntableDarts);

		// FirstRechargeCore resolves to FirstRechargeCoreImpl, and IMicAudience, next, to
		// IMicAudienceImpl.
		Darts<com.yy.mobile.ui.firstrecharge.core.FirstRechargeCore> entfirstrechargecoreDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getFirstRechargeCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.yy.mobile.ui.firstrecharge.core.FirstRechargeCore.class,entfirstrechargecoreDarts);

		Darts<com.yy.mobile.ui.audience.uicore.IMicAudience> AudienceinfocoreDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getIMicAudienceImplInstance();
				}
			});
			
		mDartsMap.put(com.yy.mobile.ui.audience.uicore.IMicAudience.class,AudienceinfocoreDarts);

		// DanMuModeService is served by DanMuModeServiceImpl, reached through
		// getDanMuCoreImplInstance. The getter and holder names do not match the class they hold.
		Darts<com.yy.mobile.ui.danmu.DanMuModeService> danmucoreDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getDanMuCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.yy.mobile.ui.danmu.DanMuModeService.class,danmucoreDarts);

		// AnchorInfoCardCore resolves to AnchorInfoCardCoreImpl.
		Darts<com.yy.mobile.ui.anchorInfoCard.uicore.AnchorInfoCardCore> entcontributioninfocardDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getAnchorInfoCardCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.yy.mobile.ui.anchorInfoCard.uicore.AnchorInfoCardCore.class,entcontributioninfocardDarts);

		// IProfileBasic resolves to IProfileBasicImpl, and ActMedalCore, next, to
		// ActMedalCoreImpl.
		Darts<com.yy.mobile.ui.profile.uicore.IProfileBasic> ProfilebasicDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getIProfileBasicImplInstance();
				}
			});
			
		mDartsMap.put(com.yy.mobile.ui.profile.uicore.IProfileBasic.class,ProfilebasicDarts);

		Darts<com.yy.mobile.ui.actmedal.core.ActMedalCore> actMedalCoreDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getActMedalCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.yy.mobile.ui.actmedal.core.ActMedalCore.class,actMedalCoreDarts);

		// ChannelInfoOfficialUICore resolves to ChannelInfoOfficialUICoreImp. This is separate
		// from the core-side ChannelOfficialInfoCoreImp registered earlier.
		Darts<com.yy.mobile.ui.channelofficialInfo.uicore.ChannelInfoOfficialUICore> officialentUICoreDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getChannelInfoOfficialUICoreImpInstance();
				}
			});
			
		mDartsMap.put(com.yy.mobile.ui.channelofficialInfo.uicore.ChannelInfoOfficialUICore.class,officialentUICoreDarts);

		// GiftUI and GiftCoreService come from the UI gift core package and get their own objects,
		// distinct from the GiftCoreImpl serving the core GiftCore key.
		Darts<com.yy.mobile.ui.gift.core.GiftUI> GiftUICoreDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getGiftUIImplInstance();
				}
			});
			
		mDartsMap.put(com.yy.mobile.ui.gift.core.GiftUI.class,GiftUICoreDarts);

		// GiftCoreServiceImpl is not in the import list, so it is written in full in its holder
		// and getter below.
		Darts<com.yy.mobile.ui.gift.core.GiftCoreService> GiftCoreServiceDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getGiftCoreServiceImplInstance();
				}
			});
			
		mDartsMap.put(com.yy.mobile.ui.gift.core.GiftCoreService.class,GiftCoreServiceDarts);

		Darts<com.yy.mobile.ui.richtop.core.RichTopCore> RichtopcoreDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getRichTopCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.yy.mobile.ui.richtop.core.RichTopCore.class,RichtopcoreDarts);

		// SecondVideoInfoCore and IProgramInfoCore come from the same programinfo package but
		// resolve to separate objects.
		Darts<com.yy.mobile.ui.programinfo.uicore.SecondVideoInfoCore> secondvideoinfocoreDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getSecondVideoInfoCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.yy.mobile.ui.programinfo.uicore.SecondVideoInfoCore.class,secondvideoinfocoreDarts);

		Darts<com.yy.mobile.ui.programinfo.uicore.IProgramInfoCore> programinfocoreDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getIProgramInfoCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.yy.mobile.ui.programinfo.uicore.IProgramInfoCore.class,programinfocoreDarts);

		// The two video view keys get different objects: AuxiliaryVideoViewHolder gets
		// MediaAuxiliaryVideoViewFrameCoreImp, and MediaVideoViewHost, next, gets
		// MediaVideoBasicCoreImp.
		Darts<com.yy.mobile.ui.meidabasicvideoview.AuxiliaryVideoViewHolder> AuxiliaryvideoDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getMediaAuxiliaryVideoViewFrameCoreImpInstance();
				}
			});
			
		mDartsMap.put(com.yy.mobile.ui.meidabasicvideoview.AuxiliaryVideoViewHolder.class,AuxiliaryvideoDarts);

		Darts<com.yy.mobile.ui.meidabasicvideoview.uicore.MediaVideoViewHost> bigvideoDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getMediaVideoBasicCoreImpInstance();
				}
			});
			
		mDartsMap.put(com.yy.mobile.ui.meidabasicvideoview.uicore.MediaVideoViewHost.class,bigvideoDarts);

		// The IMicBaseBehavior key comes from the core mic.uicore package, but it is served by
		// VirtualAudienceCoreImp from the UI mic.uicore package.
		Darts<com.garvato.core.mic.uicore.IMicBaseBehavior> MicBaseBehaviorDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getVirtualAudienceCoreImpInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.mic.uicore.IMicBaseBehavior.class,MicBaseBehaviorDarts);

		// ContributionCore resolves to ContributionCoreImpl, and IBasicFunctionCore, next, to
		// BasicFunctionCoreImpl.
		Darts<com.yy.mobile.ui.contribution.core.ContributionCore> contributioncontributionDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getContributionCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.yy.mobile.ui.contribution.core.ContributionCore.class,contributioncontributionDarts);

		Darts<com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore> basicfunctioncoreDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getBasicFunctionCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore.class,basicfunctioncoreDarts);

		// PublicChatBroadcastCore and SubscribeBroadcastCore each map to their own same-named
		// implementation.
		Darts<com.yy.mobile.ui.publicchat.core.PublicChatBroadcastCore> publicchatbroadcastmgrDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getPublicChatBroadcastCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.yy.mobile.ui.publicchat.core.PublicChatBroadcastCore.class,publicchatbroadcastmgrDarts);

		Darts<com.yy.mobile.ui.subscribebroadcast.SubscribeBroadcastCore> SubscriberbroadcastmgrDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getSubscribeBroadcastCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.yy.mobile.ui.subscribebroadcast.SubscribeBroadcastCore.class,SubscriberbroadcastmgrDarts);

		// ClearScreenService from the core screen package is served by TouchCoreImpl from the UI
		// touch package.
		Darts<com.garvato.core.screen.ClearScreenService> screencoreDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getTouchCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.garvato.core.screen.ClearScreenService.class,screencoreDarts);

		// PrivateChatCore resolves to PrivateChatCoreImp.
		Darts<com.yy.mobile.ui.privatechat.uicore.PrivateChatCore> PrivatechatDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getPrivateChatCoreImpInstance();
				}
			});
			
		mDartsMap.put(com.yy.mobile.ui.privatechat.uicore.PrivateChatCore.class,PrivatechatDarts);

		// This is the last registration. ShareCore is served by ShareBroadCastCoreImpl, and after
		// this put the map holds every entry this factory provides.
		Darts<com.yy.mobile.ui.sharebroadcast.ShareCore> ShareBroadCastCoreImplDarts =
			new Darts<>(true,new Darts.InnerClass(){
				@Override
				public Object getImplInstance() {
					return plugin_ent_live_core$$$DartsFactory$$$proxy.getShareBroadCastCoreImplInstance();
				}
			});
			
		mDartsMap.put(com.yy.mobile.ui.sharebroadcast.ShareCore.class,ShareBroadCastCoreImplDarts);

	}

	/**
	 * Builds a new, empty HashMap on each call and adds nothing to it. Callers always receive an
	 * empty map that is not tied to mDartsMap, so changing it affects nothing else.
	 */
	public static Map<Class,Darts> getStaticDartsMap(){
		Map<Class,Darts> map = new HashMap<Class, Darts>();
		return map;
	}

	/**
	 * Returns the field itself, not a copy. A caller that puts or removes entries changes what
	 * every later lookup through this factory sees.
	 */
	@Override
	public Map<Class, Darts> getDartsMap(){
		return mDartsMap;
	}
	/**
	 * This is the initialization-on-demand holder idiom. The JVM initialises this nested class,
	 * and so constructs IPtsCoreImpl, on the first read of instance. Class initialisation is
	 * serialised by the JVM, so concurrent first callers still get a single object. If the
	 * constructor throws, later reads fail with NoClassDefFoundError instead of retrying.
	 */
	private static class IPtsCoreImplDartsInnerInstance{
		private static final IPtsCoreImpl instance=new IPtsCoreImpl();
	}
	/**
	 * Returns the same object on every call. Because the getter is public and static, code outside
	 * the map can reach the very object that PtsCore lookups return.
	 */
	public static IPtsCoreImpl getIPtsCoreImplInstance() {
		return IPtsCoreImplDartsInnerInstance.instance;
	}

	private static class PublicChatTopBCCoreImplDartsInnerInstance{
		private static final PublicChatTopBCCoreImpl instance=new PublicChatTopBCCoreImpl();
	}
	/**
	 * Each getter below follows the same pattern: one holder class, one static final field, one
	 * accessor, and the accessor returns the same object every time.
	 */
	public static PublicChatTopBCCoreImpl getPublicChatTopBCCoreImplInstance() {
		return PublicChatTopBCCoreImplDartsInnerInstance.instance;
	}

	/**
	 * The holder name mentions ObjectFactoryImpl, but the object it holds is a
	 * MedalObjectFactoryImpl.
	 */
	private static class ObjectFactoryImplDartsInnerInstance{
		private static final MedalObjectFactoryImpl instance=new MedalObjectFactoryImpl();
	}
	public static MedalObjectFactoryImpl getObjectFactoryImplInstance() {
		return ObjectFactoryImplDartsInnerInstance.instance;
	}

	private static class LiveGuessCoreImpDartsInnerInstance{
		private static final LiveGuessCoreImp instance=new LiveGuessCoreImp();
	}
	public static LiveGuessCoreImp getLiveGuessCoreImpInstance() {
		return LiveGuessCoreImpDartsInnerInstance.instance;
	}

	/**
	 * This holder backs the unionvehicle entry, which init asks for its instance during
	 * construction rather than at the first lookup.
	 */
	private static class UnionVehicleCoreImplDartsInnerInstance{
		private static final UnionVehicleCoreImpl instance=new UnionVehicleCoreImpl();
	}
	public static UnionVehicleCoreImpl getUnionVehicleCoreImplInstance() {
		return UnionVehicleCoreImplDartsInnerInstance.instance;
	}

	/**
	 * Holds a CompatibleLiveConfigProvider under a holder name that does not match that class.
	 */
	private static class YYLiveConfigCoreImplDartsInnerInstance{
		private static final CompatibleLiveConfigProvider instance=new CompatibleLiveConfigProvider();
	}
	public static CompatibleLiveConfigProvider getYYLiveConfigCoreImplInstance() {
		return YYLiveConfigCoreImplDartsInnerInstance.instance;
	}

	/**
	 * Holds a LoginFailListenerImpl under a holder name that does not match that class.
	 */
	private static class LiveTemplateLoginFailCoreImplDartsInnerInstance{
		private static final LoginFailListenerImpl instance=new LoginFailListenerImpl();
	}
	public static LoginFailListenerImpl getLiveTemplateLoginFailCoreImplInstance() {
		return LiveTemplateLoginFailCoreImplDartsInnerInstance.instance;
	}

	private static class ComboUICoreImplDartsInnerInstance{
		private static final ComboUICoreImpl instance=new ComboUICoreImpl();
	}
	public static ComboUICoreImpl getComboUICoreImplInstance() {
		return ComboUICoreImplDartsInnerInstance.instance;
	}

	private static class TloveAutoRenewalImplDartsInnerInstance{
		private static final TloveAutoRenewalImpl instance=new TloveAutoRenewalImpl();
	}
	public static TloveAutoRenewalImpl getTloveAutoRenewalImplInstance() {
		return TloveAutoRenewalImplDartsInnerInstance.instance;
	}

	private static class BigWinnerCoreImplDartsInnerInstance{
		private static final BigWinnerCoreImpl instance=new BigWinnerCoreImpl();
	}
	public static BigWinnerCoreImpl getBigWinnerCoreImplInstance() {
		return BigWinnerCoreImplDartsInnerInstance.instance;
	}

	private static class ShareRankCoreImplDartsInnerInstance{
		private static final ShareRankCoreImpl instance=new ShareRankCoreImpl();
	}
	public static ShareRankCoreImpl getShareRankCoreImplInstance() {
		return ShareRankCoreImplDartsInnerInstance.instance;
	}

	/**
	 * The NNobleCoreImpl held here and the EntIdentityImpl in the next holder are distinct
	 * objects, even though both serve noble keys.
	 */
	private static class NNobleCoreImplDartsInnerInstance{
		private static final NNobleCoreImpl instance=new NNobleCoreImpl();
	}
	public static NNobleCoreImpl getNNobleCoreImplInstance() {
		return NNobleCoreImplDartsInnerInstance.instance;
	}

	private static class EntIdentityImplDartsInnerInstance{
		private static final EntIdentityImpl instance=new EntIdentityImpl();
	}
	public static EntIdentityImpl getEntIdentityImplInstance() {
		return EntIdentityImplDartsInnerInstance.instance;
	}

	private static class AnswerCardCoreImplDartsInnerInstance{
		private static final AnswerCardCoreImpl instance=new AnswerCardCoreImpl();
	}
	public static AnswerCardCoreImpl getAnswerCardCoreImplInstance() {
		return AnswerCardCoreImplDartsInnerInstance.instance;
	}

	/**
	 * The type is written in full here for the same reason as in its registration: it shares its
	 * simple name with the interface.
	 */
	private static class VideoLayoutConfigDartsInnerInstance{
		private static final com.garvato.core.videolayout.VideoLayoutConfig instance=new com.garvato.core.videolayout.VideoLayoutConfig();
	}
	public static com.garvato.core.videolayout.VideoLayoutConfig getVideoLayoutConfigInstance() {
		return VideoLayoutConfigDartsInnerInstance.instance;
	}

	private static class WeekStarCardImplDartsInnerInstance{
		private static final WeekStarCardImpl instance=new WeekStarCardImpl();
	}
	public static WeekStarCardImpl getWeekStarCardImplInstance() {
		return WeekStarCardImplDartsInnerInstance.instance;
	}

	private static class BenchImplDartsInnerInstance{
		private static final BenchImpl instance=new BenchImpl();
	}
	public static BenchImpl getBenchImplInstance() {
		return BenchImplDartsInnerInstance.instance;
	}

	private static class ComponentCoreImplDartsInnerInstance{
		private static final ComponentCoreImpl instance=new ComponentCoreImpl();
	}
	public static ComponentCoreImpl getComponentCoreImplInstance() {
		return ComponentCoreImplDartsInnerInstance.instance;
	}

	private static class EntJSONPCoreImplDartsInnerInstance{
		private static final EntJSONPCoreImpl instance=new EntJSONPCoreImpl();
	}
	public static EntJSONPCoreImpl getEntJSONPCoreImplInstance() {
		return EntJSONPCoreImplDartsInnerInstance.instance;
	}

	private static class ChannelHeartCoreImplDartsInnerInstance{
		private static final ChannelHeartCoreImpl instance=new ChannelHeartCoreImpl();
	}
	public static ChannelHeartCoreImpl getChannelHeartCoreImplInstance() {
		return ChannelHeartCoreImplDartsInnerInstance.instance;
	}

	private static class AudienceCoreImplDartsInnerInstance{
		private static final AudienceCoreImpl instance=new AudienceCoreImpl();
	}
	public static AudienceCoreImpl getAudienceCoreImplInstance() {
		return AudienceCoreImplDartsInnerInstance.instance;
	}

	private static class MicCardCoreImplDartsInnerInstance{
		private static final MicCardCoreImpl instance=new MicCardCoreImpl();
	}
	public static MicCardCoreImpl getMicCardCoreImplInstance() {
		return MicCardCoreImplDartsInnerInstance.instance;
	}

	/**
	 * This single holder backs two map keys, so both lookups return this one
	 * ChannelRevenueCoreImpl.
	 */
	private static class ChannelRevenueCoreImplDartsInnerInstance{
		private static final ChannelRevenueCoreImpl instance=new ChannelRevenueCoreImpl();
	}
	public static ChannelRevenueCoreImpl getChannelRevenueCoreImplInstance() {
		return ChannelRevenueCoreImplDartsInnerInstance.instance;
	}

	private static class ChannelMicCoreImplDartsInnerInstance{
		private static final ChannelMicCoreImpl instance=new ChannelMicCoreImpl();
	}
	public static ChannelMicCoreImpl getChannelMicCoreImplInstance() {
		return ChannelMicCoreImplDartsInnerInstance.instance;
	}

	/**
	 * The three cavalier holders that start here are independent, so each cavalier key gets its
	 * own object.
	 */
	private static class TaskCoreImplDartsInnerInstance{
		private static final TaskCoreImpl instance=new TaskCoreImpl();
	}
	public static TaskCoreImpl getTaskCoreImplInstance() {
		return TaskCoreImplDartsInnerInstance.instance;
	}

	private static class BaseCavalierCoreImplDartsInnerInstance{
		private static final BaseCavalierCoreImpl instance=new BaseCavalierCoreImpl();
	}
	public static BaseCavalierCoreImpl getBaseCavalierCoreImplInstance() {
		return BaseCavalierCoreImplDartsInnerInstance.instance;
	}

	private static class CavalierCoreImplDartsInnerInstance{
		private static final CavalierCoreImpl instance=new CavalierCoreImpl();
	}
	public static CavalierCoreImpl getCavalierCoreImplInstance() {
		return CavalierCoreImplDartsInnerInstance.instance;
	}

	/**
	 * This holder backs the terminalchannel entry, which init fetches during construction.
	 */
	private static class TerminalChannelReportImplDartsInnerInstance{
		private static final TerminalChannelReportImpl instance=new TerminalChannelReportImpl();
	}
	public static TerminalChannelReportImpl getTerminalChannelReportImplInstance() {
		return TerminalChannelReportImplDartsInnerInstance.instance;
	}

	private static class MediaVideoPcuCoreImplDartsInnerInstance{
		private static final MediaVideoPcuCoreImpl instance=new MediaVideoPcuCoreImpl();
	}
	public static MediaVideoPcuCoreImpl getMediaVideoPcuCoreImplInstance() {
		return MediaVideoPcuCoreImplDartsInnerInstance.instance;
	}

	/**
	 * PayCoreImpl and the LivePluginPayCoreImpl in the next holder are separate objects for the
	 * two pay keys.
	 */
	private static class PayCoreImplDartsInnerInstance{
		private static final PayCoreImpl instance=new PayCoreImpl();
	}
	public static PayCoreImpl getPayCoreImplInstance() {
		return PayCoreImplDartsInnerInstance.instance;
	}

	private static class LivePluginPayCoreImplDartsInnerInstance{
		private static final LivePluginPayCoreImpl instance=new LivePluginPayCoreImpl();
	}
	public static LivePluginPayCoreImpl getLivePluginPayCoreImplInstance() {
		return LivePluginPayCoreImplDartsInnerInstance.instance;
	}

	private static class PersonalInfoCardCoreImplDartsInnerInstance{
		private static final PersonalInfoCardCoreImpl instance=new PersonalInfoCardCoreImpl();
	}
	public static PersonalInfoCardCoreImpl getPersonalInfoCardCoreImplInstance() {
		return PersonalInfoCardCoreImplDartsInnerInstance.instance;
	}

	private static class AnchorLunMaiAuthCoreImplDartsInnerInstance{
		private static final AnchorLunMaiAuthCoreImpl instance=new AnchorLunMaiAuthCoreImpl();
	}
	public static AnchorLunMaiAuthCoreImpl getAnchorLunMaiAuthCoreImplInstance() {
		return AnchorLunMaiAuthCoreImplDartsInnerInstance.instance;
	}

	private static class PlugHiidoCoreImplDartsInnerInstance{
		private static final PlugHiidoCoreImpl instance=new PlugHiidoCoreImpl();
	}
	public static PlugHiidoCoreImpl getPlugHiidoCoreImplInstance() {
		return PlugHiidoCoreImplDartsInnerInstance.instance;
	}

	private static class PluginCenterCoreImplDartsInnerInstance{
		private static final PluginCenterCoreImpl instance=new PluginCenterCoreImpl();
	}
	public static PluginCenterCoreImpl getPluginCenterCoreImplInstance() {
		return PluginCenterCoreImplDartsInnerInstance.instance;
	}

	private static class AdvertisementImplDartsInnerInstance{
		private static final AdvertisementImpl instance=new AdvertisementImpl();
	}
	public static AdvertisementImpl getAdvertisementImplInstance() {
		return AdvertisementImplDartsInnerInstance.instance;
	}

	private static class CommonConfigImplDartsInnerInstance{
		private static final CommonConfigImpl instance=new CommonConfigImpl();
	}
	public static CommonConfigImpl getCommonConfigImplInstance() {
		return CommonConfigImplDartsInnerInstance.instance;
	}

	private static class ConfessionWallCoreImplDartsInnerInstance{
		private static final ConfessionWallCoreImpl instance=new ConfessionWallCoreImpl();
	}
	public static ConfessionWallCoreImpl getConfessionWallCoreImplInstance() {
		return ConfessionWallCoreImplDartsInnerInstance.instance;
	}

	private static class TurnChairCoreImplDartsInnerInstance{
		private static final TurnChairCoreImpl instance=new TurnChairCoreImpl();
	}
	public static TurnChairCoreImpl getTurnChairCoreImplInstance() {
		return TurnChairCoreImplDartsInnerInstance.instance;
	}

	private static class MediaStatisticCoreImplDartsInnerInstance{
		private static final MediaStatisticCoreImpl instance=new MediaStatisticCoreImpl();
	}
	public static MediaStatisticCoreImpl getMediaStatisticCoreImplInstance() {
		return MediaStatisticCoreImplDartsInnerInstance.instance;
	}

	private static class MediaMicFreeCoreImplDartsInnerInstance{
		private static final MediaMicFreeCoreImpl instance=new MediaMicFreeCoreImpl();
	}
	public static MediaMicFreeCoreImpl getMediaMicFreeCoreImplInstance() {
		return MediaMicFreeCoreImplDartsInnerInstance.instance;
	}

	private static class TalentScoutCoreImplDartsInnerInstance{
		private static final TalentScoutCoreImpl instance=new TalentScoutCoreImpl();
	}
	public static TalentScoutCoreImpl getTalentScoutCoreImplInstance() {
		return TalentScoutCoreImplDartsInnerInstance.instance;
	}

	private static class DispenseChannelCoreImplDartsInnerInstance{
		private static final DispenseChannelCoreImpl instance=new DispenseChannelCoreImpl();
	}
	public static DispenseChannelCoreImpl getDispenseChannelCoreImplInstance() {
		return DispenseChannelCoreImplDartsInnerInstance.instance;
	}

	/**
	 * The CommonScreenImpl held here is what IChannelChatCache lookups receive.
	 */
	private static class CommonScreenImplDartsInnerInstance{
		private static final CommonScreenImpl instance=new CommonScreenImpl();
	}
	public static CommonScreenImpl getCommonScreenImplInstance() {
		return CommonScreenImplDartsInnerInstance.instance;
	}

	private static class TrueLoveImplDartsInnerInstance{
		private static final TrueLoveImpl instance=new TrueLoveImpl();
	}
	public static TrueLoveImpl getTrueLoveImplInstance() {
		return TrueLoveImplDartsInnerInstance.instance;
	}

	private static class InvincibleDanmuCoreImplDartsInnerInstance{
		private static final InvincibleDanmuCoreImpl instance=new InvincibleDanmuCoreImpl();
	}
	public static InvincibleDanmuCoreImpl getInvincibleDanmuCoreImplInstance() {
		return InvincibleDanmuCoreImplDartsInnerInstance.instance;
	}

	private static class MultiFightPKRankCoreImplDartsInnerInstance{
		private static final MultiFightPKRankCoreImpl instance=new MultiFightPKRankCoreImpl();
	}
	public static MultiFightPKRankCoreImpl getMultiFightPKRankCoreImplInstance() {
		return MultiFightPKRankCoreImplDartsInnerInstance.instance;
	}

	private static class MultiFightPKCoreImplDartsInnerInstance{
		private static final MultiFightPKCoreImpl instance=new MultiFightPKCoreImpl();
	}
	public static MultiFightPKCoreImpl getMultiFightPKCoreImplInstance() {
		return MultiFightPKCoreImplDartsInnerInstance.instance;
	}

	private static class ArtistImplDartsInnerInstance{
		private static final ArtistImpl instance=new ArtistImpl();
	}
	public static ArtistImpl getArtistImplInstance() {
		return ArtistImplDartsInnerInstance.instance;
	}

	private static class ParentsModeCoreImplDartsInnerInstance{
		private static final ParentsModeCoreImpl instance=new ParentsModeCoreImpl();
	}
	public static ParentsModeCoreImpl getParentsModeCoreImplInstance() {
		return ParentsModeCoreImplDartsInnerInstance.instance;
	}

	private static class ChannelOfficialInfoCoreImpDartsInnerInstance{
		private static final ChannelOfficialInfoCoreImp instance=new ChannelOfficialInfoCoreImp();
	}
	public static ChannelOfficialInfoCoreImp getChannelOfficialInfoCoreImpInstance() {
		return ChannelOfficialInfoCoreImpDartsInnerInstance.instance;
	}

	private static class ScenePacketCoreImplDartsInnerInstance{
		private static final ScenePacketCoreImpl instance=new ScenePacketCoreImpl();
	}
	public static ScenePacketCoreImpl getScenePacketCoreImplInstance() {
		return ScenePacketCoreImplDartsInnerInstance.instance;
	}

	private static class BusinessCoreImplDartsInnerInstance{
		private static final BusinessCoreImpl instance=new BusinessCoreImpl();
	}
	public static BusinessCoreImpl getBusinessCoreImplInstance() {
		return BusinessCoreImplDartsInnerInstance.instance;
	}

	/**
	 * This holder backs the flower entry, which is the last one that init fetches during
	 * construction.
	 */
	private static class FlowerCoreImplDartsInnerInstance{
		private static final FlowerCoreImpl instance=new FlowerCoreImpl();
	}
	public static FlowerCoreImpl getFlowerCoreImplInstance() {
		return FlowerCoreImplDartsInnerInstance.instance;
	}

	private static class LiveroomUserTagCoreImplDartsInnerInstance{
		private static final LiveroomUserTagCoreImpl instance=new LiveroomUserTagCoreImpl();
	}
	public static LiveroomUserTagCoreImpl getLiveroomUserTagCoreImplInstance() {
		return LiveroomUserTagCoreImplDartsInnerInstance.instance;
	}

	/**
	 * The MediaCoreFlowImpl held here serves the MediaCore key.
	 */
	private static class MediaCoreFlowImplDartsInnerInstance{
		private static final MediaCoreFlowImpl instance=new MediaCoreFlowImpl();
	}
	public static MediaCoreFlowImpl getMediaCoreFlowImplInstance() {
		return MediaCoreFlowImplDartsInnerInstance.instance;
	}

	private static class GiftCoreImplDartsInnerInstance{
		private static final GiftCoreImpl instance=new GiftCoreImpl();
	}
	public static GiftCoreImpl getGiftCoreImplInstance() {
		return GiftCoreImplDartsInnerInstance.instance;
	}

	private static class ArGiftCoreImplDartsInnerInstance{
		private static final ArGiftCoreImpl instance=new ArGiftCoreImpl();
	}
	public static ArGiftCoreImpl getArGiftCoreImplInstance() {
		return ArGiftCoreImplDartsInnerInstance.instance;
	}

	private static class GameBussinessCoreImpDartsInnerInstance{
		private static final GameBussinessCoreImp instance=new GameBussinessCoreImp();
	}
	public static GameBussinessCoreImp getGameBussinessCoreImpInstance() {
		return GameBussinessCoreImpDartsInnerInstance.instance;
	}

	private static class SignInCoreImpDartsInnerInstance{
		private static final SignInCoreImp instance=new SignInCoreImp();
	}
	public static SignInCoreImp getSignInCoreImpInstance() {
		return SignInCoreImpDartsInnerInstance.instance;
	}

	private static class SlideBizFunctionsImplDartsInnerInstance{
		private static final SlideBizFunctionsImpl instance=new SlideBizFunctionsImpl();
	}
	public static SlideBizFunctionsImpl getSlideBizFunctionsImplInstance() {
		return SlideBizFunctionsImplDartsInnerInstance.instance;
	}

	private static class CommonWebDialogCoreImpDartsInnerInstance{
		private static final CommonWebDialogCoreImp instance=new CommonWebDialogCoreImp();
	}
	public static CommonWebDialogCoreImp getCommonWebDialogCoreImpInstance() {
		return CommonWebDialogCoreImpDartsInnerInstance.instance;
	}

	private static class MobileLiveCoreImplDartsInnerInstance{
		private static final MobileLiveCoreImpl instance=new MobileLiveCoreImpl();
	}
	public static MobileLiveCoreImpl getMobileLiveCoreImplInstance() {
		return MobileLiveCoreImplDartsInnerInstance.instance;
	}

	private static class MobileLiveRequestVirtualUserInfoCoreImplDartsInnerInstance{
		private static final MobileLiveRequestVirtualUserInfoCoreImpl instance=new MobileLiveRequestVirtualUserInfoCoreImpl();
	}
	public static MobileLiveRequestVirtualUserInfoCoreImpl getMobileLiveRequestVirtualUserInfoCoreImplInstance() {
		return MobileLiveRequestVirtualUserInfoCoreImplDartsInnerInstance.instance;
	}

	private static class MobileLiveReplayCoreImplDartsInnerInstance{
		private static final MobileLiveReplayCoreImpl instance=new MobileLiveReplayCoreImpl();
	}
	public static MobileLiveReplayCoreImpl getMobileLiveReplayCoreImplInstance() {
		return MobileLiveReplayCoreImplDartsInnerInstance.instance;
	}

	private static class CommonFuncNoticeImplDartsInnerInstance{
		private static final CommonFuncNoticeImpl instance=new CommonFuncNoticeImpl();
	}
	public static CommonFuncNoticeImpl getCommonFuncNoticeImplInstance() {
		return CommonFuncNoticeImplDartsInnerInstance.instance;
	}

	/**
	 * Holds the LivePluginProxy object that PluginProxy lookups receive.
	 */
	private static class LivePluginProxyDartsInnerInstance{
		private static final LivePluginProxy instance=new LivePluginProxy();
	}
	public static LivePluginProxy getLivePluginProxyInstance() {
		return LivePluginProxyDartsInnerInstance.instance;
	}

	private static class MicCoreImplDartsInnerInstance{
		private static final MicCoreImpl instance=new MicCoreImpl();
	}
	public static MicCoreImpl getMicCoreImplInstance() {
		return MicCoreImplDartsInnerInstance.instance;
	}

	private static class PComSubBcGroupImplDartsInnerInstance{
		private static final PComSubBcGroupImpl instance=new PComSubBcGroupImpl();
	}
	public static PComSubBcGroupImpl getPComSubBcGroupImplInstance() {
		return PComSubBcGroupImplDartsInnerInstance.instance;
	}

	private static class PlayOneGameImplDartsInnerInstance{
		private static final PlayOneGameImpl instance=new PlayOneGameImpl();
	}
	public static PlayOneGameImpl getPlayOneGameImplInstance() {
		return PlayOneGameImplDartsInnerInstance.instance;
	}

	/**
	 * The ChannelLinkCoreImp held here serves the BaseChannelCore key.
	 */
	private static class ChannelLinkCoreImpDartsInnerInstance{
		private static final ChannelLinkCoreImp instance=new ChannelLinkCoreImp();
	}
	public static ChannelLinkCoreImp getChannelLinkCoreImpInstance() {
		return ChannelLinkCoreImpDartsInnerInstance.instance;
	}

	private static class BroadcastImplDartsInnerInstance{
		private static final BroadcastImpl instance=new BroadcastImpl();
	}
	public static BroadcastImpl getBroadcastImplInstance() {
		return BroadcastImplDartsInnerInstance.instance;
	}

	private static class PluginPropertyCoreImplDartsInnerInstance{
		private static final PluginPropertyCoreImpl instance=new PluginPropertyCoreImpl();
	}
	public static PluginPropertyCoreImpl getPluginPropertyCoreImplInstance() {
		return PluginPropertyCoreImplDartsInnerInstance.instance;
	}

	private static class MobileLiveStickerCoreImplDartsInnerInstance{
		private static final MobileLiveStickerCoreImpl instance=new MobileLiveStickerCoreImpl();
	}
	public static MobileLiveStickerCoreImpl getMobileLiveStickerCoreImplInstance() {
		return MobileLiveStickerCoreImplDartsInnerInstance.instance;
	}

	private static class RedPacketCoreImplDartsInnerInstance{
		private static final RedPacketCoreImpl instance=new RedPacketCoreImpl();
	}
	public static RedPacketCoreImpl getRedPacketCoreImplInstance() {
		return RedPacketCoreImplDartsInnerInstance.instance;
	}

	private static class LiveRewardCoreImpDartsInnerInstance{
		private static final LiveRewardCoreImp instance=new LiveRewardCoreImp();
	}
	public static LiveRewardCoreImp getLiveRewardCoreImpInstance() {
		return LiveRewardCoreImpDartsInnerInstance.instance;
	}

	/**
	 * The RewardCoreImpl held here serves the HomeRewardApi key, not a key from its own package.
	 */
	private static class RewardCoreImplDartsInnerInstance{
		private static final RewardCoreImpl instance=new RewardCoreImpl();
	}
	public static RewardCoreImpl getRewardCoreImplInstance() {
		return RewardCoreImplDartsInnerInstance.instance;
	}

	private static class EntProxyCoreImplDartsInnerInstance{
		private static final EntProxyCoreImpl instance=new EntProxyCoreImpl();
	}
	public static EntProxyCoreImpl getEntProxyCoreImplInstance() {
		return EntProxyCoreImplDartsInnerInstance.instance;
	}

	private static class PkScenenGiftCoreImplDartsInnerInstance{
		private static final PkScenenGiftCoreImpl instance=new PkScenenGiftCoreImpl();
	}
	public static PkScenenGiftCoreImpl getPkScenenGiftCoreImplInstance() {
		return PkScenenGiftCoreImplDartsInnerInstance.instance;
	}

	private static class VoteCoreImplDartsInnerInstance{
		private static final VoteCoreImpl instance=new VoteCoreImpl();
	}
	public static VoteCoreImpl getVoteCoreImplInstance() {
		return VoteCoreImplDartsInnerInstance.instance;
	}

	private static class LiveFilterCoreImplDartsInnerInstance{
		private static final LiveFilterCoreImpl instance=new LiveFilterCoreImpl();
	}
	public static LiveFilterCoreImpl getLiveFilterCoreImplInstance() {
		return LiveFilterCoreImplDartsInnerInstance.instance;
	}

	private static class BaseChatEmotionCoreImplDartsInnerInstance{
		private static final BaseChatEmotionCoreImpl instance=new BaseChatEmotionCoreImpl();
	}
	public static BaseChatEmotionCoreImpl getBaseChatEmotionCoreImplInstance() {
		return BaseChatEmotionCoreImplDartsInnerInstance.instance;
	}

	/**
	 * The IChatEmotionCoreImpl held here serves the ChatInputView key.
	 */
	private static class IChatEmotionCoreImplDartsInnerInstance{
		private static final IChatEmotionCoreImpl instance=new IChatEmotionCoreImpl();
	}
	public static IChatEmotionCoreImpl getIChatEmotionCoreImplInstance() {
		return IChatEmotionCoreImplDartsInnerInstance.instance;
	}

	private static class WeekStarImplDartsInnerInstance{
		private static final WeekStarImpl instance=new WeekStarImpl();
	}
	public static WeekStarImpl getWeekStarImplInstance() {
		return WeekStarImplDartsInnerInstance.instance;
	}

	private static class LiveTemplateActivityCoreImplDartsInnerInstance{
		private static final LiveTemplateActivityCoreImpl instance=new LiveTemplateActivityCoreImpl();
	}
	public static LiveTemplateActivityCoreImpl getLiveTemplateActivityCoreImplInstance() {
		return LiveTemplateActivityCoreImplDartsInnerInstance.instance;
	}

	private static class NobleSeatCoreImplDartsInnerInstance{
		private static final NobleSeatCoreImpl instance=new NobleSeatCoreImpl();
	}
	public static NobleSeatCoreImpl getNobleSeatCoreImplInstance() {
		return NobleSeatCoreImplDartsInnerInstance.instance;
	}

	private static class CommonTipCoreImplDartsInnerInstance{
		private static final CommonTipCoreImpl instance=new CommonTipCoreImpl();
	}
	public static CommonTipCoreImpl getCommonTipCoreImplInstance() {
		return CommonTipCoreImplDartsInnerInstance.instance;
	}

	private static class PlayStationCoreImplDartsInnerInstance{
		private static final PlayStationCoreImpl instance=new PlayStationCoreImpl();
	}
	public static PlayStationCoreImpl getPlayStationCoreImplInstance() {
		return PlayStationCoreImplDartsInnerInstance.instance;
	}

	private static class IChannelTurntableCoreImplDartsInnerInstance{
		private static final IChannelTurntableCoreImpl instance=new IChannelTurntableCoreImpl();
	}
	public static IChannelTurntableCoreImpl getIChannelTurntableCoreImplInstance() {
		return IChannelTurntableCoreImplDartsInnerInstance.instance;
	}

	private static class FirstRechargeCoreImplDartsInnerInstance{
		private static final FirstRechargeCoreImpl instance=new FirstRechargeCoreImpl();
	}
	public static FirstRechargeCoreImpl getFirstRechargeCoreImplInstance() {
		return FirstRechargeCoreImplDartsInnerInstance.instance;
	}

	private static class IMicAudienceImplDartsInnerInstance{
		private static final IMicAudienceImpl instance=new IMicAudienceImpl();
	}
	public static IMicAudienceImpl getIMicAudienceImplInstance() {
		return IMicAudienceImplDartsInnerInstance.instance;
	}

	/**
	 * The holder name mentions DanMuCoreImpl, but the object it holds is a DanMuModeServiceImpl.
	 */
	private static class DanMuCoreImplDartsInnerInstance{
		private static final DanMuModeServiceImpl instance=new DanMuModeServiceImpl();
	}
	public static DanMuModeServiceImpl getDanMuCoreImplInstance() {
		return DanMuCoreImplDartsInnerInstance.instance;
	}

	private static class AnchorInfoCardCoreImplDartsInnerInstance{
		private static final AnchorInfoCardCoreImpl instance=new AnchorInfoCardCoreImpl();
	}
	public static AnchorInfoCardCoreImpl getAnchorInfoCardCoreImplInstance() {
		return AnchorInfoCardCoreImplDartsInnerInstance.instance;
	}

	private static class IProfileBasicImplDartsInnerInstance{
		private static final IProfileBasicImpl instance=new IProfileBasicImpl();
	}
	public static IProfileBasicImpl getIProfileBasicImplInstance() {
		return IProfileBasicImplDartsInnerInstance.instance;
	}

	private static class ActMedalCoreImplDartsInnerInstance{
		private static final ActMedalCoreImpl instance=new ActMedalCoreImpl();
	}
	public static ActMedalCoreImpl getActMedalCoreImplInstance() {
		return ActMedalCoreImplDartsInnerInstance.instance;
	}

	private static class ChannelInfoOfficialUICoreImpDartsInnerInstance{
		private static final ChannelInfoOfficialUICoreImp instance=new ChannelInfoOfficialUICoreImp();
	}
	public static ChannelInfoOfficialUICoreImp getChannelInfoOfficialUICoreImpInstance() {
		return ChannelInfoOfficialUICoreImpDartsInnerInstance.instance;
	}

	private static class GiftUIImplDartsInnerInstance{
		private static final GiftUIImpl instance=new GiftUIImpl();
	}
	public static GiftUIImpl getGiftUIImplInstance() {
		return GiftUIImplDartsInnerInstance.instance;
	}
	/**
	 * Written with its full package name because GiftCoreServiceImpl is not imported.
	 */
	private static class GiftCoreServiceImplDartsInnerInstance{
		private static final com.yy.mobile.ui.gift.core.GiftCoreServiceImpl instance=new com.yy.mobile.ui.gift.core.GiftCoreServiceImpl();
	}
	public static com.yy.mobile.ui.gift.core.GiftCoreServiceImpl getGiftCoreServiceImplInstance() {
		return GiftCoreServiceImplDartsInnerInstance.instance;
	}

	private static class RichTopCoreImplDartsInnerInstance{
		private static final RichTopCoreImpl instance=new RichTopCoreImpl();
	}
	public static RichTopCoreImpl getRichTopCoreImplInstance() {
		return RichTopCoreImplDartsInnerInstance.instance;
	}

	private static class SecondVideoInfoCoreImplDartsInnerInstance{
		private static final SecondVideoInfoCoreImpl instance=new SecondVideoInfoCoreImpl();
	}
	public static SecondVideoInfoCoreImpl getSecondVideoInfoCoreImplInstance() {
		return SecondVideoInfoCoreImplDartsInnerInstance.instance;
	}

	private static class IProgramInfoCoreImplDartsInnerInstance{
		private static final IProgramInfoCoreImpl instance=new IProgramInfoCoreImpl();
	}
	public static IProgramInfoCoreImpl getIProgramInfoCoreImplInstance() {
		return IProgramInfoCoreImplDartsInnerInstance.instance;
	}

	private static class MediaAuxiliaryVideoViewFrameCoreImpDartsInnerInstance{
		private static final MediaAuxiliaryVideoViewFrameCoreImp instance=new MediaAuxiliaryVideoViewFrameCoreImp();
	}
	public static MediaAuxiliaryVideoViewFrameCoreImp getMediaAuxiliaryVideoViewFrameCoreImpInstance() {
		return MediaAuxiliaryVideoViewFrameCoreImpDartsInnerInstance.instance;
	}

	private static class MediaVideoBasicCoreImpDartsInnerInstance{
		private static final MediaVideoBasicCoreImp instance=new MediaVideoBasicCoreImp();
	}
	public static MediaVideoBasicCoreImp getMediaVideoBasicCoreImpInstance() {
		return MediaVideoBasicCoreImpDartsInnerInstance.instance;
	}

	/**
	 * The VirtualAudienceCoreImp held here serves the IMicBaseBehavior key.
	 */
	private static class VirtualAudienceCoreImpDartsInnerInstance{
		private static final VirtualAudienceCoreImp instance=new VirtualAudienceCoreImp();
	}
	public static VirtualAudienceCoreImp getVirtualAudienceCoreImpInstance() {
		return VirtualAudienceCoreImpDartsInnerInstance.instance;
	}

	private static class ContributionCoreImplDartsInnerInstance{
		private static final ContributionCoreImpl instance=new ContributionCoreImpl();
	}
	public static ContributionCoreImpl getContributionCoreImplInstance() {
		return ContributionCoreImplDartsInnerInstance.instance;
	}

	private static class BasicFunctionCoreImplDartsInnerInstance{
		private static final BasicFunctionCoreImpl instance=new BasicFunctionCoreImpl();
	}
	public static BasicFunctionCoreImpl getBasicFunctionCoreImplInstance() {
		return BasicFunctionCoreImplDartsInnerInstance.instance;
	}

	private static class PublicChatBroadcastCoreImplDartsInnerInstance{
		private static final PublicChatBroadcastCoreImpl instance=new PublicChatBroadcastCoreImpl();
	}
	public static PublicChatBroadcastCoreImpl getPublicChatBroadcastCoreImplInstance() {
		return PublicChatBroadcastCoreImplDartsInnerInstance.instance;
	}

	private static class SubscribeBroadcastCoreImplDartsInnerInstance{
		private static final SubscribeBroadcastCoreImpl instance=new SubscribeBroadcastCoreImpl();
	}
	public static SubscribeBroadcastCoreImpl getSubscribeBroadcastCoreImplInstance() {
		return SubscribeBroadcastCoreImplDartsInnerInstance.instance;
	}

	/**
	 * The TouchCoreImpl held here is what ClearScreenService lookups receive.
	 */
	private static class TouchCoreImplDartsInnerInstance{
		private static final TouchCoreImpl instance=new TouchCoreImpl();
	}
	public static TouchCoreImpl getTouchCoreImplInstance() {
		return TouchCoreImplDartsInnerInstance.instance;
	}

	private static class PrivateChatCoreImpDartsInnerInstance{
		private static final PrivateChatCoreImp instance=new PrivateChatCoreImp();
	}
	public static PrivateChatCoreImp getPrivateChatCoreImpInstance() {
		return PrivateChatCoreImpDartsInnerInstance.instance;
	}

	private static class ShareBroadCastCoreImplDartsInnerInstance{
		private static final ShareBroadCastCoreImpl instance=new ShareBroadCastCoreImpl();
	}
	public static ShareBroadCastCoreImpl getShareBroadCastCoreImplInstance() {
		return ShareBroadCastCoreImplDartsInnerInstance.instance;
	}

	/**
	 * Returns a fixed string equal to this class's simple name. The literal does not follow a
	 * rename, so it must be edited by hand if the class name changes.
	 */
	@Override
	public String getDartsFactoryName(){
		return "plugin_ent_live_core$$$DartsFactory$$$proxy";
	}
}

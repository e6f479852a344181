/*
 * Builds a lookup table that maps service interfaces of the core module to Darts entries, each of
 * whose callbacks returns one shared implementation object. The constructor calls init, which
 * fills a HashMap keyed by interface Class objects, and getDartsMap exposes that map through the
 * DartsFactory interface. Every callback forwards to a static getter, and every getter reads the
 * final field of a private static holder class. An implementation is therefore built only the
 * first time its getter runs, and is then reused by every factory instance in the same class
 * loader. A few implementations sit under more than one key, so one object serves several
 * interfaces.
 */
package com.yy.android.sniper.apt.darts;

import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.garvato.core.anchorcenter.AnchorCenterImpl;
import com.garvato.core.anchortag.AnchorTagImpl;
import com.garvato.core.channel.devicelottery.IDeviceLotteryCoreImpl;
import com.garvato.core.commonsubscribe.CommonSubscribeImpl;
import com.garvato.core.ent.EntCoreImpl;
import com.garvato.core.ent.v2.EntChannelInfoUtilCoreImp;
import com.garvato.core.ent.v2.EntChannelInfoUtilCore;
import com.garvato.core.forebackground.ForeBackgroundCoreImpl;
import com.garvato.core.forebackground.SdkBackgroundCoreImpl;
import com.garvato.core.httphostconfig.HttpHostConfigCoreImpl;
import com.garvato.core.livepush.LivePushCoreImpl;
import com.garvato.core.logincheck.LoginDayCoreImpl;
import com.garvato.core.messagenotifycenter.IMessageNotifyCenterDb;
import com.garvato.core.messagenotifycenter.MessageNotifyCenterCoreImpl;
import com.garvato.core.pcu.TerminalAPPReportImpl;
import com.garvato.core.popupmanager.PopupManagerCoreImpl;
import com.garvato.core.push.PushHandlerCoreImpl;
import com.garvato.core.setting.DontDisturbCoreImpl;
import com.garvato.core.setting.SettingCoreImpl;
import com.garvato.core.statistic.BaseHiidoStatisticCoreImpl;
import com.garvato.core.statistic.HiidoStatisticCoreImpl;
import com.garvato.core.subscribe.SubscribeCoreImpl;
import com.garvato.core.uriprovider.UriProviderCoreImp;
import com.garvato.core.user.UserCoreImpl;
import com.garvato.core.utils.ConnectivityCoreImpl;
import com.garvato.core.verification.VerificationCoreImp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps no implementation objects per instance. mDartsMap holds only Darts wrappers, and the
 * objects those wrappers return live in static holders. Two factories built one after the other
 * therefore have two separate maps, but their callbacks return the very same objects.
 */
public final class garvato_core$$$DartsFactory$$$proxy implements DartsFactory {

    private List<Darts> mDartsList;
    /**
     * Keyed by the interface Class object a caller looks up, for example DressupService.class. Raw
     * Class and Darts types are used, so neither keys nor values are checked against a generic
     * parameter. init assigns it once and nothing reassigns it, so it is non-null from the end of
     * the constructor onward.
     */
    private Map<Class, Darts> mDartsMap;

    /**
     * Fills the map eagerly. When the constructor returns, every entry is present, yet no
     * implementation has been constructed.
     */
    public garvato_core$$$DartsFactory$$$proxy() {
        init();
    }

    /**
     * Each block below follows one pattern. A Darts is typed by the key interface and given true
     * and an anonymous InnerClass whose getImplInstance forwards to a static getter, then it is
     * put under that interface's Class. Creating the anonymous class does not run getImplInstance,
     * so init touches no holder class and builds no implementation. All keys put here are
     * distinct. If a later put reused a key, HashMap would silently replace the earlier entry and
     * report no error.
     */
    private void init() {
        // A new HashMap is made on each call, so each factory instance owns its own map and its
        // own Darts wrappers even though the wrapped objects are shared.
        mDartsMap = new HashMap<>();
        // This first entry shows the split used throughout. The key is the interface
        // DressupService from com.garvato.core.vip.dressup, while the getter returns the concrete
        // DressupImpl from the parent package com.garvato.core.vip.
        Darts dressupDarts = new Darts<com.garvato.core.vip.dressup.DressupService>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                // getImplInstance is declared to return Object, so nothing at compile time ties
                // the returned DressupImpl to DressupService. A getter returning an unrelated type
                // would still compile, and the mismatch would show up only where the result is
                // cast.
                return garvato_core$$$DartsFactory$$$proxy.getDressupImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.vip.dressup.DressupService.class, dressupDarts);
        // The key comes from com.yy.mobile.bizmodel.login rather than from the core packages. The
        // object behind it is AuthCoreImpl from com.garvato.core.auth, so a lookup by ILoginCore
        // is how callers reach that class through this map.
        Darts authCoreDarts = new Darts<com.yy.mobile.bizmodel.login.ILoginCore>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getAuthCoreImplInstance();
            }
        });
        mDartsMap.put(com.yy.mobile.bizmodel.login.ILoginCore.class, authCoreDarts);
        // TaskInfoCore lives in the task subpackage of com.garvato.core.profile. Its
        // implementation TaskInfoCoreImpl comes from the same subpackage and has its own holder,
        // separate from ProfileImpl further down.
        Darts taskInfoCoreDarts = new Darts<com.garvato.core.profile.task.TaskInfoCore>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getTaskInfoCoreImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.profile.task.TaskInfoCore.class, taskInfoCoreDarts);
        // StatisticService is served by HiidoStatisticNewCoreImpl. That is a third separate
        // object, apart from the HiidoStatisticCoreImpl registered later under HiidoStatisticApi
        // and the BaseHiidoStatisticCoreImpl behind the next three keys.
        Darts hiidoStatisticNewCoreDarts = new Darts<com.garvato.core.statistic.StatisticService>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getHiidoStatisticNewCoreImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.statistic.StatisticService.class, hiidoStatisticNewCoreDarts);
        // This is the first of three blocks that call getBaseHiidoStatisticCoreImplInstance. A
        // change to which getter these blocks call has to be made in all three, or the keys stop
        // sharing one object.
        Darts baseHiidoStatisticCoreDarts = new Darts<com.garvato.core.statistic.StatisticReporter>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getBaseHiidoStatisticCoreImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.statistic.StatisticReporter.class, baseHiidoStatisticCoreDarts);
        // StatisticReporter2 and StatisticApi are served by the same getter, so the three keys
        // resolve to the one BaseHiidoStatisticCoreImpl object and share its login state.
        Darts statisticReporter2Darts = new Darts<com.garvato.core.statistic.StatisticReporter2>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getBaseHiidoStatisticCoreImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.statistic.StatisticReporter2.class, statisticReporter2Darts);
        Darts statisticApiDarts = new Darts<com.garvato.core.statistic.StatisticApi>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getBaseHiidoStatisticCoreImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.statistic.StatisticApi.class, statisticApiDarts);
        // PopupManagerCoreImpl is imported, so its getter and holder name it without a package.
        // The key is written out in full, and both spellings resolve to classes in
        // com.garvato.core.popupmanager.
        Darts popupManagerCoreDarts = new Darts<com.garvato.core.popupmanager.PopupManagerCore>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getPopupManagerCoreImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.popupmanager.PopupManagerCore.class, popupManagerCoreDarts);
        // AnswerCardReporter is answered by AnswerCardMainCoreImpl. No other type from
        // com.garvato.core.pullperson is a key in this map, so a lookup by any other interface in
        // that package finds nothing here.
        Darts answerCardMainCoreDarts = new Darts<com.garvato.core.pullperson.AnswerCardReporter>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getAnswerCardMainCoreImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.pullperson.AnswerCardReporter.class, answerCardMainCoreDarts);
        Darts interactCoreDarts = new Darts<com.garvato.core.interact.InteractCore>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getInteractCoreImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.interact.InteractCore.class, interactCoreDarts);
        // CommonConcernService, HttpDnsConfig and OKHttpConfig each get their own object from
        // com.garvato.core.foundation. The last two getters and holders use the Imp suffix rather
        // than Impl, so a rename has to search for both spellings.
        Darts commonConcernDarts = new Darts<com.garvato.core.foundation.CommonConcernService>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getCommonConcernImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.foundation.CommonConcernService.class, commonConcernDarts);
        Darts httpDnsConfigDarts = new Darts<com.garvato.core.foundation.HttpDnsConfig>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getHttpDnsConfigImpInstance();
            }
        });
        mDartsMap.put(com.garvato.core.foundation.HttpDnsConfig.class, httpDnsConfigDarts);
        Darts oKHttpConfigDarts = new Darts<com.garvato.core.foundation.OKHttpConfig>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getOKHttpConfigImpInstance();
            }
        });
        mDartsMap.put(com.garvato.core.foundation.OKHttpConfig.class, oKHttpConfigDarts);
        // In the user group, lookup names and implementation names cross over. UserInfoCore is
        // served by UserCoreImpl, while UserInfoCoreImpl sits under UserExtraApi two blocks down.
        // Wiring these by name alone would attach the wrong object.
        Darts userCoreDarts = new Darts<com.garvato.core.user.UserInfoCore>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getUserCoreImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.user.UserInfoCore.class, userCoreDarts);
        // UserDbApi resolves to UserDb, which its holder constructs with a no-argument
        // constructor, like every other implementation in this factory.
        Darts userDbDarts = new Darts<com.garvato.core.user.UserDbApi>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getUserDbInstance();
            }
        });
        mDartsMap.put(com.garvato.core.user.UserDbApi.class, userDbDarts);
        // The variable is named after UserInfoCore, but the key is UserExtraApi. A lookup by
        // UserInfoCore.class returns the object built in the block above, not this one.
        Darts userInfoCoreDarts = new Darts<com.garvato.core.user.UserExtraApi>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getUserInfoCoreImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.user.UserExtraApi.class, userInfoCoreDarts);
        // UploadCallback, an interface in com.garvato.core.logupload, is the only key in that
        // package. It resolves to LogUploadCoreImpl.
        Darts logUploadCoreDarts = new Darts<com.garvato.core.logupload.UploadCallback>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getLogUploadCoreImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.logupload.UploadCallback.class, logUploadCoreDarts);
        // SuggestApi shares the com.garvato.core.setting package with SettingCore and
        // DontDisturbCore further down. All three are separate entries with separate holders.
        Darts suggestDarts = new Darts<com.garvato.core.setting.SuggestApi>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getSuggestImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.setting.SuggestApi.class, suggestDarts);
        // ChannelArtistCore, ITruthBraveCore and ChannelOutCore are three entries backed by three
        // separate holder objects. Nothing in this factory links them.
        Darts channelArtistCoreDarts = new Darts<com.garvato.core.channel.channelartist.ChannelArtistCore>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getChannelArtistCoreImpInstance();
            }
        });
        mDartsMap.put(com.garvato.core.channel.channelartist.ChannelArtistCore.class, channelArtistCoreDarts);
        Darts truthBraveCoreDarts = new Darts<com.garvato.core.channel.truthbrave.ITruthBraveCore>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getITruthBraveCoreImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.channel.truthbrave.ITruthBraveCore.class, truthBraveCoreDarts);
        Darts channelOutCoreDarts = new Darts<com.garvato.core.channel.channelout.ChannelOutCore>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getChannelOutCoreImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.channel.channelout.ChannelOutCore.class, channelOutCoreDarts);
        // Here the implementation type is imported while the key is spelled out in full. Both name
        // classes in com.garvato.core.channel.devicelottery.
        Darts deviceLotteryCoreDarts = new Darts<com.garvato.core.channel.devicelottery.IDeviceLotteryCore>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getIDeviceLotteryCoreImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.channel.devicelottery.IDeviceLotteryCore.class, deviceLotteryCoreDarts);
        // The key ITerminalAPPReportCore and the imported TerminalAPPReportImpl both come from
        // com.garvato.core.pcu. The getter drops the Core that appears in the key's name.
        Darts terminalAPPReportDarts = new Darts<com.garvato.core.pcu.ITerminalAPPReportCore>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getTerminalAPPReportImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.pcu.ITerminalAPPReportCore.class, terminalAPPReportDarts);
        // VipService is served by VipImpl from com.garvato.core.vip, the same package that
        // supplies DressupImpl for the very first entry. The two are separate objects.
        Darts vipDarts = new Darts<com.garvato.core.vip.VipService>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getVipImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.vip.VipService.class, vipDarts);
        // MessageNotifyCenterClient and the entry after it are backed by two distinct holders:
        // MessageNotifyCenterCoreImpl here, and IMessageNotifyCenterDb next.
        Darts messageNotifyCenterCoreDarts = new Darts<com.garvato.core.messagenotifycenter.MessageNotifyCenterClient>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getMessageNotifyCenterCoreImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.messagenotifycenter.MessageNotifyCenterClient.class, messageNotifyCenterCoreDarts);
        // Registered under MessageNotifyCenterDao, while its getter and holder are typed
        // IMessageNotifyCenterDb, which its holder constructs directly. A lookup by
        // IMessageNotifyCenterDb itself finds no entry.
        Darts messageNotifyCenterDbDarts = new Darts<com.garvato.core.messagenotifycenter.MessageNotifyCenterDao>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getIMessageNotifyCenterDbInstance();
            }
        });
        mDartsMap.put(com.garvato.core.messagenotifycenter.MessageNotifyCenterDao.class, messageNotifyCenterDbDarts);
        // ShakeCore resolves to ShakeCoreImpl from com.garvato.core.shake.
        Darts shakeCoreDarts = new Darts<com.garvato.core.shake.ShakeCore>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getShakeCoreImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.shake.ShakeCore.class, shakeCoreDarts);
        // BugReportService resolves to BugReportImpl. Because of the holder, that object is
        // created only when a callback or the static getter first asks for it.
        Darts bugReportDarts = new Darts<com.garvato.core.bugreport.BugReportService>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getBugReportImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.bugreport.BugReportService.class, bugReportDarts);
        // GalleryCore and GalleryUploader, the next key, both call getGalleryCoreImplInstance, so
        // both keys return the same GalleryCoreImpl. GalleryStatistics, the third gallery key,
        // gets a separate PhotoWatchCountImpl.
        Darts galleryCoreDarts = new Darts<com.garvato.core.gallery.GalleryCore>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getGalleryCoreImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.gallery.GalleryCore.class, galleryCoreDarts);
        Darts galleryUploaderDarts = new Darts<com.garvato.core.gallery.GalleryUploader>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getGalleryCoreImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.gallery.GalleryUploader.class, galleryUploaderDarts);
        Darts photoWatchCountDarts = new Darts<com.garvato.core.gallery.GalleryStatistics>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getPhotoWatchCountImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.gallery.GalleryStatistics.class, photoWatchCountDarts);
        Darts authBindCoreDarts = new Darts<com.garvato.core.auth.bind.AuthBindCore>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getIAuthBindCoreImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.auth.bind.AuthBindCore.class, authBindCoreDarts);
        // WebBusCore resolves to WebBusCoreImpl from com.garvato.core.webbus.
        Darts webBusCoreDarts = new Darts<com.garvato.core.webbus.WebBusCore>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getWebBusCoreImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.webbus.WebBusCore.class, webBusCoreDarts);
        // AnchorWorksCore and ProfileCore both come from com.garvato.core.profile, and each is
        // served by its own holder object in that package.
        Darts anchorWorksDarts = new Darts<com.garvato.core.profile.AnchorWorksCore>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getAnchorWorksImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.profile.AnchorWorksCore.class, anchorWorksDarts);
        Darts profileDarts = new Darts<com.garvato.core.profile.ProfileCore>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getProfileImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.profile.ProfileCore.class, profileDarts);
        // DownLoadCore resolves to DownLoadCoreImpl. The capital L is part of both names, so a
        // search for Download misses them.
        Darts downLoadCoreDarts = new Darts<com.garvato.core.download.DownLoadCore>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getDownLoadCoreImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.download.DownLoadCore.class, downLoadCoreDarts);
        // ReportListConfigApi in com.garvato.core.report.config is answered by ReportListConfigImp
        // from the same package.
        Darts reportListConfigDarts = new Darts<com.garvato.core.report.config.ReportListConfigApi>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getReportListConfigImpInstance();
            }
        });
        mDartsMap.put(com.garvato.core.report.config.ReportListConfigApi.class, reportListConfigDarts);
        Darts sensitiveWordsCoreDarts = new Darts<com.garvato.core.sensitivewords.ISensitiveWordsCore>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getSensitiveWordsCoreImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.sensitivewords.ISensitiveWordsCore.class, sensitiveWordsCoreDarts);
        // UserProductCore sits in com.garvato.core.userproduct, apart from the user package above,
        // and has its own UserProductCoreImpl.
        Darts userProductCoreDarts = new Darts<com.garvato.core.userproduct.UserProductCore>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getUserProductCoreImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.userproduct.UserProductCore.class, userProductCoreDarts);
        // The key is the nested type LiveCore.ILiveCore in com.garvato.core.live, while the
        // implementation comes from a different LiveCore in com.garvato.core.live.livenav. Both
        // names stay fully qualified so that neither LiveCore shadows the other.
        Darts liveCoreDarts = new Darts<com.garvato.core.live.LiveCore.LiveChannelService>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getILiveCoreImplInstance();
            }
        });
        // The entry's actual key is the nested class LiveCore.LiveChannelService. A lookup must
        // use that Class object, and it returns the ILiveCoreImpl nested in the livenav LiveCore.
        mDartsMap.put(com.garvato.core.live.LiveCore.LiveChannelService.class, liveCoreDarts);
        // SubscribeApi and CommonSubscribeService further down are separate entries with separate
        // objects, even though both names mention subscribing.
        Darts subscribeCoreDarts = new Darts<com.garvato.core.subscribe.SubscribeApi>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getSubscribeCoreImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.subscribe.SubscribeApi.class, subscribeCoreDarts);
        // IConnectivityCore resolves to the imported ConnectivityCoreImpl. Both come from
        // com.garvato.core.utils.
        Darts connectivityCoreDarts = new Darts<com.garvato.core.utils.IConnectivityCore>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getConnectivityCoreImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.utils.IConnectivityCore.class, connectivityCoreDarts);
        // PushHandler resolves to PushHandlerCoreImpl from com.garvato.core.push. LivePushCore,
        // further down, is an unrelated entry with its own object.
        Darts pushHandlerCoreDarts = new Darts<com.garvato.core.push.PushHandler>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getPushHandlerCoreImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.push.PushHandler.class, pushHandlerCoreDarts);
        // The key comes from com.garvato.core.basicgunview. The getter and holder end in Imp,
        // matching the class IDanmuConfigCoreImp.
        Darts danmuConfigCoreDarts = new Darts<com.garvato.core.basicgunview.IDanmuConfigCore>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getIDanmuConfigCoreImpInstance();
            }
        });
        mDartsMap.put(com.garvato.core.basicgunview.IDanmuConfigCore.class, danmuConfigCoreDarts);
        // HiidoStatisticApi goes through getHiidoStatisticImplInstance, whose holder builds
        // HiidoStatisticCoreImpl. The getter's name drops the Core the type carries, so a text
        // search on one name misses the other.
        Darts hiidoStatisticDarts = new Darts<com.garvato.core.statistic.HiidoStatisticApi>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getHiidoStatisticImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.statistic.HiidoStatisticApi.class, hiidoStatisticDarts);
        // BackgroundSwitcher is served by SdkBackgroundCoreImpl, and the next entry,
        // ForeBackgroundCore, by ForeBackgroundCoreImpl. Both come from
        // com.garvato.core.forebackground, but they are two separate objects.
        Darts sdkBackgroundCoreDarts = new Darts<com.garvato.core.forebackground.BackgroundSwitcher>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getSdkBackgroundCoreImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.forebackground.BackgroundSwitcher.class, sdkBackgroundCoreDarts);
        Darts foreBackgroundCoreDarts = new Darts<com.garvato.core.forebackground.ForeBackgroundCore>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getForeBackgroundCoreImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.forebackground.ForeBackgroundCore.class, foreBackgroundCoreDarts);
        // BundleCore resolves to BundleCoreImpl from com.garvato.core.bundle.
        Darts bundleCoreDarts = new Darts<com.garvato.core.bundle.BundleCore>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getBundleCoreImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.bundle.BundleCore.class, bundleCoreDarts);
        // AnchorTagService and AnchorCenterApi come from different packages and use imported
        // implementations, AnchorTagImpl and AnchorCenterImpl, each in its own holder.
        Darts anchorTagDarts = new Darts<com.garvato.core.anchortag.AnchorTagService>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getAnchorTagImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.anchortag.AnchorTagService.class, anchorTagDarts);
        Darts anchorCenterDarts = new Darts<com.garvato.core.anchorcenter.AnchorCenterApi>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getAnchorCenterImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.anchorcenter.AnchorCenterApi.class, anchorCenterDarts);
        // SettingCore and DontDisturbCore are separate objects even though both implementations
        // are imported from com.garvato.core.setting.
        Darts settingCoreDarts = new Darts<com.garvato.core.setting.SettingCore>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getSettingCoreImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.setting.SettingCore.class, settingCoreDarts);
        Darts dontDisturbCoreDarts = new Darts<com.garvato.core.setting.DontDisturbCore>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getDontDisturbCoreImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.setting.DontDisturbCore.class, dontDisturbCoreDarts);
        // VerificationCore resolves to the imported VerificationCoreImp, spelled with the Imp
        // suffix.
        Darts verificationCoreDarts = new Darts<com.garvato.core.verification.VerificationCore>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getVerificationCoreImpInstance();
            }
        });
        mDartsMap.put(com.garvato.core.verification.VerificationCore.class, verificationCoreDarts);
        // HttpHostConfigCore resolves to the imported HttpHostConfigCoreImpl from
        // com.garvato.core.httphostconfig.
        Darts httpHostConfigCoreDarts = new Darts<com.garvato.core.httphostconfig.HttpHostConfigCore>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getHttpHostConfigCoreImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.httphostconfig.HttpHostConfigCore.class, httpHostConfigCoreDarts);
        // IAuthVCore in com.garvato.core.authv is answered by IAuthVCoreImpl. This is a different
        // package and object from AuthCoreImpl and IAuthBindCoreImpl above.
        Darts authVCoreDarts = new Darts<com.garvato.core.authv.IAuthVCore>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getIAuthVCoreImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.authv.IAuthVCore.class, authVCoreDarts);
        Darts livePushCoreDarts = new Darts<com.garvato.core.livepush.LivePushCore>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getLivePushCoreImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.livepush.LivePushCore.class, livePushCoreDarts);
        // This is the only entry whose key is written by simple name. It relies on the import of
        // com.garvato.core.ent.v2.EntChannelInfoUtilCore, so dropping that import breaks both this
        // line and the put below.
        Darts entChannelInfoUtilCoreDarts = new Darts<EntChannelInfoUtilCore>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getEntChannelInfoUtilCoreImpInstance();
            }
        });
        mDartsMap.put(EntChannelInfoUtilCore.class, entChannelInfoUtilCoreDarts);
        // EntService comes from com.garvato.core.ent, one level above the v2 package used by the
        // previous entry, and is served by the imported EntCoreImpl.
        Darts entCoreDarts = new Darts<com.garvato.core.ent.EntService>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getEntCoreImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.ent.EntService.class, entCoreDarts);
        // LoginDayCore and UserLoginNotifyCore both come from com.garvato.core.logincheck, and
        // each has its own implementation object.
        Darts loginDayCoreDarts = new Darts<com.garvato.core.logincheck.LoginDayCore>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getLoginDayCoreImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.logincheck.LoginDayCore.class, loginDayCoreDarts);
        Darts userLoginNotifyCoreDarts = new Darts<com.garvato.core.logincheck.UserLoginNotifyCore>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getUserLoginNotifyCoreImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.logincheck.UserLoginNotifyCore.class, userLoginNotifyCoreDarts);
        // CommonSubscribeService resolves to the imported CommonSubscribeImpl. This is a separate
        // object from the SubscribeCoreImpl behind SubscribeApi.
        Darts commonSubscribeDarts = new Darts<com.garvato.core.commonsubscribe.CommonSubscribeService>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getCommonSubscribeImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.commonsubscribe.CommonSubscribeService.class, commonSubscribeDarts);
        // UriProviderCore resolves to UriProviderCoreImp, using the Imp suffix.
        Darts uriProviderCoreDarts = new Darts<com.garvato.core.uriprovider.UriProviderCore>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getUriProviderCoreImpInstance();
            }
        });
        mDartsMap.put(com.garvato.core.uriprovider.UriProviderCore.class, uriProviderCoreDarts);
        // DiscoveryService and PluginItemService, the next key, both call
        // getDiscoveryCoreImplInstance, so both keys hand out one DiscoveryCoreImpl.
        Darts discoveryCoreDarts = new Darts<com.garvato.core.community.DiscoveryService>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getDiscoveryCoreImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.community.DiscoveryService.class, discoveryCoreDarts);
        Darts pluginItemDarts = new Darts<com.garvato.core.community.PluginItemService>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getDiscoveryCoreImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.community.PluginItemService.class, pluginItemDarts);
        // Both the key and the implementation come from com.yy.mobile.ui.dialog rather than a core
        // package. The map does not distinguish them from the others.
        Darts dialogLinkManagerCoreDarts = new Darts<com.yy.mobile.ui.dialog.IDialogLinkManagerCore>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getIDialogLinkManagerCoreImplInstance();
            }
        });
        mDartsMap.put(com.yy.mobile.ui.dialog.IDialogLinkManagerCore.class, dialogLinkManagerCoreDarts);
        // PureWebviewCore and its implementation come from com.yy.mobile.ui.webview.purewebview.
        // This is a separate object from the WebViewCoreImpl in the next entry.
        Darts pureWebviewCoreDarts = new Darts<com.yy.mobile.ui.webview.purewebview.PureWebviewCore>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getPureWebviewCoreImplInstance();
            }
        });
        mDartsMap.put(com.yy.mobile.ui.webview.purewebview.PureWebviewCore.class, pureWebviewCoreDarts);
        // ApiModuleRegistry, from com.garvato.core.webview, is answered by WebViewCoreImpl from
        // com.yy.mobile.ui.webview. The variable is named after the implementation, not the key.
        Darts webViewCoreDarts = new Darts<com.garvato.core.webview.ApiModuleRegistry>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getWebViewCoreImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.webview.ApiModuleRegistry.class, webViewCoreDarts);
        Darts navRestCoreDarts = new Darts<com.yy.mobile.ui.utils.rest.base.NavRestCore>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getINavRestCoreImplInstance();
            }
        });
        mDartsMap.put(com.yy.mobile.ui.utils.rest.base.NavRestCore.class, navRestCoreDarts);
        // In this last entry, ISlipChannelCore is served by SlipChannelStore from com.yy.yyapi,
        // whose getter and holder follow the Store name instead of an Impl suffix.
        Darts slipChannelCoreDarts = new Darts<com.garvato.core.slipchannel.ISlipChannelCore>(true, new Darts.InnerClass() {
            @Override
            public java.lang.Object getImplInstance() {
                return garvato_core$$$DartsFactory$$$proxy.getSlipChannelStoreInstance();
            }
        });
        mDartsMap.put(com.garvato.core.slipchannel.ISlipChannelCore.class, slipChannelCoreDarts);
    }

    /**
     * Builds a new, empty HashMap on each call. None of the entries that init puts in mDartsMap
     * appear in it, and changing it has no effect on any factory.
     */
    public static Map<Class, Darts> getStaticDartsMap() {
        Map<Class, Darts> dartsMap = new HashMap<>();
        return dartsMap;
    }


    /**
     * Returns the field itself, not a copy. A put or remove by a caller changes the map this
     * factory serves from then on.
     */
    @Override public Map<Class, Darts> getDartsMap() {
      return mDartsMap;
    }
    /**
     * Each static getter below reads the final field of its own holder class. The JVM initializes
     * that holder on the first read, under its class-initialization lock, so concurrent first
     * calls still see one instance, and later calls only read the field. Being static, the getters
     * work without any factory instance and return the same object the map's callbacks do.
     */
    public static com.garvato.core.vip.DressupImpl getDressupImplInstance() {
        return DressupImplDartsInnerInstance.instance;}

    public static com.garvato.core.auth.AuthCoreImpl getAuthCoreImplInstance() {
        return AuthCoreImplDartsInnerInstance.instance;}

    public static com.garvato.core.profile.task.TaskInfoCoreImpl getTaskInfoCoreImplInstance() {
        return TaskInfoCoreImplDartsInnerInstance.instance;}

    public static com.garvato.core.statistic.HiidoStatisticNewCoreImpl getHiidoStatisticNewCoreImplInstance() {
        return HiidoStatisticNewCoreImplDartsInnerInstance.instance;}

    /**
     * Three callbacks in init call this getter. Since it always returns the one holder field,
     * StatisticReporter, StatisticReporter2 and StatisticApi share a single object.
     */
    public static BaseHiidoStatisticCoreImpl getBaseHiidoStatisticCoreImplInstance() {
        return BaseHiidoStatisticCoreImplDartsInnerInstance.instance;}

    public static PopupManagerCoreImpl getPopupManagerCoreImplInstance() {
        return PopupManagerCoreImplDartsInnerInstance.instance;}

    public static com.garvato.core.pullperson.AnswerCardMainCoreImpl getAnswerCardMainCoreImplInstance() {
        return AnswerCardMainCoreImplDartsInnerInstance.instance;}

    public static com.garvato.core.interact.InteractCoreImpl getInteractCoreImplInstance() {
        return InteractCoreImplDartsInnerInstance.instance;}

    public static com.garvato.core.foundation.CommonConcernImpl getCommonConcernImplInstance() {
        return CommonConcernImplDartsInnerInstance.instance;}

    public static com.garvato.core.foundation.HttpDnsConfigImp getHttpDnsConfigImpInstance() {
        return HttpDnsConfigImpDartsInnerInstance.instance;}

    public static com.garvato.core.foundation.OKHttpConfigImp getOKHttpConfigImpInstance() {
        return OKHttpConfigImpDartsInnerInstance.instance;}

    /**
     * This is the object registered under UserInfoCore, not the one under UserExtraApi.
     */
    public static UserCoreImpl getUserCoreImplInstance() {
        return UserCoreImplDartsInnerInstance.instance;}

    public static com.garvato.core.user.UserDb getUserDbInstance() {
        return UserDbDartsInnerInstance.instance;}

    /**
     * The object returned here is the one behind the UserExtraApi key.
     */
    public static com.garvato.core.user.UserInfoCoreImpl getUserInfoCoreImplInstance() {
        return UserInfoCoreImplDartsInnerInstance.instance;}

    public static com.garvato.core.logupload.LogUploadCoreImpl getLogUploadCoreImplInstance() {
        return LogUploadCoreImplDartsInnerInstance.instance;}

    public static com.garvato.core.setting.SuggestImpl getSuggestImplInstance() {
        return SuggestImplDartsInnerInstance.instance;}

    public static com.garvato.core.channel.channelartist.ChannelArtistCoreImp getChannelArtistCoreImpInstance() {
        return ChannelArtistCoreImpDartsInnerInstance.instance;}

    public static com.garvato.core.channel.truthbrave.ITruthBraveCoreImpl getITruthBraveCoreImplInstance() {
        return ITruthBraveCoreImplDartsInnerInstance.instance;}

    public static com.garvato.core.channel.channelout.ChannelOutCoreImpl getChannelOutCoreImplInstance() {
        return ChannelOutCoreImplDartsInnerInstance.instance;}

    public static IDeviceLotteryCoreImpl getIDeviceLotteryCoreImplInstance() {
        return IDeviceLotteryCoreImplDartsInnerInstance.instance;}

    public static TerminalAPPReportImpl getTerminalAPPReportImplInstance() {
        return TerminalAPPReportImplDartsInnerInstance.instance;}

    public static com.garvato.core.vip.VipImpl getVipImplInstance() {
        return VipImplDartsInnerInstance.instance;}

    public static MessageNotifyCenterCoreImpl getMessageNotifyCenterCoreImplInstance() {
        return MessageNotifyCenterCoreImplDartsInnerInstance.instance;}

    /**
     * The declared return type is IMessageNotifyCenterDb itself, the same class its holder
     * instantiates, so callers get that concrete type directly.
     */
    public static IMessageNotifyCenterDb getIMessageNotifyCenterDbInstance() {
        return IMessageNotifyCenterDbDartsInnerInstance.instance;}

    public static com.garvato.core.shake.ShakeCoreImpl getShakeCoreImplInstance() {
        return ShakeCoreImplDartsInnerInstance.instance;}

    public static com.garvato.core.bugreport.BugReportImpl getBugReportImplInstance() {
        return BugReportImplDartsInnerInstance.instance;}

    /**
     * Two callbacks, for GalleryCore and GalleryUploader, call this getter, so both keys resolve
     * to this one GalleryCoreImpl.
     */
    public static com.garvato.core.gallery.GalleryCoreImpl getGalleryCoreImplInstance() {
        return GalleryCoreImplDartsInnerInstance.instance;}

    public static com.garvato.core.gallery.PhotoWatchCountImpl getPhotoWatchCountImplInstance() {
        return PhotoWatchCountImplDartsInnerInstance.instance;}

    public static com.garvato.core.auth.bind.IAuthBindCoreImpl getIAuthBindCoreImplInstance() {
        return IAuthBindCoreImplDartsInnerInstance.instance;}

    public static com.garvato.core.webbus.WebBusCoreImpl getWebBusCoreImplInstance() {
        return WebBusCoreImplDartsInnerInstance.instance;}

    public static com.garvato.core.profile.AnchorWorksImpl getAnchorWorksImplInstance() {
        return AnchorWorksImplDartsInnerInstance.instance;}

    public static com.garvato.core.profile.ProfileImpl getProfileImplInstance() {
        return ProfileImplDartsInnerInstance.instance;}

    public static com.garvato.core.download.DownLoadCoreImpl getDownLoadCoreImplInstance() {
        return DownLoadCoreImplDartsInnerInstance.instance;}

    public static com.garvato.core.report.config.ReportListConfigImp getReportListConfigImpInstance() {
        return ReportListConfigImpDartsInnerInstance.instance;}

    public static com.garvato.core.sensitivewords.SensitiveWordsCoreImpl getSensitiveWordsCoreImplInstance() {
        return SensitiveWordsCoreImplDartsInnerInstance.instance;}

    public static com.garvato.core.userproduct.UserProductCoreImpl getUserProductCoreImplInstance() {
        return UserProductCoreImplDartsInnerInstance.instance;}

    /**
     * The return type is the ILiveCoreImpl nested in com.garvato.core.live.livenav.LiveCore. Its
     * holder constructs it without any LiveCore instance, which the language allows only for a
     * nested type that needs no enclosing object.
     */
    public static com.garvato.core.live.livenav.LiveCore.ILiveCoreImpl getILiveCoreImplInstance() {
        return ILiveCoreImplDartsInnerInstance.instance;}

    public static SubscribeCoreImpl getSubscribeCoreImplInstance() {
        return SubscribeCoreImplDartsInnerInstance.instance;}

    public static ConnectivityCoreImpl getConnectivityCoreImplInstance() {
        return ConnectivityCoreImplDartsInnerInstance.instance;}

    public static PushHandlerCoreImpl getPushHandlerCoreImplInstance() {
        return PushHandlerCoreImplDartsInnerInstance.instance;}

    public static com.garvato.core.basicgunview.IDanmuConfigCoreImp getIDanmuConfigCoreImpInstance() {
        return IDanmuConfigCoreImpDartsInnerInstance.instance;}

    /**
     * Returns HiidoStatisticCoreImpl, the object behind HiidoStatisticApi. This is not the one
     * behind StatisticService, which comes from the HiidoStatisticNew getter.
     */
    public static HiidoStatisticCoreImpl getHiidoStatisticImplInstance() {
        return HiidoStatisticImplDartsInnerInstance.instance;}

    public static SdkBackgroundCoreImpl getSdkBackgroundCoreImplInstance() {
        return SdkBackgroundCoreImplDartsInnerInstance.instance;}

    public static ForeBackgroundCoreImpl getForeBackgroundCoreImplInstance() {
        return ForeBackgroundCoreImplDartsInnerInstance.instance;}

    public static com.garvato.core.bundle.BundleCoreImpl getBundleCoreImplInstance() {
        return BundleCoreImplDartsInnerInstance.instance;}

    public static AnchorTagImpl getAnchorTagImplInstance() {
        return AnchorTagImplDartsInnerInstance.instance;}

    public static AnchorCenterImpl getAnchorCenterImplInstance() {
        return AnchorCenterImplDartsInnerInstance.instance;}

    public static SettingCoreImpl getSettingCoreImplInstance() {
        return SettingCoreImplDartsInnerInstance.instance;}

    public static DontDisturbCoreImpl getDontDisturbCoreImplInstance() {
        return DontDisturbCoreImplDartsInnerInstance.instance;}

    public static VerificationCoreImp getVerificationCoreImpInstance() {
        return VerificationCoreImpDartsInnerInstance.instance;}

    public static HttpHostConfigCoreImpl getHttpHostConfigCoreImplInstance() {
        return HttpHostConfigCoreImplDartsInnerInstance.instance;}

    public static com.garvato.core.authv.IAuthVCoreImpl getIAuthVCoreImplInstance() {
        return IAuthVCoreImplDartsInnerInstance.instance;}

    public static LivePushCoreImpl getLivePushCoreImplInstance() {
        return LivePushCoreImplDartsInnerInstance.instance;}

    public static EntChannelInfoUtilCoreImp getEntChannelInfoUtilCoreImpInstance() {
        return EntChannelInfoUtilCoreImpDartsInnerInstance.instance;}

    public static EntCoreImpl getEntCoreImplInstance() {
        return EntCoreImplDartsInnerInstance.instance;}

    public static LoginDayCoreImpl getLoginDayCoreImplInstance() {
        return LoginDayCoreImplDartsInnerInstance.instance;}

    public static com.garvato.core.logincheck.UserLoginNotifyCoreImpl getUserLoginNotifyCoreImplInstance() {
        return UserLoginNotifyCoreImplDartsInnerInstance.instance;}

    public static CommonSubscribeImpl getCommonSubscribeImplInstance() {
        return CommonSubscribeImplDartsInnerInstance.instance;}

    public static UriProviderCoreImp getUriProviderCoreImpInstance() {
        return UriProviderCoreImpDartsInnerInstance.instance;}

    /**
     * Called from the DiscoveryService and PluginItemService callbacks, so both keys share the
     * single DiscoveryCoreImpl built by this holder.
     */
    public static com.garvato.core.community.DiscoveryCoreImpl getDiscoveryCoreImplInstance() {
        return DiscoveryCoreImplDartsInnerInstance.instance;}

    public static com.yy.mobile.ui.dialog.IDialogLinkManagerCoreImpl getIDialogLinkManagerCoreImplInstance() {
        return IDialogLinkManagerCoreImplDartsInnerInstance.instance;}

    public static com.yy.mobile.ui.webview.purewebview.PureWebviewCoreImpl getPureWebviewCoreImplInstance() {
        return PureWebviewCoreImplDartsInnerInstance.instance;}

    public static com.yy.mobile.ui.webview.WebViewCoreImpl getWebViewCoreImplInstance() {
        return WebViewCoreImplDartsInnerInstance.instance;}

    public static com.yy.mobile.ui.utils.rest.base.INavRestCoreImpl getINavRestCoreImplInstance() {
        return INavRestCoreImplDartsInnerInstance.instance;}

    /**
     * SlipChannelStore comes from com.yy.yyapi and is the object served for ISlipChannelCore.
     */
    public static com.yy.yyapi.SlipChannelStore getSlipChannelStoreInstance() {
        return SlipChannelStoreDartsInnerInstance.instance;}

    /**
     * Returns a literal equal to this class's simple name. Renaming the class does not change the
     * string.
     */
    @Override
    public String getDartsFactoryName() {
        return "garvato_core$$$DartsFactory$$$proxy";
    }

    /**
     * Each holder class below contains only its instance field, and being private only this
     * factory reads it. If a constructor throws during class initialization, the first read fails
     * with ExceptionInInitializerError. Every later read of that holder then fails with
     * NoClassDefFoundError, so that service stays unusable for the life of the class loader while
     * the other holders are unaffected.
     */
    private static class DressupImplDartsInnerInstance {
        private static final com.garvato.core.vip.DressupImpl instance = new com.garvato.core.vip.DressupImpl();
    }

    private static class AuthCoreImplDartsInnerInstance {
        private static final com.garvato.core.auth.AuthCoreImpl instance = new com.garvato.core.auth.AuthCoreImpl();
    }

    private static class TaskInfoCoreImplDartsInnerInstance {
        private static final com.garvato.core.profile.task.TaskInfoCoreImpl instance = new com.garvato.core.profile.task.TaskInfoCoreImpl();
    }

    private static class HiidoStatisticNewCoreImplDartsInnerInstance {
        private static final com.garvato.core.statistic.HiidoStatisticNewCoreImpl instance = new com.garvato.core.statistic.HiidoStatisticNewCoreImpl();
    }

    /**
     * This is the single BaseHiidoStatisticCoreImpl that three map keys reach through one getter.
     * It is created on the first call for any of the three.
     */
    private static class BaseHiidoStatisticCoreImplDartsInnerInstance {
        private static final BaseHiidoStatisticCoreImpl instance = new BaseHiidoStatisticCoreImpl();
    }

    private static class PopupManagerCoreImplDartsInnerInstance {
        private static final PopupManagerCoreImpl instance = new PopupManagerCoreImpl();
    }

    private static class AnswerCardMainCoreImplDartsInnerInstance {
        private static final com.garvato.core.pullperson.AnswerCardMainCoreImpl instance = new com.garvato.core.pullperson.AnswerCardMainCoreImpl();
    }

    private static class InteractCoreImplDartsInnerInstance {
        private static final com.garvato.core.interact.InteractCoreImpl instance = new com.garvato.core.interact.InteractCoreImpl();
    }

    private static class CommonConcernImplDartsInnerInstance {
        private static final com.garvato.core.foundation.CommonConcernImpl instance = new com.garvato.core.foundation.CommonConcernImpl();
    }

    private static class HttpDnsConfigImpDartsInnerInstance {
        private static final com.garvato.core.foundation.HttpDnsConfigImp instance = new com.garvato.core.foundation.HttpDnsConfigImp();
    }

    private static class OKHttpConfigImpDartsInnerInstance {
        private static final com.garvato.core.foundation.OKHttpConfigImp instance = new com.garvato.core.foundation.OKHttpConfigImp();
    }

    private static class UserCoreImplDartsInnerInstance {
        private static final UserCoreImpl instance = new UserCoreImpl();
    }

    /**
     * UserDb is built here, like every other implementation, by a no-argument constructor. Nothing
     * from the factory or its map is passed in.
     */
    private static class UserDbDartsInnerInstance {
        private static final com.garvato.core.user.UserDb instance = new com.garvato.core.user.UserDb();
    }

    private static class UserInfoCoreImplDartsInnerInstance {
        private static final com.garvato.core.user.UserInfoCoreImpl instance = new com.garvato.core.user.UserInfoCoreImpl();
    }

    private static class LogUploadCoreImplDartsInnerInstance {
        private static final com.garvato.core.logupload.LogUploadCoreImpl instance = new com.garvato.core.logupload.LogUploadCoreImpl();
    }

    private static class SuggestImplDartsInnerInstance {
        private static final com.garvato.core.setting.SuggestImpl instance = new com.garvato.core.setting.SuggestImpl();
    }

    private static class ChannelArtistCoreImpDartsInnerInstance {
        private static final com.garvato.core.channel.channelartist.ChannelArtistCoreImp instance = new com.garvato.core.channel.channelartist.ChannelArtistCoreImp();
    }

    private static class ITruthBraveCoreImplDartsInnerInstance {
        private static final com.garvato.core.channel.truthbrave.ITruthBraveCoreImpl instance = new com.garvato.core.channel.truthbrave.ITruthBraveCoreImpl();
    }

    private static class ChannelOutCoreImplDartsInnerInstance {
        private static final com.garvato.core.channel.channelout.ChannelOutCoreImpl instance = new com.garvato.core.channel.channelout.ChannelOutCoreImpl();
    }

    private static class IDeviceLotteryCoreImplDartsInnerInstance {
        private static final IDeviceLotteryCoreImpl instance = new IDeviceLotteryCoreImpl();
    }

    private static class TerminalAPPReportImplDartsInnerInstance {
        private static final TerminalAPPReportImpl instance = new TerminalAPPReportImpl();
    }

    private static class VipImplDartsInnerInstance {
        private static final com.garvato.core.vip.VipImpl instance = new com.garvato.core.vip.VipImpl();
    }

    private static class MessageNotifyCenterCoreImplDartsInnerInstance {
        private static final MessageNotifyCenterCoreImpl instance = new MessageNotifyCenterCoreImpl();
    }

    private static class IMessageNotifyCenterDbDartsInnerInstance {
        private static final IMessageNotifyCenterDb instance = new IMessageNotifyCenterDb();
    }

    private static class ShakeCoreImplDartsInnerInstance {
        private static final com.garvato.core.shake.ShakeCoreImpl instance = new com.garvato.core.shake.ShakeCoreImpl();
    }

    private static class BugReportImplDartsInnerInstance {
        private static final com.garvato.core.bugreport.BugReportImpl instance = new com.garvato.core.bugreport.BugReportImpl();
    }

    /**
     * This one GalleryCoreImpl stands behind both the GalleryCore and GalleryUploader keys.
     */
    private static class GalleryCoreImplDartsInnerInstance {
        private static final com.garvato.core.gallery.GalleryCoreImpl instance = new com.garvato.core.gallery.GalleryCoreImpl();
    }

    private static class PhotoWatchCountImplDartsInnerInstance {
        private static final com.garvato.core.gallery.PhotoWatchCountImpl instance = new com.garvato.core.gallery.PhotoWatchCountImpl();
    }

    private static class IAuthBindCoreImplDartsInnerInstance {
        private static final com.garvato.core.auth.bind.IAuthBindCoreImpl instance = new com.garvato.core.auth.bind.IAuthBindCoreImpl();
    }

    private static class WebBusCoreImplDartsInnerInstance {
        private static final com.garvato.core.webbus.WebBusCoreImpl instance = new com.garvato.core.webbus.WebBusCoreImpl();
    }

    private static class AnchorWorksImplDartsInnerInstance {
        private static final com.garvato.core.profile.AnchorWorksImpl instance = new com.garvato.core.profile.AnchorWorksImpl();
    }

    private static class ProfileImplDartsInnerInstance {
        private static final com.garvato.core.profile.ProfileImpl instance = new com.garvato.core.profile.ProfileImpl();
    }

    private static class DownLoadCoreImplDartsInnerInstance {
        private static final com.garvato.core.download.DownLoadCoreImpl instance = new com.garvato.core.download.DownLoadCoreImpl();
    }

    private static class ReportListConfigImpDartsInnerInstance {
        private static final com.garvato.core.report.config.ReportListConfigImp instance = new com.garvato.core.report.config.ReportListConfigImp();
    }

    private static class SensitiveWordsCoreImplDartsInnerInstance {
        private static final com.garvato.core.sensitivewords.SensitiveWordsCoreImpl instance = new com.garvato.core.sensitivewords.SensitiveWordsCoreImpl();
    }

    private static class UserProductCoreImplDartsInnerInstance {
        private static final com.garvato.core.userproduct.UserProductCoreImpl instance = new com.garvato.core.userproduct.UserProductCoreImpl();
    }

    /**
     * The instance is created with a qualified new on the livenav LiveCore's nested class, without
     * any LiveCore instance.
     */
    private static class ILiveCoreImplDartsInnerInstance {
        private static final com.garvato.core.live.livenav.LiveCore.ILiveCoreImpl instance = new com.garvato.core.live.livenav.LiveCore.ILiveCoreImpl();
    }

    private static class SubscribeCoreImplDartsInnerInstance {
        private static final SubscribeCoreImpl instance = new SubscribeCoreImpl();
    }

    private static class ConnectivityCoreImplDartsInnerInstance {
        private static final ConnectivityCoreImpl instance = new ConnectivityCoreImpl();
    }

    private static class PushHandlerCoreImplDartsInnerInstance {
        private static final PushHandlerCoreImpl instance = new PushHandlerCoreImpl();
    }

    private static class IDanmuConfigCoreImpDartsInnerInstance {
        private static final com.garvato.core.basicgunview.IDanmuConfigCoreImp instance = new com.garvato.core.basicgunview.IDanmuConfigCoreImp();
    }

    /**
     * The holder's name lacks the Core in HiidoStatisticCoreImpl, matching its getter but not the
     * class it builds.
     */
    private static class HiidoStatisticImplDartsInnerInstance {
        private static final HiidoStatisticCoreImpl instance = new HiidoStatisticCoreImpl();
    }

    private static class SdkBackgroundCoreImplDartsInnerInstance {
        private static final SdkBackgroundCoreImpl instance = new SdkBackgroundCoreImpl();
    }

    private static class ForeBackgroundCoreImplDartsInnerInstance {
        private static final ForeBackgroundCoreImpl instance = new ForeBackgroundCoreImpl();
    }

    private static class BundleCoreImplDartsInnerInstance {
        private static final com.garvato.core.bundle.BundleCoreImpl instance = new com.garvato.core.bundle.BundleCoreImpl();
    }

    private static class AnchorTagImplDartsInnerInstance {
        private static final AnchorTagImpl instance = new AnchorTagImpl();
    }

    private static class AnchorCenterImplDartsInnerInstance {
        private static final AnchorCenterImpl instance = new AnchorCenterImpl();
    }

    private static class SettingCoreImplDartsInnerInstance {
        private static final SettingCoreImpl instance = new SettingCoreImpl();
    }

    private static class DontDisturbCoreImplDartsInnerInstance {
        private static final DontDisturbCoreImpl instance = new DontDisturbCoreImpl();
    }

    private static class VerificationCoreImpDartsInnerInstance {
        private static final VerificationCoreImp instance = new VerificationCoreImp();
    }

    private static class HttpHostConfigCoreImplDartsInnerInstance {
        private static final HttpHostConfigCoreImpl instance = new HttpHostConfigCoreImpl();
    }

    private static class IAuthVCoreImplDartsInnerInstance {
        private static final com.garvato.core.authv.IAuthVCoreImpl instance = new com.garvato.core.authv.IAuthVCoreImpl();
    }

    private static class LivePushCoreImplDartsInnerInstance {
        private static final LivePushCoreImpl instance = new LivePushCoreImpl();
    }

    private static class EntChannelInfoUtilCoreImpDartsInnerInstance {
        private static final EntChannelInfoUtilCoreImp instance = new EntChannelInfoUtilCoreImp();
    }

    private static class EntCoreImplDartsInnerInstance {
        private static final EntCoreImpl instance = new EntCoreImpl();
    }

    private static class LoginDayCoreImplDartsInnerInstance {
        private static final LoginDayCoreImpl instance = new LoginDayCoreImpl();
    }

    private static class UserLoginNotifyCoreImplDartsInnerInstance {
        private static final com.garvato.core.logincheck.UserLoginNotifyCoreImpl instance = new com.garvato.core.logincheck.UserLoginNotifyCoreImpl();
    }

    private static class CommonSubscribeImplDartsInnerInstance {
        private static final CommonSubscribeImpl instance = new CommonSubscribeImpl();
    }

    private static class UriProviderCoreImpDartsInnerInstance {
        private static final UriProviderCoreImp instance = new UriProviderCoreImp();
    }

    /**
     * This one DiscoveryCoreImpl stands behind both the DiscoveryService and PluginItemService
     * keys.
     */
    private static class DiscoveryCoreImplDartsInnerInstance {
        private static final com.garvato.core.community.DiscoveryCoreImpl instance = new com.garvato.core.community.DiscoveryCoreImpl();
    }

    private static class IDialogLinkManagerCoreImplDartsInnerInstance {
        private static final com.yy.mobile.ui.dialog.IDialogLinkManagerCoreImpl instance = new com.yy.mobile.ui.dialog.IDialogLinkManagerCoreImpl();
    }

    private static class PureWebviewCoreImplDartsInnerInstance {
        private static final com.yy.mobile.ui.webview.purewebview.PureWebviewCoreImpl instance = new com.yy.mobile.ui.webview.purewebview.PureWebviewCoreImpl();
    }

    private static class WebViewCoreImplDartsInnerInstance {
        private static final com.yy.mobile.ui.webview.WebViewCoreImpl instance = new com.yy.mobile.ui.webview.WebViewCoreImpl();
    }

    private static class INavRestCoreImplDartsInnerInstance {
        private static final com.yy.mobile.ui.utils.rest.base.INavRestCoreImpl instance = new com.yy.mobile.ui.utils.rest.base.INavRestCoreImpl();
    }

    /**
     * The last holder builds SlipChannelStore on the first call to getSlipChannelStoreInstance, by
     * a slip-channel callback or by a direct static call.
     */
    private static class SlipChannelStoreDartsInnerInstance {
        private static final com.yy.yyapi.SlipChannelStore instance = new com.yy.yyapi.SlipChannelStore();
    }
}

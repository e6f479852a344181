/*
 * Builds a map from service interface classes to Darts holders, each wrapping a callback that
 * returns one process-wide implementation object. The constructor fills the map through init, and
 * getDartsMap hands out that same map. Each implementation lives in its own nested holder class
 * whose static field is created the first time its getter runs. The four holders built with false
 * are the only ones whose getDartsInstance is called during init. If that instance is a
 * DartsTransfer, its onDartsCreated hook runs, guarded by a compare-and-set on its state flag.
 */
package com.yy.android.sniper.apt.darts;

import com.teldafen.mobile.heytap.component.revenue.factory.HeyTapObjectFactoryImpl;
import com.teldafen.mobile.heytap.component.revenue.richtop.HeyTapWeekStarCoreImpl;
import com.teldafen.mobile.heytap.component.revenue.richtop.WeekWinnerService;
import com.teldafen.mobile.heytap.core.OPChannelControllerCoreImpl;
import com.teldafen.mobile.heytap.core.OPChatEmotionCoreImpl;
import com.teldafen.mobile.heytap.core.OPLiveCoreImpl;
import com.teldafen.mobile.heytap.core.OPMobileLiveCoreImpl;
import com.teldafen.mobile.heytap.core.OPProfileImpl;
import com.teldafen.mobile.heytap.core.OPRegisteBroadCastCore;
import com.teldafen.mobile.heytap.core.OPUserCoreImpl;
import com.teldafen.mobile.heytap.core.PermissionChecker2;
import com.teldafen.mobile.heytap.core.RoleCoreImpl;
import com.teldafen.mobile.heytap.core.subscribe.OPSubscribeBroadcastCoreImpl;
import com.teldafen.mobile.heytap.core.subscribe.OPSubscribeCoreImpl;
import com.teldafen.mobile.heytap.gift.OPGiftCoreImpl;
import com.teldafen.mobile.heytap.privilege.PrivilegeCore;
import com.teldafen.mobile.heytap.privilege.UserPrivilegeCoreImpl;
import com.teldafen.mobile.heytap.publicchat.broadcast.OPPublicChatBroadcastCoreImpl;
import com.teldafen.mobile.heytap.turntable.core.TurntableCore;
import com.teldafen.mobile.heytap.turntable.core.TurntableCoreImpl;
import com.teldafen.mobile.heytap.usertask.UsertaskCore;
import com.teldafen.mobile.heytap.usertask.UsertaskCoreImpl;
import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.android.sniper.api.darts.DartsTransfer;
import com.yy.mobile.channel.core.ChannelInterceptor;
import com.yy.mobile.liveapi.chatemotion.uicore.ChatInputView;
import com.yy.mobile.permission.PermissionCore;
import com.yy.mobile.ui.publicchat.core.PublicChatBroadcastCore;
import com.yy.mobile.ui.subscribebroadcast.SubscribeBroadcastCore;
import com.garvato.core.broadcastgroup.FeedBackBroadcastRegistrar;
import com.garvato.core.gift.GiftCore;
import com.garvato.core.live.LiveCore.LiveChannelService;
import com.garvato.core.medalfactory.MedalObjectFactory;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.profile.ProfileCore;
import com.garvato.core.role.ChannelRoleListener;
import com.garvato.core.subscribe.SubscribeApi;
import com.garvato.core.user.UserInfoCore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each of its eighteen map entries pairs one interface class with one implementation getter.
 */
public final class heytap$$$DartsFactory$$$proxy implements DartsFactory {
    /**
     * init fills this once from the constructor, and getDartsMap returns it unchanged, so every
     * caller shares and can modify the same unsynchronized HashMap.
     */
    private Map<Class, Darts> mDartsMap;

    private List<Darts> mDartsList;

    public heytap$$$DartsFactory$$$proxy() {
        init();
    }

    /**
     * Every key put here is distinct, so no entry overwrites another. The ChannelInterceptor and
     * PermissionCore keys are also mapped, to different implementations, by the mainapi factory.
     */
    private void init() {
        mDartsMap = new HashMap<>();
        // The anonymous InnerClass delegates to the static getter, so every call to
        // getImplInstance returns the same TurntableCoreImpl object.
        Darts<TurntableCore> dartsFor_com_teldafen_mobile_heytap_turntable_core_TurntableCore = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public TurntableCoreImpl getImplInstance() {
                return getTurntableCoreImplInstance();
            }
        });
        mDartsMap.put(TurntableCore.class, dartsFor_com_teldafen_mobile_heytap_turntable_core_TurntableCore);
        Darts<UsertaskCore> dartsFor_com_teldafen_mobile_heytap_usertask_UsertaskCore = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public UsertaskCoreImpl getImplInstance() {
                return getUsertaskCoreImplInstance();
            }
        });
        mDartsMap.put(UsertaskCore.class, dartsFor_com_teldafen_mobile_heytap_usertask_UsertaskCore);
        Darts<ChannelRoleListener> dartsFor_com_garvato_core_role_ChannelRoleListener = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public RoleCoreImpl getImplInstance() {
                // The key is ChannelRoleListener and the getter is named
                // getOPRoleModuleCoreImplInstance; the object it returns is the RoleCoreImpl
                // singleton.
                return getOPRoleModuleCoreImplInstance();
            }
        });
        mDartsMap.put(ChannelRoleListener.class, dartsFor_com_garvato_core_role_ChannelRoleListener);
        Darts<MobileLiveCore> dartsFor_com_garvato_core_mobilelive_MobileLiveCore = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public OPMobileLiveCoreImpl getImplInstance() {
                return getOPMobileLiveCoreImplInstance();
            }
        });
        mDartsMap.put(MobileLiveCore.class, dartsFor_com_garvato_core_mobilelive_MobileLiveCore);
        Darts<UserInfoCore> dartsFor_com_garvato_core_user_UserInfoCore = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public OPUserCoreImpl getImplInstance() {
                return getOPUserCoreImplInstance();
            }
        });
        mDartsMap.put(UserInfoCore.class, dartsFor_com_garvato_core_user_UserInfoCore);
        Darts<ChatInputView> dartsFor_com_yy_mobile_liveapi_chatemotion_uicore_ChatInputView = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public OPChatEmotionCoreImpl getImplInstance() {
                return getOPChatEmotionCoreImplInstance();
            }
        });
        mDartsMap.put(ChatInputView.class, dartsFor_com_yy_mobile_liveapi_chatemotion_uicore_ChatInputView);
        // Built with false, unlike the entries above, and so followed by an immediate
        // getDartsInstance call.
        Darts<SubscribeBroadcastCore> dartsFor_com_yy_mobile_ui_subscribebroadcast_SubscribeBroadcastCore = new Darts<>(false, new Darts.InnerClass() {
            @Override
            public OPSubscribeBroadcastCoreImpl getImplInstance() {
                return getOPSubscribeBroadcastCoreImplInstance();
            }
        });
        mDartsMap.put(SubscribeBroadcastCore.class, dartsFor_com_yy_mobile_ui_subscribebroadcast_SubscribeBroadcastCore);
        // Fetches the instance during construction rather than waiting for a lookup through the
        // map.
        Object innerObj_dartsFor_com_yy_mobile_ui_subscribebroadcast_SubscribeBroadcastCore = dartsFor_com_yy_mobile_ui_subscribebroadcast_SubscribeBroadcastCore.getDartsInstance();
        // Only an instance that implements DartsTransfer gets the creation hook; any other
        // instance, or null, is left alone.
        if (innerObj_dartsFor_com_yy_mobile_ui_subscribebroadcast_SubscribeBroadcastCore != null && innerObj_dartsFor_com_yy_mobile_ui_subscribebroadcast_SubscribeBroadcastCore instanceof DartsTransfer) {
            DartsTransfer subscribeBroadcastCore = (DartsTransfer) innerObj_dartsFor_com_yy_mobile_ui_subscribebroadcast_SubscribeBroadcastCore;
            // compareAndSet flips state from false to true only once per object. For example, a
            // second factory built in the same process gets the same static singleton, finds state
            // already true and skips onDartsCreated.
            if (subscribeBroadcastCore.state.compareAndSet(false, true)) {
                subscribeBroadcastCore.onDartsCreated();
            }
        }
        Darts<SubscribeApi> dartsFor_com_garvato_core_subscribe_SubscribeApi = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public OPSubscribeCoreImpl getImplInstance() {
                return getOPSubscribeCoreImplInstance();
            }
        });
        mDartsMap.put(SubscribeApi.class, dartsFor_com_garvato_core_subscribe_SubscribeApi);
        Darts<ChannelInterceptor> dartsFor_com_yy_mobile_channel_core_ChannelInterceptor = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public OPChannelControllerCoreImpl getImplInstance() {
                // ChannelInterceptor is served by OPChannelControllerCoreImpl here, while
                // mainapi's factory maps the same key to BaseChannelControllerCore.
                return getOPChannelControllerCoreImplInstance();
            }
        });
        mDartsMap.put(ChannelInterceptor.class, dartsFor_com_yy_mobile_channel_core_ChannelInterceptor);
        Darts<PermissionCore> dartsFor_com_yy_mobile_permission_PermissionCore = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public PermissionChecker2 getImplInstance() {
                // PermissionCore is served by PermissionChecker2 here, while mainapi's factory
                // maps the same key to NoPermissionImpl.
                return getOPPermissionCoreImplInstance();
            }
        });
        mDartsMap.put(PermissionCore.class, dartsFor_com_yy_mobile_permission_PermissionCore);
        // LiveChannelService is a type nested in LiveCore, which is why the variable name contains
        // a dollar sign.
        Darts<LiveChannelService> dartsFor_com_garvato_core_live_LiveCore$LiveChannelService = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public OPLiveCoreImpl getImplInstance() {
                return getOPLiveCoreImplInstance();
            }
        });
        mDartsMap.put(LiveChannelService.class, dartsFor_com_garvato_core_live_LiveCore$LiveChannelService);
        Darts<FeedBackBroadcastRegistrar> dartsFor_com_garvato_core_broadcastgroup_FeedBackBroadcastRegistrar = new Darts<>(false, new Darts.InnerClass() {
            @Override
            public OPRegisteBroadCastCore getImplInstance() {
                return getOPRegisteBroadCastCoreInstance();
            }
        });
        mDartsMap.put(FeedBackBroadcastRegistrar.class, dartsFor_com_garvato_core_broadcastgroup_FeedBackBroadcastRegistrar);
        // This is the same early fetch and one-time hook as for SubscribeBroadcastCore, applied to
        // the OPRegisteBroadCastCore object.
        Object innerObj_dartsFor_com_garvato_core_broadcastgroup_FeedBackBroadcastRegistrar = dartsFor_com_garvato_core_broadcastgroup_FeedBackBroadcastRegistrar.getDartsInstance();
        if (innerObj_dartsFor_com_garvato_core_broadcastgroup_FeedBackBroadcastRegistrar != null && innerObj_dartsFor_com_garvato_core_broadcastgroup_FeedBackBroadcastRegistrar instanceof DartsTransfer) {
            DartsTransfer registeBroadCastCore = (DartsTransfer) innerObj_dartsFor_com_garvato_core_broadcastgroup_FeedBackBroadcastRegistrar;
            if (registeBroadCastCore.state.compareAndSet(false, true)) {
                registeBroadCastCore.onDartsCreated();
            }
        }
        Darts<ProfileCore> dartsFor_com_garvato_core_profile_ProfileCore = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public OPProfileImpl getImplInstance() {
                return getOPProfileImplInstance();
            }
        });
        mDartsMap.put(ProfileCore.class, dartsFor_com_garvato_core_profile_ProfileCore);
        Darts<GiftCore> dartsFor_com_garvato_core_gift_GiftCore = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public OPGiftCoreImpl getImplInstance() {
                return getOPGiftCoreImplInstance();
            }
        });
        mDartsMap.put(GiftCore.class, dartsFor_com_garvato_core_gift_GiftCore);
        Darts<PublicChatBroadcastCore> dartsFor_com_yy_mobile_ui_publicchat_core_PublicChatBroadcastCore = new Darts<>(false, new Darts.InnerClass() {
            @Override
            public OPPublicChatBroadcastCoreImpl getImplInstance() {
                return getOPPublicChatBroadcastCoreImplInstance();
            }
        });
        mDartsMap.put(PublicChatBroadcastCore.class, dartsFor_com_yy_mobile_ui_publicchat_core_PublicChatBroadcastCore);
        Object innerObj_dartsFor_com_yy_mobile_ui_publicchat_core_PublicChatBroadcastCore = dartsFor_com_yy_mobile_ui_publicchat_core_PublicChatBroadcastCore.getDartsInstance();
        if (innerObj_dartsFor_com_yy_mobile_ui_publicchat_core_PublicChatBroadcastCore != null && innerObj_dartsFor_com_yy_mobile_ui_publicchat_core_PublicChatBroadcastCore instanceof DartsTransfer) {
            // The local reuses the name subscribeBroadcastCore but holds the
            // PublicChatBroadcastCore entry's instance.
            DartsTransfer subscribeBroadcastCore = (DartsTransfer) innerObj_dartsFor_com_yy_mobile_ui_publicchat_core_PublicChatBroadcastCore;
            if (subscribeBroadcastCore.state.compareAndSet(false, true)) {
                subscribeBroadcastCore.onDartsCreated();
            }
        }
        Darts<PrivilegeCore> dartsFor_com_teldafen_mobile_heytap_privilege_PrivilegeCore = new Darts<>(false, new Darts.InnerClass() {
            @Override
            public UserPrivilegeCoreImpl getImplInstance() {
                return getUserPrivilegeCoreImplInstance();
            }
        });
        mDartsMap.put(PrivilegeCore.class, dartsFor_com_teldafen_mobile_heytap_privilege_PrivilegeCore);
        // PrivilegeCore is the last entry built with false, and it goes through the same early
        // fetch and guarded onDartsCreated call.
        Object innerObj_dartsFor_com_teldafen_mobile_heytap_privilege_PrivilegeCore = dartsFor_com_teldafen_mobile_heytap_privilege_PrivilegeCore.getDartsInstance();
        if (innerObj_dartsFor_com_teldafen_mobile_heytap_privilege_PrivilegeCore != null && innerObj_dartsFor_com_teldafen_mobile_heytap_privilege_PrivilegeCore instanceof DartsTransfer) {
            DartsTransfer privilegeCore = (DartsTransfer) innerObj_dartsFor_com_teldafen_mobile_heytap_privilege_PrivilegeCore;
            if (privilegeCore.state.compareAndSet(false, true)) {
                privilegeCore.onDartsCreated();
            }
        }
        Darts<MedalObjectFactory> dartsFor_com_garvato_core_medalfactory_MedalObjectFactory = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public HeyTapObjectFactoryImpl getImplInstance() {
                return getHeyTapObjectFactoryImplInstance();
            }
        });
        mDartsMap.put(MedalObjectFactory.class, dartsFor_com_garvato_core_medalfactory_MedalObjectFactory);
        // WeekWinnerService is served by HeyTapWeekStarCoreImpl.
        Darts<WeekWinnerService> dartsFor_com_teldafen_mobile_heytap_component_revenue_richtop_WeekWinnerService = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public HeyTapWeekStarCoreImpl getImplInstance() {
                return getHeyTapWeekStarCoreImplInstance();
            }
        });
        mDartsMap.put(WeekWinnerService.class, dartsFor_com_teldafen_mobile_heytap_component_revenue_richtop_WeekWinnerService);
    }

    /**
     * Returns a new empty map on every call, unrelated to mDartsMap, so changes made to it never
     * reach the factory.
     */
    public static Map<Class, Darts> getStaticDartsMap() {
        Map<Class, Darts> newMap = new HashMap<>();
        return newMap;
    }

    /**
     * Returns the field itself, not a copy, so later puts or removes by a caller affect every
     * other holder of the map.
     */
    @Override
    public Map<Class, Darts> getDartsMap() {
        return mDartsMap;
    }

    /**
     * Holder-class idiom: the JVM initializes this class, and so constructs the implementation, on
     * the first read of instance. Class initialization runs only once even under concurrent first
     * calls, so all callers get one object.
     */
    private static class TurntableCoreImplDartsInnerInstance {
        private static final TurntableCoreImpl instance = new TurntableCoreImpl();
    }

    public static TurntableCoreImpl getTurntableCoreImplInstance() {
        // noinspection UnnecessaryLocalVariable
        TurntableCoreImpl temp = TurntableCoreImplDartsInnerInstance.instance;
        return temp;
    }

    /**
     * This follows the same holder pattern; each implementation has its own holder, so creating
     * one implementation never creates another.
     */
    private static class UsertaskCoreImplDartsInnerInstance {
        private static final UsertaskCoreImpl instance = new UsertaskCoreImpl();
    }

    public static UsertaskCoreImpl getUsertaskCoreImplInstance() {
        // noinspection UnnecessaryLocalVariable
        UsertaskCoreImpl temp = UsertaskCoreImplDartsInnerInstance.instance;
        return temp;
    }

    private static class OPRoleModuleCoreImplDartsInnerInstance {
        private static final RoleCoreImpl instance = new RoleCoreImpl();
    }

    public static RoleCoreImpl getOPRoleModuleCoreImplInstance() {
        // noinspection UnnecessaryLocalVariable
        RoleCoreImpl temp = OPRoleModuleCoreImplDartsInnerInstance.instance;
        return temp;
    }

    private static class OPMobileLiveCoreImplDartsInnerInstance {
        private static final OPMobileLiveCoreImpl instance = new OPMobileLiveCoreImpl();
    }

    public static OPMobileLiveCoreImpl getOPMobileLiveCoreImplInstance() {
        // noinspection UnnecessaryLocalVariable
        OPMobileLiveCoreImpl temp = OPMobileLiveCoreImplDartsInnerInstance.instance;
        return temp;
    }

    private static class OPUserCoreImplDartsInnerInstance {
        private static final OPUserCoreImpl instance = new OPUserCoreImpl();
    }

    public static OPUserCoreImpl getOPUserCoreImplInstance() {
        // noinspection UnnecessaryLocalVariable
        OPUserCoreImpl temp = OPUserCoreImplDartsInnerInstance.instance;
        return temp;
    }

    private static class OPChatEmotionCoreImplDartsInnerInstance {
        private static final OPChatEmotionCoreImpl instance = new OPChatEmotionCoreImpl();
    }

    public static OPChatEmotionCoreImpl getOPChatEmotionCoreImplInstance() {
        // noinspection UnnecessaryLocalVariable
        OPChatEmotionCoreImpl temp = OPChatEmotionCoreImplDartsInnerInstance.instance;
        return temp;
    }

    private static class OPSubscribeBroadcastCoreImplDartsInnerInstance {
        private static final OPSubscribeBroadcastCoreImpl instance = new OPSubscribeBroadcastCoreImpl();
    }

    public static OPSubscribeBroadcastCoreImpl getOPSubscribeBroadcastCoreImplInstance() {
        // noinspection UnnecessaryLocalVariable
        OPSubscribeBroadcastCoreImpl temp = OPSubscribeBroadcastCoreImplDartsInnerInstance.instance;
        return temp;
    }

    private static class OPSubscribeCoreImplDartsInnerInstance {
        private static final OPSubscribeCoreImpl instance = new OPSubscribeCoreImpl();
    }

    public static OPSubscribeCoreImpl getOPSubscribeCoreImplInstance() {
        // noinspection UnnecessaryLocalVariable
        OPSubscribeCoreImpl temp = OPSubscribeCoreImplDartsInnerInstance.instance;
        return temp;
    }

    private static class OPChannelControllerCoreImplDartsInnerInstance {
        private static final OPChannelControllerCoreImpl instance = new OPChannelControllerCoreImpl();
    }

    public static OPChannelControllerCoreImpl getOPChannelControllerCoreImplInstance() {
        // noinspection UnnecessaryLocalVariable
        OPChannelControllerCoreImpl temp = OPChannelControllerCoreImplDartsInnerInstance.instance;
        return temp;
    }

    /**
     * The holder is named for OPPermissionCoreImpl but constructs a PermissionChecker2.
     */
    private static class OPPermissionCoreImplDartsInnerInstance {
        private static final PermissionChecker2 instance = new PermissionChecker2();
    }

    public static PermissionChecker2 getOPPermissionCoreImplInstance() {
        // noinspection UnnecessaryLocalVariable
        PermissionChecker2 temp = OPPermissionCoreImplDartsInnerInstance.instance;
        return temp;
    }

    private static class OPLiveCoreImplDartsInnerInstance {
        private static final OPLiveCoreImpl instance = new OPLiveCoreImpl();
    }

    public static OPLiveCoreImpl getOPLiveCoreImplInstance() {
        // noinspection UnnecessaryLocalVariable
        OPLiveCoreImpl temp = OPLiveCoreImplDartsInnerInstance.instance;
        return temp;
    }

    /**
     * This holder supplies the FeedBackBroadcastRegistrar entry, whose instance init fetches
     * early.
     */
    private static class OPRegisteBroadCastCoreDartsInnerInstance {
        private static final OPRegisteBroadCastCore instance = new OPRegisteBroadCastCore();
    }

    public static OPRegisteBroadCastCore getOPRegisteBroadCastCoreInstance() {
        // noinspection UnnecessaryLocalVariable
        OPRegisteBroadCastCore temp = OPRegisteBroadCastCoreDartsInnerInstance.instance;
        return temp;
    }

    private static class OPProfileImplDartsInnerInstance {
        private static final OPProfileImpl instance = new OPProfileImpl();
    }

    public static OPProfileImpl getOPProfileImplInstance() {
        // noinspection UnnecessaryLocalVariable
        OPProfileImpl temp = OPProfileImplDartsInnerInstance.instance;
        return temp;
    }

    private static class OPGiftCoreImplDartsInnerInstance {
        private static final OPGiftCoreImpl instance = new OPGiftCoreImpl();
    }

    public static OPGiftCoreImpl getOPGiftCoreImplInstance() {
        // noinspection UnnecessaryLocalVariable
        OPGiftCoreImpl temp = OPGiftCoreImplDartsInnerInstance.instance;
        return temp;
    }

    private static class OPPublicChatBroadcastCoreImplDartsInnerInstance {
        private static final OPPublicChatBroadcastCoreImpl instance = new OPPublicChatBroadcastCoreImpl();
    }

    public static OPPublicChatBroadcastCoreImpl getOPPublicChatBroadcastCoreImplInstance() {
        // noinspection UnnecessaryLocalVariable
        OPPublicChatBroadcastCoreImpl temp = OPPublicChatBroadcastCoreImplDartsInnerInstance.instance;
        return temp;
    }

    /**
     * This holder supplies the PrivilegeCore entry, also fetched early by init.
     */
    private static class UserPrivilegeCoreImplDartsInnerInstance {
        private static final UserPrivilegeCoreImpl instance = new UserPrivilegeCoreImpl();
    }

    public static UserPrivilegeCoreImpl getUserPrivilegeCoreImplInstance() {
        // noinspection UnnecessaryLocalVariable
        UserPrivilegeCoreImpl temp = UserPrivilegeCoreImplDartsInnerInstance.instance;
        return temp;
    }

    private static class HeyTapObjectFactoryImplDartsInnerInstance {
        private static final HeyTapObjectFactoryImpl instance = new HeyTapObjectFactoryImpl();
    }

    public static HeyTapObjectFactoryImpl getHeyTapObjectFactoryImplInstance() {
        // noinspection UnnecessaryLocalVariable
        HeyTapObjectFactoryImpl temp = HeyTapObjectFactoryImplDartsInnerInstance.instance;
        return temp;
    }

    /**
     * This last holder backs the WeekWinnerService entry.
     */
    private static class HeyTapWeekStarCoreImplDartsInnerInstance {
        private static final HeyTapWeekStarCoreImpl instance = new HeyTapWeekStarCoreImpl();
    }

    public static HeyTapWeekStarCoreImpl getHeyTapWeekStarCoreImplInstance() {
        // noinspection UnnecessaryLocalVariable
        HeyTapWeekStarCoreImpl temp = HeyTapWeekStarCoreImplDartsInnerInstance.instance;
        return temp;
    }

    /**
     * Returns the class's simple name as a literal, so renaming the class without editing this
     * string makes the two differ.
     */
    @Override
    public String getDartsFactoryName() {
        return "heytap$$$DartsFactory$$$proxy";
    }
}

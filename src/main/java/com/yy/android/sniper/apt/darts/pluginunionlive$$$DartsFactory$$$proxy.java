/*
 * Builds, for each factory object, a HashMap from eleven service interface classes to Darts
 * entries. Each entry wraps a callback that returns one shared instance of the matching
 * implementation. The constructor runs init, which fills the map, and getDartsMap then hands that
 * same map to callers. Each implementation sits in a private static holder class, so it is
 * constructed only when a callback or public getter first reads its holder. Only the
 * DiscountService entry is touched during init: getDartsInstance is called at once, and a
 * DartsTransfer result gets its onDartsCreated hook.
 */
package com.yy.android.sniper.apt.darts;

import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.android.sniper.api.darts.DartsTransfer;
import com.yy.live.core.LivePluginCoreImpl;
import com.yy.live.module.extend.ExtendLayoutCoreImpl;
import com.yy.live.module.noble.core.NobleCoreImpl;
import com.yy.live.module.pk.PkCoreImpl;
import com.yy.live.module.reactnativeAction.RnFragmentCoreImpl;
import com.yy.mobile.core.INewPkActivitiesCoreImpl;
import com.yy.mobile.ui.discount.DiscountService;
import com.yy.mobile.ui.chatemotion.DisableTextListener;
import com.yy.mobile.ui.mobilelive.danmumvp.MobileLiveReplayDanmuCoreImpl;
import com.yy.mobile.ui.scenepacket.UnionScenePacketCoreImpl;
import com.yy.mobile.ui.scenepacket.UnionScenePacketCore;
import com.yy.mobile.ui.ylink.ViewingRoomForbidTextBroadcastProxy;
import com.garvato.core.mobilelive.MobileLiveUiHelper;
import com.garvato.core.mobilelive.MobileLiveReceiverCore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 生成代理类
 **/
public final class pluginunionlive$$$DartsFactory$$$proxy implements DartsFactory {
    /**
     * Keyed by interface Class and filled once by init. getDartsMap returns this object itself, so
     * a caller that edits the returned map edits this factory's state.
     */
    private Map<Class, Darts> mDartsMap;
    
    private List<Darts> mDartsList;

    /**
     * The map is populated during construction, so getDartsMap never returns null on a built
     * factory.
     */
    public pluginunionlive$$$DartsFactory$$$proxy() {
        init();
    }

    private void init() {
        mDartsMap = new HashMap<>();
        
		// The callback builds nothing itself. The implementation is created on the first call of
		// this callback or of the matching public getter, whichever comes first, and both yield
		// the same object.
		final Darts darts = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getUnionScenePacketCoreImplInstance();
            }
        });
        // HashMap.put replaces the value on an equal key, so each interface may be registered only
        // once. All eleven keys here differ.
        mDartsMap.put(UnionScenePacketCore.class, darts);

		final Darts darts1 = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getDefaultForbidTextInstance();
            }
        });
        mDartsMap.put(DisableTextListener.class, darts1);

		// This is the only entry in this factory created with false, and the only one whose
		// instance is requested during init.
		final Darts darts2 = new Darts<>(false, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getDiscountImplInstance();
            }
        });
        mDartsMap.put(DiscountService.class, darts2);
        // This runs inside the constructor after the entry is already in the map, so whatever
        // getDartsInstance does happens before any caller can see this factory.
        Object innerInstance = darts2.getDartsInstance();
        // Only a DartsTransfer result gets the created hook. A null or any other type skips the
        // block without error.
        if (innerInstance != null && innerInstance instanceof DartsTransfer) {
            DartsTransfer transfer = (DartsTransfer) innerInstance;
            // compareAndSet flips the flag from false to true for just one caller, so
            // onDartsCreated runs at most once per transfer object, even if this block or another
            // user of the same flag reaches it again.
            if (transfer.state.compareAndSet(false, true)) {
                transfer.onDartsCreated();
            }
        }

		final Darts darts3 = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getRoleModuleCoreImplInstance();
            }
        });
        // Key and value names need not match. This key is ChannelRoleListener, while its callback
        // returns a RoleChangeNotifier from getRoleModuleCoreImplInstance.
        mDartsMap.put(com.garvato.core.role.ChannelRoleListener.class, darts3);

		final Darts darts4 = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getNobleCoreImplInstance();
            }
        });
        mDartsMap.put(com.yy.live.module.noble.core.NobleCore.class, darts4);

		final Darts darts5 = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getExtendLayoutCoreImplInstance();
            }
        });
        mDartsMap.put(com.yy.live.module.extend.ExtendLayoutCore.class, darts5);

		final Darts darts6 = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getRnFragmentCoreImplInstance();
            }
        });
        mDartsMap.put(com.garvato.core.reactnative.RnFragmentManager.class, darts6);

		final Darts darts7 = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getPkCoreImplInstance();
            }
        });
        mDartsMap.put(com.yy.mobile.liveapi.pk.PkLiveController.class, darts7);

		final Darts darts8 = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getLivePluginCoreImplInstance();
            }
        });
        // Here too the key, MobileLiveUiHelper, is served by a LivePluginCoreImpl instance.
        mDartsMap.put(MobileLiveUiHelper.class, darts8);

		final Darts darts9 = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getMobileLiveReplayDanmuCoreImplInstance();
            }
        });
        mDartsMap.put(MobileLiveReceiverCore.class, darts9);

		final Darts darts10 = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getINewPkActivitiesCoreImplInstance();
            }
        });
        mDartsMap.put(com.yy.mobile.core.NewPkActivitiesCore.class, darts10);

    }

    /**
     * Returns a new, empty HashMap on every call, unrelated to mDartsMap. Adding to it changes no
     * factory.
     */
    public static Map<Class, Darts> getStaticDartsMap() {
        Map<Class, Darts> dartsMap = new HashMap<>();
        
        return dartsMap;
    }

    @Override
    public Map<Class, Darts> getDartsMap() {
        return mDartsMap;
    }

    

    /**
     * Being public and static, these getters reach the same singletons without any factory object.
     * A call here before any Darts lookup triggers construction just the same.
     */
    public static UnionScenePacketCoreImpl getUnionScenePacketCoreImplInstance() {
        return UnionScenePacketCoreImplDartsInnerInstance.instance;
    }

    public static ViewingRoomForbidTextBroadcastProxy.DefaultForbidTextBehavior getDefaultForbidTextInstance() {
        return DefaultForbidTextDartsInnerInstance.instance;
    }

    public static com.yy.mobile.ui.discount.DiscountServiceImpl getDiscountImplInstance() {
        return DiscountImplDartsInnerInstance.instance;
    }

    public static com.yy.mobile.role.RoleChangeNotifier getRoleModuleCoreImplInstance() {
        return RoleModuleCoreImplDartsInnerInstance.instance;
    }

    public static NobleCoreImpl getNobleCoreImplInstance() {
        return NobleCoreImplDartsInnerInstance.instance;
    }

    public static ExtendLayoutCoreImpl getExtendLayoutCoreImplInstance() {
        return ExtendLayoutCoreImplDartsInnerInstance.instance;
    }

    public static RnFragmentCoreImpl getRnFragmentCoreImplInstance() {
        return RnFragmentCoreImplDartsInnerInstance.instance;
    }

    public static PkCoreImpl getPkCoreImplInstance() {
        return PkCoreImplDartsInnerInstance.instance;
    }

    public static LivePluginCoreImpl getLivePluginCoreImplInstance() {
        return LivePluginCoreImplDartsInnerInstance.instance;
    }

    public static MobileLiveReplayDanmuCoreImpl getMobileLiveReplayDanmuCoreImplInstance() {
        return MobileLiveReplayDanmuCoreImplDartsInnerInstance.instance;
    }

    public static INewPkActivitiesCoreImpl getINewPkActivitiesCoreImplInstance() {
        return INewPkActivitiesCoreImplDartsInnerInstance.instance;
    }
    
    /**
     * Java initializes this class on the first read of instance, once and under the JVM's
     * class-initialization lock, so concurrent first calls still get one object. If the
     * constructor throws, the first read fails with ExceptionInInitializerError and later reads
     * with NoClassDefFoundError.
     */
    private static class UnionScenePacketCoreImplDartsInnerInstance {
        private static final UnionScenePacketCoreImpl instance = new UnionScenePacketCoreImpl();
    }

    private static class DefaultForbidTextDartsInnerInstance {
        private static final ViewingRoomForbidTextBroadcastProxy.DefaultForbidTextBehavior instance = new ViewingRoomForbidTextBroadcastProxy.DefaultForbidTextBehavior();
    }

    private static class DiscountImplDartsInnerInstance {
        private static final com.yy.mobile.ui.discount.DiscountServiceImpl instance = new com.yy.mobile.ui.discount.DiscountServiceImpl();
    }

    private static class RoleModuleCoreImplDartsInnerInstance {
        private static final com.yy.mobile.role.RoleChangeNotifier instance = new com.yy.mobile.role.RoleChangeNotifier();
    }

    private static class NobleCoreImplDartsInnerInstance {
        private static final NobleCoreImpl instance = new NobleCoreImpl();
    }

    private static class ExtendLayoutCoreImplDartsInnerInstance {
        private static final ExtendLayoutCoreImpl instance = new ExtendLayoutCoreImpl();
    }

    private static class RnFragmentCoreImplDartsInnerInstance {
        private static final RnFragmentCoreImpl instance = new RnFragmentCoreImpl();
    }

    private static class PkCoreImplDartsInnerInstance {
        private static final PkCoreImpl instance = new PkCoreImpl();
    }

    private static class LivePluginCoreImplDartsInnerInstance {
        private static final LivePluginCoreImpl instance = new LivePluginCoreImpl();
    }

    private static class MobileLiveReplayDanmuCoreImplDartsInnerInstance {
        private static final MobileLiveReplayDanmuCoreImpl instance = new MobileLiveReplayDanmuCoreImpl();
    }

    private static class INewPkActivitiesCoreImplDartsInnerInstance {
        private static final INewPkActivitiesCoreImpl instance = new INewPkActivitiesCoreImpl();
    }

    /**
     * Returns a literal equal to this class's name, so renaming the class does not update it.
     */
    @Override
    public String getDartsFactoryName() {
        return "pluginunionlive$$$DartsFactory$$$proxy";
    }
}

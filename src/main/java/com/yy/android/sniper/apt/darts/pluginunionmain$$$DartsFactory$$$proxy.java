/*
 * Maps six interface classes to Darts entries whose callbacks return singletons of the matching
 * implementations. The constructor fills the map through init, and getDartsMap returns it. Each
 * implementation lives in a private static holder and is constructed on first access through
 * either its callback or its public getter. Unlike the pluginunionlive factory, init resolves no
 * entry here; it only registers them.
 */
package com.yy.android.sniper.apt.darts;

import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.mobile.ui.common.core.WebViewPopupCoreImpl;
import com.yy.mobile.ui.dialog.DialogHelper;
import com.yy.mobile.ui.profile.PhotoServiceImpl;
import com.yy.mobile.ui.profile.uicore.ProfilePhotoTaker;
import com.yy.mobile.ui.report.ReportCoreImpl;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.ApiMethodRegistry;
import com.garvato.core.h.JsApiRegistry;
import com.garvato.core.report.ReportApi;
import com.garvato.core.share.ShareDialogHandler;
import com.garvato.core.webview.popup.WebViewPopupService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 生成代理类
 **/
public final class pluginunionmain$$$DartsFactory$$$proxy implements DartsFactory {
    /**
     * Returned by reference from getDartsMap, so changes a caller makes to that map persist in
     * this factory.
     */
    private Map<Class, Darts> mDartsMap;
    
    private List<Darts> mDartsList;

    public pluginunionmain$$$DartsFactory$$$proxy() {
        init();
    }

    private void init() {
        mDartsMap = new HashMap<>();
        
		// Every entry in this factory passes true, and no DartsTransfer hook is run for any of
		// them.
		final Darts darts = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getDefaultDialogCoreImplInstance();
            }
        });
        // The key DialogHelper is served by a DefaultDialogHelper returned from
        // getDefaultDialogCoreImplInstance. Names of getter and type differ, so match entries by
        // the callback body.
        mDartsMap.put(DialogHelper.class, darts);

		final Darts darts1 = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getShareCoreImplInstance();
            }
        });
        mDartsMap.put(ShareDialogHandler.class, darts1);

		final Darts darts2 = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getWebViewPopupCoreImplInstance();
            }
        });
        mDartsMap.put(WebViewPopupService.class, darts2);

		final Darts darts3 = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getPhotoComponentImplInstance();
            }
        });
        mDartsMap.put(ProfilePhotoTaker.class, darts3);

		final Darts darts4 = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getReportCoreImplInstance();
            }
        });
        mDartsMap.put(ReportApi.class, darts4);

		final Darts darts5 = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getJsMethodPluginCoreImplInstance();
            }
        });
        mDartsMap.put(JsApiRegistry.class, darts5);

    }

    /**
     * Always a new, empty map, independent of mDartsMap.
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
     * Shares its holder with the Darts callback above, so direct callers and map lookups get the
     * same object.
     */
    public static com.yy.mobile.ui.dialog.DefaultDialogHelper getDefaultDialogCoreImplInstance() {
        return DefaultDialogCoreImplDartsInnerInstance.instance;
    }

    public static com.yy.mobile.ui.common.core.ShareCoreImpl getShareCoreImplInstance() {
        return ShareCoreImplDartsInnerInstance.instance;
    }

    public static WebViewPopupCoreImpl getWebViewPopupCoreImplInstance() {
        return WebViewPopupCoreImplDartsInnerInstance.instance;
    }

    public static PhotoServiceImpl getPhotoComponentImplInstance() {
        return PhotoComponentImplDartsInnerInstance.instance;
    }

    public static ReportCoreImpl getReportCoreImplInstance() {
        return ReportCoreImplDartsInnerInstance.instance;
    }

    public static ApiMethodRegistry getJsMethodPluginCoreImplInstance() {
        return JsMethodPluginCoreImplDartsInnerInstance.instance;
    }
    
    /**
     * The instance is created on the first read of this field, once per loaded class, with the
     * JVM's class-initialization lock covering concurrent first calls.
     */
    private static class DefaultDialogCoreImplDartsInnerInstance {
        private static final com.yy.mobile.ui.dialog.DefaultDialogHelper instance = new com.yy.mobile.ui.dialog.DefaultDialogHelper();
    }

    private static class ShareCoreImplDartsInnerInstance {
        private static final com.yy.mobile.ui.common.core.ShareCoreImpl instance = new com.yy.mobile.ui.common.core.ShareCoreImpl();
    }

    private static class WebViewPopupCoreImplDartsInnerInstance {
        private static final WebViewPopupCoreImpl instance = new WebViewPopupCoreImpl();
    }

    private static class PhotoComponentImplDartsInnerInstance {
        private static final PhotoServiceImpl instance = new PhotoServiceImpl();
    }

    private static class ReportCoreImplDartsInnerInstance {
        private static final ReportCoreImpl instance = new ReportCoreImpl();
    }

    private static class JsMethodPluginCoreImplDartsInnerInstance {
        private static final ApiMethodRegistry instance = new ApiMethodRegistry();
    }

    /**
     * A literal copy of the class name, which does not follow a rename.
     */
    @Override
    public String getDartsFactoryName() {
        return "pluginunionmain$$$DartsFactory$$$proxy";
    }
}

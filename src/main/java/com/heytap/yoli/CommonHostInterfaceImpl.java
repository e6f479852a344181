/*
 * Host-side factory that maps a plugin API interface to a new instance of the app's matching
 * implementation. The implementations cover statistics, navigation, logging, dialogs, A/B-test
 * data, plugin checks and a set of database accessors. Callers pass the interface's Class object
 * and get back an untyped Object they must cast to that interface. Types that are not listed give
 * null and an error log.
 */
package com.heytap.yoli;

import com.heytap.mid_kit.common.share.ShareSuccessTaskReporter;
import com.heytap.yoli.db.impl.AnnounceDbImpl;
import com.heytap.yoli.db.impl.ChannelDbImpl;
import com.heytap.yoli.db.impl.ClientPushDbImpl;
import com.heytap.yoli.db.impl.DailyVideoRecordDbImpl;
import com.heytap.yoli.db.impl.DarkWordsDbImpl;
import com.heytap.yoli.db.impl.FeedsVideoInterestInfoDbImpl;
import com.heytap.yoli.db.impl.FreeEntranceDbImpl;
import com.heytap.yoli.db.impl.HistoryDbImpl;
import com.heytap.yoli.db.impl.LikeDbImpl;
import com.heytap.yoli.db.impl.PushMessageDbImpl;
import com.heytap.yoli.db.impl.SearchEntranceInfoDbImpl;
import com.heytap.yoli.db.impl.SowingItemDbImpl;
import com.heytap.yoli.db.impl.TabInfoDbImpl;
import com.heytap.yoli.db.impl.TaskDbImpl;
import com.heytap.yoli.db.impl.TaskDataDaoImpl;
import com.heytap.yoli.db.impl.TaskRecordDaoImpl;
import com.heytap.yoli.iface.impl.AbtCookieSaver;
import com.heytap.yoli.iface.impl.AppStaticImpl;
import com.heytap.yoli.iface.impl.CommonMethodCallImpl;
import com.heytap.yoli.iface.impl.GlobalResolutionImpl;
import com.heytap.yoli.iface.impl.Go2ActivityImpl;
import com.heytap.yoli.iface.impl.ImageLoaderGslbSettingImpl;
import com.heytap.yoli.iface.impl.LogBusinessImpl;
import com.heytap.yoli.iface.impl.LogReportImpl;
import com.heytap.yoli.iface.impl.ShowDialogImpl;
import com.heytap.yoli.iface.impl.ThirdPartyUrlRequesterImpl;
import com.heytap.yoli.abt.AbtInfoProvider;
import com.heytap.yoli.plugin.PluginEnableChecker;
import com.heytap.yoli.plugin.PluginStatisticImpl;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.yoli.pluginmanager.plugin_api.api.IABTCookie;
import com.heytap.yoli.pluginmanager.plugin_api.api.IABTInfo;
import com.heytap.yoli.pluginmanager.plugin_api.api.IAnnounceDB;
import com.heytap.yoli.pluginmanager.plugin_api.api.IAppStatic;
import com.heytap.yoli.pluginmanager.plugin_api.api.IChannelDB;
import com.heytap.yoli.pluginmanager.plugin_api.api.IClientPushDB;
import com.heytap.yoli.pluginmanager.plugin_api.api.ICommonMethodCall;
import com.heytap.yoli.pluginmanager.plugin_api.api.IDailyVideoRecordDB;
import com.heytap.yoli.pluginmanager.plugin_api.api.IDarkWordsDB;
import com.heytap.yoli.pluginmanager.plugin_api.api.IFeedsVideoInterestInfoDB;
import com.heytap.yoli.pluginmanager.plugin_api.api.IFreeEntranceDB;
import com.heytap.yoli.pluginmanager.plugin_api.api.IGlobalResolution;
import com.heytap.yoli.pluginmanager.plugin_api.api.IGo2Activity;
import com.heytap.yoli.pluginmanager.plugin_api.api.IHistoryDB;
import com.heytap.yoli.pluginmanager.plugin_api.api.IImageLoaderGLSBSetting;
import com.heytap.yoli.pluginmanager.plugin_api.api.ILikeDB;
import com.heytap.yoli.pluginmanager.plugin_api.api.ILogBusiness;
import com.heytap.yoli.pluginmanager.plugin_api.api.ILogReport;
import com.heytap.yoli.pluginmanager.plugin_api.api.IOnWbShareSuccess;
import com.heytap.yoli.pluginmanager.plugin_api.api.IPluginEnableCheck;
import com.heytap.yoli.pluginmanager.plugin_api.api.IPluginStatistic;
import com.heytap.yoli.pluginmanager.plugin_api.api.IPushMessageDB;
import com.heytap.yoli.pluginmanager.plugin_api.api.ISearchEntranceInfoDB;
import com.heytap.yoli.pluginmanager.plugin_api.api.IShwoDialog;
import com.heytap.yoli.pluginmanager.plugin_api.api.ISowingItemDB;
import com.heytap.yoli.pluginmanager.plugin_api.api.ITabInfoDB;
import com.heytap.yoli.pluginmanager.plugin_api.api.ITaskDB;
import com.heytap.yoli.pluginmanager.plugin_api.api.ITaskDataDao;
import com.heytap.yoli.pluginmanager.plugin_api.api.ITaskRecordDao;
import com.heytap.yoli.pluginmanager.plugin_api.api.IThirdPartyUrlRequester;

public class CommonHostInterfaceImpl {
    /**
     * Used only for the error log when no implementation matches.
     */
    private static String TAG = "CommonHostInterfaceImpl";

    /**
     * 根据接口类型返回宿主中的实现，找不到时返回null
     */
    public static Object lazyGetImpl(Class<?> clz) {
        // Each branch compares Class objects with ==, so only the exact interface listed matches.
        // Passing an implementation class or a subinterface yields null. A new instance is created
        // on every call and nothing is cached, so a caller that wants one shared instance must
        // keep it itself.
        Object impl = null;
        // Each of the thirty interfaces appears in exactly one branch, so branch order does not
        // change the result. Supporting another interface means adding one more else-if with its
        // import.
        if (clz == IABTCookie.class) {
            impl = new AbtCookieSaver();
        } else if (clz == IOnWbShareSuccess.class) {
            // This interface is served by a class from the shared mid_kit module rather than one
            // of the host's iface.impl classes.
            impl = new ShareSuccessTaskReporter();
        } else if (clz == ILogReport.class) {
            impl = new LogReportImpl();
        } else if (clz == IAppStatic.class) {
            impl = new AppStaticImpl();
        } else if (clz == IGo2Activity.class) {
            impl = new Go2ActivityImpl();
        } else if (clz == ILogBusiness.class) {
            impl = new LogBusinessImpl();
        } else if (clz == IThirdPartyUrlRequester.class) {
            impl = new ThirdPartyUrlRequesterImpl();
        } else if (clz == IImageLoaderGLSBSetting.class) {
            impl = new ImageLoaderGslbSettingImpl();
        } else if (clz == IGlobalResolution.class) {
            impl = new GlobalResolutionImpl();
        } else if (clz == IShwoDialog.class) {
            impl = new ShowDialogImpl();
        } else if (clz == ICommonMethodCall.class) {
            impl = new CommonMethodCallImpl();
        } else if (clz == IAnnounceDB.class) {
            // The branches from here through ITaskRecordDao hand out database accessors, each a
            // fresh DbImpl or DaoImpl object per call.
            impl = new AnnounceDbImpl();
        } else if (clz == IChannelDB.class) {
            impl = new ChannelDbImpl();
        } else if (clz == IDarkWordsDB.class) {
            impl = new DarkWordsDbImpl();
        } else if (clz == IFeedsVideoInterestInfoDB.class) {
            impl = new FeedsVideoInterestInfoDbImpl();
        } else if (clz == IFreeEntranceDB.class) {
            impl = new FreeEntranceDbImpl();
        } else if (clz == IHistoryDB.class) {
            impl = new HistoryDbImpl();
        } else if (clz == ILikeDB.class) {
            impl = new LikeDbImpl();
        } else if (clz == ISearchEntranceInfoDB.class) {
            impl = new SearchEntranceInfoDbImpl();
        } else if (clz == ISowingItemDB.class) {
            impl = new SowingItemDbImpl();
        } else if (clz == ITabInfoDB.class) {
            impl = new TabInfoDbImpl();
        } else if (clz == ITaskDB.class) {
            impl = new TaskDbImpl();
        } else if (clz == IDailyVideoRecordDB.class) {
            impl = new DailyVideoRecordDbImpl();
        } else if (clz == IPushMessageDB.class) {
            impl = new PushMessageDbImpl();
        } else if (clz == ITaskDataDao.class) {
            impl = new TaskDataDaoImpl();
        } else if (clz == ITaskRecordDao.class) {
            impl = new TaskRecordDaoImpl();
        } else if (clz == IABTInfo.class) {
            impl = new AbtInfoProvider();
        } else if (clz == IClientPushDB.class) {
            impl = new ClientPushDbImpl();
        } else if (clz == IPluginEnableCheck.class) {
            impl = new PluginEnableChecker();
        } else if (clz == IPluginStatistic.class) {
            impl = new PluginStatisticImpl();
        }
        // Reached with null both for an unlisted type and for a null clz. A null clz then throws
        // NullPointerException at clz.getName() instead of returning.
        if (impl == null) {
            CommonLog.e(TAG, "lazyGetImpl, can not find the impl[%s]", clz.getName()+ " empty class");
        }
        return impl;
    }
}

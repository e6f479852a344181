/*
 * Routes a request map to a store screen according to its path. dispatchRoute reads the path
 * through UriParams and wraps the remaining params in AppInfoWrapper or KeywordWrapper. It hands
 * off to StreamTypeInfo for the detail, search or home screen, but only when the package whose
 * name comes from AppInfo.decode is installed. isPathSupported separately answers whether a path
 * can be served, based on that package's version.
 */
package com.fenrenia.oaps;

import android.content.Context;

import com.fenrenia.oaps.params.AppInfoWrapper;
import com.fenrenia.oaps.params.KeywordWrapper;

import java.util.Map;

/**
 * 市场路由器
 * 负责根据路径和参数分发到对应的功能处理
 */
public class MarketRouter {

    /**
     * 路由方法
     * @param context 上下文
     * @param options 路由选项
     * @return 是否路由成功
     */
    public static boolean route(Context context, Map<String, Object> options) {
        return dispatchRoute(context, options);
    }

    /**
     * 分发路由
     * 根据路径类型处理不同的请求
     * @param context 上下文
     * @param options 路由选项
     * @return 是否分发成功
     */
    private static boolean dispatchRoute(Context context, Map<String, Object> options) {
        // Any path other than /dt, /search and /home, including /dtd and /searchd, falls through
        // every branch and returns false.
        UriParams uriWrapper = UriParams.wrapper(options);

        // 处理/dt路径 - 详情
        if (uriWrapper.getPath().equals("/dt")) {
            AppInfoWrapper appInfo = AppInfoWrapper.wrapper(uriWrapper.getParams());
            // A threshold of 1, combined with isVersionAtLeast returning false for 0, means this
            // only checks that the package is installed.
            if (PackageVersions.isVersionAtLeast(context, AppInfo.decode("Y29tLm9uZXBsdXMubWFya2V0"), 1)) {
                long id = appInfo.getId();
                String pkgName = appInfo.getPkgName();
                boolean autoDown = appInfo.getAutoDown();
                // goback is true only for the exact string "1".
                boolean goback = "1".equals(appInfo.getGoBack());
                int enterId = toEnterCode(appInfo.getEnterId());
                // An id above 0 takes priority, and the package name is used only when the id is 0
                // or negative. With neither, the later path checks fail and the method returns
                // false.
                if (id > 0) {
                    return StreamTypeInfo.openDetailById(context, id, autoDown, goback, enterId);
                } else if (!SecondaryMarketLauncher.isEmptyString(pkgName)) {
                    return StreamTypeInfo.openDetailByPkgName(context, pkgName, autoDown, goback, enterId);
                }
            }
        }

        // 处理/search路径 - 搜索
        if (uriWrapper.getPath().equals("/search")) {
            KeywordWrapper keywordInfo = KeywordWrapper.wrapper(uriWrapper.getParams());
            if (PackageVersions.isVersionAtLeast(context, AppInfo.decode("Y29tLm9uZXBsdXMubWFya2V0"), 1)) {
                // The keyword and package name are passed on as given, with no emptiness check.
                return StreamTypeInfo.openSearch(context, keywordInfo.getKeyword(), keywordInfo.getPkgName(), toEnterCode(keywordInfo.getEnterId()));
            }
        }

        // 处理/home路径 - 首页
        if (uriWrapper.getPath().equals("/home") && PackageVersions.isVersionAtLeast(context, AppInfo.decode("Y29tLm9uZXBsdXMubWFya2V0"), 1)) {
            return StreamTypeInfo.openHome(context);
        }

        return false;
    }

    /**
     * 将入口ID字符串转换为对应的业务码
     * @param enterId 入口ID字符串
     * @return 业务码
     */
    private static int toEnterCode(String enterId) {
        // Unknown or null ids, as well as "4", map to 1607, and "5" through "8" map to 1608
        // through 1611 in order, so "7" gives 1610.
        int code = 1607;
        if ("4".equals(enterId)) {
            code = 1607;
        } else if ("6".equals(enterId)) {
            code = 1609;
        } else if ("8".equals(enterId)) {
            code = 1611;
        } else if ("7".equals(enterId)) {
            code = 1610;
        } else if ("5".equals(enterId)) {
            code = 1608;
        }
        return code;
    }

    /**
     * 检查指定路径是否被支持
     * @param context 上下文
     * @param path 路径
     * @return 是否支持
     */
    public static boolean isPathSupported(Context context, String path) {
        // 版本足够高时支持所有路径
        if (PackageVersions.isVersionAtLeast(context, AppInfo.decode("Y29tLm9uZXBsdXMubWFya2V0"), PackageVersions.REQUIRED_VERSION_CODE)) {
            return true;
        } else if (PackageVersions.isVersionAtLeast(context, AppInfo.decode("Y29tLm9uZXBsdXMubWFya2V0"), 1)) {
            // 检查路径是否在支持列表中
            for (String supportedPath : PackageVersions.SUPPORTED_PATHS) {
                // Below REQUIRED_VERSION_CODE, an installed package passes only the five
                // SUPPORTED_PATHS, by exact string match. A missing package, or a null path,
                // returns false.
                if (supportedPath.equals(path)) {
                    return true;
                }
            }
        }
        return false;
    }
}

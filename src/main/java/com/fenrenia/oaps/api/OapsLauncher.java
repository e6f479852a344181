/*
 * Wraps routed "oaps" requests into static launcher methods. Each fixed-route method first asks
 * AppRouter.support about host "gc" and one path. If that passes, it fills an
 * AppRouter.RequestBuilder2 with scheme, host, path, callback and route-specific fields, adds the
 * back flag, base package and extras when present, and sends with build().request(). A missing
 * route goes to notifyUnsupported, which reports code -9 through the callback. isGameBooked is the
 * one blocking method: it must run off the main thread and returns its Response2 directly. The
 * startOaps overloads instead decode a ready-made key into params; two of them first register a
 * host callback with a content provider named after the calling package before sending.
 */
package com.fenrenia.oaps.api;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenrenia.oaps.AppVersionChecker;
import com.fenrenia.oaps.DataMd5Verifier;
import com.fenrenia.oaps.StringUtils;
import com.fenrenia.oaps.api.host.callback.IHostCallback;
import com.fenrenia.oaps.api.callback.BaseCallback;
import com.fenrenia.oaps.params.AppInfoWrapper;
import com.fenrenia.oaps.params.BaseParams;
import com.fenrenia.oaps.params.ResponseInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 开放能力路由启动方式封装
 *
 * <h2>特殊接口调用时机说明,详见调用的方法说明<h2>
 * <p>{@link #startForum #startTopicBoardDetail #startGameBoardDetail}: 开放能力参数<code>basePkg/bpkg</code>
 * 为主包成功方法,可用于对外暴露使用,可为null<p>
 * <p>{@link #isGameBooked}: 此方法为特殊方法,子线程调用，根据包名及用户可用阻塞等待返回结果<p>
 * <p>{@link #startOaps}：可用于对外暴露组装，传入组装好的key来调用，根据api参数,携带特殊参数(json,二选一)来调用<p>
 */
public class OapsLauncher {

    /**
     * <ul>
     * <li> 路由:  <i><code> /gc/dt </code></i>
     * <li> 场景:  <i>跳转到游戏详情 </i>
     * <li> 优先级:  <i>存在版本号verId即使用verId</i>
     * <li> 特殊:  <i>无</i>
     * </ul>
     */

    public static void startAppDetail(Context context, long verId, boolean showBack, String basePkg,
            BaseCallback callback, Map<String, Object> extraParams) {
        // The route is checked for this exact host and path before anything is built, so an app
        // without /dt never receives a request; the else branch turns that into a -9 response.
        if (AppRouter.support(context, "gc", "/dt")) {
            AppRouter.RequestBuilder2 requestBuilder2 = AppRouter.newBuilder();
            // setVerId keys the detail page by version id; the String overload below carries
            // pkgName on the same path instead.
            requestBuilder2.setContext(context)
                    .setScheme("oaps")
                    .setHost("gc")
                    .setCallback(callback)
                    .setPath("/dt")
                    .setVerId(verId);
            // setGoBack takes no argument, so showBack false simply skips the call rather than
            // sending a false value.
            if (showBack) {
                requestBuilder2.setGoBack();
            }
            // Unlike every other method here, this overload passes basePkg to the builder even
            // when it is null or empty.
            requestBuilder2.setBasePkg(basePkg);
            // Extras are attached only for a non-null, non-empty map; an empty map skips setExt
            // entirely.
            if (null != extraParams && !extraParams.isEmpty()) {
                requestBuilder2.setExt(extraParams);
            }
            // The method returns nothing, so the outcome reaches the caller only through the
            // callback given to setCallback.
            requestBuilder2.build().request();
        } else {
            // notifyUnsupported calls the callback directly, so a null callback cannot take this
            // branch without failing.
            notifyUnsupported(callback);
        }
    }

    /**
     * <ul>
     * <li> 路由:  <i><code> /gc/dt </code></i>
     * <li> 场景:  <i>跳转到游戏详情 </i>
     * <li> 优先级: <i>basePkg参数存在使用基础包打开</i>
     * <li> 特殊: <i>无</i>
     * </ul>
     */
    public static void startAppDetail(Context context, String pkgName, boolean showBack, String basePkg,
            BaseCallback callback, Map<String, Object> extraParams) {
        // Same /dt route as the verId overload; the two differ only in which identifier goes into
        // the request.
        if (AppRouter
                .support(context, "gc", "/dt")) {
            AppRouter.RequestBuilder2 requestBuilder2 = AppRouter.newBuilder();
            requestBuilder2.setContext(context)
                    .setScheme("oaps")
                    .setHost("gc")
                    .setCallback(callback)
                    .setPath("/dt")
                    .setPkgName(pkgName);
            if (showBack) {
                requestBuilder2.setGoBack();
            }
            // TextUtils.isEmpty treats both null and "" as absent, so either leaves the base
            // package unset.
            if (!TextUtils.isEmpty(basePkg)) {
                requestBuilder2.setBasePkg(basePkg);
            }
            if (null != extraParams && !extraParams.isEmpty()) {
                requestBuilder2.setExt(extraParams);
            }
            requestBuilder2.build().request();
        } else {
            notifyUnsupported(callback);
        }
    }

    /**
     * <ul>
     * <li> 路由:  <i><code> /gc/dtd </code></i>
     * <li> 场景:  <i>跳转到游戏详情并下载 </i>
     * <li> 优先级:  <i>存在版本号verId即使用verId</i>
     * <li> 特殊:  <i>无</i>
     * </ul>
     */
    public static void startAppDetailForDownload(Context context, long verId, boolean showBack, String basePkg,
            BaseCallback callback, Map<String, Object> extraParams) {
        // /dtd is checked separately from /dt, so an app that supports the detail page may still
        // report -9 here.
        if (AppRouter.support(context, "gc", "/dtd")) {
            AppRouter.RequestBuilder2 requestBuilder2 = AppRouter.newBuilder();
            // Apart from the path, setAutoDown is the only addition over the matching
            // startAppDetail overload.
            requestBuilder2.setContext(context)
                    .setScheme("oaps")
                    .setHost("gc")
                    .setCallback(callback)
                    .setPath("/dtd")
                    .setVerId(verId)
                    .setAutoDown();
            if (showBack) {
                requestBuilder2.setGoBack();
            }
            if (!TextUtils.isEmpty(basePkg)) {
                requestBuilder2.setBasePkg(basePkg);
            }
            if (null != extraParams && !extraParams.isEmpty()) {
                requestBuilder2.setExt(extraParams);
            }
            requestBuilder2.build().request();
        } else {
            notifyUnsupported(callback);
        }
    }

    /**
     * <ul>
     * <li> 路由:  <i><code> /gc/dtd </code></i>
     * <li> 场景:  <i>跳转到游戏详情并下载 </i>
     * <li> 优先级:  <i>basePkg参数存在使用基础包打开</i>
     * <li> 特殊:  <i>无</i>
     * </ul>
     */
    public static void startAppDetailForDownload(Context context, String pkgName, boolean showBack, String basePkg,
            BaseCallback callback, Map<String, Object> extraParams) {
        // pkgName variant of the download route; the verId overload above differs only in the
        // identifier it sets.
        if (AppRouter.support(context, "gc", "/dtd")) {
            AppRouter.RequestBuilder2 requestBuilder2 = AppRouter.newBuilder();
            requestBuilder2.setContext(context)
                    .setScheme("oaps")
                    .setHost("gc")
                    .setCallback(callback)
                    .setPath("/dtd")
                    .setPkgName(pkgName)
                    .setAutoDown();
            if (showBack) {
                requestBuilder2.setGoBack();
            }
            if (!TextUtils.isEmpty(basePkg)) {
                requestBuilder2.setBasePkg(basePkg);
            }
            if (null != extraParams && !extraParams.isEmpty()) {
                requestBuilder2.setExt(extraParams);
            }
            requestBuilder2.build().request();
        } else {
            notifyUnsupported(callback);
        }
    }

    /**
     * <ul>
     * <li> 路由:  <i><code> /gc/coin/ticket </code></i>
     * <li> 场景:  <i>跳转到可币抵用券列表</i>
     * <li> 优先级:  <i>basePkg参数存在使用基础包打开</i>
     * <li> 特殊:  <i>无</i>
     * </ul>
     */
    public static void startKeCoinList(Context context, boolean showBack, String basePkg,
            BaseCallback callback, Map<String, Object> extraParams) {
        // /coin/ticket sets no id fields; only the optional back flag, base package and extras
        // vary between calls.
        if (AppRouter.support(context, "gc", "/coin/ticket")) {
            AppRouter.RequestBuilder2 requestBuilder2 = AppRouter.newBuilder();
            requestBuilder2.setContext(context).setCallback(callback)
                    .setScheme("oaps")
                    .setHost("gc")
                    .setPath("/coin/ticket");
            if (showBack) {
                requestBuilder2.setGoBack();
            }
            if (!TextUtils.isEmpty(basePkg)) {
                requestBuilder2.setBasePkg(basePkg);
            }
            if (null != extraParams && !extraParams.isEmpty()) {
                requestBuilder2.setExt(extraParams);
            }
            requestBuilder2.build().request();
        } else {
            notifyUnsupported(callback);
        }
    }

    /**
     * <ul>
     * <li> 路由:  <i><code> /gc/home </code></i>
     * <li> 场景:  <i>跳转到福利专区</i>
     * <li> 优先级: <i>basePkg参数存在使用基础包打开</i>
     * <li> 特殊:  <i>开放能力参数<code>basePkg/bpkg</code>为方法使用时的主包成功方法,可用于对外暴露使用,可为null</i>
     * </ul>
     */
    public static void startWelfare(Context context, String basePkg, BaseCallback callback,
            Map<String, Object> extraParams) {
        // Two gates apply: the route must be supported and AppVersionChecker.checkVersion with
        // 7000 must pass; failing either one yields -9.
        if (AppRouter.support(context, "gc", "/home")) {
            if (!AppVersionChecker.checkVersion(context, 7000)) {
                notifyUnsupported(callback);
                // notifyUnsupported does not end the method, so without this return the request
                // would still be built and sent after the -9 response.
                return;
            }
            AppRouter.RequestBuilder2 requestBuilder2 = AppRouter.newBuilder();
            // /home is shared by startWelfare, startHome and startForum; only the module value
            // tells them apart, here "41".
            requestBuilder2.setContext(context).setCallback(callback)
                    .setScheme("oaps")
                    .setHost("gc")
                    .setPath("/home")
                    .setModule("41");
            if (!TextUtils.isEmpty(basePkg)) {
                requestBuilder2.setBasePkg(basePkg);
            }
            if (null != extraParams && !extraParams.isEmpty()) {
                requestBuilder2.setExt(extraParams);
            }
            requestBuilder2.build().request();
        } else {
            notifyUnsupported(callback);
        }

    }

    /**
     * <ul>
     * <li> 路由:  <i><code> /gc/gifts </code></i>
     * <li> 场景:  <i>跳转到所有礼包列表</i>
     * <li> 优先级:  <i>basePkg参数存在使用基础包打开</i>
     * <li> 特殊:  <i>无</i>
     * </ul>
     */
    public static void startAllGiftsList(Context context, boolean showBack, String basePkg,
            BaseCallback callback, Map<String, Object> extraParams) {
        if (AppRouter.support(context, "gc", "/gifts")) {
            AppRouter.RequestBuilder2 requestBuilder2 = AppRouter.newBuilder();
            // setGiftTag(0) is fixed for the all-gifts list; the per-game list below sends pkgName
            // and verId instead of a tag.
            requestBuilder2.setContext(context).setCallback(callback)
                    .setScheme("oaps")
                    .setHost("gc")
                    .setPath("/gifts")
                    .setGiftTag(0);
            if (showBack) {
                requestBuilder2.setGoBack();
            }
            if (!TextUtils.isEmpty(basePkg)) {
                requestBuilder2.setBasePkg(basePkg);
            }
            if (null != extraParams && !extraParams.isEmpty()) {
                requestBuilder2.setExt(extraParams);
            }
            requestBuilder2.build().request();
        } else {
            notifyUnsupported(callback);
        }
    }

    /**
     * <ul>
     * <li> 路由:  <i><code> /gc/gifts/game </code></i>
     * <li> 场景:  <i>跳转到某游戏下的礼包列表</i>
     * <li> 优先级:  <i>基础包支持</i>
     * <li> 特殊:  <i>无</i>
     * </ul>
     */
    public static void startSingleGiftList(Context context, long verId, String pkgName, boolean showBack,
            String basePkg, BaseCallback callback, Map<String, Object> extraParams) {
        if (AppRouter.support(context, "gc", "/gifts/game")) {
            AppRouter.RequestBuilder2 requestBuilder2 = AppRouter.newBuilder();
            // Both pkgName and verId are set together here, whereas the detail routes carry one or
            // the other.
            requestBuilder2.setContext(context).setCallback(callback)
                    .setScheme("oaps")
                    .setHost("gc")
                    .setPath("/gifts/game")
                    .setPkgName(pkgName)
                    .setVerId(verId);
            if (showBack) {
                requestBuilder2.setGoBack();
            }
            if (!TextUtils.isEmpty(basePkg)) {
                requestBuilder2.setBasePkg(basePkg);
            }
            if (null != extraParams && !extraParams.isEmpty()) {
                requestBuilder2.setExt(extraParams);
            }
            requestBuilder2.build().request();
        } else {
            notifyUnsupported(callback);
        }
    }


    /**
     * <ul>
     * <li> 路由:  <i><code> /gc/acts </code></i>
     * <li> 场景:  <i>跳转到活动列表</i>
     * <li> 优先级:  <i>basePkg参数存在使用基础包打开</i>
     * <li> 特殊:  <i>无</i>
     * </ul>
     */
    public static void startActivityList(Context context, boolean showBack, String basePkg,
            BaseCallback callback, Map<String, Object> extraParams) {
        // /acts takes no game identifiers; compare startSingleActivityList, which adds pkgName and
        // verId on /acts/game.
        if (AppRouter.support(context, "gc", "/acts")) {
            AppRouter.RequestBuilder2 requestBuilder2 = AppRouter.newBuilder();
            requestBuilder2.setContext(context).setCallback(callback)
                    .setScheme("oaps")
                    .setHost("gc")
                    .setPath("/acts");
            if (showBack) {
                requestBuilder2.setGoBack();
            }
            if (!TextUtils.isEmpty(basePkg)) {
                requestBuilder2.setBasePkg(basePkg);
            }
            if (null != extraParams && !extraParams.isEmpty()) {
                requestBuilder2.setExt(extraParams);
            }
            requestBuilder2.build().request();
        } else {
            notifyUnsupported(callback);
        }
    }

    /**
     * <ul>
     * <li> 路由:  <i><code> /gc/acts/game </code></i>
     * <li> 场景:  <i>跳转到某游戏下的活动 </i>
     * <li> 优先级:  <i>基础包支持</i>
     * <li> 特殊:  <i>无</i>
     * </ul>
     */
    public static void startSingleActivityList(Context context, long verId, String pkgName, boolean showBack,
            String basePkg, BaseCallback callback, Map<String, Object> extraParams) {
        if (AppRouter.support(context, "gc", "/acts/game")) {
            AppRouter.RequestBuilder2 requestBuilder2 = AppRouter.newBuilder();
            // Built the same way as startSingleGiftList, differing only in the path /acts/game.
            requestBuilder2.setContext(context).setCallback(callback)
                    .setScheme("oaps")
                    .setHost("gc")
                    .setPath("/acts/game")
                    .setPkgName(pkgName)
                    .setVerId(verId);
            if (showBack) {
                requestBuilder2.setGoBack();
            }
            if (!TextUtils.isEmpty(basePkg)) {
                requestBuilder2.setBasePkg(basePkg);
            }
            if (null != extraParams && !extraParams.isEmpty()) {
                requestBuilder2.setExt(extraParams);
            }
            requestBuilder2.build().request();
        } else {
            notifyUnsupported(callback);
        }
    }

    /**
     * <ul>
     * <li> 路由:  <i><code> /gc/home </code></i>
     * <li> 场景:  <i>跳转到首页</i>
     * <li> 优先级:  <i>basePkg参数存在使用基础包打开</i>
     * <li> 特殊:  <i>无</i>
     * </ul>
     */
    public static void startHome(Context context, String basePkg,
            BaseCallback callback, Map<String, Object> extraParams) {
        // startHome has no version check, unlike startWelfare and startForum on the same path, so
        // it only needs route support.
        if (AppRouter.support(context, "gc", "/home")) {
            AppRouter.RequestBuilder2 requestBuilder2 = AppRouter.newBuilder();
            // Module "11" selects the target on the shared /home path, distinct from "41" and "32"
            // used by the other two callers.
            requestBuilder2.setContext(context).setCallback(callback)
                    .setScheme("oaps")
                    .setHost("gc")
                    .setPath("/home")
                    .setModule("11");
            if (!TextUtils.isEmpty(basePkg)) {
                requestBuilder2.setBasePkg(basePkg);
            }
            if (null != extraParams && !extraParams.isEmpty()) {
                requestBuilder2.setExt(extraParams);
            }
            requestBuilder2.build().request();
        } else {
            notifyUnsupported(callback);
        }
    }


    /**
     * <ul>
     * <li> 路由:  <i><code> /gc/home </code></i>
     * <li> 场景:  <i>跳转到论坛</i>
     * <li> 优先级:  <i>basePkg参数存在使用基础包打开</i>
     * <li> 特殊:  <i>开放能力参数<code>basePkg/bpkg</code>为方法使用时的主包成功方法,可用于对外暴露使用,可为null</i>
     * </ul>
     */
    public static void startForum(Context context, String basePkg,
            BaseCallback callback, Map<String, Object> extraParams) {
        if (AppRouter.support(context, "gc", "/home")) {
            // Same version gate as startWelfare, value 7000, checked only after route support has
            // passed.
            if (!AppVersionChecker.checkVersion(context, 7000)) {
                notifyUnsupported(callback);
                return;
            }
            AppRouter.RequestBuilder2 requestBuilder2 = AppRouter.newBuilder();
            // Module "32" is the only field separating this request from startHome and
            // startWelfare.
            requestBuilder2.setContext(context).setCallback(callback)
                    .setScheme("oaps")
                    .setHost("gc")
                    .setPath("/home")
                    .setModule("32");
            if (!TextUtils.isEmpty(basePkg)) {
                requestBuilder2.setBasePkg(basePkg);
            }
            if (null != extraParams && !extraParams.isEmpty()) {
                requestBuilder2.setExt(extraParams);
            }
            requestBuilder2.build().request();
        } else {
            notifyUnsupported(callback);
        }
    }

    /**
     * <ul>
     * <li> 路由:  <i><code> /gc/forum/board/dt </code></i>
     * <li> 场景:  <i>跳转到专题版块</i>
     * <li> 优先级:  <i>基础包支持</i>
     * <li> 特殊:  <i>开放能力参数<code>basePkg/bpkg</code>为方法使用时的主包成功方法,可用于对外暴露使用,可为null</i>
     * </ul>
     */
    public static void startTopicBoardDetail(Context context, long verId, boolean showBack, String basePkg,
            BaseCallback callback, Map<String, Object> extraParams) {
        if (AppRouter.support(context, "gc", "/forum/board/dt")) {
            AppRouter.RequestBuilder2 requestBuilder2 = AppRouter.newBuilder();
            // setType(1) separates this request from startGameBoardDetail, which uses the same
            // /forum/board/dt path with setType(0).
            requestBuilder2.setContext(context).setCallback(callback)
                    .setScheme("oaps")
                    .setHost("gc")
                    .setPath("/forum/board/dt")
                    .setVerId(verId)
                    .setType(1);
            if (showBack) {
                requestBuilder2.setGoBack();
            }
            if (!TextUtils.isEmpty(basePkg)) {
                requestBuilder2.setBasePkg(basePkg);
            }
            if (null != extraParams && !extraParams.isEmpty()) {
                requestBuilder2.setExt(extraParams);
            }
            requestBuilder2.build().request();
        } else {
            notifyUnsupported(callback);
        }
    }

    /**
     * <ul>
     * <li> 路由:  <i><code> /gc/forum/board/dt </code></i>
     * <li> 场景:  <i>跳转到游戏版块</i>
     * <li> 优先级:  <i>基础包支持</i>
     * <li> 特殊:  <i>开放能力参数<code>basePkg/bpkg</code>为方法使用时的主包成功方法,可用于对外暴露使用,可为null</i>
     * </ul>
     */
    public static void startGameBoardDetail(Context context, long verId, boolean showBack, String basePkg,
            BaseCallback callback, Map<String, Object> extraParams) {
        if (AppRouter.support(context, "gc", "/forum/board/dt")) {
            AppRouter.RequestBuilder2 requestBuilder2 = AppRouter.newBuilder();
            // setType(0) on the shared board path; the topic-board method sends 1, so swapping
            // these values swaps which board opens.
            requestBuilder2.setContext(context).setCallback(callback)
                    .setScheme("oaps")
                    .setHost("gc")
                    .setPath("/forum/board/dt")
                    .setVerId(verId)
                    .setType(0);
            if (showBack) {
                requestBuilder2.setGoBack();
            }
            if (!TextUtils.isEmpty(basePkg)) {
                requestBuilder2.setBasePkg(basePkg);
            }
            if (null != extraParams && !extraParams.isEmpty()) {
                requestBuilder2.setExt(extraParams);
            }
            requestBuilder2.build().request();
        } else {
            notifyUnsupported(callback);
        }
    }

    /**
     * <ul>
     * <li> 路由:  <i><code> /gc/vip </code></i>
     * <li> 场景:  <i>跳转到vip</i>
     * <li> 优先级:  <i>基础包支持</i>
     * <li> 特殊:  <i>无</i>
     * </ul>
     */
    public static void startVipMain(Context context, boolean showBack, String basePkg,
            BaseCallback callback, Map<String, Object> extraParams) {
        if (AppRouter.support(context, "gc", "/vip")) {
            AppRouter.RequestBuilder2 requestBuilder2 = AppRouter.newBuilder();
            // /vip carries no identifiers; only the optional back flag, base package and extras
            // vary.
            requestBuilder2.setContext(context).setCallback(callback)
                    .setScheme("oaps")
                    .setHost("gc")
                    .setPath("/vip");
            if (showBack) {
                requestBuilder2.setGoBack();
            }
            if (!TextUtils.isEmpty(basePkg)) {
                requestBuilder2.setBasePkg(basePkg);
            }
            if (null != extraParams && !extraParams.isEmpty()) {
                requestBuilder2.setExt(extraParams);
            }
            requestBuilder2.build().request();
        } else {
            notifyUnsupported(callback);
        }
    }


    /**
     * <ul>
     * <li> 路由:  <i><code> /gc/order/ib </code></i>
     * <li> 场景:  <i>查询预约状态</i>
     * <li> 优先级:  <i>无</i>
     * <li> 特殊:  <i>特殊方法 独占线程,阻塞获取状态</i>
     * </ul>
     */
    public static BaseCallback.Response2 isGameBooked(Context context, String basePkg, long verId,
            Map<String, Object> extra) {
        // Compares the current thread with the main looper's thread; on the main thread a toast is
        // shown and null is returned instead of a response, so callers must handle null. A call
        // from a background worker passes this check.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            Toast.makeText(context, "不可在主线程中调用", Toast.LENGTH_SHORT).show();
            return null;
        }
        // One instance is created before the branch so both the supported and unsupported paths
        // fill and return the same object.
        BaseCallback.Response2 response2 = new BaseCallback.Response2();
        if (AppRouter.support(context, "gc", "/order/ib")) {
            Map<String, Object> params = new HashMap<>();
            // No builder here: the map is filled through the BaseParams and AppInfoWrapper
            // wrappers because the two-argument AppRouter.request below returns its result map,
            // which this method turns into its return value.
            BaseParams.wrapper(params).setScheme("oaps")
                    .setHost("gc")
                    .setPath("/order/ib");
            // The verId argument is stored through AppInfoWrapper.setId on the same map that holds
            // scheme, host and path.
            AppInfoWrapper.wrapper(params).setId(verId);
            if (!TextUtils.isEmpty(basePkg)) {
                BaseParams.wrapper(params).setBasePkg(basePkg);
            }
            if (null != extra && !extra.isEmpty()) {
                // putAll runs after the fields above, so any extra entry whose key matches one of
                // them replaces it.
                params.putAll(extra);
            }
            // The returned map is read twice through ResponseInfo.wrapper, once for the code and
            // once for the data.
            Map<String, Object> result = AppRouter.request(context, params);
            response2.setCode(ResponseInfo.wrapper(result).getCode());
            response2.setData(ResponseInfo.wrapper(result).getData());
        } else {
            // -9 matches the code notifyUnsupported sends, so blocking and callback callers see
            // the same value for an unsupported route.
            response2.setCode(-9);
        }
        return response2;
    }

    /**
     * <ul>
     * <li> 路由:  <i><code> /* </code></i>
     * <li> 优先级:  <i>无</i>
     * <li> 特殊:  <i>启动传入组装好的url来调用，根据返回状态，自行展示toast</i>
     * </ul>
     */
    public static void startOaps(Context context, String key, String basePkg,
            BaseCallback callback) {
        // support is asked about the whole key rather than a host and path, and decode turns that
        // key into the params map that is sent.
        if (AppRouter.support(context, key)) {
            Map<String, Object> params = AppRouter.decode(key);
            // Only a non-empty basePkg is written, after decoding, through the same BaseParams
            // wrapper used by isGameBooked.
            if (!TextUtils.isEmpty(basePkg)) {
                BaseParams.wrapper(params).setBasePkg(basePkg);
            }
            // The three-argument request sends no ContentValues, unlike the body and host-callback
            // overloads.
            AppRouter.request(context, params, callback);
        } else {
            notifyUnsupported(callback);
        }
    }

    /**
     * <ul>
     * <li> 路由:  <i><code> /* </code></i>
     * <li> 优先级:  <i>无</i>
     * <li> 特殊:  <i>启动传入组装好的url来调用，携带特殊参数(json,二选一)，根据返回状态，自行展示toast</i>
     * </ul>
     */
    public static void startOaps(Context context, String key, String basePkg,
            byte[] body, BaseCallback callback) {
        if (AppRouter.support(context, key)) {
            Map<String, Object> params = AppRouter.decode(key);
            if (!TextUtils.isEmpty(basePkg)) {
                BaseParams.wrapper(params).setBasePkg(basePkg);
            }
            ContentValues contentValues = new ContentValues();
            // A null or zero-length body leaves contentValues empty and sets no MD5; otherwise the
            // bytes go under "byd".
            if (null != body && body.length > 0) {
                contentValues.put("byd", body);
                // The digest is taken from the same array stored under "byd", so the value in
                // params always describes the bytes that are sent.
                ResponseInfo.wrapper(params).setDataMd5(DataMd5Verifier.md5Hex(body));
            }
            AppRouter.request(context, params, callback, contentValues);
        } else {
            notifyUnsupported(callback);
        }
    }

    /**
     * <ul>
     * <li> 路由:  <i><code> /* </code></i>
     * <li> 优先级:  <i>无</i>
     * <li> 特殊:  <i>启动传入组装好的url来调用，根据返回状态，自行展示toast</i>
     * </ul>
     */
    public static void startOaps(Context context, String key, String basePkg,
            BaseCallback callback, IHostCallback hostCallback) {
        if (AppRouter.support(context, key)) {
            Map<String, Object> params = AppRouter.decode(key);
            if (!TextUtils.isEmpty(basePkg)) {
                BaseParams.wrapper(params).setBasePkg(basePkg);
            }
            ContentValues contentValues = new ContentValues();
            // The key goes under "ckey" both in these request values and in the provider call
            // extras below, so both carry the same identifier.
            contentValues.put("ckey", key);
            // Declared outside the try so the finally block can close it whichever way the try
            // exits, including the early returns.
            ContentProviderClient client = null;
            try {
                Bundle extras = new Bundle();
                // hostCallback is stored as a Serializable under "cb"; the Bundle accepts a null
                // value here without complaint.
                extras.putSerializable("cb", hostCallback);
                extras.putString("ckey", key);
                String uri = "content://oaps_" + context.getPackageName();
                // From JELLY_BEAN on, an unstable client is acquired and released in finally;
                // older versions call the ContentResolver directly with the same method name and
                // extras.
                if (Build.VERSION_CODES.JELLY_BEAN <= Build.VERSION.SDK_INT) {
                    client = context.getContentResolver()
                            .acquireUnstableContentProviderClient(Uri.parse(uri));
                    // A null client means no provider answers this authority; the method toasts
                    // and returns without sending the request, and finally has nothing to close.
                    if (null == client) {
                        Toast.makeText(context, "provider未注册", Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                    // The "add" call hands the callback and key to the provider, and it completes
                    // before AppRouter.request runs below.
                    client.call("add", null, extras);
                } else {
                    context.getContentResolver().call(Uri.parse(uri), "add", null, extras);
                }
            } catch (Throwable exception) {
                // Only an IllegalArgumentException whose stack trace contains the unknown-URI text
                // for this authority prefix stops the launch with a toast. Every other Throwable,
                // including other IllegalArgumentExceptions, is swallowed, and the request is
                // still sent.
                if (exception instanceof IllegalArgumentException) {
                    // The stack trace is turned into text so it can be searched with contains; a
                    // null result skips the toast and falls through to the request.
                    String message = StringUtils.stackTraceOf(exception);
                    if (null != message
                            && message.contains("java.lang.IllegalArgumentException: Unknown URI content://oaps_")) {
                        Toast.makeText(context, "provider未注册", Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                }
            } finally {
                // finally also runs on the early returns inside the try; close exists from N, and
                // release does the same job on older versions.
                if (null != client) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        client.close();
                    } else {
                        client.release();
                    }
                }
            }
            // Reached after a successful "add" or a swallowed exception; sends the decoded params
            // together with the "ckey" values.
            AppRouter.request(context, params, callback, contentValues);
        } else {
            notifyUnsupported(callback);
        }
    }


    /**
     * <ul>
     * <li> 路由:  <i><code> /* </code></i>
     * <li> 优先级:  <i>无</i>
     * <li> 特殊:  <i>启动传入组装好的url来调用，携带特殊参数(json,二选一)，根据返回状态，自行展示toast</i>
     * </ul>
     */
    public static void startOaps(Context context, String key, String basePkg,
            byte[] body, BaseCallback callback, IHostCallback hostCallback) {
        if (AppRouter.support(context, key)) {
            Map<String, Object> params = AppRouter.decode(key);
            if (!TextUtils.isEmpty(basePkg)) {
                BaseParams.wrapper(params).setBasePkg(basePkg);
            }
            ContentValues contentValues = new ContentValues();
            // This overload combines the two before it: "ckey" is always set, and "byd" plus the
            // MD5 are added only for a non-empty body.
            contentValues.put("ckey", key);
            if (null != body && body.length > 0) {
                contentValues.put("byd", body);
                ResponseInfo.wrapper(params).setDataMd5(DataMd5Verifier.md5Hex(body));
            }
            ContentProviderClient client = null;
            try {
                Bundle extras = new Bundle();
                extras.putSerializable("cb", hostCallback);
                extras.putString("ckey", key);
                String uri = "content://oaps_" + context.getPackageName();
                if (Build.VERSION_CODES.JELLY_BEAN <= Build.VERSION.SDK_INT) {
                    // Provider handling from here on matches the overload without a body: a null
                    // client toasts and returns before any request is sent.
                    client = context.getContentResolver()
                            .acquireUnstableContentProviderClient(Uri.parse(uri));
                    if (null == client) {
                        Toast.makeText(context, "provider未注册", Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                    client.call("add", null, extras);
                } else {
                    context.getContentResolver().call(Uri.parse(uri), "add", null, extras);
                }
            } catch (Throwable exception) {
                // Same filter as above: only the unknown-URI IllegalArgumentException aborts;
                // anything else is swallowed and the request proceeds.
                if (exception instanceof IllegalArgumentException) {
                    String message = StringUtils.stackTraceOf(exception);
                    if (null != message
                            && message.contains("java.lang.IllegalArgumentException: Unknown URI content://oaps_")) {
                        Toast.makeText(context, "provider未注册", Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                }
            } finally {
                // close on N and later, release before it; the client is null on the early-return
                // path, so nothing is closed there.
                if (null != client) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        client.close();
                    } else {
                        client.release();
                    }
                }
            }
            // The values sent here carry the key and, when present, the body; the MD5 travels in
            // params.
            AppRouter.request(context, params, callback, contentValues);
        } else {
            notifyUnsupported(callback);
        }
    }

    /**
     * Shared by every launcher method as the unsupported path; it builds a fresh response with
     * code -9 and calls onResponse synchronously on the caller's thread.
     */
    private static void notifyUnsupported(BaseCallback callback) {
        BaseCallback.Response2 response2 = new BaseCallback.Response2();
        response2.setCode(-9);
        // There is no null check, so every launcher method that can reach this path needs a
        // non-null callback.
        callback.onResponse(response2);
    }
}

/*
 * Hosts a WebView inside a fragment with pull-to-refresh and a JavaScript bridge that H5 pages
 * call into, and pushes native events back into the page as JavaScript strings. Creation reads the
 * load URL and a feature bit mask from the arguments, builds FilteredWebViewClient and ApiChannel,
 * applies settings and the user agent, and registers the API modules; onResume then normally loads
 * the URL through setUrl and loadUrl, which record mCurrentUrl. Every navigation passes through
 * FilteredWebViewClient, which diverts custom schemes and pay callbacks before consulting a chain
 * of CommonWebViewClient filters built from URL query parameters. Picker, chooser and recording
 * results arrive through onActivityResult or the event bus, are turned into base64 JSON off the
 * main thread, and are posted back to the page through mHandler. Teardown is split: onDestroyView
 * unbinds bus, login and audio subscriptions, and onDestroy releases the bridge objects and
 * destroys the WebView.
 */
package com.yy.mobile.ui.sharpgirls;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.teldafen.mobile.flavor.ServiceLocator;
import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt;
import com.teldafen.mobile.magnet.core.login.LoginListener;
import com.teldafen.mobile.magnet.core.repo.LoginErrorCode;
import com.teldafen.mobile.magnet.core.repo.LoginException;
import com.teldafen.mobile.magnet.core.repo.LoginResult;
import com.teldafen.mobile.magnet.southpole.Magnet;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.EventBus;
import com.yy.mobile.android.arouter.facade.annotation.Autowired;
import com.yy.mobile.android.arouter.facade.annotation.AutowiredDoc;
import com.yy.mobile.android.arouter.facade.annotation.Route;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.bizmodel.accesstoken.UnionLoginToken;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.event.CallbackResult;
import com.yy.mobile.http.url.UrlSchemes;
import com.yy.mobile.model.store.AppStore;
import com.yy.mobile.plugin.main.events.LogoutEvent;
import com.yy.mobile.plugin.main.events.ShakeCountEvent;
import com.yy.mobile.plugin.main.events.ShakeEndEvent;
import com.yy.mobile.plugin.main.events.ShakeOneEvent;
import com.yy.mobile.plugin.main.events.LoginFailEvent;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.smartrefresh.layout.api.RefreshLayout;
import com.yy.mobile.smartrefresh.layout.listener.OnRefreshListener;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.common.IJsSupportWebApi;
import com.yy.mobile.ui.home.BackPressedHost;
import com.yy.mobile.ui.home.BackPressedListener;
import com.yy.mobile.ui.utils.AudioRecoder;
import com.yy.mobile.ui.utils.NavigationHelper;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.js.bridge.ApiChannel;
import com.yy.mobile.ui.utils.js.bridge.FileChooserHelper;
import com.yy.mobile.ui.utils.js.bridge.ResponseCallback;
import com.yy.mobile.ui.utils.js.bridge.WVJSBridgeClient;
import com.yy.mobile.ui.utils.js.delegate.ExtendedWebViewDelegate;
import com.yy.mobile.ui.utils.js.delegate.WebViewDelegate;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.ChannelModule;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.DataModule;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.MobileActModule;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.ShenQuDataModule;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.UiModule;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.DeviceModule;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.api.AudioRecordApi;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.h5push.H5PushHelper;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.yyph5portocol.RunJsFunEventArgs;
import com.yy.mobile.ui.webactivity.webviewbussiness.DialogButtonListener;
import com.yy.mobile.ui.webview.purewebview.IWebviewCommonMethod;
import com.yy.mobile.ui.webview.webviewclient.AppSchemeWebViewClient;
import com.yy.mobile.ui.webview.webviewclient.BrowserJumpWebViewClient;
import com.yy.mobile.ui.webview.webviewclient.ClientParams;
import com.yy.mobile.ui.webview.webviewclient.CommonWebViewClient;
import com.yy.mobile.ui.webview.webviewclient.HostMatchWebViewClient;
import com.yy.mobile.ui.webview.webviewclient.SchemeWebViewClient;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.Base64Utils;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.VersionUtils;
import com.yy.mobile.util.javascript.JavaScriptInterface;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.async.TaskScheduler;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewEventExtListener;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewEventListener;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewFragmentInterface;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.Env;
import com.garvato.core.EnvUriSetting;
import com.garvato.core.UriProvider;
import com.garvato.core.download.DownLoadCore;
import com.garvato.core.download.DownLoadFileInfo;
import com.garvato.core.h5push.H5PushResult;
import com.garvato.core.shake.ShakeCore;
import com.garvato.core.statistic.StatisticReporter2;
import com.garvato.core.webview.ApiModuleRegistry;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

import tv.athena.util.toast.ToastUtil;

/**
 * Reachable through the router path "/Web/Features", which fills the url field. As a
 * BackPressedListener it closes itself as a web dialog, and through the two interfaces it exposes
 * loading, JavaScript execution and API module registration to other code.
 */
@Route(path = "/Web/Features")
public class WebViewFragment extends BaseFragment implements BackPressedListener,
        IWebviewCommonMethod, IWebViewFragmentInterface {
    /**
     * Prefixes matched with startsWith by sendHiidoStatisticBegin and sendHiidoStatisticEnd; a
     * page under one of them starts and later ends a timed statistic labelled News, Forums or
     * Members.
     */
    public static final String URL_PREFIX_1931_NEWS = "https://www.community.example/mobile/index.html";
    public static final String URL_PREFIX_1931_FORUM = "https://bbs.community.example/forum.php";
    public static final String URL_PREFIX_1931_MEMBERS = "https://www.community.example/dream/member.html";

    /**
     * Argument keys read in onResume: when LOAD_SHARPGIRLS is true, the URL is loaded only if
     * LOAD_POSITION is 0. A missing int reads as 0, so a missing position loads too.
     */
    public static final String LOAD_SHARPGIRLS = "load_sharpGirls";
    public static final String LOAD_POSITION = "load_position";
    /**
     * Template for calling a named page method. For example ("onBridgeEvent",
     * {"type":"LogoutEvent"}) becomes
     * javascript:try{window.YYApiCore.invokeWebMethod('onBridgeEvent',{"type":"LogoutEvent"})}catch(e){...}.
     * A script error is only written to the page console.
     */
    private static final String INVOKE_WEB_METHOD = "javascript:try{window.YYApiCore.invokeWebMethod('%s',%s)}catch(e){if(console)console.log(e)}";
    /**
     * Formatted with a numeric event id. For id 1 it yields the quoted JavaScript string
     * '{"eventId":1}', which onResume passes to the callback the page registered.
     */
    private static final String RESULT_CALLBACK_EVENT = "'{\"eventId\":%d}'";
    /**
     * Used by handleWebActResult. The first slot is the picture type and the second a JSON array
     * that the page parses with JSON.parse.
     */
    private static final String RESULT_TO_WEB = "javascript:try{window.unifiedResultToWeb('%s',JSON.parse('%s'));}catch(e){if(console)console.log(e)}";
    /**
     * Used by handlePictureTaker, with slots for type, code, message and data. A cancelled pick
     * formats as unifiedResultToWeb('0','{"code":2,"message":"","data":[]}').
     */
    private static final String RESULT_TO_WEB_STRING = "javascript:try{window.unifiedResultToWeb('%s','{\"code\":%s,\"message\":\"%s\",\"data\":%s}');}catch(e){if(console)console.log(e)}";
    private static final String TAG = "WebViewFragment";
    /**
     * Event id the page registers through registerCallBackEvent so that it is called back from
     * onResume.
     */
    private static final String EVENT_WEBVIEW_ONRESUME = "1";
    /**
     * CURRENT_URL and WEB_VIEW_PULL are written in onSaveInstanceState. A non-empty saved
     * CURRENT_URL makes onActivityCreated treat the fragment as recreated.
     */
    private static final String CURRENT_URL = "current_url";
    public static final String WEB_VIEW_PULL = "WEB_VIEW_PULL";
    /**
     * WEB_CACHE_KEY carries mWebCacheBundle across recreation. CACHE_FOR_WEB is the one entry
     * inside it that getWebCache removes after its first read.
     */
    private static final String WEB_CACHE_KEY = "web_cache";
    private static final String CACHE_FOR_WEB = "android_client_uris_cache";
    /**
     * Query parameter whose value setExtraUAFromUrl appends to the user agent.
     */
    private static final String WEB_URL_UA = "selfDefUA";
    public static final String PINK_COLOR_BG = "PINK_COLOR_BG";

    /**
     * URL prefixes that shouldOverrideUrlLoading hands to another app as a BROWSABLE intent
     * instead of loading them in the WebView. If no app takes the intent, the URL continues
     * through the remaining checks.
     */
    private static final String[] whiteList = {
            "taobao://",
            "alipayqr://",
            "alipays://",
            "wechat://",
            "weixin://",
            "mqq://",
            "mqqwpa://",
            "openApp.jdMobile://"
    };

    /**
     * Root view returned by onCreateView. Both onDestroyView and onDestroy detach it from its
     * parent.
     */
    private View mContainer;
    /**
     * Fragment tag used to find, reuse or replace the dialog WebView inside the
     * dialog_webview_fragment container.
     */
    public static final String TAG_WEB_DIALOG = "web_dialog_fragment";
    final String clientLoadUrl = "objc://clientLoadUrl/";
    /**
     * load url
     */
    public static final String LOAD_URL = "load_url";

    /**
     * is webview has transparent background
     */
    public static final String IS_TRAN = "is_tran";

    /**
     * is webview invisible
     */
    public static final String IS_INVISIBLE = "is_invisible";

    /**
     * js作用域
     */
    public static final String JSOPERATION_YYCLIENT = "YYClient";

    /**
     * Filled by the router. onResume falls back to it only when both mCurrentUrl and the LOAD_URL
     * argument are null.
     */
    @Autowired
    @AutowiredDoc(desc = "网页链接", eg = "赋值", limit = "no", minVer = "Router接入版本")
    public String url;

    /**
     * Last URL loaded or reported by the client callbacks. A non-forced setUrl with the same URL
     * is skipped, refresh and retry reload it, and onSaveInstanceState saves it.
     */
    private String mCurrentUrl;
    /**
     * URL captured from a new-window link. toMiWebUri extends it with channel, token and user
     * parameters before opening it.
     */
    private String miUri;
    /**
     * Modules given to addApiModule before yyjsInterfaceV2 exists, keyed by module name.
     * doWebViewSetting installs and clears them, and onDestroy releases any still buffered.
     */
    private ConcurrentHashMap<String, IApiModule> mTempApiModule;

    private ApiChannel mApiChannel;
    /**
     * mCusWebViewClient is the WebViewClient actually set on the WebView. mClient is the head of
     * the optional filter chain that it consults in shouldOverrideUrlLoading.
     */
    private FilteredWebViewClient mCusWebViewClient;
    private CommonWebViewClient mClient;
    /**
     * Called at the end of every onPageFinished that is not skipped.
     */
    OnPageFinishListener mOnPageFinishListener;

    /**
     * download
     */
    private class DownloadStartListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
            MLog.info(TAG, "url=" + url);
            MLog.info(TAG, "userAgent=" + userAgent);
            MLog.info(TAG, "contentDisposition=" + contentDisposition);
            MLog.info(TAG, "mimetype=" + mimetype);
            MLog.info(TAG, "contentLength=" + contentLength);
            Uri uri = Uri.parse(url);
            Intent webIntent = new Intent(Intent.ACTION_VIEW, uri);
            // Nothing happens once the fragment is detached from its activity.
            if (null != getActivity()) {
                if (webIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(webIntent);
                } else {
                    MLog.info(TAG, "can not found activity by this intent:" + webIntent);
                    Toast.makeText(BasicConfig.getInstance().getAppContext(), "下载失败", 0).show();
                }
            }

        }

    }

    /**
     * @param loadPlugin 是否是透明背景WebView
     */
    public static WebViewFragment newInstance(String url, boolean loadPlugin) {
        // Delegates with isInvisible set to false; the one-argument overload also passes a
        // non-transparent background.
        return newInstance(url, loadPlugin, false);
    }

    public static WebViewFragment newInstance(String url) {
        return newInstance(url, false);
    }

    /**
     * @param loadPlugin  是否是透明背景WebView
     * @param isInvisible 是否不可见
     */
    public static WebViewFragment newInstance(String url, boolean loadPlugin, boolean isInvisible) {
        // Normalises the URL to https before storing it. newInstance(Bundle) stores the bundle as
        // given, but onCreateView converts LOAD_URL again in either case.
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(LOAD_URL, UrlSchemes.convertToHttps(url));
        bundle.putBoolean(IS_TRAN, loadPlugin);
        bundle.putBoolean(IS_INVISIBLE, isInvisible);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static WebViewFragment newInstance(Bundle bundle) {
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shows a web dialog over an activity. The dialog lives in a container view with id
     * dialog_webview_fragment, created once per activity with wrap-content size and a translucent
     * black background.
     */
    public static void attachWebDialogToActivity(FragmentActivity act, String url) {
        View container = act.findViewById(com.yy.mobile.plugin.pluginunionmain.R.id.dialog_webview_fragment);
        // A new container starts GONE, so the visibility check below lets this first call through.
        if (container == null) {
            container = new LinearLayout(act);
            container.setId(com.yy.mobile.plugin.pluginunionmain.R.id.dialog_webview_fragment);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            container.setBackgroundColor(Color.parseColor("#80000000"));
            act.addContentView(container, lp);
            container.setVisibility(View.GONE);
        }

        // A visible container means a dialog is already showing and the call is ignored.
        // removeWebDialog sets the container back to GONE.
        if (container.getVisibility() != View.GONE) return;

        container.setVisibility(View.VISIBLE);
        FragmentManager manager = act.getSupportFragmentManager();

        Fragment fragment = manager.findFragmentByTag(WebViewFragment.TAG_WEB_DIALOG);
        // Reuses the fragment already registered under the tag unless it is attached or being
        // removed. Its earlier arguments, not the url parameter, decide what it loads.
        if (fragment != null) {
            if (fragment.isAdded() || fragment.isRemoving()) {
                return;
            }
            WebViewFragment dialog = (WebViewFragment) fragment;
            dialog.setEnablePullRefresh(false);
            FragmentTransaction ft = manager.beginTransaction();
            // commitAllowingStateLoss lets the transaction run even after the activity has saved
            // its state.
            ft.replace(com.yy.mobile.plugin.pluginunionmain.R.id.dialog_webview_fragment, dialog, WebViewFragment.TAG_WEB_DIALOG).commitAllowingStateLoss();
        } else {
            // New dialogs get only FEATURE_JAVASCRIPT (value 1). FEATURE_CACHE (16) is therefore
            // off and setCacheMode picks LOAD_NO_CACHE. IS_TRAN makes the page background
            // transparent.
            Bundle bundle = new Bundle();
            bundle.putInt(WEBVIEW_FEATURE, WebViewFeature.FEATURE_JAVASCRIPT);
            bundle.putBoolean(WebViewFragment.IS_TRAN, true);
            bundle.putString(WebViewFragment.LOAD_URL, url);
            WebViewFragment dialog = WebViewFragment.newInstance(bundle);
            // Pull-to-refresh is turned off before onCreateView reads mEnablePullRefresh.
            dialog.setEnablePullRefresh(false);
            FragmentTransaction ft = manager.beginTransaction();
            ft.replace(com.yy.mobile.plugin.pluginunionmain.R.id.dialog_webview_fragment, dialog, WebViewFragment.TAG_WEB_DIALOG).commitAllowingStateLoss();
        }
    }

    /**
     * Hides the container and removes the fragment. Nothing happens when the fragment has no
     * activity or the activity has no dialog container.
     */
    public static void removeWebDialog(Fragment fragment) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        FragmentActivity act = fragment.getActivity();
        View container = act.findViewById(com.yy.mobile.plugin.pluginunionmain.R.id.dialog_webview_fragment);
        if (container != null) {
            container.setVisibility(View.GONE);
            if (fragment.isAdded()) {
                FragmentManager manager = act.getSupportFragmentManager();
                FragmentTransaction ft = manager.beginTransaction();
                ft.remove(fragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Set through setOnPageFinishListener and called from FilteredWebViewClient.onPageFinished.
     */
    public interface OnPageFinishListener {
        void onPageFinished(WebView view, String url);
    }

    /**
     * Builds {localFileName, thumbnail}, where the thumbnail is a MICRO_KIND frame of the video
     * encoded as base64 PNG without line breaks. Returns null for an empty path, when no frame can
     * be taken, or on any error. On the error path the bitmap is recycled and the stream closed.
     */
    public static JSONObject handleVideoThumbnailToBase64(String LocalVideoPath) {
        // 判断路径是否为空
        if (StringUtils2.empty(LocalVideoPath)) {
            MLog.warn("handleVideoThumbnailToBase64", "[ReturnBase64ImgToWeb].videoPath is null");
            return null;
        }
        Bitmap videoThumbnail = null;
        ByteArrayOutputStream baos = null;
        try {
            videoThumbnail = ThumbnailUtils.createVideoThumbnail(LocalVideoPath, MediaStore.Images.Thumbnails.MICRO_KIND);
            if (videoThumbnail != null) {
                JSONObject b = new JSONObject();
                // 实例化ByteArrayOutputStream对象
                baos = new ByteArrayOutputStream();
                // The PNG encoder ignores the quality argument.
                videoThumbnail.compress(Bitmap.CompressFormat.PNG, 100, baos);
                String base64ImgStr = Base64Utils.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
                b.put("localFileName", LocalVideoPath);
                b.put("thumbnail", base64ImgStr);
                baos.flush();
                baos.close();
                videoThumbnail.recycle();
                return b;
            }
        } catch (Throwable t) {
            MLog.error("handleVideoThumbnailRetToWeb", "[handleVideoThumbnailRetToWeb].t=" + t + ",videoPath" + LocalVideoPath);
            if (videoThumbnail != null) {
                videoThumbnail.recycle();
            }
            if (baos != null) {
                try {
                    baos.flush();
                    baos.close();
                } catch (IOException e) {
                    MLog.error("handleVideoThumbnailRetToWeb", "[handleVideoThumbnailRetToWeb].e=" + e);
                }
            }
        }
        return null;
    }

    /**
     * 压缩图给网页
     *
     * @param imgPath
     * @return
     */
    public static JSONObject handleImgThumbnailToBase64(String imgPath) {
        // Empty paths return null before any decoding.
        if (StringUtils2.empty(imgPath)) {
            MLog.warn("handleImgThumbnailToBase64", "[ReturnBase64ImgToWeb].imgPath is null");
            return null;
        }
        // 96x96 is the target box for resampling. A 1000x800 image gives min(1000/96, 800/96) =
        // min(10, 8) = 8, so it is decoded near 125x100. An image below 96 on either side gives
        // ratio 0, which becomes 1, full size.
        int w = 96;
        int h = 96;
        ByteArrayOutputStream bos = null;
        Bitmap bitmap = null;
        JSONObject b = null;
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // This first pass only fills outWidth and outHeight and allocates no pixels, so the
            // second decodeFile call is the one that produces the bitmap.
            opts.inJustDecodeBounds = true;
            bitmap = BitmapFactory.decodeFile(imgPath, opts);
            opts.inJustDecodeBounds = false;
            // 重采样
            MLog.info("handleImgThumbnailToBase64", "[ReturnBase64ImgToWeb].Img origin "
                    + " w=" + opts.outWidth + ",h=" + opts.outHeight);
            int ratio = Math.min(opts.outWidth / w, opts.outHeight / h);
            opts.inSampleSize = ratio > 0 ? ratio : 1;
            bos = new ByteArrayOutputStream();
            bitmap = BitmapFactory.decodeFile(imgPath, opts);
            // Paths ending in jpg or jpeg are re-encoded as JPEG and anything else as PNG, both at
            // quality 100.
            if (imgPath.endsWith("jpg") || imgPath.endsWith("jpeg")) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            } else {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            }
            String base64ImgStr = Base64Utils.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
            MLog.info("handleImgThumbnailToBase64", "[ReturnBase64ImgToWeb].Img now w=" + opts.outWidth + ",h=" + opts.outHeight +
                    ",inSampleSize=" + opts.inSampleSize + ",base64Img.size=" + base64ImgStr.length() +
                    ",base64Img=" + base64ImgStr.substring(0, 50));
            b = new JSONObject();
            b.put("thumbnail", base64ImgStr);
            b.put("localFileName", imgPath);
            bos.close();
            bitmap.recycle();
        } catch (Throwable e) {
            if (bos != null) {
                try {
                    bos.flush();
                    bos.close();
                } catch (IOException e1) {
                    MLog.error("handleThumbnailRetToWeb", "[handleThumbnailRetToWeb].IOException=" + e1.getMessage());
                }
            }
            if (bitmap != null) {
                bitmap.recycle();
            }
            MLog.error("handleThumbnailRetToWeb", "[handleThumbnailRetToWeb].e=" + e + ",imgs=" + imgPath);
        }
        // Stays null when any step throws, after the bitmap and stream are released.
        return b;
    }

    /**
     * get evironment info include Preview and Online. For the web to get
     * environment info.
     *
     * @return
     */
    public static String getEnvironment() {
        // Dev and Test URI settings report Preview and every other setting reports Online. The
        // value reaches the user agent through addOnePieceUserAgent.
        EnvUriSetting setting = EnvUriSetting.getUriSetting();
        if (setting == EnvUriSetting.Dev || setting == EnvUriSetting.Test) {
            return "Preview";
        } else {
            return "Online";
        }
    }

    /**
     * Set by onReceivedError and cleared after each loadUrl. onPageFinished checks it to show the
     * error view again after hiding the status.
     */
    private boolean mRecvError;//记录加载是否失败
    /**
     * Only ever set to true in the shown code, in onPageFinished. An offline refresh checks it to
     * show a toast over the old page instead of the error view.
     */
    private boolean lastPageLoadSuccess = false;//记录当webview加载失败的时候，refreshLayout是否要设置刷新状态

    private boolean mEnablePullRefresh = true;
    /**
     * True after a restore from saved state. The next picture result is then also stored in
     * mWebCacheBundle by setClientCacheForWeb, which resets this flag.
     */
    private boolean isActReCreate = false;
    /**
     * Cleared when the load URL carries selfDefDownload=0. While true, onPageFinished installs the
     * download listener.
     */
    private boolean mCanDownload = true;  //是否能够下载
    /**
     * Combined with FEATURE_CACHE in setCacheMode. setCacheMode runs during doWebViewSetting, so
     * setCache only affects settings applied after the call.
     */
    private boolean isWebCache = getDefaultWebCache();//是否需要缓存，默认是缓存
    /**
     * String pairs the page stores through updateWebCache, plus the picture cache from
     * setClientCacheForWeb. Saved and restored with the instance state.
     */
    private Bundle mWebCacheBundle = null;
    /**
     * Value of the feedappid query parameter, read in doWebClientFilter and returned by getAppId.
     */
    private String mAppId = "";
    /**
     * Time of the last accepted or suppressed new-window tap, used by toMiWebUri to ignore taps
     * closer than 500 ms.
     */
    private long lastClickTime = 0;

    /**
     * 默认给渠道、公屏用，默认是打开的
     *
     * @return
     */
    private boolean getDefaultWebCache() {
        // Every path returns true, so caching starts enabled.
        if (ServiceLocator.currentFlavor() instanceof Flavor193VvAlt) {
        }
        return true;
    }

    public void refreshData() {
        // Starts the header refresh, which runs the onRefresh listener set in onCreateView.
        // Skipped before the view exists or while a refresh is already running.
        if (null != mRefreshLayout && !mRefreshLayout.isRefreshing()) {
            mRefreshLayout.autoRefresh();
        }
    }

    public void setOnPageFinishListener(OnPageFinishListener listener) {
        this.mOnPageFinishListener = listener;
    }

    @Override
    public void setEnablePullRefresh(boolean flag) {
        mEnablePullRefresh = flag;
    }

    @Override
    public void setEnableLoadMore(boolean flag) {
        // Read in onCreateView. setEnableLoadmore changes the live layout instead.
        isEnableLoadMore = flag;
    }

    public void setBackgroundBlack(boolean NeedBlack) {
        // Passed to initWebView in onCreateView, so it must be set before the view is created.
        mNeedBlack = NeedBlack;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        MLog.info(TAG, "kestrel, this = " + this + ", onCreate");
        super.onCreate(savedInstanceState);
        // Without arguments mBundle stays the empty default. Later reads then give a null URL and
        // false flags.
        Bundle args = getArguments();
        if (null == args) {
            return;
        }
        mBundle = args;

        // Created here because doWebViewSetting, reached from onCreateView, needs its register
        // callback. Each push is forwarded to the page function onReceivePush with the wrapped
        // JSON.
        mH5PushHelper = new H5PushHelper(new H5PushHelper.H5ReceiveListener() {
            @Override
            public void onH5ReceivePush(H5PushResult pushResult) {
                MLog.info(TAG, "onH5ReceivePush, pushResult: %s", pushResult);
                loadJavaScript(String.format("javascript:onReceivePush(%s)", pushResult.wrappedJson));
            }
        });
    }

    /**
     * Bus事件触发后会调用runJsFunction接口
     */
    @BusEvent
    public void onReqRunJsFunction(RunJsFunEventArgs buried) {
        MLog.debug(TAG, "onReqRunJsFunction:%s", buried);
        // Runs the page function named by the event. For example name "f" with params {"a":1} runs
        // javascript:f({"a":1}).
        loadJavaScript(String.format("javascript:%s(%s)", buried.getFunctionName(), buried.getJsonParams()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mn_fragment_web, container, false);

        // mWebView outlives onDestroyView, so a repeated onCreateView destroys the previous
        // WebView before taking the new one from the layout.
        if (null != mWebView) {
            mWebView.destroy();
        }
        dragView = view.findViewById(R.id.webview_drag);
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.mn_fragment_web_refresh);
        mWebView = (WebView) view.findViewById(R.id.mn_web_view);

        mRefreshLayout.setEnableLoadmore(isEnableLoadMore);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The push helper is released before each refresh attempt.
                if (mH5PushHelper != null) {
                    mH5PushHelper.release();
                }
                // When offline and a page has loaded before, the old page stays and a toast
                // appears 600 ms later. Otherwise the error view is shown. Either way the header
                // closes after 500 ms, marked as failed.
                if (!isNetworkAvailable()) {
                    if (lastPageLoadSuccess) {
                        YYTaskExecutor.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast("网络不可以用");
                            }
                        }, 600L);
                    } else {
                        showNetworkErr();
                    }
                    mRefreshLayout.finishRefresh(500, false);
                } else {
                    if (!MLog.isLogLevelAboveVerbose()) {
                        MLog.verbose(TAG, "[onRefresh], WebViewClient onRefresh url = "
                                + mCurrentUrl + ", this = " + this);
                    }

                    //  The download listener only listen to the files
                    if (mWebView != null) {
                        // The download listener is cleared so that it is installed again only by
                        // onPageFinished of the reloaded page.
                        mWebView.setDownloadListener(null);
                    }

                    // forceReload reloads even when the URL equals mCurrentUrl.
                    setUrl(getCurrentUrl(), true);
                }
            }
        });

        if (!mEnablePullRefresh) {
            mRefreshLayout.setEnableRefresh(false);
        }

        // Transparent pages get a transparent colour and a background drawable with alpha 0, so
        // content behind the fragment shows through.
        if (mBundle.getBoolean(IS_TRAN)) {
            mWebView.setBackgroundColor(Color.TRANSPARENT);
            if (null == mWebView.getBackground()) {
                if (!MLog.isLogLevelAboveVerbose()) {
                    MLog.verbose(TAG, "merlin getBackground=null");
                }
            } else {
                mWebView.getBackground().setAlpha(0);
            }
        }
        // 调试开关
        try {
            // Logs free memory and turns web contents debugging on only when Env reports the Debug
            // web setting, on KitKat and later. A failure here is logged and does not stop view
            // creation.
            ActivityManager am = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(outInfo);

            MLog.info(TAG, "oncreateview the current memory left:" + outInfo.availMem);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (Env.instance().getWebSetting() == Env.WebSetting.Debug) {
                    WebView.setWebContentsDebuggingEnabled(true);
                } else {
                    WebView.setWebContentsDebuggingEnabled(false);
                }
            }
        } catch (Exception e) {
            MLog.error(TAG,
                    "webviewfragment setWebContentsDebuggingEnabled is error, error message is:" + e.getMessage());
        }

        mIsWebViewAvailable = true;
        progressView = view.findViewById(R.id.progress);
        // LOAD_URL is normalised to https and written back, so onResume reads the same form.
        String url = mBundle.getString(LOAD_URL);

        url = UrlSchemes.convertToHttps(url);

        mBundle.putString(LOAD_URL, url);

        MLog.info(TAG, "kestrel, this = " + WebViewFragment.this + ", oncreateview ,url = " + url);

        // A WEBVIEW_FEATURE bit mask in the arguments replaces the default of 17 (JAVASCRIPT |
        // CACHE) before applyWebViewFeature reads it.
        if (mBundle.containsKey(WEBVIEW_FEATURE)) {
            mWebViewFeature.setFeatureValue(mBundle.getInt(WEBVIEW_FEATURE));
        }
        // The service locator supplies the flavor-specific WebView initialisation. The refresh
        // header comes from the same service in onViewCreated.
        ServiceLocator.of(SpdtWebViewFragment.class).initWebView(mWebView, mNeedBlack);
        // On fresh creation the order matters. doWebViewSetting installs the client that
        // initBridgeClient built, and setExtraUAFromUrl appends to the user agent that
        // doWebViewSetting wrote. On a restore, onActivityCreated performs the bridge and settings
        // setup instead.
        if (savedInstanceState == null) {
            try {
                initBridgeClient(url);
                doWebViewSetting();
                doWebClientFilter(url);
                setExtraUAFromUrl(url);
            } catch (Exception e) {
                MLog.error(TAG, e);
            }
        }
        // INVISIBLE keeps the view's layout space while hiding it.
        if (mBundle.getBoolean(IS_INVISIBLE)) {
            view.setVisibility(View.INVISIBLE);
        }

        // Hosts that support it get this fragment as a back listener, and onBackPressed then
        // closes it as a web dialog.
        if (getActivity() instanceof BackPressedHost) {
            ((BackPressedHost) getActivity()).pushBackPressedListener(this);
        }
        mContainer = view;
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Generated binder for the @BusEvent methods. It is bound here and unbound in
        // onDestroyView, so bus events reach only a fragment with a view.
        if (mWebViewFragmentSniperEventBinder == null) {
            mWebViewFragmentSniperEventBinder = new WebViewFragment$$EventBinder();
        }
        mWebViewFragmentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);

        if (null != getContext()) {
            mRefreshLayout.setRefreshHeader(ServiceLocator.of(SpdtWebViewFragment.class).getRefreshHeader(getContext()));
        }

        // The login listener refreshes the page after a named login. It is removed in
        // onDestroyView.
        Magnet.INSTANCE.addStateListener(authStateListener);
    }

    /**
     * feature web add selfDef User-Agent to preUserAgent
     *
     * @param url
     */
    private void setExtraUAFromUrl(String url) {
        // The value is appended with no separator. For example a default agent "UA" and
        // ?selfDefUA=abc give "UAabc".
        if (StringUtils.isEmpty(url))
            return;
        Uri uri = Uri.parse(url);
        if (uri != null) {
            String selfDefUA = uri.getQueryParameter(WEB_URL_UA);
            if (!TextUtils.isEmpty(selfDefUA)) {
                String preUserAgent = mWebView.getSettings().getUserAgentString();
                String userAgentString = preUserAgent + selfDefUA;
                mWebView.getSettings().setUserAgentString(userAgentString);
            }
        }
    }

    public void setEnableLoadmore(boolean flag) {
        if (null != mRefreshLayout) {
            mRefreshLayout.setEnableLoadmore(flag);
        }
    }

    /**
     * Each call installs a fresh DownloadStartListener.
     */
    public void setWebViewDownLoadListener() {
        if (null != mWebView) {
            mWebView.setDownloadListener(new DownloadStartListener());
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // With no appearance callback, null is returned and the default animation is used. When an
        // event listener is set, its animation replaces the callback's.
        if (mAppearanceCallback == null) {
            return null;
        }

        Animation baseAnim = mAppearanceCallback.createAnim(transit, enter, nextAnim);
        if (mWebViewEventListener != null) {
            return mWebViewEventListener.createAnim(transit, enter, nextAnim);
        }

        return baseAnim;
    }

    @Override
    public IWebViewEventListener getWebViewEventLister() {
        return mWebViewEventListener;
    }

    @Override
    public void setWebViewEventLister(IWebViewEventListener lister) {
        this.mWebViewEventListener = lister;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // isNeedShowLoading is a public flag that is true by default.
        if (isNeedShowLoading) {
            showLoading();
        }

        // A non-empty saved URL marks a recreation. The cache bundle, current URL and pull-refresh
        // flag are restored, and the bridge client and settings are rebuilt with the saved URL.
        if (savedInstanceState != null && !TextUtils.isEmpty(savedInstanceState.getString(CURRENT_URL, ""))) {
            isActReCreate = true;
            mWebCacheBundle = savedInstanceState.getBundle(WEB_CACHE_KEY);
            String url = savedInstanceState.getString(CURRENT_URL);
            mCurrentUrl = UrlSchemes.convertToHttps(url);
            MLog.info(TAG, "kestrel, WebViewFragment savedInstanceState not null, this = " + this + ", url = " + url + ", activity = " + getActivity());
            initBridgeClient(url);
            doWebViewSetting();
            mEnablePullRefresh = savedInstanceState.getBoolean(WEB_VIEW_PULL, true);
            if (!mEnablePullRefresh) {
                mRefreshLayout.setEnableRefresh(false);
            }
        }
        if (mAppearanceCallback != null) {
            mAppearanceCallback.onViewCreated(getView());
        }

        if (mWebViewEventListener != null) {
            mWebViewEventListener.onViewCreated(getView());
        }

        // Subscribes to recorded audio files. The subscription is disposed in onDestroyView.
        bindAudioEvent();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The URL is written even when null, and the cache bundle only when it exists.
        outState.putString(CURRENT_URL, mCurrentUrl);
        outState.putBoolean(WEB_VIEW_PULL, mEnablePullRefresh);
        if (mWebCacheBundle != null) {
            outState.putBundle(WEB_CACHE_KEY, mWebCacheBundle);
        }
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "kestrel, onSaveInstanceState = " + mCurrentUrl + ", this = " + this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ServiceLocator.of(SpdtWebViewFragment.class).notifyConfigurationChanged(newConfig);
    }

    /**
     * Retry click from the error view: shows loading and forces a reload of the current URL.
     */
    @Override
    public View.OnClickListener getLoadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                setUrl(getCurrentUrl(), true);
            }
        };
    }

    @Override
    public void onDestroy() {
        MLog.info("wren", "WebViewFragment onDestroy start");

        // Release order: push helper, JavaScript interface, buffered modules, refresh callback,
        // API channel and client, then the views.
        if (null != mH5PushHelper) {
            mH5PushHelper.release();
        }
        mH5PushHelper = null;

        if (null != yyjsInterfaceV2) {
            yyjsInterfaceV2.release();
        }
        yyjsInterfaceV2 = null;
        releaseTempApiModule();

        // Disable callback when Fragment destroyed successfully
        if (null != mRefreshLayout) {
            mRefreshLayout.setOnRefreshListener(null);
        }

        if (null != mApiChannel) {
            mApiChannel.unregsiternotification();
            mApiChannel.release();
            mApiChannel = null;
        }

        if (null != mCusWebViewClient) {
            mCusWebViewClient.destory();
        }

        // 先把mContainer mWebView 去掉
        if (null != mContainer && null != mContainer.getParent()) {
            if (mContainer.getParent() instanceof ViewGroup) {
                ((ViewGroup) (mContainer.getParent())).removeView(mContainer);
                mContainer = null;
            }
        }

        // The JavaScript interface is removed and the WebView detached before stopLoading,
        // disabling JavaScript and destroy. WebView.destroy expects a WebView that is no longer
        // attached.
        if (null != mWebView) {
            WVJSBridgeClient.removeJavascriptInterface(mWebView, JSOPERATION_YYCLIENT);
            mWebView.setDownloadListener(null);
            ViewGroup viewParent = (ViewGroup) mWebView.getParent();
            if (viewParent != null) {
                viewParent.removeView(mWebView);
            }
            mWebView.stopLoading();
            // Disable JavaScript before
            // WebView destroyed
            // successfully
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }

        mWebViewEventListener = null;
        dragView = null;
        // Cancels the pending progress auto-hide and any posted result runnables, so none of them
        // run after destruction.
        if (null != mHandler) {
            mHandler.removeCallbacks(hideProgressTask);
            mHandler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();

        MLog.info("wren", "WebViewFragment onDestroy end");
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onResume() {
        // Returns before any work, super.onResume included, when the WebView is gone.
        if (null == mWebView) {
            return;
        }

        // The callback the page registered for event "1" runs first. Integer.valueOf turns "1"
        // into the number that %d needs.
        if (!StringUtils2.empty(events) && events.containsKey(EVENT_WEBVIEW_ONRESUME)) {
            IApiModule.ApiCallback callback = events.get(EVENT_WEBVIEW_ONRESUME);
            if (callback != null) {
                MLog.info(TAG, "[invokeCallback].eventId=" + EVENT_WEBVIEW_ONRESUME);
                callback.invokeCallback(String.format(
                        Locale.getDefault(),
                        RESULT_CALLBACK_EVENT,
                        Integer.valueOf(EVENT_WEBVIEW_ONRESUME)));
            }
        }
        MLog.info("wren", "WebViewFragment onResume");
        mWebView.onResume();
        super.onResume();
        // URL precedence is mCurrentUrl, then the LOAD_URL argument, then the router url. setUrl
        // with forceReload false does nothing when the URL is unchanged.
        String url = getCurrentUrl() != null ? getCurrentUrl() : mBundle.getString(LOAD_URL);
        if (null == url) {
            url = this.url;
        }
        if (mBundle.getBoolean(LOAD_SHARPGIRLS)) {
            if (mBundle.getInt(LOAD_POSITION) == 0) {
                setUrl(url, false);
            }
        } else {
            MLog.info("kestrel", "WebViewFragment setUrl");
            setUrl(url, false);
        }

        //用来统计H5页面是否展示
        try {
            // After every resume the page receives onBridgeEvent with
            // {"type":"onViewDidAppearEvent"}.
            JSONObject data = new JSONObject();
            data.put("type", "onViewDidAppearEvent");
            String invokeStr = String.format(INVOKE_WEB_METHOD, "onBridgeEvent", data);
            MLog.info(TAG, "onViewDidAppearEvent invokeStr:" + invokeStr);
            mWebView.loadUrl(invokeStr);
        } catch (Exception e) {
            MLog.error(TAG, "onViewDidAppearEvent error=" + e.getMessage());
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onPause() {
        if (null == mWebView) {
            return;
        }
        super.onPause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if(MLog.isLogLevelAboveDebug()) {
                MLog.debug("wren", "WebViewFragment onPause");
            }
            mWebView.onPause();
        }

        // Only the "oneTime" shake mode is switched off on pause; other modes stay on.
        if (CoreManagerBase.getCore(ShakeCore.class).isTurnShakeOn() &&
                "oneTime".equals(CoreManagerBase.getCore(ShakeCore.class).getShakeMode())) {
            CoreManagerBase.getCore(ShakeCore.class).turnShakeOff();
        }

        // A recording in progress is stopped and its file posted as AudioFileEvent. The subscriber
        // from bindAudioEvent encodes it and sends it to speechRecordAudio while that subscription
        // is active.
        if (AudioRecordApi.recording) {
            AudioRecoder recoder = AudioRecoder.getInstance();
            String path = recoder.getFilePath();
            recoder.stopRecord();
            translateAudioFile(path);
            AudioRecordApi.recording = false;
        }
    }

    /**
     * The event carries code 1, but the mapping in bindAudioEvent decides the result code from the
     * file alone.
     */
    private void translateAudioFile(String path) {
        AudioRecordApi.AudioFileEvent arg = new AudioRecordApi.AudioFileEvent();
        arg.code = 1;
        arg.filePath = path;
        EventBus.getDefault().post(arg);
    }

    @Override
    public void onDestroyView() {
        // The JavaScript interface is released and getWebView starts returning null before the
        // login listener, audio subscription, view and bus binder are released.
        releaseYYJSInterface();
        mIsWebViewAvailable = false;
        Magnet.INSTANCE.removeStateListener(authStateListener);
        super.onDestroyView();
        mDisposable.dispose();
        if (null != mContainer && mContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) (mContainer.getParent())).removeView(mContainer);
        }
        if (mWebViewFragmentSniperEventBinder != null) {
            mWebViewFragmentSniperEventBinder.unBindEvent();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 7100 reloads mCurrentUrl, 7200 runs reshPart on the page, and 2001
        // completes a file chooser opened by AppearanceCallback.doOpenFileChooser. 2001 then also
        // reaches handleWebActResult, which has no case for it.
        if (requestCode == 7100) {
            loadUrl(mCurrentUrl);
            return;
        } else if (requestCode == 7200) {
            if (mWebView != null) {
                // evaluateJavascript exists from KitKat (API 19) on. Older versions, and any
                // failure, fall back to loading the javascript: URL.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    mWebView.loadUrl("javascript:reshPart()");
                } else {
                    try {
                        mWebView.evaluateJavascript("javascript:reshPart()", null);
                    } catch (Exception e) {
                        MLog.error(TAG, e);
                        MLog.info(TAG, "switch to call loadUrl");
                        mWebView.loadUrl("javascript:reshPart()");
                    }
                }
            }
            return;
        } else if (requestCode == 2001) {
            MLog.info(TAG, "kestrel, requestCode = " + requestCode + ", result = " + (data != null && resultCode == Activity.RESULT_OK ? data.getData() : null));
            if (mAppearanceCallback != null && mAppearanceCallback.getUploadMessage() != null) {
                mAppearanceCallback.getUploadMessage().onActivityResult(requestCode, resultCode, data);
            }
        }
        // Codes 6101 to 6899 go to the picture taker, and every other code to handleWebActResult.
        if (requestCode > 6100 && requestCode < 6900) {
            handlePictureTaker(requestCode, resultCode, data);
        } else {
            handleWebActResult(requestCode, resultCode, data);
        }
    }

    private void bindAudioEvent() {
        // Reads and encodes the file on an io thread and builds the JSON on the main thread. An
        // existing 3200-byte file gives {"code":0,"len":3200,"speech":"<base64>"}. An empty path
        // or missing file gives {"code":1,"errorDesc":...}. An error ends the subscription in
        // RxJava, and RxUtils.errorConsumer handles it.
        mDisposable = EventBus.getDefault().register(AudioRecordApi.AudioFileEvent.class).map(new Function<AudioRecordApi.AudioFileEvent, AudioRecordApi.AudioResult>() {
            @Override
            public AudioRecordApi.AudioResult apply(AudioRecordApi.AudioFileEvent fileEvent) throws Exception {
                if (TextUtils.isEmpty(fileEvent.filePath)) {
                    AudioRecordApi.AudioResult da = new AudioRecordApi.AudioResult();
                    da.code = 1;
                    da.errorMsg = "文件找不到";
                    return da;
                }

                File f = new File(fileEvent.filePath);
                if (!f.exists()) {
                    AudioRecordApi.AudioResult da = new AudioRecordApi.AudioResult();
                    da.code = 1;
                    da.errorMsg = "文件找不到";
                    return da;
                }

                AudioRecordApi.AudioResult ret = new AudioRecordApi.AudioResult();
                ret.code = 0;
                ret.content = encodeBase64File(f);
                // The timestamp field carries the file length in bytes, which the page receives as
                // len.
                ret.timestamp = f.length();
                return ret;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AudioRecordApi.AudioResult>() {
            @Override
            public void accept(AudioRecordApi.AudioResult aDatas) throws Exception {
                JSONObject oMap = new JSONObject();
                String result = null;
                if (aDatas.code == 0) {
                    oMap.put("code", 0);
                    oMap.put("len", aDatas.timestamp);
                    oMap.put("speech", aDatas.content);
                    result = oMap.toString();
                } else {
                    oMap.put("code", aDatas.code);
                    oMap.put("errorDesc", aDatas.errorMsg);
                    result = oMap.toString();
                }
                MLog.info("AudioJs", result);
                loadJavaScript(String.format("javascript:speechRecordAudio(%s)", result));
            }
        }, RxUtils.errorConsumer("WebViewFragment", "AudioJs"));
    }


    /**
     * Turns the picked image paths into base64 JSON and returns them to the page through
     * RESULT_TO_WEB_STRING. Nothing is sent once the WebView is destroyed.
     */
    private void handlePictureTaker(int requestCode, int resultCode, Intent data) {
        if (mWebView == null) {
            return;
        }

        // A cancel or missing data sends type 0, code 2 and an empty data array right away.
        if (resultCode == Activity.RESULT_CANCELED || data == null) {
            String retString = String.format(RESULT_TO_WEB_STRING, Integer.valueOf(0), Integer.valueOf(2), "", "[]");
            MLog.info(TAG, "[handlePictureTaker].[cancel]");
            mWebView.loadUrl(retString);
        } else {
            final String[] paths;
            final int pictureType;
            // The request code selects the extra and the type. 6101 and 6103 read a path array
            // (types 1 and 3), and 6102 wraps one path in an array (type 2). Any other code in
            // range gives no paths and type 0.
            switch (requestCode) {
                case 6101:
                    paths = data.getStringArrayExtra("portrait_clip_key");
                    pictureType = 1;
                    break;
                case 6102:
                    final String filePath = data.getStringExtra("portrait_clip_key");
                    paths = new String[]{filePath};
                    pictureType = 2;
                    break;
                case 6103:
                    paths = data.getStringArrayExtra("portrait_clip_key");
                    pictureType = 3;
                    break;
                default:
                    paths = new String[0];
                    pictureType = 0;
                    break;
            }

            // Encoding runs on TaskScheduler with no delay, and the result is posted to the main
            // thread through mHandler. The WebView is checked again there because it may have been
            // destroyed in between.
            TaskScheduler.getInstance().scheduledDelayed(new Runnable() {
                @Override
                public void run() {
                    String dataJson;
                    int code;
                    // No paths give code 2 and "[]". Otherwise code 1 comes with the JSON built by
                    // ImageBase64Encoder.
                    if (StringUtils2.empty(paths)) {
                        code = 2;
                        dataJson = "[]";
                    } else {
                        dataJson = ImageBase64Encoder.handleImageToBase64JsonStr(paths);
                        code = 1;
                    }
                    // After a recreation the paths are also cached under CACHE_FOR_WEB, so the
                    // page can fetch them once through getWebCache.
                    if (isActReCreate) {
                        setClientCacheForWeb(paths, pictureType);
                    }
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mWebView != null) {
                                    String retString = String.format(RESULT_TO_WEB_STRING, Integer.valueOf(pictureType), Integer.valueOf(code), "", dataJson);
                                    MLog.info(TAG, "[handlePictureTaker].type=" + pictureType + ",len=" + retString.length());
                                    mWebView.loadUrl(retString);
                                }
                            }
                        });
                    }
                }
            }, 0L);
        }
    }

    /**
     * For paths {"/a.jpg","/b.jpg"} and type 1 it stores
     * {"type":1,"uris":[{"uri":"/a.jpg"},{"uri":"/b.jpg"}]}. The flag is reset first, so only the
     * first result after a recreation is cached, and empty paths store nothing while still
     * resetting it.
     */
    private void setClientCacheForWeb(String[] paths, int pictureType) {
        isActReCreate = false;
        if (mWebCacheBundle == null) {
            mWebCacheBundle = new Bundle();
        }
        try {
            if (!StringUtils2.empty(paths)) {
                JSONObject jo = new JSONObject();
                jo.put("type", pictureType);
                JSONArray ja = new JSONArray();
                for (int i = 0; i < paths.length; i++) {
                    JSONObject joi = new JSONObject();
                    joi.put("uri", paths[i]);
                    ja.put(joi);
                }
                jo.put("uris", ja);
                mWebCacheBundle.putString(CACHE_FOR_WEB, jo.toString());
            }
        } catch (Throwable t) {
            MLog.error(TAG, "[SetClientCache].t=" + t);
        }
    }

    /**
     * Handles only OK results that carry data. 2011 reads a path array (type 2), 3010 one path
     * (type 4), 3011 one path (type 5) and 2010 a path array (type 3). Each path becomes a
     * 96-pixel-bounded thumbnail through handleThumbnailRetToWeb.
     */
    private void handleWebActResult(int requestCode, int resultCode, Intent data) {
        if (data != null && resultCode == Activity.RESULT_OK) {
            TaskScheduler.getInstance().scheduledDelayed(new Runnable() {
                @Override
                public void run() {
                    String dataJson = null;
                    int pictureType = 0;
                    switch (requestCode) {
                        case 2011: {
                            final String[] paths = data.getStringArrayExtra("portrait_clip_key");
                            dataJson = handleThumbnailRetToWeb(paths);
                            pictureType = 2;
                            if (isActReCreate) {
                                setClientCacheForWeb(paths, pictureType);
                            }
                            break;
                        }
                        case 3010: {
                            final String filePath1 = data.getStringExtra("portrait_clip_key");
                            final String[] paths1 = new String[]{filePath1};
                            dataJson = handleThumbnailRetToWeb(paths1);
                            pictureType = 4;
                            if (isActReCreate) {
                                setClientCacheForWeb(paths1, pictureType);
                            }
                            break;
                        }
                        case 3011: {
                            final String filePath3 = data.getStringExtra("portrait_clip_key");
                            final String[] paths3 = new String[]{filePath3};
                            dataJson = handleThumbnailRetToWeb(paths3);
                            pictureType = 5;
                            if (isActReCreate) {
                                setClientCacheForWeb(paths3, pictureType);
                            }
                            break;
                        }
                        case 2010: {
                            final String[] paths4 = data.getStringArrayExtra("portrait_clip_key");
                            dataJson = handleThumbnailRetToWeb(paths4);
                            pictureType = 3;
                            if (isActReCreate) {
                                setClientCacheForWeb(paths4, pictureType);
                            }
                            break;
                        }
                    }
                    if (mHandler != null) {
                        final String finalDataJson = dataJson;
                        final int finalPictureType = pictureType;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Nothing is sent when no thumbnail succeeded (null JSON), when
                                // the request code matched no case (type 0), or when the WebView
                                // is gone.
                                if (!StringUtils2.empty(finalDataJson) && mWebView != null) {
                                    if (finalPictureType != 0) {
                                        String retString = String.format(RESULT_TO_WEB, Integer.valueOf(finalPictureType), finalDataJson);
                                        MLog.info(TAG, "[base64ImageToWeb].type=" + finalPictureType + ",len=" + retString.length());
                                        mWebView.loadUrl(retString);
                                    }
                                }
                            }
                        });
                    }
                }
            }, 0L);
        }
    }

    /**
     * 处理并返回视频预览图
     *
     * @param LocalVideoPath
     * @return
     */
    private String handleVideoThumbnailRetToWeb(String LocalVideoPath) {
        // Wraps the single video thumbnail in a JSON array string, or returns null when the path
        // is empty or no thumbnail was made.
        if (StringUtils2.empty(LocalVideoPath)) {
            return null;
        }
        JSONObject ret = handleVideoThumbnailToBase64(LocalVideoPath);
        if (ret != null) {
            JSONArray ja = new JSONArray();
            ja.put(ret);
            MLog.info("handleVideoThumbnailRetToWeb", "[ReturnBase64ImgToWeb].imgSizes=" + ja.length());
            return ja.toString();
        }
        return null;
    }

    /**
     * 处理图片，返回缩略图
     *
     * @param paths 各图路径，缩小并转换为base64
     * @return 用于填充js的table
     */
    private String handleThumbnailRetToWeb(String[] paths) {
        // Paths that fail are skipped. Three paths with one unreadable give a two-element array,
        // and null comes back when none succeed.
        if (paths == null || paths.length <= 0) {
            return null;
        }
        JSONArray ja = new JSONArray();
        for (int i = 0; i < paths.length; i++) {
            JSONObject ret = handleImgThumbnailToBase64(paths[i]);
            if (ret != null) {
                ja.put(ret);
            }
        }
        if (ja.length() > 0) {
            MLog.info("handleThumbnailRetToWeb", "[ReturnBase64ImgToWeb].imgSizes=" + ja.length());
            return ja.toString();
        }
        return null;
    }

    @BusEvent(sync = true)
    public void onLoginFail(LoginFailEvent event) {
        event.getErr();
        event.getThirdType();
        MLog.info(TAG, "merlin onLoginFail");
    }

    @BusEvent(sync = true)
    public void onLoginSucceed(UserIdEvent event) {
        // Sends two calls to the page: onepieceLoginCallback(1) through loadJavaScript, then
        // onBridgeEvent with {"type":"LoginEvent","isSuccess":true,"uid":...}. onLogout mirrors
        // this with 0 and LogoutEvent.
        long uid = event.getUid();
        if (null != mWebView) {
            try {
                JSONObject data = new JSONObject();
                data.put("type", "LoginEvent");
                data.put("isSuccess", true);
                data.put("uid", uid);
                String invokeStr = String.format(INVOKE_WEB_METHOD, "onBridgeEvent", data);
                String invokeLoginStr = String.format(INVOKE_WEB_METHOD, "onepieceLoginCallback", Integer.valueOf(1));
                loadJavaScript(invokeLoginStr);
                mWebView.loadUrl(invokeStr);
            } catch (Exception e) {
                MLog.error(TAG, "merlin error=" + e.getMessage());
            }
        }
    }

    @BusEvent(sync = true)
    public void onLogout(LogoutEvent event) {
        if (null != mWebView) {
            try {
                JSONObject data = new JSONObject();
                data.put("type", "LogoutEvent");
                String invokeStr = String.format(INVOKE_WEB_METHOD, "onBridgeEvent", data);
                String invokeLoginStr = String.format(INVOKE_WEB_METHOD, "onepieceLoginCallback", Integer.valueOf(0));
                loadJavaScript(invokeLoginStr);
                mWebView.loadUrl(invokeStr);
            } catch (Exception e) {
                MLog.error(TAG, "merlin error=" + e.getMessage());
            }
        }
    }

    @Override
    public void setUrl(String url) {
        setUrl(url, false);
    }

    @Override
    public void setUrl(String url, boolean forceReload) {
        // A null WebView or an empty URL is ignored. The URL is normalised by
        // UrlSchemes.convertToHttps before the comparison with mCurrentUrl.
        if (null == mWebView) {
            return;
        }
        if (StringUtils2.empty(url)) {
            MLog.error(TAG, "kestrel, setUrl, url is nulll");
            return;
        }
        url = UrlSchemes.convertToHttps(url);
        if (forceReload) {
            loadUrl(url);
        } else {
            if (url.equals(mCurrentUrl)) {
                return;
            }
            loadUrl(url);
        }
    }

    /**
     * load url in webview
     *
     * @param url
     */
    private void loadUrl(String url) {
        MLog.info(TAG, "kestrel, loadUrl, url = " + url);
        if (mWebView == null) {
            return;
        }
        // mCurrentUrl is set before the load starts. Network images stay blocked until
        // onPageFinished unblocks them. WebView.loadUrl returns before loading ends, so clearing
        // mRecvError afterwards still lets onReceivedError mark this load.
        mCurrentUrl = url;
        mWebView.getSettings().setBlockNetworkImage(true);
        mWebView.loadUrl(url);
        mRecvError = false;
    }

    /**
     * When the chrome client already exists it is updated at once. Otherwise doWebViewSetting
     * later uses this callback instead of creating the default one.
     */
    public void setAppearanceCallback(AppearanceCallback appearanceCallback) {
        this.mAppearanceCallback = appearanceCallback;
        if (mBridgeChromeClient != null) {
            mBridgeChromeClient.setAppearanceCallack(mAppearanceCallback);
        }
    }

    public void setIJsSupportWebApi(IJsSupportWebApi jsSupportWebApi) {
        this.mIJsSupportWebApi = jsSupportWebApi;
    }

    public void setWebViewFeature(int feature) {
        mWebViewFeature.setFeatureValue(feature);
    }

    /**
     * Each call creates a new client and API channel for the given URL. The channel receives the
     * activity, the client and uiDelegate, and its notification registration is undone in
     * onDestroy.
     */
    private void initBridgeClient(String url) {
        mCusWebViewClient = new FilteredWebViewClient(mWebView, url);
        mApiChannel = new ApiChannel(getActivity(), mCusWebViewClient, uiDelegate, null);
        if (null != mApiChannel) {
            mApiChannel.regsiterNotification();
        }
    }

    /**
     * WebViewClient that diverts special URLs, keeps mCurrentUrl, the error flag and the refresh
     * header in step with loading, and forwards page events to the appearance callback, the event
     * listener and the page-finish listener.
     */
    class FilteredWebViewClient extends WVJSBridgeClient {
        FilteredWebViewClient(WebView webView, String url) {
            super(webView, url);
        }

        /**
         * Set by any resource load that is not filtered out and cleared in onPageFinished.
         */
        private boolean resourceLoaded = false;

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            MLog.debug(TAG, "kestrel, WebViewClient shouldOverrideUrlLoading webView =" + webView + ",---url = " + url);
            // New-window links are consumed and opened by toMiWebUri with extra parameters.
            if (url.startsWith("walilive://openurl/newwindow")) {
                miUri = url;
                toMiWebUri();
                return true;
            }
            // This fixed statistics image URL is never loaded, and the other callbacks ignore it
            // as well.
            String hm = "https://hm.baidu.com/hm.gif";
            if (url.contains(hm)) {
                return true;
            }
            // A whitelisted scheme is parsed as an intent URI and launched. If parsing or
            // launching fails, checking continues with the next entries.
            for (String uri : whiteList) {
                if (url.startsWith(uri)) {
                    try {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory("android.intent.category.BROWSABLE");
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        MLog.error(TAG, "跳转错误:", e);
                    }
                }
            }
            // URLs starting with "garvato" are handed to ARouter for in-app navigation.
            if (url.startsWith("garvato")) {
                ARouter.getInstance().build(Uri.parse(url)).navigation(WebViewFragment.this.getActivity());
                return true;
            }

            // A pay callback finishes the hosting activity and posts CallbackResult with
            // UNKNOWN_STATE and the full URL.
            if (url.contains(UriProvider.PayCallbackUrl)) {
                MLog.info(TAG, "url = " + url);
                getActivity().finish();
                String result = url;
                CallbackResult callbackResult = new CallbackResult(CallbackResult.UNKNOWN_STATE, result);
                EventBus.getDefault().post(callbackResult);
                return true;
            }

            // A host on the WebConfig black name list returns false, so the WebView loads it
            // without going through the filters or callbacks below.
            if (com.yy.mobile.ui.webviewutil.WebConfig.getInstance().urlHostInBlackNameList(url)) {
                return false;
            }
            if (url.startsWith(clientLoadUrl)) {
                url = url.substring(clientLoadUrl.length());
            }
            // Only URLs starting with http become the current URL, after the clientLoadUrl prefix
            // has been removed.
            if (!StringUtils.isEmpty(url) && url.startsWith("http")) {
                mCurrentUrl = url;
            }
            if (mAppearanceCallback != null) {
                mAppearanceCallback.shouldOverrideUrlLoading(webView, url);
            }
            if (mWebViewEventListener != null) {
                mWebViewEventListener.shouldOverrideUrlLoading(webView, url);
            }
            // Filter chain verdict: TRUE consumes the URL, FALSE lets the WebView load it, and any
            // other value defers to the bridge client's own handling.
            if (mClient != null) {
                CommonWebViewClient.LoadValue value = mClient.shouldOverrideUrlLoading(webView, url);
                if (CommonWebViewClient.LoadValue.TRUE.equals(value)) {
                    return true;
                } else if (CommonWebViewClient.LoadValue.FALSE.equals(value)) {
                    return false;
                }
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onLoadResource(WebView webView, String url) {
            MLog.info(TAG, "kestrel, WebViewClient onLoadResource url = " + url);
            if (url.contains("walilive://openurl/newwindow")) {
                return;
            }
            String hm = "https://hm.baidu.com/hm.gif";
            if (url.contains(hm)) {
                return;
            }
            super.onLoadResource(webView, url);
            resourceLoaded = true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            MLog.info(WebViewFragment.this, "kestrel, WebViewClient onReceivedError failingUrl = " + failingUrl + " errorCode = " + errorCode + " description = " + description);
            if (failingUrl.contains("walilive://openurl/newwindow")) {
                return;
            }
            String hm = "https://hm.baidu.com/hm.gif";
            if (failingUrl.contains(hm)) {
                return;
            }
            mRecvError = true;
            showNetworkErr();
            if (mAppearanceCallback != null) {
                mAppearanceCallback.onReceivedError(view, errorCode, description, failingUrl);
            }
            if (mWebViewEventListener != null) {
                mWebViewEventListener.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            MLog.info(WebViewFragment.this, "kestrel, WebViewClient onPageStarted url = " + url + ",----WebView=" + webView);
            if (url.contains("walilive://openurl/newwindow")) {
                return;
            }
            String hm = "https://hm.baidu.com/hm.gif";
            if (url.contains(hm)) {
                return;
            }
            super.onPageStarted(webView, url, favicon);
            if (url != null && !url.contains("file://")) {
                mCurrentUrl = url;
            }
            if (mAppearanceCallback != null) {
                mAppearanceCallback.onPageStarted(webView, url, favicon);
            }
            if (mWebViewEventListener != null) {
                mWebViewEventListener.onPageStarted(webView, url, favicon);
            }
            // Starts a statistic timer for the known prefixes. onPageFinished ends it with
            // sendHiidoStatisticEnd.
            sendHiidoStatisticBegin(url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Callbacks that arrive after the fragment is detached are dropped.
            if (!WebViewFragment.this.isAdded()) {
                return;
            }
            if (url.contains("walilive://openurl/newwindow")) {
                return;
            }
            String hm = "https://hm.baidu.com/hm.gif";
            if (url.contains(hm)) {
                return;
            }
            MLog.info(TAG, "kestrel, WebViewClient onPageFinished url = " + url + ", channel = " + mApiChannel + ",----WebView=" + view);
            mCurrentUrl = url;
            // Re-enables the network images that loadUrl blocked.
            view.getSettings().setBlockNetworkImage(false);
            if (mCanDownload) {
                setWebViewDownLoadListener();
            }
            super.onPageFinished(view, url);
            hideStatus();

            // An error during this load shows the error view again after hideStatus. Otherwise the
            // page counts as loaded for later offline refreshes.
            if (mRecvError) {
                showNetworkErr();
            } else {
                lastPageLoadSuccess = true;
            }

            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
            }

            if (mAppearanceCallback != null) {
                mAppearanceCallback.onPageFinished(view, url);
            }
            if (mOnPageFinishListener != null) {
                mOnPageFinishListener.onPageFinished(view, url);
            }
            if (mWebViewEventListener != null) {
                mWebViewEventListener.onPageFinished(view, url);
            }
            if (resourceLoaded) {
                resourceLoaded = false;
            }
            sendHiidoStatisticEnd(url);
            // The cookie checks only log whether cookies exist, and only at verbose level.
            CookieManager cookieManager = CookieManager.getInstance();
            // 只记录是否存在cookie，不输出cookie内容
            if (!MLog.isLogLevelAboveVerbose()) {
                String CookieStr = cookieManager.getCookie("plugin.3g.portal.example");
                MLog.verbose(TAG, "plugin.3g.portal.example has cookies:" + (CookieStr != null));
            }
            if (!MLog.isLogLevelAboveVerbose()) {
                String CookieStr = cookieManager.getCookie("3g.portal.example");
                MLog.verbose(TAG, "3g.portal.example has cookies:" + (CookieStr != null));
            }
            if (!MLog.isLogLevelAboveVerbose()) {
                String CookieStr = cookieManager.getCookie("http://plugin.3g.portal.example");
                MLog.verbose(TAG, "http://plugin.3g.portal.example has cookies:" + (CookieStr != null));
            }
            if (!MLog.isLogLevelAboveVerbose()) {
                String CookieStr = cookieManager.getCookie("oauth.carrier.example");
                MLog.verbose(TAG, "oauth.carrier.example has cookies:" + (CookieStr != null));
            }
        }
    }

    /**
     * {"show":true,"label":"Loading"} shows the label, stays cancelable by tap and hides after
     * 5000 ms. {"show":false} hides the view.
     */
    private void handleProgress(JSONObject data) {
        if (data.optBoolean("show", false)) {
            showProgressDialog(data.optString("label", ""), data.optBoolean("cancelable", true), data.optInt("timeout", 5000));
        } else {
            hideProgress();
        }
    }

    /**
     * Any earlier auto-hide is cancelled before a new one is scheduled, so only one can be
     * pending. A negative timeout keeps the view until it is hidden explicitly.
     */
    private void showProgressDialog(String text, final boolean cancelable, int timeout) {
        if (progressView != null) {
            mHandler.removeCallbacks(hideProgressTask);
            ((TextView) progressView.findViewById(R.id.progress_label)).setText(text);
            progressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelable) {
                        hideProgress();
                    }
                }
            });
            if (timeout >= 0) {
                mHandler.postDelayed(hideProgressTask, timeout);
            }
        }
        showProgressDialog();
    }

    private void showProgressDialog() {
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgress() {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    /**
     * Main-thread handler used for progress auto-hide and for posting encoded picker results.
     * onDestroy clears its queue.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Posted with the progress timeout and removed before each new progress display.
     */
    private Runnable hideProgressTask = new Runnable() {
        @Override
        public void run() {
            hideProgress();
        }
    };

    /**
     * Maps event ids to callbacks registered by the page. It is changed only on the UI thread in
     * registerCallBackEvent and read in onResume.
     */
    private Map<String, IApiModule.ApiCallback> events;

    /**
     * Hooks around page loading, custom views, height changes and file choosing. doOpenFileChooser
     * starts the chooser from the activity with request code 2001. The result reaches
     * getUploadMessage only if that activity passes it on to this fragment's onActivityResult.
     */
    public abstract static class AppearanceCallback implements WVJSBridgeClient.BridgeWebChromeClient.AppearanceCallback {
        private FileChooserHelper uploadMessage;
        private Activity mContext;

        public AppearanceCallback(Activity context) {
            this.mContext = context;
        }

        @Override
        public void doOpenFileChooser(Intent intent, FileChooserHelper uploadMessage) {
            this.uploadMessage = uploadMessage;
            mContext.startActivityForResult(intent, 2001);
        }

        protected abstract void handleResult(Object result);

        public abstract void changeHeight(int Height);

        public FileChooserHelper getUploadMessage() {
            return uploadMessage;
        }

        public Animation createAnim(int transit, boolean enter, int nextAnim) {
            return null;
        }

        protected void onNavigationUpdate(String url) {
        }

        @Override
        public void onHideCustomView() {
        }

        @Override
        public void onShowCustomView(View view,
                                     WebChromeClient.CustomViewCallback callback) {
        }

        public void onPageStarted(WebView view, String url,
                                  Bitmap favicon) {
        }

        public void onViewCreated(View view) {
        }

        public void onPageFinished(WebView view, String url) {
        }

        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
        }

        public void shouldOverrideUrlLoading(WebView view, String url) {
        }
    }

    /**
     * Exposed to pages as window.YYClient when the JavaScript feature is on. finishActivity closes
     * the hosting activity and opens the main screen.
     */
    static class BackToEntranceBridge {
        Activity mActivity;

        BackToEntranceBridge(Activity activity) {
            this.mActivity = activity;
        }

        @JavascriptInterface
        public void finishActivity() {
            MLog.info("finch", "go back from webview to entrance");
            mActivity.finish();
            NavigationHelper.toMain(mActivity);
        }
    }

    /**
     * Releases the V2 interface only while the WebView still exists.
     */
    private void releaseYYJSInterface() {
        if (null != mWebView && null != yyjsInterfaceV2) {
            MLog.info("wren", "WebViewFragment releaseYYJSInterface");
            yyjsInterfaceV2.release();
        }
    }

    /**
     * Installs the client, applies the feature bits, turns off zoom controls and the autoplay
     * gesture requirement, builds the JavaScript interface once, sets the user agent, DOM storage
     * and mixed content mode, and finally installs the chrome client.
     */
    @SuppressWarnings("deprecation")
    private void doWebViewSetting() {
        mWebView.setWebViewClient(mCusWebViewClient);

        applyWebViewFeature();

        mWebView.getSettings().setBuiltInZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        // The interface is built only once, so later calls reuse it. Buffered modules are added
        // after the built-in and registry modules, replacing any with the same name.
        if (yyjsInterfaceV2 == null) {
            yyjsInterfaceV2 = new JavaScriptInterface(mWebView);
            final DataModule dataModule = new DataModule(mActWebCallback);
            dataModule.setH5RegisterPushCallback(mH5PushHelper.getH5RegisterPushCallback());
            yyjsInterfaceV2.addApiModule(dataModule);
            yyjsInterfaceV2.addApiModule(DeviceModule.sharedInstance());
            yyjsInterfaceV2.addApiModule(MobileActModule.sharedInstance());
            yyjsInterfaceV2.addApiModule(new UiModule(getActivity(), mIJsSupportWebApi, uiDelegate, this));
            yyjsInterfaceV2.addApiModule(ShenQuDataModule.sharedInstance());
            yyjsInterfaceV2.addApiModule(new ChannelModule(mChannelCallback));
            for (IApiModule apiModule : CoreManagerBase.getCore(ApiModuleRegistry.class).getAll()) {
                yyjsInterfaceV2.addApiModule(apiModule);
            }

            if (mTempApiModule != null) {
                Iterator<Map.Entry<String, IApiModule>> it = mTempApiModule.entrySet().iterator();
                while (it.hasNext()) {
                    IApiModule apiModule = it.next().getValue();
                    if (apiModule != null) {
                        yyjsInterfaceV2.removeApiModule(apiModule.moduleName());
                        yyjsInterfaceV2.addApiModule(apiModule);
                    }
                }
                mTempApiModule.clear();
            }
        }
        // The page sees this object as window.AndroidJSInterfaceV2.
        mWebView.addJavascriptInterface(yyjsInterfaceV2, "AndroidJSInterfaceV2");

        mWebView.getSettings().setUseWideViewPort(true);
        // add an user-agent for H5 page,支持切换功能
        String preUserAgent = mWebView.getSettings().getUserAgentString() + WVJSBridgeClient.sharedVersionString() + addOnePieceUserAgent();
        VersionUtils.VersionInfo verInfo = VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext());
        String newUserAgent = "Platform/Android" + Build.VERSION.RELEASE
                + " APP/" + AppStore.INSTANCE.getState().getAppId() + verInfo.getVersionNameWithoutSnapshot() + " Model/" + Build.MODEL
                + " Browser/Default " + preUserAgent;

        mWebView.getSettings().setUserAgentString(newUserAgent);

        mWebView.getSettings().setDomStorageEnabled(true);
        // From Lollipop on, compatibility mode allows some insecure content inside secure pages.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mBridgeChromeClient = new WVJSBridgeClient.BridgeWebChromeClient();
        // The default callback is created only when none was set before, so setAppearanceCallback
        // must run earlier to take its place.
        if (mAppearanceCallback == null) {
            mAppearanceCallback = new DefaultAppearanceCallback(getActivity());
        }
        mBridgeChromeClient.setAppearanceCallack(mAppearanceCallback);
        mWebView.setWebChromeClient(mBridgeChromeClient);
    }


    /**
     * Null or unnamed modules are ignored. Once the interface exists, a module replaces any with
     * the same name. Before that it is buffered, and a buffered module of the same name is
     * released and replaced.
     */
    @Override
    public void addApiModule(IApiModule apiModule) {
        if (apiModule != null && !TextUtils.isEmpty(apiModule.moduleName())) {
            if (yyjsInterfaceV2 != null) {
                yyjsInterfaceV2.removeApiModule(apiModule.moduleName());
                yyjsInterfaceV2.addApiModule(apiModule);
            } else {
                if (mTempApiModule == null) {
                    mTempApiModule = new ConcurrentHashMap<>();
                }
                IApiModule oldApiModule = mTempApiModule.remove(apiModule.moduleName());
                if (oldApiModule != null) {
                    oldApiModule.release();
                }

                mTempApiModule.put(apiModule.moduleName(), apiModule);
            }
        }
    }

    /**
     * Releases every buffered module and drops the map, so a later addApiModule starts a new one.
     */
    private void releaseTempApiModule() {
        if (mTempApiModule != null) {
            Iterator<Map.Entry<String, IApiModule>> it = mTempApiModule.entrySet().iterator();
            while (it.hasNext()) {
                IApiModule apiModule = it.next().getValue();
                if (apiModule != null) {
                    apiModule.release();
                }
            }
            mTempApiModule.clear();
            mTempApiModule = null;
        }
    }

    /**
     * Applies the bits of mWebViewFeature to the WebView. It needs the WebView to exist and logs a
     * warning otherwise.
     */
    private void applyWebViewFeature() {
        if (null == mWebView) {
            MLog.warn(TAG, "warnning: fail apply webview feature, target webview is null.");
            return;
        }

        try {
            // The JavaScript bit adds BackToEntranceBridge as YYClient and enables JavaScript.
            // Without it, JavaScript is disabled. Failures are only logged.
            if (mWebViewFeature.isSupportFeature(WebViewFeature.FEATURE_JAVASCRIPT)) {
                if (!MLog.isLogLevelAboveVerbose()) {
                    MLog.verbose(TAG, "applyWebViewFeature: support js true");
                }
                // 添加BackToEntranceBridge，供页面返回首页
                mWebView.addJavascriptInterface(new BackToEntranceBridge(getActivity()), JSOPERATION_YYCLIENT);
                mWebView.getSettings().setJavaScriptEnabled(true);
            } else {
                if (!MLog.isLogLevelAboveVerbose()) {
                    MLog.verbose(TAG, "applyWebViewFeature: support false");
                }
                mWebView.getSettings().setJavaScriptEnabled(false);
            }
        } catch (Throwable t) {
            MLog.info(TAG, "t=" + t);
        }

        if (mWebViewFeature.isSupportFeature(WebViewFeature.FEATURE_CLEAR_CACHE)) {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose(TAG, "applyWebViewFeature: clear cache");
            }
        }

        setCacheMode();

        if (mWebViewFeature.isSupportFeature(WebViewFeature.FEATURE_CLEAR_FORM_DATA)) {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose(TAG, "applyWebViewFeature: clear from data");
            }
            mWebView.clearFormData();
        }

        if (mWebViewFeature.isSupportFeature(WebViewFeature.FEATURE_CLEAR_HISTORY)) {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose(TAG, "applyWebViewFeature: clear history");
            }
            mWebView.clearHistory();
        }
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
    }

    public void setCache(boolean webCache) {
        isWebCache = webCache;
    }

    /**
     * With the default mask 17 and isWebCache true the mode is LOAD_DEFAULT. With mask 1, as in
     * the web dialog, or with setCache(false), it is LOAD_NO_CACHE.
     */
    private void setCacheMode() {
        if (mWebViewFeature.isSupportFeature(WebViewFeature.FEATURE_CACHE) && isWebCache) {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose(TAG, "applyWebViewFeature: enable cache");
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            } else {
                mWebView.getSettings().setCacheMode(WebSettings.LOAD_NORMAL);
            }
        } else {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose(TAG, "applyWebViewFeature: disable cache");
            }
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
    }

    /**
     * Function @ public interfaces.
     *
     * @return the apiChannel
     */
    public ApiChannel getApiChanel() {
        // Null before initBridgeClient and after onDestroy.
        return mApiChannel;
    }

    /**
     * Default callback created by doWebViewSetting. It forwards only received titles to the event
     * listener.
     */
    public class DefaultAppearanceCallback extends AppearanceCallback {

        public DefaultAppearanceCallback(Activity activity) {
            super(activity);
        }

        @Override
        protected void handleResult(Object result) {

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (mWebViewEventListener != null) {
                mWebViewEventListener.onReceivedTitle(view, title);
            }
        }

        @Override
        public void changeHeight(int Height) {

        }
    }

    public void sendHiidoStatisticBegin(String url) {
        // Null or empty URLs are ignored, and the first matching prefix wins.
        // sendHiidoStatisticEnd uses the same prefixes and adds the uid.
        if (url == null || url.length() == 0) return;
        if (url.startsWith(URL_PREFIX_1931_NEWS)) {
            CoreFactory.getCore(StatisticReporter2.class).sendEventTimeStatisticBegin("1931", "News");
        } else if (url.startsWith(URL_PREFIX_1931_FORUM)) {
            CoreFactory.getCore(StatisticReporter2.class).sendEventTimeStatisticBegin("1931", "Forums");
        } else if (url.startsWith(URL_PREFIX_1931_MEMBERS)) {
            CoreFactory.getCore(StatisticReporter2.class).sendEventTimeStatisticBegin("1931", "Members");
        }
    }

    public void sendHiidoStatisticEnd(String url) {
        if (url == null || url.length() == 0) return;
        if (url.startsWith(URL_PREFIX_1931_NEWS)) {
            CoreFactory.getCore(StatisticReporter2.class).sendEventTimeStatisticEnd(LoginUtil.getUid(), "1931", "News");
        } else if (url.startsWith(URL_PREFIX_1931_FORUM)) {
            CoreFactory.getCore(StatisticReporter2.class).sendEventTimeStatisticEnd(LoginUtil.getUid(), "1931", "Forums");
        } else if (url.startsWith(URL_PREFIX_1931_MEMBERS)) {
            CoreFactory.getCore(StatisticReporter2.class).sendEventTimeStatisticEnd(LoginUtil.getUid(), "1931", "Members");
        }
    }

    /**
     * 在客户端对webview过滤，不再让h5屏蔽
     *
     * @param url
     */
    private void doWebClientFilter(String url) {
        // For ?selfDefFilterIdList=1,2&selfDefFilterScheme=a!b each scheme gets its own
        // ClientParams carrying the full id list. That makes two calls to
        // addWebViweClientFilterList and up to four clients stacked on the chain.
        if (StringUtils.isEmpty(url))
            return;
        Uri uri = Uri.parse(url.trim());
        String filterIdList = uri.getQueryParameter("selfDefFilterIdList");
        String filterScheme = uri.getQueryParameter("selfDefFilterScheme");
        mAppId = uri.getQueryParameter("feedappid");
        if (!StringUtils.isEmpty(filterIdList) && !StringUtils.isEmpty(filterScheme)) {
            String[] ids = filterIdList.split(",");
            if (ids != null && ids.length > 0) {
                String[] schemes = filterScheme.split("!");
                if (ids != null && ids.length > 0 && schemes != null && schemes.length > 0) {
                    for (int j = 0; j < schemes.length; j++) {
                        int len = ids.length;
                        ClientParams params = new ClientParams();
                        params.scheme = schemes[j];
                        params.filterIdList = new int[len];
                        for (int i = 0; i < len; i++) {
                            params.filterIdList[i] = StringUtils.safeParseInt(ids[i]);
                        }
                        addWebViweClientFilterList(params);
                    }
                }
            }
        }
        String canDownload = uri.getQueryParameter("selfDefDownload");
        // Downloads are disabled only by the exact value "0".
        if ("0".equals(canDownload)) {
            mCanDownload = false;
        }
    }

    /**
     * Ids are walked from last to first. Each one known to ClientType becomes a client that wraps
     * the current head, so the client for the first id ends up as mClient. Ids that match no
     * client type are skipped.
     */
    @Override
    public void addWebViweClientFilterList(ClientParams params) {
        if (params.filterIdList != null && params.filterIdList.length > 0) {
            for (int i = params.filterIdList.length - 1; i >= 0; --i) {
                CommonWebViewClient customWebClient = null;
                int id = params.filterIdList[i];
                if (CommonWebViewClient.ClientType.valueOf(id) == CommonWebViewClient.ClientType.APP) {
                    customWebClient = new AppSchemeWebViewClient();
                } else if (CommonWebViewClient.ClientType.valueOf(id) == CommonWebViewClient.ClientType.BROWSER) {
                    customWebClient = new BrowserJumpWebViewClient();
                } else if (CommonWebViewClient.ClientType.valueOf(id) == CommonWebViewClient.ClientType.HOSTNOTHING) {
                    customWebClient = new HostMatchWebViewClient();
                } else if (CommonWebViewClient.ClientType.valueOf(id) == CommonWebViewClient.ClientType.SCHEMENOTHING) {
                    customWebClient = new SchemeWebViewClient();
                }
                if (customWebClient != null) {
                    customWebClient.setParams(params);
                    addWebViewClientFilter(customWebClient);
                }
            }
        }
    }

    public String getAppId() {
        return mAppId;
    }

    /**
     * The new client decorates the previous head and becomes the new head of the chain.
     */
    private void addWebViewClientFilter(CommonWebViewClient client) {
        if (mClient != null && client != null) {
            client.setDecorate(mClient);
            mClient = client;
        } else {
            mClient = client;
        }
    }

    private boolean mIsWebViewAvailable;

    @Override
    public WebView getWebView() {
        // Returns null outside the span from onCreateView to onDestroyView, even though mWebView
        // lives until onDestroy.
        if (mIsWebViewAvailable) {
            return mWebView;
        } else {
            return null;
        }
    }

    @Override
    public View getDragView() {
        return dragView;
    }

    /**
     * evaluateJavascript exists from KitKat on. Older versions, and any failure, run the script as
     * a javascript: URL.
     */
    @Override
    public void loadJavaScript(String script) {
        if (null != mWebView) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mWebView.loadUrl(script);
            } else {
                try {
                    mWebView.evaluateJavascript(script, null);
                } catch (Exception e) {
                    MLog.error(TAG, e);
                    MLog.info(TAG, "switch to call loadUrl");
                    mWebView.loadUrl(script);
                }
            }
        }
    }

    @Override
    public String getCurrentUrl() {
        return mCurrentUrl;
    }

    public boolean getInserJs() {
        return mCusWebViewClient == null ? false : mCusWebViewClient.getInserJs();
    }

    public boolean getRecvError() {
        return mRecvError;
    }

    /**
     * Asks the page through askForHandlePopAction. An answer goes to callback.handleResult on the
     * UI thread. If the page has no such handler, the WebView goes back in history, or the
     * activity finishes when there is none.
     */
    public void handleBackAction(final AppearanceCallback callback) {
        if (mApiChannel == null) {
            return;
        }
        mApiChannel.dispatchAskForHandlePopActionEvent(null, new ResponseCallback() {

            @Override
            public void onJsHandlerNotFound(String callbackId, String handlerName) {
                MLog.warn(TAG, "kestrel, callbackId = " + callbackId + ", handlerName = " + handlerName);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if ("askForHandlePopAction".equals(handlerName)) {
                            if (mWebView.canGoBack()) {
                                mWebView.goBack();
                            } else {
                                getActivity().finish();
                            }
                        }
                    }
                });

            }

            @Override
            public void callback(final Object results) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.handleResult(results);
                    }
                });
            }
        });

        // The event listener is told right away, without waiting for the page to answer.
        if (mWebViewEventListener != null) {
            mWebViewEventListener.handleBackAction();
        }
    }

    @Override
    public void onBackPressed() {
        // A back press closes this fragment as a web dialog.
        removeWebDialog(this);
    }

    /**
     * For a guest on wifi in production this yields " Environment/Online NetType/<network name>
     * UserMode/Guest", with a leading space.
     */
    public String addOnePieceUserAgent() {
        StringBuilder sb = new StringBuilder();
        sb.append(" ");
        sb.append("Environment").append("/");
        sb.append(getEnvironment());
        sb.append(" NetType/").append(NetworkUtils2.getNetworkName(getContext()));
        sb.append(" UserMode/").append(LoginUtil.isLogined() ? "Registered" : "Guest");
        return sb.toString();
    }

    /**
     * Bus wrappers for the shake plugin. Start and end send onBridgeEvent with their type, and the
     * count event calls the page's onShakeCountEvent and logs the returned value.
     */
    @BusEvent(busName = "plugin_pluginunionmain", busType = 1, sync = true)
    public void onShakeStartEvent(ShakeOneEvent event) {
        onShakeStartEvent();
    }

    public void onShakeStartEvent() {
        MLog.info(TAG, "onShakeStartEvent()");
        if (null != mWebView) {
            try {
                JSONObject data = new JSONObject();
                data.put("type", "onShakeStartEvent");
                String invokeStr = String.format(INVOKE_WEB_METHOD, "onBridgeEvent", data);
                MLog.info(TAG, "onShakeStartEvent invokeStr:" + invokeStr);
                mWebView.loadUrl(invokeStr);
            } catch (Exception e) {
                MLog.error(TAG, "onShakeStartEvent error=" + e.getMessage());
            }
        }
    }

    @BusEvent(busName = "plugin_pluginunionmain", busType = 1, sync = true)
    public void onShakeEndEvent(ShakeEndEvent event) {
        onShakeEndEvent();
    }

    public void onShakeEndEvent() {
        MLog.info(TAG, "onShakeEndEvent()");
        if (null != mWebView) {
            try {
                JSONObject data = new JSONObject();
                data.put("type", "onShakeEndEvent");
                String invokeStr = String.format(INVOKE_WEB_METHOD, "onBridgeEvent", data);
                MLog.info(TAG, "onShakeEndEvent invokeStr:" + invokeStr);
                mWebView.loadUrl(invokeStr);
            } catch (Exception e) {
                MLog.error(TAG, "onShakeEndEvent error=" + e.getMessage());
            }
        }
    }

    @BusEvent(busName = "plugin_pluginunionmain", busType = 1, sync = true)
    public void onShakeCountEvent(ShakeCountEvent event) {
        onShakeCountEvent();
    }

    public void onShakeCountEvent() {
        MLog.info(TAG, "onShakeCountEvent()");
        try {
            if (null != mWebView) {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    mWebView.loadUrl("javascript: onShakeCountEvent()");
                } else {
                    try {
                        mWebView.evaluateJavascript("javascript: onShakeCountEvent()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                MLog.info(TAG, "value:" + value);
                            }
                        });
                    } catch (Exception e) {
                        MLog.error(TAG, e);
                        MLog.info(TAG, "switch to call loadUrl");
                        mWebView.loadUrl("javascript: onShakeCountEvent()");
                    }
                }
            }
        } catch (Exception e) {
            MLog.error(TAG, "onShakeCountEvent error=" + e.getMessage());
        }
    }

    /**
     * Reads the file into one array sized from its length and encodes it as base64 without line
     * breaks.
     */
    public static String encodeBase64File(File file) throws Exception {
        FileInputStream inputFile = new FileInputStream(file);
        byte[] buffer = new byte[(int) file.length()];
        inputFile.read(buffer);
        inputFile.close();
        return Base64.encodeToString(buffer, Base64.NO_WRAP);
    }

    /**
     * Stores only the URI; toMiWebUri reads it.
     */
    public void setMiWebInfo(boolean isOpenNewWindow, String uri) {
        miUri = uri;
    }

    @SuppressLint("CheckResult")
    private void toMiWebUri() {
        // A user who is not logged in gets the login dialog, when that API exists, and nothing is
        // opened.
        if (!LoginUtil.isLogined()) {
            if (CoreApiManager.getInstance().getApi(BaseFragmentApi.class) != null) {
                CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(getActivity());
            }
            return;
        }

        long timeStample = System.currentTimeMillis();
        // Taps closer than 500 ms are dropped, and each dropped tap also moves lastClickTime. Taps
        // at 0, 300 and 600 ms open only once, because 600 - 300 < 500.
        if (lastClickTime != 0 && (timeStample - lastClickTime) < 500) {
            lastClickTime = timeStample;
            return;
        }
        lastClickTime = timeStample;

        // The token is fetched on an io thread and the URL is opened on the main thread. An empty
        // token opens nothing, and a failure is only logged.
        LoginUtil.getUnionToken().map(new Function<UnionLoginToken, String>() {
            @Override
            public String apply(UnionLoginToken unionLoginToken) throws Exception {
                return unionLoginToken.getAccessToken();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                MLog.info("MiToken", "token empty = " + StringUtils.isEmpty(s));
                if (!StringUtils.isEmpty(s)) {
                    StringBuilder sb = new StringBuilder();
                    // Parameters are appended with '&', so miUri is expected to carry a query
                    // already.
                    sb.append(miUri);
                    sb.append("&sid=");
                    sb.append(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid);
                    sb.append("&ssid=");
                    sb.append(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid);
                    sb.append("&token=");
                    sb.append(s);
                    sb.append("&uuid=");
                    sb.append(LoginUtil.getUid());
                    sb.append("&zuid=");
                    sb.append(CoreManagerBase.getChannelLinkCore().getCurrentTopMicId());
                    MLog.info("MIWebView", "miurl = " + miUri);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sb.toString()));
                    getContext().startActivity(intent);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MLog.info("MiToken", "get token failed: " + throwable);
            }
        });
    }

    /**
     * An empty default, so reads in onCreateView still work when onCreate found no arguments.
     */
    private Bundle mBundle = new Bundle();

    private IWebViewEventListener mWebViewEventListener;
    private WVJSBridgeClient.BridgeWebChromeClient mBridgeChromeClient;
    private AppearanceCallback mAppearanceCallback;
    /**
     * Starts at JAVASCRIPT | CACHE (17) until arguments or setWebViewFeature change it.
     */
    private WebViewFeature mWebViewFeature = new WebViewFeature();
    private IJsSupportWebApi mIJsSupportWebApi;

    private View progressView = null;
    private View dragView = null;
    private RefreshLayout mRefreshLayout;
    private WebView mWebView;
    private JavaScriptInterface yyjsInterfaceV2 = null;
    private H5PushHelper mH5PushHelper;
    private boolean isEnableLoadMore = false;//默认不让加载更多
    public boolean isNeedShowLoading = true;
    private boolean mNeedBlack = false;
    private Disposable mDisposable;

    /**
     * Bit flags for WebView setup. isSupportFeature needs every bit of its argument, so value 17
     * passes for 17 but fails for 48 (CACHE | CLEAR_FORM_DATA), because 17 & 48 = 16.
     */
    public static class WebViewFeature {
        public static final int FEATURE_JAVASCRIPT = 1;
        public static final int FEATURE_FLAG_2 = 2;
        public static final int FEATURE_FLAG_4 = 4;
        public static final int FEATURE_CLEAR_CACHE = 8;
        public static final int FEATURE_CACHE = 16;
        public static final int FEATURE_CLEAR_FORM_DATA = 32;
        public static final int FEATURE_CLEAR_HISTORY = 64;

        private int featureValue = FEATURE_JAVASCRIPT | FEATURE_CACHE;

        public WebViewFeature() {

        }

        public WebViewFeature(int featureValue) {
            this.featureValue = featureValue;
        }

        public void setFeatureValue(int featureValue) {
            this.featureValue = featureValue;
        }

        public int getFeatureValue() {
            return featureValue;
        }

        public boolean isSupportFeature(int feature) {
            return (featureValue & feature) == feature;
        }
    }

    /**
     * Bridge that DataModule uses for page data, the per-fragment web cache, callback events and
     * JavaScript calls back into the page.
     */
    private DataModule.WebPageBridge mActWebCallback = new DataModule.WebPageBridge() {
        @Override
        public void onActWebData(String data) {
            if (mWebViewEventListener != null) {
                mWebViewEventListener.onActWebData(data);
            }
        }

        @Override
        public void updateWebCache(String key, String value) {
            // An empty value removes the key. Storing ("k","v") and then ("k","") leaves no "k".
            MLog.info(TAG, "[updateWebCache].key=" + key + ",value=" + value);
            if (mWebCacheBundle == null) {
                mWebCacheBundle = new Bundle();
            }
            if (StringUtils2.empty(value)) {
                if (mWebCacheBundle.containsKey(key)) {
                    mWebCacheBundle.remove(key);
                }
            } else {
                mWebCacheBundle.putString(key, value);
            }
        }

        @Override
        public String getWebCache(String key) {
            // The CACHE_FOR_WEB entry is one-shot: it is removed on first read, while other keys
            // stay.
            if (mWebCacheBundle != null && mWebCacheBundle.containsKey(key)) {
                String cache = mWebCacheBundle.getString(key);
                if (key.equals(CACHE_FOR_WEB)) {
                    mWebCacheBundle.remove(CACHE_FOR_WEB);
                }
                return cache;
            } else {
                return null;
            }
        }

        @Override
        public void registerCallBackEvent(final String eventId, final IApiModule.ApiCallback listener) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (events == null) {
                            events = new HashMap<String, IApiModule.ApiCallback>();
                        }
                        if (listener == null && events.containsKey(eventId)) {
                            MLog.info(TAG, "[registerCallBackEvent].eventId=" + eventId + "  remove event");
                            events.remove(eventId);
                        } else {
                            MLog.info(TAG, "[registerCallBackEvent].eventId=" + eventId + "  add event");
                            events.put(eventId, listener);
                        }
                    }
                });
            }
        }

        @Override
        public void invokeJs(final String jsMethod, final JSONObject data) {
            if (getHandler() != null) {
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        loadJavaScript("javascript:" + jsMethod + "(JSON.parse(" + JSONObject.quote(data.toString()) + "))");
                    }
                });
            }
        }

        @Override
        public String invokeFromWebPage(final String service, final String method, final String serviceCode,
                                        final IApiModule.ApiCallback apiCallback, Context context) {
            // Only an IWebViewEventExtListener can answer, and otherwise the page gets "".
            if (mWebViewEventListener != null && mWebViewEventListener instanceof IWebViewEventExtListener) {
                return ((IWebViewEventExtListener) mWebViewEventListener)
                        .invokeFromWebPage(service, method, serviceCode, apiCallback, context);
            }
            return "";
        }
    };

    private ChannelModule.JsCallback mChannelCallback = new ChannelModule.JsCallback() {
        @Override
        public void invokeJSCallback(final String callback, final JSONObject data) {
            // Same call format as invokeJs, posted through getHandler.
            if (getHandler() != null) {
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        loadJavaScript("javascript:" + callback + "(JSON.parse(" + JSONObject.quote(data.toString()) + "))");
                    }
                });
            }
        }

        // Shows an OK/Cancel dialog and maps OK and Cancel to the positive and negative callbacks
        // when a listener is given.
        @Override
        public void showDialog(String message, final DialogButtonListener listener) {
            DialogLinkManager manager = new DialogLinkManager(getActivity());
            manager.showTitleMessageOkCancelDialog("提示", message, "确定", "取消", true, true,
                    new DialogLinkManager.OkCancelDialogListener() {
                        @Override
                        public void onCancel() {
                            if (listener != null) {
                                listener.onNegativeButtonClicked();
                            }
                        }

                        @Override
                        public void onOk() {
                            if (listener != null) {
                                listener.onPositiveButtonClicked();
                            }
                        }
                    });
        }
    };

    /**
     * Delegate through which the API channel and UiModule drive native UI: progress, login dialog,
     * height, downloads, refresh, dialog closing and text zoom.
     */
    private WebViewDelegate uiDelegate = new ExtendedWebViewDelegate() {
        @Override
        public void delegateProgress(final JSONObject data) {
            // Progress changes are posted to the main thread because bridge calls may arrive on
            // other threads.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleProgress(data);
                }
            });
        }

        @Override
        public void delegateLoginDialog(final JSONObject data) {
            LoginUtil.showLoginDialog(getContext());
        }

        @Override
        public void delegateToast(final JSONObject data) {
        }

        @Override
        public void delegatePlayAnim(final JSONObject data) {
        }

        @Override
        public void delegateSetWebHeight(final JSONObject data) {
            if (getView() != null) {
                getView().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Heights of 80 dp or less become 80. With height 60 and density 2.0
                            // this gives 80 * 2.0 + 0.5 = 160.5, truncated to 160 pixels. A
                            // missing or non-numeric height is logged and ignored.
                            int dPHeight = Integer.parseInt(data.get("height").toString());
                            if(dPHeight<=80){
                                dPHeight = 80;
                            }
                            float scale = getActivity().getResources().getDisplayMetrics().density;
                            int yDPHeight = (int) (dPHeight * scale + 0.5f);
                            if (null != mAppearanceCallback) {
                                MLog.info(TAG, "merlin height2=" + data.toString() + ",yDPHeight=" + yDPHeight + ",scale=" + scale);
                                mAppearanceCallback.changeHeight(yDPHeight);
                            }
                            if (mWebViewEventListener != null) {
                                mWebViewEventListener.changeHeight(yDPHeight);
                            }
                        } catch (Exception e) {
                            MLog.error(TAG, "merlin error=" + e.getMessage());
                        }
                    }
                });
            }
        }

        @Override
        public void delegateDownLoadFile(DownLoadFileInfo info) {
            // The download is queued only when checkNetToast returns true.
            if (checkNetToast()) {
                CoreFactory.getCore(DownLoadCore.class).addFileToDownLoadList(info, -1);
            }
        }

        @Override
        public void delegateRefreshEable(final Boolean enable) {
            if (getView() != null) {
                getView().post(new Runnable() {
                    @Override
                    public void run() {
                        // Changes the refresh layout only while the WebView exists.
                        if (null != mWebView) {
                            if (enable) {
                                mRefreshLayout.setEnableRefresh(true);
                            } else {
                                mRefreshLayout.setEnableRefresh(false);
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void delegateCloseWebDialog() {
            if (getView() != null) {
                getView().post(new Runnable() {
                    @Override
                    public void run() {
                        // The back listener pushed in onCreateView is popped by this fragment's
                        // hashCode before the dialog is removed.
                        if (checkActivityValid() && getActivity() instanceof BackPressedHost) {
                            ((BackPressedHost) getActivity()).popBackPressedListener(WebViewFragment.this.hashCode());
                        }
                        removeWebDialog(WebViewFragment.this);
                    }
                });
            }
        }

        @Override
        public String invokeFromWebPage(final String service, final String method, final String serviceCode,
                                        final IApiModule.ApiCallback apiCallback, Context context) {
            if (mWebViewEventListener != null && mWebViewEventListener instanceof IWebViewEventExtListener) {
                return ((IWebViewEventExtListener) mWebViewEventListener)
                        .invokeFromWebPage(service, method, serviceCode, apiCallback, context);
            }
            return "";
        }

        @Override
        public void setWebViewSettings(final JSONObject data) {
            YYTaskExecutor.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    if (null != mWebView) {
                        WebSettings webSettings = mWebView.getSettings();
                        if (null != webSettings) {
                            // optInt gives 0 when "setTextZoom" is missing, and that 0 is passed
                            // to setTextZoom.
                            webSettings.setTextZoom(data.optInt("setTextZoom"));
                        }
                    }
                }
            });
        }
    };

    /**
     * Argument key for the WebViewFeature bit mask, read in onCreateView.
     */
    public static final String WEBVIEW_FEATURE = "webview_feature";

    private EventBinder mWebViewFragmentSniperEventBinder;

    // 登录成功后刷新页面
    private LoginListener authStateListener = new LoginListener() {
        @Override
        public void onNamedLogin(@NotNull LoginResult result) {
            // A named login starts autoRefresh, whose onRefresh listener force-reloads the current
            // URL. Registered in onViewCreated and removed in onDestroyView.
            mRefreshLayout.autoRefresh();
        }

        @Override
        public void onAnonymousLogin(long ownerUid) {
        }

        @Override
        public void onKickOff(@NotNull LoginErrorCode reasonCode, @NotNull String content) {

        }

        @Override
        public void onLoginInterrupt(@NotNull LoginException e) {
        }

        @Override
        public void onLogout() {
        }
    };
}

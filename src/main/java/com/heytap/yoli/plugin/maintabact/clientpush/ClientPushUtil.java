/*
 * Shows a one-off client push popup over the home tab or an H5 page, and records its show and
 * click stats. show checks the push's time window and looks it up in storage. After the push's
 * delay it prefetches the uncached image and icon on the background handler. checkShowAllow then
 * runs on the main thread, picks a page from the focused activity and attaches the view, or
 * records the page kind so showWithPageKey can retry later. The singleton also watches the host
 * lifecycle and app foreground state, dismissing the popup on pause or background and restarting
 * the flow on return.
 */
package com.heytap.yoli.plugin.maintabact.clientpush;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.heytap.browser.yoli.log.LogFacade;
import com.heytap.mid_kit.common.deeplink.DeepLinkHelper;
import com.heytap.mid_kit.common.exposure.realtime.AppStateListener;
import com.heytap.mid_kit.common.network.image.ImageCacheHelper;
import com.heytap.mid_kit.common.observer.AppStateObserver;
import com.heytap.mid_kit.common.stat_impl.ClientPushStat;
import com.heytap.mid_kit.common.utils.DaoProvider;
import com.heytap.mid_kit.common.utils.HomePageManager;
import com.heytap.mid_kit.common.utils.HomePageNavigator;
import com.heytap.mid_kit.common.view.ClientPushView;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.plugin.maintabact.MainTabActivity;
import com.heytap.yoli.plugin.maintabact.batchwait.BatchSingleWaiter;
import com.heytap.yoli.pluginmanager.plugin_api.api.HostInterface;
import com.heytap.yoli.pluginmanager.plugin_api.api.IAppStatic;
import com.heytap.yoli.pluginmanager.plugin_api.bean.ClientPushInfo;
import com.heytap.yolilivetab.utils.CommonUtils;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ClientPushUtil implements LifecycleObserver, HomePageNavigator {

    private String TAG = ClientPushUtil.class.getSimpleName();
    private WeakReference<ClientPushView> pushViewRef;
    private WeakReference<Lifecycle> lifecycleRef;
    /**
     * Set by pause or backgrounding; onResume restarts the show flow only when it is set.
     */
    private boolean isPause = false;
    /**
     * The push being handled, shared by the delayed runnable, checkShowAllow, show and onClick; it
     * is set once the stored-record lookup lets the push through.
     */
    private ClientPushInfo pushInfo;
    /**
     * Page kinds ("homepage" or "h5") that checkShowAllow could not show on; entries can repeat,
     * one per page tried, and the list is cleared once the push is shown.
     */
    private List<String> deferredPages = new ArrayList<>();
    /**
     * Page label sent with the show and click stats: "shortvideo" for the home tab, "8001" for H5
     * pages.
     */
    private String pageId;

    /**
     * Posted to the background handler with the push's delay, so the cache check and prefetch run
     * off the main thread.
     */
    private Runnable mShowRunnable = new Runnable() {
        @Override
        public void run() {
            prefetchHttpIcon(pushInfo);
        }
    };

    /**
     * Holder idiom: the JVM creates the instance once, on the first getInstance call, and class
     * initialization guards concurrent callers.
     */
    private static class SingletonHolder {
        private static final ClientPushUtil sharedInstance = new ClientPushUtil();
    }

    public static ClientPushUtil getInstance() {
        return SingletonHolder.sharedInstance;
    }
    /**
     * Field initializers run before this body, so the manager receives an instance whose handler
     * and callbacks are already set.
     */
    private ClientPushUtil() {
        HomePageManager.getInstance().setClientPush(this);
    }


    /**
     * Only styles 1 and 2 are drawn; any other style makes show(Context, Lifecycle, View) do
     * nothing.
     */
    private boolean isShowAllow(ClientPushInfo pushInfo) {
        return pushInfo.getStyle() == 1 || pushInfo.getStyle() == 2;
    }

    /**
     * A home-page target is a "tab" page of subtype "homepage" with no page id; the H5 check below
     * needs type "h5" with both subtype and id empty.
     */
    private boolean isHomePageShowAllow(ClientPushInfo.Page page) {
        return "tab".equals(page.getPageType()) && "homepage".equals(page.getPageSubtype()) && (CommonUtils.INSTANCE.isEmpty(page.getPageId()));
    }

    private boolean isH5ShowAllow(ClientPushInfo.Page page) {
        return "h5".equals(page.getPageType()) && CommonUtils.INSTANCE.isEmpty(page.getPageSubtype()) && (CommonUtils.INSTANCE.isEmpty(page.getPageId()));
    }

    /**
     * Matches on the simple class name only, so a class with that simple name in any package also
     * matches.
     */
    private boolean checkPageWithClassName(@NotNull Class inClass, String pageClassName) {
        return inClass.getSimpleName().equals(pageClassName);
    }

    /**
     * A push that passes the validity and stored-record checks continues in
     * onPushAlreadyDisplayedCallBack.
     */
    public void show(ClientPushInfo pushInfo) {
        pushAlreadyDisplayed(pushInfo,this::onPushAlreadyDisplayedCallBack);
    }

    @Override
    public void showWithPageKey(String homePage) {
        // If a push was deferred for this key, one matching entry is removed and the checks run
        // again. It then goes straight to checkShowAllow, with no delay or prefetch.
        if (deferredPages.contains(homePage)) {
            deferredPages.remove(homePage);
            pushAlreadyDisplayed(pushInfo, inputData -> checkShowAllow());
        }
    }

    /**
     * Runs on the main thread. Pages are tried in order, and the first that fits the focused
     * activity is shown; each page that doesn't fit adds its kind to deferredPages. Example: with
     * pages [home, h5] and an HtmlDetailActivityN focused, the home page adds "homepage", the h5
     * page matches, the popup shows, the list is cleared and pageId becomes "8001".
     */
    private void checkShowAllow() {
        FragmentActivity activity = HostInterface.getHostInterface().get(IAppStatic.class).getCurrentFocusedActivity();
        if (activity == null) return;
        for (ClientPushInfo.Page page : pushInfo.getPages()) {
            if (isHomePageShowAllow(page)) {
                if (checkPageWithClassName(activity.getClass(), "MainTabActivity")) {
                    MainTabActivity tabActivity = (MainTabActivity) activity;
                    // The popup attaches to the current fragment's view and lifecycle, so fragment
                    // lifecycle events drive pause and destroy.
                    if (tabActivity.isHomeFragmentTab() && tabActivity.getCurrentTabFragment() != null) {
                        Fragment fragment = tabActivity.getCurrentTabFragment();
                        show(activity, fragment.getLifecycle(), fragment.getView());
                        deferredPages.clear();
                        // show posts its work to the view, so this assignment lands before the
                        // posted show stat reads pageId.
                        pageId = "shortvideo";
                        break;
                    } else deferredPages.add("homepage");
                } else deferredPages.add("homepage");
            } else if (isH5ShowAllow(page)) {
                if (checkPageWithClassName(activity.getClass(), "HtmlDetailActivityN") || checkPageWithClassName(activity.getClass(), "AwardHtmlActivity")) {
                    // H5 pages have no fragment here, so the activity's decor view and lifecycle
                    // are used.
                    show(activity, activity.getLifecycle(), activity.getWindow().getDecorView());
                    deferredPages.clear();
                    pageId = "8001";
                    break;
                } else deferredPages.add("h5");
            }
        }
    }

    private void show(Context context, Lifecycle lifecycle, View view) {
        if (isShowAllow(pushInfo)) {
            // Deferred to the view's message queue; everything below runs later on the UI thread.
            view.post(() -> {
                // Registers this singleton for the host's pause, resume and destroy events; the
                // weak reference lets onDestroy unregister it without keeping the host alive.
                lifecycle.addObserver(this);
                lifecycleRef = new WeakReference<>(lifecycle);
                // Storing the push makes later pushAlreadyDisplayed lookups find it and end the
                // flow.
                saveShowPushId(pushInfo);
                ClientPushView clientPushView = new ClientPushView(context, pushInfo);
                clientPushView.show(view);
                // Dismissal goes through onDismiss, which unregisters the lifecycle and app-state
                // observers.
                clientPushView.setOnDismissListener(this::onDismiss);
                pushViewRef = new WeakReference<>(clientPushView);
                clientPushView.setOnItemClick(this::onClick);
                ClientPushStat.clientPushShow(view.getContext(), pageId, pushInfo);
            });
        }
    }
    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Restarts the full flow, including the stored-record check, only after a pause.
        if (isPause) show(pushInfo);
        isPause = false;
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        isPause = true;
        // The view is dropped on pause; onResume goes through show again rather than reusing it.
        if (pushViewRef != null) {
            ClientPushView clientPushView = pushViewRef.get();
            if (clientPushView != null) clientPushView.dismiss();
            pushViewRef = null;
        }
    }

    /**
     * Ending the popup for any reason, including an invalid or already-shown push, tears down the
     * observers.
     */
    public void onDismiss() {
        onDestroy();
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (lifecycleRef != null) {
            Lifecycle lifecycle = lifecycleRef.get();
            // getInstance() is this same object, so this removes the observer that show added.
            if (lifecycle != null) lifecycle.removeObserver(getInstance());
            lifecycleRef = null;
        }
        AppStateObserver.removeRegisterCallback(appForegroundCallback);
    }

    @Override
    public void quitHomePage() {
        // Only dismisses the view and drops its reference; the lifecycle and app-state observers
        // stay registered.
        if (pushViewRef != null) {
            ClientPushView clientPushView = pushViewRef.get();
            if (clientPushView != null) clientPushView.dismiss();
            pushViewRef = null;
        }
    }

    /**
     * Registered when a push passes the lookup, and removed on dismiss or on the first foreground
     * event.
     */
    private AppStateListener appForegroundCallback = new AppStateListener() {
        @Override
        public void onAppForeground(@NotNull Activity activity) {
            // One-shot: it unregisters itself before resuming, so a later foreground does nothing
            // unless the flow registers it again.
            AppStateObserver.removeRegisterCallback(appForegroundCallback);
            onResume();
        }

        @Override
        public void onAppBackground(@NotNull Activity activity) {
            isPause = true;
            if (pushViewRef != null) {
                ClientPushView clientPushView = pushViewRef.get();
                if (clientPushView != null) clientPushView.dismiss();
                pushViewRef = null;
            }
            // Cancels a show still waiting out its delay; onResume on return restarts the flow.
            mHandler.removeCallbacks(mShowRunnable);
        }
    };

    private void saveShowPushId(ClientPushInfo pushInfo) {
        // The database write runs on the background handler and stamps the push with the current
        // time as its create time.
        mHandler.post(() -> {
            pushInfo.setCreateTime(new Date().getTime());
            DaoProvider.getInstance().clientPushDao().insertOrReplace(pushInfo);
        });

    }

    /**
     * Background handler shared by the delayed show runnable and the database write; it is read
     * only when those run, after construction.
     */
    private Handler mHandler = AppExecutors.getBackgroundHandler();

    @SuppressLint("CheckResult")
    private void pushAlreadyDisplayed(ClientPushInfo pushInfo, @NotNull PushCallback callback) {
        // The push is valid only when effectTime <= now <= expireTime. Example: with effect 1000
        // and expire 2000, now 1500 passes, while now 2500 or 500 ends the flow through onDismiss.
        long now = System.currentTimeMillis();
        if (pushInfo.getExpireTime() < now || pushInfo.getEffectTime() > now) {
            LogFacade.e(true, TAG, "push id " + pushInfo.getPushId() + " is invalid");
            onDismiss();
            return;
        }
        Single<ClientPushInfo> single = DaoProvider.getInstance().clientPushDao()
                .queryPushInfoById(pushInfo.getPushId());
        // The query runs on the network executor and its result is handled on the main thread.
        single.subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .observeOn(Schedulers.from(AppExecutors.mainThread()))
                .subscribe(new SingleObserver<ClientPushInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ClientPushInfo callback) {
                        LogFacade.d(TAG, callback.getPushId() + "is show");
                        onDismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogFacade.e(TAG, e.toString());
                        callback.onCallBack(pushInfo);
                    }
                });
    }

    /**
     * Stores the push for the rest of the flow and listens for foreground and background changes.
     * It then schedules the prefetch after getDelay() milliseconds.
     */
    public void onPushAlreadyDisplayedCallBack(ClientPushInfo pushInfo) {
        this.pushInfo = pushInfo;
        AppStateObserver.registerCallback(appForegroundCallback);
        mHandler.postDelayed(mShowRunnable, pushInfo.getDelay());
    }

    public interface PushCallback {
        void onCallBack(ClientPushInfo pushInfo);
    }

    public void onClick(View v) {
        // Uses the focused activity, not the clicked view's context, to start the target page.
        FragmentActivity activity = HostInterface.getHostInterface().get(IAppStatic.class).getCurrentFocusedActivity();
        if (activity == null) return;
        // For "deeplink" the jump value is parsed as a JSON object, and its "url" string is opened
        // as an H5 page with the push id as text and the title; without a "url" member nothing
        // opens. Any other jump type passes the raw jump value to the deep link processor.
        if (pushInfo.getJumpType().equals("deeplink")) {
            Gson gson = new Gson();
            JsonObject data = gson.fromJson(pushInfo.getJumpValue(), JsonObject.class);
            if (data != null && data.has("url")) {
                String url = data.get("url").getAsString();
                //跳转H5页面
                DeepLinkHelper.INSTANCE.openHtml(activity, url, String.valueOf(pushInfo.getPushId()), pushInfo.getTitle(), false);
            }
        } else {
            //跳转Deeplink
            DeepLinkHelper.INSTANCE.processDeepLink(pushInfo.getJumpValue(), activity, null);
        }
        // The click stat is sent on both branches, even when nothing was opened.
        ClientPushStat.clientPushClick(v.getContext(), pageId, pushInfo);
    }

    /**
     * Returns null when there is no push or both image and icon are empty; otherwise lists each
     * non-empty address not yet cached, keyed "image" or "icon".
     */
    @TargetApi(5)
    private List<Pair<String, String>> checkHttpIconFileCache(ClientPushInfo pushInfo) {
        // 只返回未缓存的地址
        if (pushInfo == null || (CommonUtils.INSTANCE.isEmpty(pushInfo.getImage()) && CommonUtils.INSTANCE.isEmpty(pushInfo.getIcon()))) {
            return null;
        }
        List<Pair<String, String>> result = new ArrayList<>();
        if (!CommonUtils.INSTANCE.isEmpty(pushInfo.getImage())) {
            if (!ImageCacheHelper.isPicInCache(pushInfo.getImage())) {
                result.add(Pair.create("image", pushInfo.getImage()));
            }
        }
        if (!CommonUtils.INSTANCE.isEmpty(pushInfo.getIcon())) {
            if (!ImageCacheHelper.isPicInCache(pushInfo.getIcon())) {
                result.add(Pair.create("icon", pushInfo.getIcon()));
            }
        }
        return result;
    }

    @SuppressLint("CheckResult")
    @TargetApi(5)
    private void prefetchHttpIcon(@NotNull ClientPushInfo pushInfo) {
        // Runs on the background handler thread; both early-exit paths still hop to the main
        // thread, where checkShowAllow also runs after a prefetch.
        List<Pair<String, String>> uriList = checkHttpIconFileCache(pushInfo);
        if (uriList == null || uriList.size() <= 0) {
            AppExecutors.mainThread().execute(this::checkShowAllow);
            return;
        }
        List<Pair<String, Single>> inputs = new ArrayList<>();
        for (final Pair<String, String> uri : uriList) {
            // Each uncached address becomes a prefetch Single keyed "image" or "icon", so failures
            // come back as those keys.
            inputs.add(Pair.create(uri.first, ImageCacheHelper.picPrefetch(uri.second, Fresco.getImagePipeline())));
        }
        if (inputs.isEmpty()) {
            AppExecutors.mainThread().execute(this::checkShowAllow);
            return;
        }
        // The blocking wait runs on the network executor; its list of failed keys is handled on
        // the main thread.
        BatchSingleWaiter.multiSingelWait(inputs)
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .observeOn(Schedulers.from(AppExecutors.mainThread()))
                .subscribe((results) -> {
                            if (results != null && results.size() > 0) {
                                for (String result : results) {
                                    // A failed image falls back to style 1 with a fixed button
                                    // text; a failed icon is set to null.
                                    if (TextUtils.equals(result, "image")) {
                                        pushInfo.setButtonText("立即查看");
                                        pushInfo.setStyle(1);
                                        LogFacade.e(true, TAG, "push icon " + result + " url is invalid");
                                    } else if (TextUtils.equals(result, "icon")) {
                                        pushInfo.setIcon(null);
                                        LogFacade.e(true, TAG, "push image " + result + " url is invalid");
                                    }
                                }
                            }
                            // Reached whether or not anything failed, so a prefetch failure
                            // changes the popup instead of stopping it.
                            checkShowAllow();
                        }
                        , (error) -> {
                            // If the wait itself errors, only the log is written and
                            // checkShowAllow is not called.
                            LogFacade.e(TAG, error.getMessage());
                        });
    }
}

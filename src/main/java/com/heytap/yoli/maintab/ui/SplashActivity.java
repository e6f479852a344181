/*
 * Runs the launch screen. It filters the incoming intent, then chains a privacy-consent step and a
 * runtime-permission step through an RxJava Single, and then decides whether to show a splash ad
 * or go straight to the main tab screen. Ad results arrive through the load and jump listener
 * callbacks, which cancel a 500 ms fallback task and either show the ad view or navigate on. The
 * fallback task, the releaseAd flag and the settings-page flag are shared between these callbacks
 * and the lifecycle methods, so navigation can start from several places. When permissions must be
 * requested, the chain is left pending and onRequestPermissionsResult continues the flow instead.
 */
package com.heytap.yoli.maintab.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.login.webservice.KKUAUtils;
import com.heytap.mid_kit.common.ad.AdHelper;
import com.heytap.mid_kit.common.ad.acs.ACSManagerImpl;
import com.heytap.mid_kit.common.ad.acs.helper.AcsSplashPolicy;
import com.heytap.mid_kit.common.ad.acs.splash.SplashAdJumpListener;
import com.heytap.mid_kit.common.ad.acs.splash.SplashAdLoadListener;
import com.heytap.mid_kit.common.base.BaseActivity;
import com.heytap.mid_kit.common.deeplink.DeepLinkHelper;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.mid_kit.common.stat_impl.FeedStatReporter;
import com.heytap.mid_kit.common.stat_impl.ids.LaunchTimeStat;
import com.heytap.mid_kit.common.utils.ActivityJumpUtils;
import com.heytap.mid_kit.common.utils.MiscUtils;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.mid_kit.common.view.PrivacyViewHelper;
import com.heytap.nearx.uikit.widget.dialog.AlertDialog;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.App;
import com.heytap.yoli.init.AppInitializer;
import com.heytap.yoli.model_stat.AppModelStatUtils;
import com.heytap.yoli.plugin.IntentCreator;
import com.heytap.yoli.plugin.PluginNavigator;
import com.heytap.yoli.plugin.maintabact.MainTabActivity;
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig;
import com.heytap.yoli.push.strategy.PushConfigManager;
import com.heytap.yoli.route.VideoRouteInterceptor;
import com.heytap.yoli.sp.SharedPrefsManager;
import com.heytap.yoli.statistic_api.stat.AppUtilsVideo;
import com.heytap.yoli.utils.DialogStatistics;
import com.heytap.yoli.utils.PermissionHelper;
import com.heytap.yoli.utils.PermissionRequestFlags;
import com.heytap.yoli.utils.SpannableStringHelper;
import com.heytap.yoli.utils.StringFormatUtils;
import com.ixtavio.acs.base.ad.api.entity.AdEntity;
import com.ixtavio.acs.splash.ad.api.ISplashAd;
import com.ixtavio.acs.splash.ui.api.SplashAdView;
import com.qihoo360.replugin.RePlugin;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SplashActivity extends FragmentActivity implements SplashAdLoadListener, SplashAdJumpListener {
    public static final String ACTION_KEY_FROM = "from";
    private static final String TAG = SplashActivity.class.getSimpleName();
    public static final String FROM_ACS = "acs";
    public static final String FROM_LAUNCH_ICON = "from_launch_icon";
    /**
     * True when onCreate received no saved state; passed to the splash ad policy so it can tell a
     * fresh start from a recreation.
     */
    private boolean isFirstCreate;
    private static final String MSG_PASS_PRIVACY = "PASS_PRIVACY";
    private static final String MSG_PASS_NETWORK = "PASS_NETWORK";
    private static final String MSG_PASS_STOREGE = "PASS_STOREGE";
    /**
     * Error messages compared in the error handler of checkPermission: a storage refusal still
     * continues to checkAcs, while any other error, a privacy refusal included, exits the app.
     */
    private static final String ERR_MSG_REFUSE_PRIVACY = "REFUSE_PRIVACY";
    private static final String ERR_MSG_REFUSE_NETWORK = "REFUSE_NETWORK";
    private static final String ERR_MSG_REFUSE_STOREGE = "REFUSE_STOREGE";


    /**
     * Set lazily in checkAcs; statAdShow and statAdClick dereference it, so they rely on checkAcs
     * having run first.
     */
    private ACSManagerImpl mACSManager = null;
    /**
     * True when the intent extra "from" equals "acs"; then the ad already held by the manager is
     * shown instead of requesting one, and dismissing the ad finishes this screen.
     */
    private boolean mLaunchFromAcs = false;
    /**
     * Fallback that navigates on if no ad result arrives in time; set to null by
     * removeGo2MainTabTask, and still null when onCreate returns early.
     */
    private Runnable go2MainTask;
    private Activity mContext;
    /**
     * Cleared only for a sky-fall ad in onLoaded, so that ad's resources outlive this activity.
     */
    private boolean releaseAd = true; // 是否在destroy的时候释放广告资源
    /**
     * Set only when the storage dialog sends the user to system settings; onRestart reads it to
     * continue to the main tab when the user comes back.
     */
    private boolean isShowedSetingPage;// 系统设置页是否已经显示
    private boolean fromMCSBridge;
    /**
     * Never reassigned here, so requestSplashAd always receives true.
     */
    private boolean mSupportSkyFallAds = true;

    /**
     * elapsedRealtime taken in onCreate; go2MainTabAct reports the time spent on this screen from
     * it.
     */
    private long splashOnCreateTime;

    /**
     * Supplies the two intents PluginNavigator can use to open the main tab: one for the host
     * class and one for the plugin class.
     */
    class MainTabIntentProvider implements IntentCreator {

        @NotNull
        @Override
        public Intent hostMainTabActIntent() {
            Intent intent = new Intent(SplashActivity.this, MainTabActivity.class);
            intent.setData(getIntent().getData());
            intent.putExtra(FROM_LAUNCH_ICON, getFlagIsLaunchFromUI());
            //透传其他extra
            Bundle extras = getIntent().getExtras();
            // Extras are added after the launch flag, so an incoming extra with the same key
            // replaces the computed value.
            if (null != extras)
                intent.putExtras(extras);
            return intent;
        }


        @NotNull
        @Override
        public Intent pluginMainTabActIntent() {
            // Unlike the host intent, this one carries only the launch flag, not the incoming data
            // or the other extras.
            Intent intent = RePlugin.createIntent("com.heytap.yoli.plugin.maintabact", "com.heytap.yoli.plugin.maintabact.MainTabActivity");
            intent.putExtra(FROM_LAUNCH_ICON, getFlagIsLaunchFromUI());
            return intent;
        }
    }

    /**
     * True only for an intent with ACTION_MAIN and CATEGORY_LAUNCHER; because onCreate replaces
     * the intent, this reads the filtered one.
     */
    private boolean getFlagIsLaunchFromUI() {
        if (null != getIntent() && null != getIntent().getAction() && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && Intent.ACTION_MAIN.equals(getIntent().getAction())) {
            return true;
        }
        return false;
    }

    public SplashActivity() {
        // The returned preferences are not kept.
        SharedPrefsManager.getSharedPreferences("privacy");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mContext = this;
        BaseActivity.changeOrientationInAndoridO(mContext);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Setting scaledDensity to density makes sp sizes equal dp sizes, so text on this screen
        // ignores the system font scale; it is set before super.onCreate and before any layout is
        // inflated.
        dm.scaledDensity = dm.density;
        super.onCreate(savedInstanceState);
        splashOnCreateTime = SystemClock.elapsedRealtime();
        // Reports the time from the recorded launch start to this point.
        LaunchTimeStat.statApplicationSpendTime(this, (splashOnCreateTime - LaunchTimeStat.launchStartTime));
        ACSManagerImpl.getInstance().updateLaunchTime();

        isFirstCreate = savedInstanceState == null;

        Intent originalIntent = getIntent();
        // The null checks below treat a null result from filterIntent as possible.
        Intent wrappedIntent = MiscUtils.filterIntent(originalIntent);
        setIntent(wrappedIntent); // ensure use the wrapped intent later

        doInit(wrappedIntent);


        fromMCSBridge = VideoRouteInterceptor.uriHelper.isFromMCSBridge(wrappedIntent);
        // When this activity is not the task root and the intent is a plain launcher start, a
        // bridge start goes on to the main tab and any other start just finishes this screen; in
        // both cases no consent or ad flow runs.
        if (!isTaskRoot() && wrappedIntent != null) {
            final String action = wrappedIntent.getAction();
            if (wrappedIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                if (fromMCSBridge) {
                    go2MainTabAct();
                } else {
                    finish();
                }
                return;
            }
        }
        mLaunchFromAcs = (wrappedIntent != null) && FROM_ACS.equals(wrappedIntent.getStringExtra(ACTION_KEY_FROM));

        go2MainTask = new Go2MainTabTask();

        // Starts the consent and permission chain; navigation happens from its callbacks, not
        // here.
        checkPermission();

        CommonLog.d(TAG, "isNightMode " + AppUtilsVideo.isNightMode(this));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Continues startup after the user returns from system settings, then clears the flag so a
        // later restart does not navigate again.
        if (isShowedSetingPage) {
            go2MainTabAct();
            isShowedSetingPage = false;
        }
    }

    private void doInit(Intent intent) {
        // Only sets the highlight flag while it is false; a later false from the push config never
        // clears it.
        if (!FeedStatReporter.highlightShown) {
            FeedStatReporter.highlightShown = PushConfigManager.INSTANCE.haveRedDot();
        }
        // A null intent skips the badge reset below.
        if (intent == null) {
            return;
        }
        /**
         * 如果能进来闪屏，则清除Badge.
         **/
        PushConfigManager.INSTANCE.setCurrentBadgeCount(getApplicationContext(), 0, true, false);
    }

    /**
     * Decides how to leave the splash screen. First use or a bridge start skips ads entirely and
     * clears the first-use flag. A start from the ad side shows the ad already held by the
     * manager, or finishes if there is none. Otherwise a 500 ms fallback is queued before the ad
     * request, so a slow or silent request still leads to the main tab. A refused policy check or
     * a failed request cancels the fallback and navigates at once.
     */
    private void checkAcs(boolean isFirstCreate, Intent intent, boolean mcsBridge) {
        if (AppPrefs.isFirstUse() || mcsBridge) {
            AppPrefs.putIsFirstUse(false);
            go2MainTabAct();
            return;
        }
        if (mACSManager == null) {
            mACSManager = ACSManagerImpl.getInstance();
        }
        mACSManager.setSplashActionCallback(this);

        if (mLaunchFromAcs) {
            CommonLog.d(TAG, "launch from acs");
            ISplashAd ad = mACSManager.getSplashAd();
            SplashAdView adView = mACSManager.getSplashAdView();
            if (ad != null && adView != null) {
                setSplashView(ad, adView);
            } else {
                finish();
            }
        } else {
            AppExecutors.runOnMainThread(go2MainTask, 500L);
            boolean needRequestAcs = AcsSplashPolicy.shouldAllowACSSplash(isFirstCreate, intent);
            if (needRequestAcs) {
                boolean success = mACSManager.requestSplashAd(this, mSupportSkyFallAds || CommonBuildConfig.splashAdDevEnv);
                if (!success) {
                    removeGo2MainTabTask();
                    go2MainTabAct();
                }
            } else {
                removeGo2MainTabTask();
                go2MainTabAct();
            }
        }
    }

    private void setSplashView(ISplashAd ad, SplashAdView splashView) {
        // statAdShow needs mACSManager, which checkAcs sets before any path reaches here.
        FeedStatReporter.adShown = true;
        setContentView(splashView);
        statAdShow(ad.getAdEntity());
    }

    @Override
    public void onLoaded(ISplashAd ad, SplashAdView splashAdView) {
        // The load may complete after this screen has finished; the guard keeps a stale result
        // from navigating or setting content.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        removeGo2MainTabTask();
        // A sky-fall ad is not shown here: clearing releaseAd keeps its resources past onDestroy,
        // and the app moves on to the main tab.
        if (ad.getAdEntity().isSkyFallAd) {
            releaseAd = false;
            go2MainTabAct();
        } else {
            setSplashView(ad, splashAdView);
        }
    }

    @Override
    public void onFailed(int failReason, String message) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Cancelling the fallback first keeps the main tab from being opened twice, once here and
        // once by the timer.
        removeGo2MainTabTask();
        go2MainTabAct();
    }

    @Override
    public void onAdExpose(ISplashAd ad) {
    }

    @Override
    public void onAdDismiss(ISplashAd ad) {
        // If the main tab already exists or the ad came from the ad side, closing this screen is
        // enough; otherwise the main tab still has to be opened.
        boolean mainCreated = ((App) getApplication()).hasMainCreated();
        if (mLaunchFromAcs || mainCreated) {
            finish();
        } else {
            go2MainTabAct();
        }
    }

    @Override
    public boolean openDeeplinkSelf(ISplashAd ad, String deeplink) {
        // Returns false for a null ad or when the deep link cannot be processed; the click is
        // reported only after a successful open.
        boolean success = false;
        if (ad != null) {
            AdEntity adEntity = ad.getAdEntity();
            CommonLog.d("ACSManagerImpl", adEntity.toString());
            success = DeepLinkHelper.INSTANCE.processDeepLinkSync(adEntity.deeplinkUrl, this);
            if (success) {
                statAdClick(adEntity, true);
            }
        }
        return success;
    }

    @Override
    public void onAdClick(ISplashAd ad) {
    }

    @Override
    public void openH5Self(ISplashAd ad, String url) {
        // Opens the entity's targetUrl rather than the url argument, then reports an h5 click.
        if (ad != null) {
            AdEntity adEntity = ad.getAdEntity();
            openHtml(adEntity);
            statAdClick(adEntity, false);
        }
    }

    private void openHtml(AdEntity adEntity) {
        if (adEntity != null) {
            String targetUrl = adEntity.targetUrl;
            if (!StringUtils.isEmpty(targetUrl)) {
                // The numeric ad id is turned into a string to serve as the event id.
                String eventId = adEntity.adId + "";
                AdHelper.COMPANION.openHtml(this, targetUrl, eventId, adEntity.title, true, false);
            }
        }
    }

    private void statAdShow(AdEntity adEntity) {
        // A null entity sends no reports.
        if (adEntity != null) {
            mACSManager.statAcsShow(adEntity);
            AdHelper.COMPANION.statAcsShow(adEntity.adId + "", adEntity.targetUrl, adEntity.title, getApplicationContext());
            mACSManager.statAdvertShow(adEntity);
        }
    }

    /**
     * adEntity is dereferenced without a check, so callers must pass a non-null entity; isDeeplink
     * picks the "deepLink" or "h5" click type.
     */
    private void statAdClick(AdEntity adEntity, boolean isDeeplink) {
        AdHelper.COMPANION.statAcsClick(adEntity.adId + "", adEntity.targetUrl, adEntity.title, getApplicationContext());
        AdHelper.COMPANION.statAdvertClick("8002", adEntity.title, "", adEntity.adId + "", 0, isDeeplink ? "deepLink" : "h5", adEntity.targetUrl,
                false, null, "bigPicture", "heytapAd", "launchScreen", adEntity.deeplinkUrl, adEntity.targetPkgName, "", null);
        mACSManager.statAcsClick(adEntity, adEntity.targetUrl);     //统计adClickUrl
    }

    /**
     * Records the time spent on this screen each time it is called, then passes the provider so
     * the navigator can build either the host intent or the plugin intent.
     */
    private void go2MainTabAct() {
        LaunchTimeStat.statSplashActivitySpendTime(this, (SystemClock.elapsedRealtime() - splashOnCreateTime));
        PluginNavigator.INSTANCE.go2MainTabAct(new MainTabIntentProvider(), this, true, true, true);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Android delivers empty arrays when the request interaction is interrupted; in that case
        // nothing continues here.
        if (permissions.length == 0) {
            return;
        }
        //请求IMEI之后重置KKUA
        if (PermissionRequestFlags.requestIMEI(requestCode) && PermissionHelper.hasIMEIPermissions(this)) {
            KKUAUtils.INSTANCE.resetKKUA();
        }
        // Startup continues whatever the user chose, because the consent chain was left pending
        // when the request was made; a denial does not stop the app.
        checkAcs(isFirstCreate, getIntent(), fromMCSBridge);
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animations remove the exit transition when this screen closes.
        overridePendingTransition(0, 0);
    }

    /**
     * Hook method called to restore the previously dumped state of the activities
     * views.  This gets called between onStart and onResume, and only when
     * the saved state is needed.
     *
     * @param state State收集的数据
     * @see #onStart()
     * @see #onResume()
     * @see #onPostResume()
     */
    @Override
    protected void onRestoreInstanceState(Bundle state) {
        // Exceptions from restoring view state are logged and swallowed, so a failing restore does
        // not crash the launch screen.
        try {
            super.onRestoreInstanceState(state);
        } catch (Exception e) {
            e.printStackTrace();
            CommonLog.e(TAG, e.getMessage());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed, so the back key cannot leave the splash screen; other keys get the
            // default handling.
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("CheckResult")
    public void checkPermission() {
        // With no schedulers, the chain runs on the calling thread. checkPrivacyStatement emits at
        // once when consent is already stored, or later from a button click, and its success
        // subscribes to checkPermissionInner. The returned Disposable is not kept.
        new Single<String>() {

            @Override
            protected void subscribeActual(SingleObserver<? super String> observer) {
                checkPrivacyStatement(observer);
            }
        }.flatMap(new Function<String, SingleSource<String>>() {
            @Override
            public SingleSource<String> apply(String input) throws Exception {
                return new SingleSource<String>() {
                    @Override
                    public void subscribe(SingleObserver<? super String> observer) {
                        checkPermissionInner(observer);
                    }
                };
            }
        }).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                checkAcs(isFirstCreate, getIntent(), fromMCSBridge);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (ERR_MSG_REFUSE_STOREGE.equals(throwable.getMessage())) {
                    checkAcs(isFirstCreate, getIntent(), fromMCSBridge);
                } else {
                    App.exit(mContext);
                }
            }
        });
    }


    private void checkPrivacyStatement(SingleObserver<? super String> observer) {
        // Any stored non-empty privacy flag counts as consent; passPrivacy stores one, so the
        // consent layout is shown only until the user agrees once.
        if (StringUtils.isNonEmpty(AppPrefs.getPrivacyFlag())) {
            passPrivacy(observer);
        } else {
            // 适配特定尺寸手机
            if (needAdapterSmallScreenPhone()) {
                setContentView(com.heytap.yoli.R.layout.layout_splash_privacy_1080);
            } else {
                setContentView(com.heytap.yoli.R.layout.layout_splash_privacy);
            }
            View splashContainer = findViewById(com.heytap.yoli.R.id.splash_container);
            TextView textView = findViewById(com.heytap.yoli.R.id.privacy_content_tv);
            // A transparent highlight and LinkMovementMethod let the clickable spans from
            // createPrivacySpannableString respond to taps without a colored press background.
            textView.setHighlightColor(Color.TRANSPARENT);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            findViewById(com.heytap.yoli.R.id.open_video_tv).setOnClickListener(view -> {
                passPrivacy(observer);
                // passPrivacy runs before the container is hidden, so the permission step, and
                // possibly checkAcs, has already started by then.
                splashContainer.setVisibility(View.GONE);
                AppModelStatUtils.launcherApp();
                DialogStatistics.clickDialog(mContext, "8002", "06", "\u65b0\u7248\u9690\u79c1\u5f39\u7a97", true);
            });
            findViewById(com.heytap.yoli.R.id.exit_tv).setOnClickListener(view -> {
                AppPrefs.putStateFlag(false, true);
                DialogStatistics.clickDialog(mContext, "8002", "06", "\u65b0\u7248\u9690\u79c1\u5f39\u7a97", false);
                // This error reaches the error handler in checkPermission, which exits the app.
                observer.onError(new Exception(ERR_MSG_REFUSE_PRIVACY));
            });
            textView.setText(createPrivacySpannableString());
            FeedStatReporter.permissionDialogShown = true;
            DialogStatistics.showDialog(mContext, "8002", "06", "\u65b0\u7248\u9690\u79c1\u5f39\u7a97");
        }

    }

    /**
     * Matches only two exact portrait pixel sizes, 1080 by 1920 and 720 by 1280; a 1080 by 2340
     * screen, or a landscape 1920 by 1080 one, gets the default layout.
     */
    private boolean needAdapterSmallScreenPhone() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        CommonLog.d(TAG, "width = " + displayMetrics.widthPixels + "height = " + displayMetrics.heightPixels);
        if ((displayMetrics.heightPixels == 1920 && displayMetrics.widthPixels == 1080)
                || (displayMetrics.heightPixels == 1280 && displayMetrics.widthPixels == 720)) {
            return true;
        }
        return false;
    }

    private CharSequence createPrivacySpannableString() {
        String spanOne = getString(R.string.privacy_user_pro);
        String spanTwo = getString(R.string.privacy_statement_pro);
        // The two spans open the privacy activity with index 0 and index 1; their texts are
        // inserted into the formatted message, and the same list is handed to the helper.
        List<SpannableStringHelper.CustomClickableSpan> list = new ArrayList<>(2);
        SpannableStringHelper.CustomClickableSpan rssPrivacy = new SpannableStringHelper.CustomClickableSpan(spanOne, () -> {
            ActivityJumpUtils.jumpToUserPrivacyActivity(this, 0);
            overridePendingTransition(0, 0);
        });
        SpannableStringHelper.CustomClickableSpan superViewPrivacy = new SpannableStringHelper.CustomClickableSpan(spanTwo, () -> {
            ActivityJumpUtils.jumpToUserPrivacyActivity(this, 1);
            overridePendingTransition(0, 0);
        });
        list.add(rssPrivacy);
        list.add(superViewPrivacy);
        // Android 10 and later use a separate message string.
        return SpannableStringHelper.createClickableSpannableString(StringFormatUtils.format(this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? R.string.privacy_content_for_version_q : R.string.privacy_content_new,
                rssPrivacy.getSpanString(), superViewPrivacy.getSpanString()), list);
    }

    /**
     * Dialog form of the consent step. Agreeing passes consent and also sets the state flag with a
     * second argument; refusing raises the privacy error. It cannot be cancelled, so one of the
     * two buttons must be pressed.
     */
    @Deprecated
    private void showPrivacyConfirmDialog(SingleObserver<? super String> observer) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.permission_request_title);
        builder.setMessage(com.heytap.yoli.R.string.privacy_confirm_msg);
        builder.setPositiveButton(com.heytap.yoli.R.string.privacy_agree, (dialog, which) -> {
            passPrivacy(observer);
            AppPrefs.putStateFlag(true, true);
            AppModelStatUtils.launcherApp();
            DialogStatistics.clickDialog(mContext, "8002", "01", "\u9690\u79c1\u5f39\u7a97", true);
            dialog.dismiss();
        }).setNegativeButton(com.heytap.yoli.R.string.force_exit, (dialog, which) -> {
            observer.onError(new Exception(ERR_MSG_REFUSE_PRIVACY));
            AppPrefs.putStateFlag(false, true);
            DialogStatistics.clickDialog(mContext, "8002", "01", "\u9690\u79c1\u5f39\u7a97", false);
            dialog.dismiss();
        }).setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
        PrivacyViewHelper.reviseDialogButtonColor(dialog);
    }

    /**
     * Stores the consent flag before signalling success. onSuccess runs the permission step
     * synchronously, possibly reaching checkAcs, before the state flag and AppInitializer.init
     * below run, so moving these lines changes what is initialized when startup continues.
     */
    private void passPrivacy(SingleObserver<? super String> observer) {
        AppPrefs.putPrivacyFlag("privacyAgree");
        observer.onSuccess(MSG_PASS_PRIVACY);
        AppPrefs.putStateFlag(true);
        AppInitializer.instance.init();
    }


    /**
     * Asks at most once per day of the year. On first use it clears the first-use flag that
     * checkAcs also reads, records today and returns false. After that it returns true unless the
     * stored refuse day equals today: stored 45 with today 45 gives false, and today 46 gives
     * true.
     */
    @Deprecated
    private boolean needAskSdcardPermission() {
        GregorianCalendar calendar = new GregorianCalendar();
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        if (AppPrefs.isFirstUse()) {
            AppPrefs.putIsFirstUse(false);
            AppPrefs.putLastRefuseDate(day);
            return false;
        }
        int lastDate = AppPrefs.getLastRefuseDate();
        return lastDate != day;
    }

    /**
     * 检查权限
     *
     * @param observer
     */
    private void checkPermissionInner(final SingleObserver<? super String> observer) {
        // android版本小于6.0
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below Android 6.0, permissions are granted at install time, so this step succeeds at
            // once.
            observer.onSuccess("");
            return;
        }
        // requestFlag is a bit set used as the request code: 1 for phone state, 2 for storage, and
        // 3 for both; onRequestPermissionsResult receives it back.
        List<String> permissions = new ArrayList<>(2);
        int requestFlag = 0;
        //小于android10.0且没有IMEI权限，申请IMEI
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !PermissionHelper.hasIMEIPermissions(this)) {
            permissions.add("android.permission.READ_PHONE_STATE");
            requestFlag |= 1;
        }
        if (!PermissionHelper.hasStoragePermissions(this)) {
            permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            requestFlag |= 2;
        }
        if (permissions.isEmpty()) {
            observer.onSuccess("");
        } else {
            String[] perms = new String[permissions.size()];
            permissions.toArray(perms);
            // No onSuccess follows a request; the chain stays pending and
            // onRequestPermissionsResult continues startup instead.
            ActivityCompat.requestPermissions(this, perms, requestFlag);
        }
    }

    /**
     * 检查是否给了外部存储权限
     *
     * @param observer
     */
    @Deprecated
    private void checkStoregePermission(SingleObserver<? super String> observer) {
        // When the daily check says not to ask, the storage error is raised, which the handler in
        // checkPermission treats as leave to continue.
        if (!needAskSdcardPermission()) {
            observer.onError(new Exception(ERR_MSG_REFUSE_STOREGE));
            return;
        }
        boolean hasPermissions = PermissionHelper.checkRuntimePermissions(mContext, PermissionHelper.STORAGE_PERMISSIONS, 1, (permissions, hasAllGranted) -> {
            if (hasAllGranted) {
                observer.onSuccess(MSG_PASS_STOREGE);
            } else {
                // A denial stores today's day, so needAskSdcardPermission stops asking for the
                // rest of that day, then offers system settings. Choosing settings sets
                // isShowedSetingPage so onRestart resumes startup; cancelling raises the storage
                // error, which also continues startup.
                GregorianCalendar calendar = new GregorianCalendar();
                int day = calendar.get(Calendar.DAY_OF_YEAR);
                AppPrefs.putLastRefuseDate(day);
                AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle(R.string.permission_request_title).setMessage(PermissionHelper.getNotAllowPermission(mContext, permissions))
                        .setPositiveButton(R.string.permission_request_agree, (dialog1, which) -> {
                            PermissionHelper.goToSetting(mContext, 10001);
                            isShowedSetingPage = true;
                            dialog1.dismiss();
                        }).setNegativeButton(R.string.cancel, (dialog1, which) -> {
                    observer.onError(new Exception(ERR_MSG_REFUSE_STOREGE));
                    dialog1.dismiss();
                }).setCancelable(false).create();
                dialog.show();
                FeedStatReporter.permissionDialogShown = true;
                PrivacyViewHelper.reviseDialogButtonColor(dialog);
            }
        });
        if (hasPermissions) {
            observer.onSuccess(MSG_PASS_STOREGE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ad resources are released unless a sky-fall ad kept them, and a pending fallback is
        // cancelled so it cannot navigate after destruction.
        if (releaseAd) {
            ACSManagerImpl.getInstance().release();
        }
        removeGo2MainTabTask();
    }

    private void removeGo2MainTabTask() {
        // The task is null if onCreate returned before creating it; nulling the field afterwards
        // makes later calls no-ops.
        if (go2MainTask != null) {
            AppExecutors.removeMainRunnable(go2MainTask);
        }
        go2MainTask = null;
    }

    /**
     * Posted with a 500 ms delay in checkAcs and removed by onLoaded and onFailed, so it only runs
     * when neither result arrives in that time.
     */
    private class Go2MainTabTask implements Runnable {

        @Override
        public void run() {
            CommonLog.d(TAG, "request ad over time");
            go2MainTabAct();
        }
    }


}

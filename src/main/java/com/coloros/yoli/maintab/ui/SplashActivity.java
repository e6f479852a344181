/*
 * Decides at launch whether to show a privacy-consent dialog, an ad splash view or a plain splash
 * layout, and then moves on to MainTabActivity or finishes. onCreate drops a duplicate launcher
 * start when this is not the task root. launch then picks a path. Without stored consent it shows
 * the layout and waits for onResume (after 500 ms and a permission check) or a permission result
 * to raise the dialog. With consent it either shows a splash handed over by the ACS manager
 * (from=acs), requests an online splash, or falls back to the plain layout with delayed
 * navigation. The shared acsListener carries the ad entity set by launch and ends the splash
 * according to fromAcs.
 */
package com.coloros.yoli.maintab.ui;

import android.annotation.TargetApi;
import android.arch.lifecycle.Lifecycle;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import color.support.v7.app.AlertDialog;

import com.coloros.mid_kit.common.HandlerUtils;
import com.coloros.mid_kit.common.utils.StringUtils;
import com.coloros.yoli.R;
import com.coloros.yoli.detail.ui.ad.AdReporter;
import com.coloros.yoli.detail.ui.ad.acs.ACSManagerImpl;
import com.coloros.yoli.detail.ui.ad.acs.AcsSplashChecker;
import com.coloros.yoli.detail.ui.ad.acs.AcsOnlineSplashListener;
import com.coloros.yoli.detail.ui.ad.acs.AcsSplashActionListener;
import com.coloros.yoli.detail.ui.ad.acs.AcsSplash;
import com.coloros.yoli.detail.ui.ad.acs.AcsLoadResult;
import com.coloros.yoli.mine.ui.UserPrivacyActivity;
import com.coloros.yoli.stat.AppPrefs;
import com.coloros.yoli.utils.PermissionHelper;
import com.coloros.yoli.utils.StatusBarUtils;
import com.oppo.acs.TintManager;
import com.oppo.acs.entity.AdEntity;
import com.oppo.browser.common.log.Logger;

import java.lang.reflect.Field;
import java.util.Locale;

/**
 * 启动页（欢迎页）
 */
public class SplashActivity extends BaseActivity {

    private static final String TAG = "SplashActivity";
    /**
     * Assigned in onCreate to the activity being created; this class never resets it.
     */
    public static SplashActivity instance;
    //是否由acs打开
    private boolean fromAcs = false;
    /**
     * Becomes non-null once the privacy dialog has been built, and showPrivacyDialog checks it
     * first. So the dialog is built and shown at most once per instance, although both onResume
     * and the permission result can ask for it.
     */
    private AlertDialog.Builder mBuilder;

    /**
     * 管理Splash广告资源
     */
    private ACSManagerImpl acsManager = null;

    /**
     * Splash广告的动作回调
     */
    private final AcsSplashActionListener acsListener = new AcsSplashActionListener() {

        // Set by launch before the listener is attached to a splash. It may be null, and then the
        // ad extras and the AdReporter calls below are skipped.
        private AdEntity adEntity;

        @Override
        public void setAdEntity(AdEntity adEntity) {
            this.adEntity = adEntity;
        }

        @Override
        public void onSplashFinish(AcsSplash acsSplash, boolean isTimeOut) {
            // A normal launch continues to the main screen when the splash ends, timed out or not;
            // a launch from ACS only finishes. The zero transition removes the exit animation.
            if (!fromAcs) {
                goToMainTab();
            } else {
                finish();
            }
            overridePendingTransition(0, 0);
        }

        @Override
        public void onRequestOpenUrl(AcsSplash acsSplash, String url, boolean animEnabled) {
            Logger.d(TAG, "onRequestOpenUrl.url=%s,anim=%b", url, animEnabled);
            // Normal launch: MainTabActivity always starts. request_from=open_url is added only
            // for a non-empty url, and url, ad_id, ad_title and is_ad=true only when an entity is
            // also present. ACS launch: AdReporter opens the entity's targetUrl rather than the
            // passed url, and only when url is non-empty and an entity exists.
            if (!fromAcs) {
                Intent intent = new Intent(SplashActivity.this,
                        MainTabActivity.class);
                if (StringUtils.isNotEmpty(url)) {
                    intent.putExtra("request_from",
                            "open_url");
                    if (adEntity != null) {
                        intent.putExtra("url", url);
                        intent.putExtra("ad_id", adEntity.adId);
                        intent.putExtra("ad_title", adEntity.title);
                        intent.putExtra("is_ad", true);
                    }
                }
                startActivity(intent);
            } else if (StringUtils.isNotEmpty(url)) {
                if (adEntity != null) {
                    AdReporter.INSTANCE.openAdTarget(SplashActivity.this, adEntity.targetUrl, adEntity.adId + "", adEntity.title, true);
                }
            }
            //增加广告点击上报，只要存在广告实体
            if (adEntity != null) {
                AdReporter.INSTANCE.reportAdOpen(adEntity.adId + "", url, adEntity.title, getApplicationContext());
            }
            // Reached on both paths, so the manager gets a click report even when no entity was
            // set.
            acsManager.reportAdClick(adEntity, url);
            finish();
            overridePendingTransition(0, 0);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        instance = this;
        // When the task already has a root and this start is a plain MAIN/LAUNCHER intent,
        // finishing here returns the user to the running task instead of running the splash again.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                        && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        //下面是正常的启动逻辑
        launch(savedInstanceState, getIntent());
    }

    /**
     * Example: with no stored consent, only the splash layout is set and nothing navigates; the
     * dialog's agree button later calls goToMainTab. With from="acs" but no pending splash, the
     * activity finishes at once.
     */
    private void launch(Bundle savedInstanceState, Intent intent) {
        //隐私声明协议已同意，进行初始化正常流程
        if (!isPrivacyAgreed()) {
            setContentView(R.layout.activity_splash);
            return;
        }
        if (null == acsManager) {
            acsManager = ACSManagerImpl.getInstance(getApplicationContext());
        }
        //检查是否由acs打开
        if (intent != null && "acs".equals(intent.getStringExtra("from"))) {
            Logger.d(TAG, "checkAcs.from acs");
            AcsSplash splash = null;
            if (acsManager.getSplashCreator() != null) {
                splash = acsManager.getSplashCreator().getSplash();
            }
            if (splash == null) {
                finish();
                return;
            } else {
                fromAcs = true;
                // The entity is read before clearSplashCreator, and the creator is cleared after
                // the exposure report, so this prepared splash is consumed by this launch.
                AdEntity adEntity = acsManager.getSplashCreator().getAdEntity();
                acsListener.setAdEntity(adEntity);
                acsManager.reportAdExposure(adEntity);
                acsManager.clearSplashCreator();
                splash.setSplashActionListener(acsListener);
                View view = splash.getSplashView();
                //增加广告曝光上报
                if (adEntity != null) {
                    AdReporter.INSTANCE.reportAdShow(adEntity.adId + "", adEntity.targetUrl, adEntity.title, this.getApplicationContext());
                }
                setContentView(view);
            }
        } else {//普通情况
            fromAcs = false;
            // An online splash is requested only when both the checker (given the saved state and
            // intent) and the manager allow it; otherwise the plain layout shows and the main
            // screen follows after 500 ms.
            boolean spec = AcsSplashChecker.INSTANCE.check(savedInstanceState, intent);
            if (spec && acsManager.shouldRequestOnlineSplash()) {
                acsManager.requestOnlineSplash(new AcsOnlineSplashListener() {
                    @Override
                    public void onACSOnlineSplashSuccess(AcsLoadResult acsLoadResult) {
                        Logger.d(TAG, "onACSOnlineSplashSuccess.splash is null:"
                                , acsLoadResult == null);
                        AcsSplash splash = null;
                        if (null != acsLoadResult) {
                            splash = acsLoadResult.getSplash();
                        }
                        // A null result or a result without a splash falls back exactly like
                        // onACSOnlineSplashFailure.
                        if (splash == null) {
                            setContentView(R.layout.activity_splash);
                            goToMainTabDelayed();
                        } else {
                            // Same order as the ACS path: clear the creator, report exposure,
                            // attach the listener with the entity, then show the splash view.
                            acsManager.clearSplashCreator();
                            acsManager.reportAdExposure(acsLoadResult.getAdEntity());
                            acsListener.setAdEntity(acsLoadResult.getAdEntity());
                            splash.setSplashActionListener(acsListener);
                            View view = splash.getSplashView();
                            setContentView(view);
                            //增加广告曝光上报
                            AdEntity adEntity = acsLoadResult.getAdEntity();
                            if (adEntity != null) {
                                AdReporter.INSTANCE.reportAdShow(adEntity.adId + "", adEntity.targetUrl, adEntity.title, getApplicationContext());
                            }
                        }
                    }

                    @Override
                    public void onACSOnlineSplashFailure() {
                        Logger.d(TAG, "onACSOnlineSplashFailure");
                        setContentView(R.layout.activity_splash);
                        goToMainTabDelayed();
                    }
                });
            } else {
                setContentView(R.layout.activity_splash);
                goToMainTabDelayed();
            }
        }
    }

    /**
     * Sets a white status bar, then applies the tint. Any exception from the tint calls is printed
     * and ignored, so window styling cannot abort onCreate.
     */
    private void setupWindow() {
        //设置沉浸式状态栏
        TintManager tintManager = TintManager.getInstance(this);
        tintManager.init(this);
        StatusBarUtils.setStatusBarColor(getWindow(), Color.WHITE);
        try {
            tintManager.applyStatusBarTint(this);
            tintManager.applyNavigationBarTint(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume posts this check 500 ms later. It gives up when permissions are missing,
        // and the permission result path retries then. It also gives up when the lifecycle has
        // fallen below CREATED, meaning the activity was destroyed during the delay.
        HandlerUtils.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!PermissionHelper.hasPermissions(SplashActivity.this)) {
                    return;
                }
                if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                    //Activity已经结束
                    return;
                }
                showPrivacyDialog();
            }
        }, 500);
    }

    /**
     * Returns at once when consent is already stored or the dialog was built before. Agree reports
     * an event and goes to the main screen, and disagree finishes. setCancelable(false) stops back
     * or an outside tap from closing it without a choice.
     */
    private void showPrivacyDialog() {
        if (isPrivacyAgreed()) {
            return;
        }
        if (mBuilder == null) {
            mBuilder = new AlertDialog.Builder(this);
            final AlertDialog alert = mBuilder
                    .setView(getView())
                    .setTitle(R.string.privacy_title)
                    .setPositiveButton(R.string.privacy_agree, (dialog, which) -> {
                        AppPrefs.reportEvent("privacyAgree");
                        goToMainTab();
                    })
                    .setNegativeButton(R.string.privacy_disagree, (dialog, which) -> finish())
                    .setCancelable(false)
                    .create();
            alert.show();
            // Both buttons are coloured after show(), once they exist.
            alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#2AD181"));
            alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#2AD181"));
            //修改标题大小
            try {
                // Reaches the dialog's private controller and its title view by reflection to set
                // the title to 18 (sp, the unit TextView.setTextSize(float) uses). If a field is
                // missing, the stack trace is printed and the default size stays.
                Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
                mAlert.setAccessible(true);
                Object mAlertController = mAlert.get(alert);
                Field mTitleView = mAlertController.getClass().getDeclaredField("mTitleView");
                mTitleView.setAccessible(true);
                TextView mTitleView1 = (TextView) mTitleView.get(mAlertController);
                mTitleView1.setTextSize(18);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the dialog body. A WebView loads an HTML file from assets/privacy, with the file name
     * taken from a string resource. The protocol TextView gets the description and then two
     * clickable link texts, arranged by the default locale's country.
     */
    private View getView() {
        View view = getLayoutInflater().inflate(R.layout.privacy_content, null);
        WebView tvMessage = view.findViewById(R.id.tv_message);
        tvMessage.setWebViewClient(new WebViewClient());
        tvMessage.setVerticalScrollBarEnabled(false);
        tvMessage.loadUrl("file:///android_asset/privacy/" + getResources().getString(R.string.privacy_html));
        TextView tvProtocol = view.findViewById(R.id.tv_protocol);
        tvProtocol.setText(R.string.privacy_des);
        SpannableStringBuilder userPro = new SpannableStringBuilder(getResources().getString(R.string.privacy_user_pro));
        userPro.setSpan(new UserPrivacySpan(), 0, userPro.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder statementPro = new SpannableStringBuilder(getResources().getString(R.string.privacy_statement_pro));
        statementPro.setSpan(new PrivacyStatementSpan(), 0, statementPro.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight hides the pressed background, and LinkMovementMethod is what
        // makes the ClickableSpan onClick calls fire.
        tvProtocol.setHighlightColor(Color.TRANSPARENT);//设置点击后的颜色.防止背景颜色
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
        String country = Locale.getDefault().getCountry();
        // Example: "CN" or "TW" appends user-link、statement-link。 and "US" appends " user-link and
        // statement-link." Any other country gets only the description, with no links.
        switch (country) {
            case "CN":
            case "TW":
                tvProtocol.append(userPro);
                tvProtocol.append("、");
                tvProtocol.append(statementPro);
                tvProtocol.append("。");
                break;
            case "US":
                tvProtocol.append(" ");
                tvProtocol.append(userPro);
                tvProtocol.append(" and ");
                tvProtocol.append(statementPro);
                tvProtocol.append(".");
                break;
            default:
                break;
        }
        return view;
    }

    /**
     * The 500 ms pause keeps the plain splash layout visible briefly before navigating.
     */
    private void goToMainTabDelayed() {
        HandlerUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                goToMainTab();
            }
        }, 500);
    }

    private boolean isPrivacyAgreed() {
        // Any non-empty stored privacy state counts as agreement; a null or empty one means
        // consent is still pending.
        return StringUtils.isNotEmpty(AppPrefs.getPrivacyState());
    }

    private void goToMainTab() {
        // Finishing removes the splash from the back stack, so back from the main screen does not
        // return here.
        startActivity(new Intent(this, MainTabActivity.class));
        finish();
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Once PermissionHelper reports the result as handled, the dialog is tried again, with the
        // same destroyed-activity guard as in onResume.
        if (PermissionHelper.handlePermissionResult(this, requestCode, permissions, grantResults)) {
            if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                //Activity已经结束
                return;
            }
            showPrivacyDialog();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mBuilder != null) {
            mBuilder.create().dismiss();
        }
    }

    /**
     * Link for the privacy_user_pro text: a fixed colour without underline, opening
     * UserPrivacyActivity with flag_privacy 0.
     */
    private class UserPrivacySpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#55aaff"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(SplashActivity.this, UserPrivacyActivity.class);
            intent.putExtra("flag_privacy", 0);
            startActivity(intent);
        }
    }

    /**
     * Link for the privacy_statement_pro text: styled like the user link, but it opens
     * UserPrivacyActivity with flag_privacy 1.
     */
    private class PrivacyStatementSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#55aaff"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(SplashActivity.this, UserPrivacyActivity.class);
            intent.putExtra("flag_privacy", 1);
            startActivity(intent);
        }
    }
}

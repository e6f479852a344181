/*
 * Hosts audience live viewing: it builds the layout, keeps channel voice on, and forwards
 * lifecycle, intent, result, focus, configuration and back-key calls to the AudienceLiveTemplate
 * presenter held in mPresenter. It drives its LifecycleRegistry by hand. ON_CREATE, ON_START and
 * ON_RESUME are dispatched after the matching super call, and ON_PAUSE, ON_STOP and ON_DESTROY
 * before it. Under the Flavor236Op flavor it also creates a NewAudienceVideoViewFragment, mirrors
 * lifecycle calls onto it, and frees rich-text and image caches on destroy. When sdkInitStatus is
 * false, onCreate and onNewIntent return early, so several later callbacks null-check fields that
 * stay unset.
 */
package com.yy.mobile.ui.ylink;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.duowan.mobile.basemedia.watchlive.template.ComponentRoot;
import com.gyf.immersionbar.ImmersionBar;
import com.teldafen.mobile.flavor.ServiceLocator;
import com.teldafen.mobile.spdt.annotation.Flavor236Op;
import com.teldafen.mobile.spdt.annotation.SpdtSkin;
import com.yy.android.sniper.annotation.mvp.DelegateBind;
import com.yy.immersion.KeyboardResizeHelper;
import com.yy.mobile.EventBus;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.main.events.FocusChangedEventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.richtext.RichTextEngine;
import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.sdkwrapper.yylive.media.MediaEngine;
import com.yy.mobile.ui.BasePluginEntLiveActivity;
import com.yy.mobile.ui.FragmentBackKeyHelper;
import com.yy.mobile.ui.activity.GlobalActivityManager;
import com.yy.mobile.ui.activity.MultiWindowViewModel;
import com.yy.mobile.ui.meidabasicvideoview.compat.component.NewAudienceVideoViewFragment;
import com.yy.mobile.ui.meidabasicvideoview.compat.layout2.VideoCompatConstants;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.statistic.IDataReportCore;

import java.util.List;

import mobile.yy.com.toucheventbus.TouchEventBus;

import org.jetbrains.annotations.Nullable;

@SpdtSkin
@DelegateBind(presenter = AudienceLiveTemplate.class)
public class LiveTemplateActivity extends BasePluginEntLiveActivity<AudienceLiveTemplate, LiveTemplateActivity> {
    public static final String TAG = "LiveTemplateActivity";

    public static final String TEMPLATEMANAGER_TYPE = "TemplateManager_type";
    private FrameLayout frameLayout;
    private NewAudienceVideoViewFragment newAudienceVideoViewFragment;

    /**
     * This is the same flavor test onDestroy uses. The fragment field is set only when it returns
     * true, and the lifecycle callbacks test it before touching the fragment.
     */
    private Boolean userNewAudienceView() {
        return ServiceLocator.currentFlavor() instanceof Flavor236Op;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //模板直播要在super之前设置
        setVideoMarginTopDp();
        super.onCreate(savedInstanceState);

        // sdkInitStatus is an inherited flag. When it is false, nothing below runs: no ON_CREATE
        // dispatch, no layout, no multi-window model and no client registration.
        if(!sdkInitStatus.get()){
            return;
        }

        ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_CREATE);

        if (userNewAudienceView()) {
            Intent intent = getIntent();
            // The fragment is built before setContentView, but initVideoFragment takes the content
            // container, which only exists after the layout is set. The screenshot URL is null
            // when the extra is missing.
            newAudienceVideoViewFragment = new NewAudienceVideoViewFragment(this, intent.getStringExtra(ChannelConstants.CHANNEL_SCREENSHOT_URL));
        }

        setContentView(R.layout.activity_basic_channel_template);
        frameLayout = findViewById(R.id.content_layout);

        if (userNewAudienceView()) {
            newAudienceVideoViewFragment.initVideoFragment(frameLayout);
        }
        // Kept in a field so onMultiWindowModeChanged can forward mode changes. It stays null if
        // onCreate returned early.
        multiWindowViewModel = MultiWindowViewModel.get(this);
        multiWindowViewModel.addActivityLayoutChangeLisenter(frameLayout);


        // onResume calls this again, so voice mode is restored every time the screen comes back to
        // the foreground.
        resumeChannelVoice();

        CoreManagerBase.addClient(this);
        //设置键盘模式
        if (ServiceLocator.of(SpdtAndroidBug5497.class).enable()) {
            KeyboardResizeHelper.assistActivity(this);
        }
        GlobalActivityManager.INSTANCE.addActivityToReport(getClass().getName());
    }

    private MultiWindowViewModel multiWindowViewModel;

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        try {
            // The presenter writes first, and the null put comes after super so it replaces the
            // entry super just wrote. If anything throws, the error is only logged and the bundle
            // keeps whatever was written up to that point.
            mPresenter.saveInfoToBundle(savedInstanceState);
            super.onSaveInstanceState(savedInstanceState);
            //不保存 fragment 状态
            savedInstanceState.putParcelable("android:support:fragments", null);
        } catch (Throwable t) {
            MLog.error(TAG, t);
        }
    }

    @Override
    protected void onDestroy() {
        MLog.info(TAG, "zy onDestroy");
        // Same check as userNewAudienceView. The caches are cleared before ON_DESTROY and
        // super.onDestroy run.
        if (ServiceLocator.currentFlavor() instanceof Flavor236Op) {
            releaseResource();
        }
        ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        CoreManagerBase.removeClient(this);
        super.onDestroy();
        // The fragment is torn down after super.onDestroy, and the field is cleared so
        // getNewAudienceVideoViewFragment returns null afterwards.
        if (userNewAudienceView()) {
            if (newAudienceVideoViewFragment != null) {
                newAudienceVideoViewFragment.onDestroy();
                newAudienceVideoViewFragment = null;
            }
        }
    }

    private void releaseResource() {
        RichTextEngine.release();
        RichTextManager.release();
        ImageLoader2.getResourceCache().clearMemory();
        ImageLoader2.clearMemory();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (userNewAudienceView()) {
            if (newAudienceVideoViewFragment != null) {
                newAudienceVideoViewFragment.onResume();
            }
        }
        resumeChannelVoice();
        ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        if (userNewAudienceView()) {
            if (newAudienceVideoViewFragment != null) {
                newAudienceVideoViewFragment.onPause();
            }
        }
        ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (userNewAudienceView()) {
            if (newAudienceVideoViewFragment != null) {
                newAudienceVideoViewFragment.onStop();
            }
        }
        ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    /**
     * 恢复频道声音模式： 实时语音模式
     */
    private void resumeChannelVoice() {
        MediaEngine.MediaEngineHolder.get().vodMuteLiveAudio(false); // 让点播声音继续播放
        // When the media core is absent the voice switch is skipped and only an error is logged,
        // so creation and resume carry on.
        if (CoreManagerBase.getMediaCore() != null) {
            CoreManagerBase.getMediaCore().switchVoice(true);
        } else {
            MLog.error(TAG, "CoreManagerBase.getMediaCore() = null");
        }
    }

    @Override
    protected boolean handleStatusBar() {
        return true;
    }

    private void setVideoMarginTopDp() {
        // Example: a status bar that converts to 24 dp gives 24 + 138 = 162 dp. The result goes
        // into the shared VideoCompatConstants instance, so it reaches every reader of that value,
        // not just this activity.
        int videoMarginDp = DisplayUtils2.px2dip(this, ImmersionBar.getStatusBarHeight(this)) + 138;
        VideoCompatConstants.INSTANCE.setVideoMarginTopDp(videoMarginDp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every non-null fragment in the support manager receives the result, whatever its
        // requestCode, and then the presenter does.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        if (mPresenter != null) {
            mPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if(!sdkInitStatus.get()){
            return;
        }

        // The presenter sees the new intent before setIntent runs, so getIntent() during that call
        // still returns the previous intent.
        mPresenter.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // TouchEventBus gets the first chance; when it reports the event handled, super is skipped
        // and the view hierarchy never sees the event.
        boolean handled = TouchEventBus.dispatchTouchEvent(ev, this);
        return handled ? handled : super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        MLog.info(TAG, "onBackPressed");
        // The back-key exit is reported before anything decides whether to leave, so it is
        // reported even when a fragment or the activity consumes the press.
        IDataReportCore dataReportCore = ServiceLocator.ofOrNull(IDataReportCore.class);
        if (dataReportCore != null) {
            dataReportCore.reportOnClickBackKeyExitedChannel();
        }

        // Fragments are asked first, then onHandleBackPressed. Only if both decline does
        // super.onBackPressed run, and it normally reaches finish(), where the presenter can still
        // keep the activity open.
        boolean handled = FragmentBackKeyHelper.handleBackPress(this);

        if (!handled) {
            handled = onHandleBackPressed();
            MLog.info(TAG, "onBackPressed  handleBackPress " + handled);
            if (!handled) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void finish() {
        // When interceptFinish returns true the activity stays open; with no presenter, finishing
        // goes ahead.
        if (mPresenter == null || !mPresenter.interceptFinish()) {
            super.finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mPresenter != null) {
            mPresenter.onConfigurationChanged(newConfig);
        }
        // 检查夜间模式
        int currentNightMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_NO:
                // Night mode is not active, we're in day time
                MLog.info(TAG, "onConfigurationChanged  currentNightMode is UI_MODE_NIGHT_NO ");
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                MLog.info(TAG, "onConfigurationChanged  currentNightMode is UI_MODE_NIGHT_YES ");
                // Night mode is active, we're at night!
                break;
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
                // We don't know what mode we're in
                break;
        }
    }

    @Override
    public boolean needBackToMainWhenKickedOff() {
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes go out on the default EventBus before the presenter hears of them.
        EventBus.getDefault().post(new FocusChangedEventArgs(hasFocus));
        if (mPresenter != null) {
            mPresenter.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        if (multiWindowViewModel != null) {
            multiWindowViewModel.updateMultiWindowModeChanged(isInMultiWindowMode);
        }
    }



    public ComponentRoot getRoot() {
        // Reads mPresenter directly, so callers need the presenter to be set.
        return mPresenter.getRoot();
    }

    @Nullable
    public NewAudienceVideoViewFragment getNewAudienceVideoViewFragment() {
        // Null unless the Flavor236Op path created the fragment in onCreate, and null again after
        // onDestroy.
        return newAudienceVideoViewFragment;
    }

}

/*
 * Shows the mic list as a full-window dialog that holds a single-page ViewPager. onCreate picks a
 * landscape or portrait dialog style and builds the pager adapter, which onCreateView then
 * attaches. The page is the fragment supplied by the root's IMicBehavior, or a new
 * MicOrderComponent when there is none. The dialog closes on the back button, or 500 ms after a
 * MicOrderComponentOnClickEvent arrives through the binder created in onEventBind. onDestroy drops
 * view references and posts ToggleEvent2(false) on PluginBus.
 */
package com.yy.mobile.ui.mic;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.duowan.mobile.entlive.events.ToggleEvent2;
import com.gyf.immersionbar.NotchUtils;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.main.events.MicOrderComponentOnClickEvent;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponentRoot;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.mic.uicore.IMicAndOnlineBehavior;
import com.garvato.core.mic.uicore.IMicBehavior;
import com.garvato.core.mobilelive.LiveUtils;

public class MicOnlineViewPagerComponent extends BasePopupComponent implements View.OnClickListener, EventCompat, IMicAndOnlineBehavior {

    public static final String TAG = "MicOnlineViewPagerComponent";
    private EventBinder mMicOnlineViewPagerComponentSniperEventBinder;

    private View rootView;
    private ImageView mBack;
    private ViewPager viewPager;
    private MicOnlinePagerAdapter viewPagerAdapter;
    private boolean isLandscape;

    public static MicOnlineViewPagerComponent newInstance() {
        return new MicOnlineViewPagerComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MLog.info(TAG, "onCreate");
        // Orientation is read once here; onOrientationChanged later updates the field, but nothing
        // re-applies the dialog style chosen below.
        isLandscape = getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "isLandscape = " + isLandscape);
        }
        if (isLandscape) {
            setStyle(STYLE_NO_TITLE, R.style.fullscreen_micgragment);
        } else {
            setStyle(STYLE_NO_TITLE, R.style.translucent_micgragment);
        }
        // Built here because initView, run from onCreateView after onCreate, sets this adapter on
        // the pager; the child fragment manager keeps the page fragment scoped to this dialog.
        viewPagerAdapter = new MicOnlinePagerAdapter(getChildFragmentManager(), getRoot());
    }


    @Override
    public DialogFragment getComponent() {
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        // Clearing FLAG_DIM_BEHIND and using MATCH_PARENT in both directions makes the dialog
        // cover the whole window without darkening what lies behind it.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_mic_online_layout, container, false);
        initView();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On full-screen, notched devices whose brand is not HUAWEI, the status bar height is
        // added to both side margins of the pager so its content stays clear of the notch; all
        // other devices keep the margins from the layout.
        if (LiveUtils.isFullScreen() && NotchUtils.hasNotchScreen(getActivity()) && !Build.BRAND.equals("HUAWEI")) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
            linearParams.leftMargin += ScreenUtil.getStatusBarHeight();
            linearParams.rightMargin += ScreenUtil.getStatusBarHeight();
        }
    }

    private void initView() {
        mBack = (ImageView) rootView.findViewById(R.id.back);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        // The adapter reports a single page, so this limit only matters if getCount grows.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(viewPagerAdapter);
        mBack.setOnClickListener(this);
    }


    @Override
    public void onOrientationChanged(boolean isLandscape) {
        // Only the field changes; the style and layout set up at creation stay as they were.
        this.isLandscape = isLandscape;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            // dismissAllowingStateLoss closes the dialog even after the activity has saved its
            // state, where plain dismiss would throw.
            this.dismissAllowingStateLoss();
        }
    }

    @BusEvent(sync = true)
    public void notifyMicOrderComponentOnClickEvent(MicOrderComponentOnClickEvent event) {
        // The dismiss runs on the component's handler 500 ms after the event rather than at once,
        // and the posted runnable holds this component until it runs.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MicOnlineViewPagerComponent.this.dismissAllowingStateLoss();
            }
        }, 500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewPager != null) {
            viewPager.removeAllViews();
        }
        // References are dropped after super.onDestroy; ToggleEvent2(false) is then posted on
        // every destroy, whether the dialog closed by the back button or by the delayed dismiss.
        viewPagerAdapter = null;
        mBack = null;
        PluginBus.INSTANCE.get().post(new ToggleEvent2(false));
    }


    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created on the first bind and reused afterwards, so later binds rely on
        // its own once-only check.
        if (mMicOnlineViewPagerComponentSniperEventBinder == null) {
            mMicOnlineViewPagerComponentSniperEventBinder = new MicOnlineViewPagerComponent$$EventBinder();
        }
        mMicOnlineViewPagerComponentSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // The null check covers an unbind that arrives before any bind.
        if (mMicOnlineViewPagerComponentSniperEventBinder != null) {
            mMicOnlineViewPagerComponentSniperEventBinder.unBindEvent();
        }
    }

    /**
     * Supplies the pager's only page, keeping the component root so it can look up an
     * IMicBehavior.
     */
    private static class MicOnlinePagerAdapter extends FragmentStatePagerAdapter {

        private IComponentRoot componentRoot;

        private MicOnlinePagerAdapter(FragmentManager fm, IComponentRoot root) {
            super(fm);
            this.componentRoot = root;
        }

        /**
         * Left empty, so state saved by FragmentStatePagerAdapter is not restored and the page
         * comes from getItem again.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Fragment getItem(int position) {
            // Falls back to a new MicOrderComponent when the root is null, has no IMicBehavior, or
            // that behavior returns a null fragment; getComponentBehavior is called twice, once to
            // test and once to use.
            if (componentRoot != null && componentRoot.getComponentBehavior(IMicBehavior.class) != null) {
                Fragment component = componentRoot.getComponentBehavior(IMicBehavior.class).getComponent();
                if (null != component) {
                    return component;
                } else {
                    return MicOrderComponent.newInstance();
                }
            } else {
                return MicOrderComponent.newInstance();
            }
        }

        @Override
        public int getCount() {
            // The count is fixed at one page.
            return 1;
        }
    }
}

/*
 * Shows the message screen: a header with a back action above three tabs backed by FragAdapter,
 * each with a point badge. The reply and praise counts come from intent extras set by
 * startInformationActivity, and the first tab's count comes from AppPrefs. One second after
 * creation the assistant count, the app badge and a LiveData event are all reset to zero. Page
 * changes hide the soft keyboard, send users who are not logged in back to the first tab, and
 * toggle swipe-back. Keyboard-hide events from InformationBaseActivity hide the reply input inside
 * the second page's fragment.
 */
package com.heytap.yoli.mine.information;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.immersive.ImmersiveUtils;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.mid_kit.common.utils.PluginBridge;
import com.heytap.mid_kit.common.view.swip.SwipeBack;
import com.heytap.nearx.uikit.widget.NearTabLayout;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.mine.ui.R;
import com.heytap.yoli.mine.ui.databinding.ActivityInformationBinding;

import java.util.Objects;

/**
 * Reached through ARouter at this path as well as through startInformationActivity.
 */
@Route(path = "/mine_act_lib_yoli/message")
@SwipeBack(false)
public class InformationActivity extends InformationBaseActivity {

    /**
     * Both keys are read in initTab, where a missing extra defaults to 0 and so shows no badge.
     */
    public static final String KEY_REPLY = "newReply";

    public static final String KEY_PRAISE = "newPraise";

    private ActivityInformationBinding mBinding;

    /**
     * A count of 0 or less shows no badge on its tab; see setTabPointMode.
     */
    public static void startInformationActivity(Context context, int newReply, int newPraise) {
        Intent intent = new Intent(context, InformationActivity.class);
        intent.putExtra(KEY_PRAISE, newPraise);
        intent.putExtra(KEY_REPLY, newReply);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersiveUtils.enableImmersiveMode(this);
        mBinding= DataBindingUtil.setContentView(this,R.layout.activity_information);
        mBinding.mineHeader.title.setText(R.string.mine_message);
        mBinding.mineHeader.actionButton.setVisibility(View.GONE);
        mBinding.mineHeader.settingReturn.setOnClickListener(v -> finish());
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);
        FragAdapter mAdapter = new FragAdapter(getSupportFragmentManager());
        mBinding.viewPager.setAdapter(mAdapter);
        mBinding.viewPager.setCurrentItem(0);
        // The offscreen limit equals the page count (3), so every page stays created while
        // swiping, and onHideKeyboard can reach the reply page's view.
        mBinding.viewPager.setOffscreenPageLimit(mAdapter.getCount());

        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //滑动系统软键盘隐藏
                if (getCurrentFocus() != null) {
                    // Scrolling between pages hides the soft keyboard when a view holds focus; the
                    // service lookup is null-checked before use.
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Pages 1 and 2 need a local login. Without one, login is started and a return to
                // page 0 is posted to the main thread instead of being set from inside this
                // callback.
                if (!com.heytap.login.LoginManager.getInstance().isLocalLogin() && position > 0) {
                    com.heytap.login.LoginManager.getInstance().loginLocalAndServer();
                    AppExecutors.runOnMainThread(() -> {
                        mBinding.viewPager.setCurrentItem(0);
                    });
                }
                // Swipe-back is on only for page 0 and off for pages 1 and 2; any other position
                // leaves the setting unchanged.
                switch (position) {
                    case 0: {
                        setSwipeBackEnable(true);
                        break;
                    }
                    case 1:
                    case 2:
                        setSwipeBackEnable(false);
                        break;
                    default:

                }
                // Selecting a tab clears its badge, and the tab strip child is invalidated so the
                // change is redrawn.
                NearTabLayout.Tab tabAt = mBinding.tabLayout.getTabAt(position);
                if (tabAt != null) {
                    tabAt.setPointMode(0);
                    mBinding.tabLayout.getChildAt(0).invalidate();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        initTab();

        attachKeyboardListeners(R.id.root_view);
    }

    private void initTab() {
        NearTabLayout.Tab tabAt = mBinding.tabLayout.getTabAt(0);
        // The first tab uses point mode 2 with the saved assistant count, while the other two use
        // mode 1 with their extras.
        setTabPointMode(tabAt, AppPrefs.getAssistantMsgCount(), 2);

        // After a 1000 ms delay the assistant unread state is cleared: the app badge count, the
        // stored count, deal stage 8, and a 0 posted on the push event. After that, the first
        // tab's badge is removed.
        AppExecutors.runOnMainThread(() -> {
            PluginBridge.setCurrentBadgeCount(InformationActivity.this, 0, false, true);
            AppPrefs.putAssistantMsgCount(0, false);
            AppPrefs.putAssistantMsgDealStage(8);
            LiveDataBus.get().with("event_receive_assistant_push").postValue(0);
            setTabPointMode(tabAt, 0, 0);
            mBinding.tabLayout.getChildAt(0).invalidate();
        }, Long.valueOf(1000));

        NearTabLayout.Tab replayTabAt = mBinding.tabLayout.getTabAt(1);
        setTabPointMode(replayTabAt, getIntent().getIntExtra(KEY_REPLY, 0), 1);
        NearTabLayout.Tab praiseTabAt = mBinding.tabLayout.getTabAt(2);
        setTabPointMode(praiseTabAt, getIntent().getIntExtra(KEY_PRAISE, 0), 1);
    }

    /**
     * For example, num 3 with mode 1 shows mode 1 and number 3, while num 0 or less forces mode 0.
     * The number is set either way, and a null tab is ignored.
     */
    private void setTabPointMode(NearTabLayout.Tab tab, int num, int pointMode) {
        if (tab == null) {
            return;
        }

        if (num <= 0) {
            tab.setPointMode(0);
        } else {
            tab.setPointMode(pointMode);
        }
        tab.setPointNumber(num);
    }

    private void onClick(View v) {
        if (v.getId() == R.id.setting_return) {
            finish();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //点击系统软键盘外的其他地方隐藏键盘
        if (getCurrentFocus() != null) {
            // With a view focused, the touch only hides the keyboard, the method returns whether
            // hiding succeeded, and super is not called.
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            return inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onShowKeyboard(int keyboardHeight) {
        super.onShowKeyboard(keyboardHeight);
    }

    @Override
    protected void onHideKeyboard() {
        super.onHideKeyboard();
        // instantiateItem returns the fragment already held for position 1, whose et_reply_send
        // view is then hidden. Each requireNonNull turns a missing adapter or view into a
        // NullPointerException.
        Objects.requireNonNull(((ReplyFragment) Objects.requireNonNull(mBinding.viewPager.getAdapter())
                .instantiateItem(mBinding.viewPager, 1)).getView()).findViewById(R.id.et_reply_send).setVisibility(View.GONE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Each configuration change requests portrait orientation again.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected boolean edgeSwipe() {
        return true;
    }
}

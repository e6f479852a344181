/*
 * Builds a three-tab main screen in a FragmentTabHost, with one fragment class, icon and label per
 * tab, and adds single- and double-tap handling to each tab indicator. onResume reads tabHost to
 * tell whether the third tab is showing and, at most once per fifteen minutes, asks UpdateHelper
 * to check for updates. The tab click handler keeps currentTab, which the back-key handler reads
 * when exiting on a second press. Activity results are passed down to every fragment and,
 * recursively, to their children. The three objects handed to the lifecycle's a in onCreate are
 * handed to b in onDestroy.
 */
package com.coloros.yoli.maintab.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TextView;

import com.heytap.mid_kit.common.LiveDataBus;
import com.coloros.mid_kit.common.ThreadHelper;
import com.coloros.mid_kit.common.utils.StringUtils;
import com.coloros.mid_kit.common.utils.ToastUtils;
import com.coloros.yoli.R;
import com.coloros.yoli.analytics.EventReporter2;
import com.coloros.yoli.detail.ui.ad.AdReporter;
import com.coloros.yoli.detail.ui.ad.acs.ACSManagerImpl;
import com.coloros.yoli.detail.ui.ad.acs.AdCsReporter;
import com.coloros.yoli.detail.ui.ad.market.MarketDownloadManager;
import com.coloros.yoli.login.LoginManager;
import com.coloros.yoli.mine.ui.MineFragment;
import com.coloros.yoli.utils.DensityUtils;
import com.coloros.yoli.utils.DoubleClickHelper;
import com.heytap.yoli.utils.PollTaskManager;
import com.coloros.yoli.utils.StatusBarUtils;
import com.coloros.yoli.utils.UpdateHelper;
import com.oppo.browser.common.log.Logger;

import java.util.List;

public class MainTabActivity extends BaseActivity {
    private final String TAG = MainTabActivity.class.getSimpleName();
    /**
     * A second back press within this many milliseconds of the previous one closes the activity.
     */
    private int exitIntervalMs = 5000;
    private long lastBackPressTime = 0;

    /**
     * Parallel to tabIcons and indexed by tab position; initTabs loops over this length, while
     * createTabIndicator and reportTabClick switch only on 0 to 2, so the arrays must stay the
     * same length and in step with those switches.
     */
    private Class[] tabClasses = new Class[]{MainPageFragment.class, LittleVideoFragment.class, MineFragment.class};
    private int[] tabIcons = new int[]{R.drawable.tab_main_page_icon, R.drawable.tab_little_video_icon, R.drawable.tab_mine_icon};
    private FragmentTabHost tabHost;

    /**
     * Starts at zero, so the first onResume always passes the 900000 ms check and runs an update
     * check.
     */
    private long lastResumeTime = 0;

    private UpdateHelper updateHelper;

    /**
     * Index last recorded by a tab click; starts at 0, matching the first tab shown.
     */
    private int currentTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added; calling this after
        // setContentView throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        StatusBarUtils.initStatusBar(this);
        initTabs();
        LoginManager.getInstance().init();
        ThreadHelper.runOnUiThread(() -> handleRequestIntent(getIntent()));
        //广告监控
        getLifecycle().a(ACSManagerImpl.getInstance(getApplicationContext()));
        getLifecycle().a(PollTaskManager.getInstance());
        //market监听下载
        getLifecycle().a(MarketDownloadManager.INSTANCE);
        //logDevice
        Logger.info(TAG, "DEVICE = " + Build.DEVICE);
        // Created last in onCreate and used only by onResume, which runs after onCreate.
        updateHelper = new UpdateHelper(this);
    }

    private void initTabs(){
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.realcontent);
        int len = tabClasses.length;
        for (int i = 0; i < len; i++) {
            // Each tab gets the tag tab0, tab1 or tab2 and an indicator view built from its icon
            // and label.
            TabHost.TabSpec spec = tabHost.newTabSpec("tab" + i).setIndicator(createTabIndicator(i));
            Bundle bundle = null;
            // Only the second tab gets arguments, carrying the value of
            // LittleVideoFragment.getChannel under the key Channel; the other tabs get a null
            // bundle.
            if (i == 1) {
                bundle = new Bundle();
                bundle.putSerializable("Channel", LittleVideoFragment.getChannel());
            }
            tabHost.addTab(spec, tabClasses[i], bundle);
            tabHost.getTabWidget().setDividerDrawable(null);
            // The indicator just added is at child index i; its height is fixed at 53 dp converted
            // to pixels for this screen's density.
            tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = DensityUtils.dp2px(this, 53.0F);
            // Copy of the loop index for the anonymous listener, which can only capture an
            // effectively final value.
            int tabIndex = i;

            new DoubleClickHelper(tabHost.getTabWidget().getChildAt(i)).setListener(new DoubleClickHelper.Listener() {
                @Override
                public void onClick(View v) {
                    // Errors from switching tabs are caught and printed so the report and
                    // currentTab update below still run.
                    try {
                        tabHost.setCurrentTab(tabIndex);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Reports with the index recorded before this tap, then records the new one;
                    // for example, tapping tab 2 while on tab 1 reports the small-video channel
                    // event.
                    reportTabClick(currentTab);
                    currentTab = tabIndex;
                }

                @Override
                public void onDoubleClick(View v) {
                    Logger.debug(TAG, "double click");
                    // A double tap posts the tapped tab's index to the refresh_maintab channel of
                    // LiveDataBus for whatever observes it.
                    LiveDataBus.get().with("refresh_maintab")
                            .postValue(tabIndex);
                }
            });
        }

        currentTab = 0;
    }

    /**
     * Only index 1 sends an event; 0, 2 and any other value do nothing.
     */
    private void reportTabClick(int index){
        switch (index) {
            case 0:
                break;
            case 1:
                EventReporter2.report(this, "clickChannel", "smallVideo");
                break;
            case 2:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private View createTabIndicator(int i) {
        View view = null;
        view = LayoutInflater.from(this).inflate(R.layout.navigation_tab_item, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_item);
        Drawable drawable = getResources().getDrawable(tabIcons[i]);
        // setCompoundDrawables does not size the drawable itself, so bounds are set here to its
        // minimum width and height, or it would not draw.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, drawable, null, null);
        tv.setCompoundDrawablePadding(DensityUtils.dp2px(this, 2.0F));

        // An index outside 0 to 2 leaves the label without text.
        switch (i) {
            case 0:
                tv.setText(R.string.main_page_tab);
                break;
            case 1:
                tv.setText(R.string.little_video_tab);
                break;
            case 2:
                tv.setText(R.string.mine_tab);
                break;
        }
        return view;

    }

    private void handleRequestIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // Only a request_from value of open_url is acted on; a missing, empty or other value
        // returns without doing anything.
        String requestFrom = intent.getStringExtra("request_from");
        if (StringUtils.isEmpty(requestFrom)) {
            return;
        }
        switch (requestFrom) {
            case "open_url":
                String url = intent.getStringExtra("url");
                // The URL is opened only if it passes StringUtils.isValidUrl; ad_id and ad_title
                // are passed as read, even when absent.
                if (StringUtils.isValidUrl(url)) {
                    String id = intent.getStringExtra("ad_id");
                    String title = intent.getStringExtra("ad_title");
                    AdReporter.INSTANCE.openUrl(this, url, id, title, true);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long current = System.currentTimeMillis();
            // Worked example: a first press at 10000 ms shows the toast, since lastBackPressTime
            // starts at 0; a press at 13000 ms is 3000 ms later, under 5000, so the activity
            // finishes; a press at 16000 ms instead would only toast again.
            if (current - lastBackPressTime < exitIntervalMs) {
                // Leaving from the second tab sends a back event for the small-video channel
                // first.
                if(currentTab == 1){
                    EventReporter2.report(this, "back", "smallVideo");
                }
                finish();
            } else {
                ToastUtils.showToast(this, R.string.click_one_more_exit_app, false);
            }

            // Updated after every back press, whether it exited or toasted.
            lastBackPressTime = System.currentTimeMillis();

            // Returning true consumes the back key, so the default back handling does not run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // getFragments is read again on each pass; null entries are logged rather than dispatched.
        for (int i = 0; i < fragmentManager.getFragments().size(); i++) {
            Fragment fragment = fragmentManager.getFragments().get(i);

            if (fragment != null) {
                dispatchActivityResult(fragment, requestCode, resultCode, data);
            } else {
                Logger.error(TAG, "Activity result no fragment exists for index:" + i + ",requestcode : " + requestCode);
            }
        }
    }

    /**
     * Delivers the result to the fragment first, then depth-first to every non-null fragment in
     * the list obtained through its gC(), to any depth of nesting.
     */
    private void dispatchActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        fragment.onActivityResult(requestCode, resultCode, data);

        List<Fragment> childFragmentList = fragment.gC().getFragments();

        if (childFragmentList != null) {

            for (Fragment childFragment : childFragmentList) {
                if (childFragment != null) {
                    dispatchActivityResult(childFragment, requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // tab 2 为个人中心
        AdCsReporter.INSTANCE.handleResume(tabHost.getCurrentTab() == 2, this, getLifecycle());
        // 900000 ms is 15 minutes; the timestamp is reset only when a check runs, so resumes
        // within 15 minutes of the last check skip it.
        if (System.currentTimeMillis() - lastResumeTime > 900000) {
            lastResumeTime = System.currentTimeMillis();
            updateHelper.checkUpdate(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes to b the same three objects passed to a in onCreate.
        getLifecycle().b(PollTaskManager.getInstance());
        getLifecycle().b(MarketDownloadManager.INSTANCE);
        getLifecycle().b(ACSManagerImpl.getInstance(getApplicationContext()));
    }

}

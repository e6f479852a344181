/*
 * Hosts the topic screen. On creation it reads the topic id, entry type, source id and source-page
 * info from the launching intent, taking them either from a deep-link URI or from plain extras. It
 * then adds one TopicFragment to the container and serves those values back through
 * TopicDataProvider. Back presses go first to a handler the fragment can register. Orientation
 * changes adjust the system bars and swipe-back and are broadcast on LiveDataBus keys, and
 * activity results are passed down the whole fragment tree.
 */
package com.heytap.yoli.feature.topic.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.base.RotatableActivity;
import com.heytap.mid_kit.common.immersive.ImmersiveUtils;
import com.heytap.mid_kit.common.utils.ScreenUtils;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.mid_kit.common.utils.TopicTool;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.mid_kit.common.view.swip.SwipeBackLayout;
import com.heytap.yoli.R;
import com.heytap.yoli.databinding.ActivityTopicBinding;
import com.heytap.yoli.feature.BackPressHandler;
import com.heytap.yoli.network_observer.NetworkUtils2;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;

import java.util.List;

@Route(path = "/yoli/topic")
public class TopicActivity extends RotatableActivity implements TopicDataProvider {
    private static final String TAG = "TopicActivity";
    private List<FeedsVideoInterestInfo> mDatas;
    private BackPressHandler mBackPressListener;
    private ActivityTopicBinding mBinding;
    private String mId;
    private TopicTool.ComfromTypeTopic mComfromType;
    private String mFromId;
    private SourcePageInfo mSourcePageInfo;

    /**
     * System UI visibility flags read from the decor view before the status bar is changed in
     * onCreate.
     */
    private int mUIVisibility;

    /**
     * Set only when onCreate creates the fragment itself. After a recreation that finds an
     * existing fragment in the container, it stays null, and onConfigurationChanged then uses the
     * white immersive mode in portrait.
     */
    private TopicFragment fragment;

    @Override
    public List<FeedsVideoInterestInfo> getDatas() {
        return mDatas;
    }

    @Override
    public void setBackPressListener(BackPressHandler hanlder) {
        mBackPressListener = hanlder;
    }

    @Override
    public String getTopicId() {
        return mId;
    }

    @Override
    public String getFromId() {
        return mFromId;
    }

    @Override
    public SourcePageInfo getSourcePageInfo() {
        return mSourcePageInfo;
    }

    @Override
    public TopicTool.ComfromTypeTopic getFromType() {
        return mComfromType;
    }

    /**
     * The deep-link path is taken only when from_deep_link is true and uri_data is present. For
     * example, a uri_data whose query is id=42 gives mId 42, entry type PUSH, an empty from id and
     * a fixed SourcePageInfo. Otherwise each field comes from its own extra and is null when that
     * extra is absent.
     */
    private void dealIntent() {
        Intent intent = getIntent();
        if (null != intent) {
            boolean isDeepLinkJump = intent.getBooleanExtra("from_deep_link", false);
            if (isDeepLinkJump && intent.hasExtra("uri_data")) {
                String topicUrl = intent.getStringExtra("uri_data");
                Uri uri = Uri.parse(topicUrl);
                mId = uri.getQueryParameter("id");
                // A deep link without an id closes the screen, but finish() does not end onCreate,
                // which still adds the fragment with the other fields left null.
                if (StringUtils.isEmpty(mId)) {
                    finish();
                    return;
                }
                mComfromType = TopicTool.ComfromTypeTopic.COMEFROMTYPES_PUSH;
                mFromId = "";
                mSourcePageInfo = new SourcePageInfo("8003", 0, "-1", -1, 0);
            } else {
                mId = intent.getStringExtra("id");
                mComfromType = (TopicTool.ComfromTypeTopic) intent.getSerializableExtra("come_from");
                mFromId = intent.getStringExtra("fromid");
                mSourcePageInfo = (SourcePageInfo) intent
                        .getSerializableExtra("source_pageinfo");
            }
        } else {
            // A null intent likewise only schedules the close, and every launch field stays null.
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUIVisibility = getWindow().getDecorView().getSystemUiVisibility();
        ScreenUtils.invasionStatusBar(this, mUIVisibility);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_topic);
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastCompat2.makeText(this, R.string.no_network_unified, Toast.LENGTH_SHORT).show();
        }
        // Must run before the fragment is built, because the entry type read here goes into its
        // arguments.
        dealIntent();
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragmentv = fm.findFragmentById(R.id.container);
        // On recreation the fragment manager has already restored the fragment into the container,
        // so a new one is added only on a first start.
        if (fragmentv == null) {
            fragment = new TopicFragment();
            Bundle data = new Bundle();
            data.putSerializable("arg_key_topic_from", mComfromType);
            fragment.setArguments(data);
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.container, fragment);
            transaction.commit();
        }
    }

    @Override
    public void onBackPressed() {
        // The registered handler sees the back key first; default back handling runs only when it
        // returns false or none is registered.
        boolean hanlded = false;
        if (null != mBackPressListener) {
            hanlded = mBackPressListener.onBackPressed();
        }
        if (hanlded) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the navigation bar and turns swipe-back off. Portrait turns it back on
        // and uses the plain immersive mode when the fragment shows its title, or the white
        // variant otherwise. Either way the landscape flag is then posted on
        // on_orientation_port_fragment.
        boolean isLandScape;
        // 监听当前是否是竖屏
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏隐藏导航栏
            ScreenUtils.hideSystemNavigationBar(this);
            isLandScape = true;
            setSwipeBackEnable(false);
        } else {
            if (null != fragment && fragment.IsShowTitle) {
                ImmersiveUtils.enableImmersiveMode(this);
            } else {
                ImmersiveUtils.enableImmersiveModeWhite(this);
            }
            isLandScape = false;
            setSwipeBackEnable(true);
        }
        LiveDataBus.get().with("on_orientation_port_fragment").postValue(isLandScape);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Every fragment, and through handleResult all of its nested children, receives the
        // result; null slots are only logged.
        for (int index = 0; index < fragmentManager.getFragments().size(); index++) {
            Fragment fragment = fragmentManager.getFragments().get(index);
            if (null != fragment) {
                handleResult(fragment, requestCode, resultCode, data);
            } else {
                CommonLog.e(TAG, "Activity result no fragment exists for index:" + index + ",requestcode : " + requestCode);
            }
        }
    }

    /**
     * Depth-first: the fragment gets the result before its children, then each non-null child is
     * handled the same way down the tree.
     */
    private void handleResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        fragment.onActivityResult(requestCode, resultCode, data);
        List<Fragment> childFragment = fragment.getChildFragmentManager().getFragments();
        if (childFragment != null) {
            for (Fragment frag : childFragment) {
                if (frag != null) {
                    handleResult(frag, requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    protected void onOrientationPort(boolean isBack) {
        CommonLog.i(TAG, "TopicActivity onOrientationPort xxx " + isBack);
        LiveDataBus.get().with("on_orientation_port_topic").postValue(isBack);
    }

    @Override
    protected void onOrientationLand(boolean isBack) {
        CommonLog.i(TAG, "TopicActivity onOrientationLand " + isBack);
        // Any swipe-back drag in progress is released before the landscape event is posted.
        SwipeBackLayout swipeBackLayout = getSwipeBackLayout();
        if (null != swipeBackLayout) {
            swipeBackLayout.releaseDrag();
        }
        LiveDataBus.get().with("on_orientation_land_topic").postValue(isBack);
    }

    @Override
    protected void onStop() {
        super.onStop();
        reRotate();
    }
}

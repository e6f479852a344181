/*
 * Hosts the album page: it reads the album id, source type, source id and page info from the
 * launch intent, puts a VideoListFrament into the container and serves those values back through
 * AlbumView. The header bar stays hidden until getDatas delivers album share info, which also
 * enables the share button. Orientation changes hide or restore the header, toggle swipe-back and
 * post the new state on LiveDataBus. Back presses reach a registered BackPressHandler first, and
 * activity results are forwarded to every fragment and its children.
 */
package com.heytap.yoli.feature.album.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.base.RotatableActivity;
import com.heytap.mid_kit.common.feature.album.AlbumTool;
import com.heytap.mid_kit.common.immersive.ImmersiveUtils;
import com.heytap.mid_kit.common.utils.ScreenUtils;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.mid_kit.common.utils.ToastUtils;
import com.heytap.mid_kit.common.view.swip.SwipeBackLayout;
import com.heytap.yoli.R;
import com.heytap.yoli.databinding.ActivityAlbumBinding;
import com.heytap.yoli.feature.BackPressHandler;
import com.heytap.yoli.feature.TopicAlbumShareTool;
import com.heytap.yoli.maintab.ui.ShareDialogs;
import com.heytap.yoli.network_observer.NetworkUtils2;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;

import java.util.List;

/**
 * Registered with ARouter under this path so the page can be opened by route.
 */
@Route(path = "/yoli/album")
public class AlbumActivity extends RotatableActivity implements AlbumView {
    private static final String TAG = "AlbumActivity";
    private ActivityAlbumBinding mBinding;
    private View mHeadView;
    private VideoListFrament mFragment;
    private String mId;
    private AlbumTool.ComfromTypeAlbum mComfromType;
    private String mFromID;
    private AlbumTool.AlbumShareInfo mAlbumInfo;
    private int mHight;
    private SourcePageInfo mSourcePageInfo;
    private BackPressHandler mBackPressListener;


    /**
     * A deep link carries a uri_data string whose id query parameter names the album, and sets the
     * push type with a fixed SourcePageInfo; other launches read id, come_from, fromid and
     * source_pageinfo as plain extras. A deep link without an id, or a null intent, finishes the
     * activity.
     */
    private void dealIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            boolean isFromPush = intent.getBooleanExtra("from_deep_link", false);
            if (isFromPush && intent.hasExtra("uri_data")) {
                Uri uri = Uri.parse(intent.getStringExtra("uri_data"));
                this.mId = uri.getQueryParameter("id");
                if (StringUtils.isEmpty(mId)) {
                    finish();
                    return;
                }
                this.mComfromType = AlbumTool.ComfromTypeAlbum.COMEFROMTYPEALBUM_PUSH;
                this.mFromID = "";
                this.mSourcePageInfo = new SourcePageInfo("8003", 0, "-1", -1, 0);
            } else {
                this.mId = intent.getStringExtra("id");
                // The casts assume those extras hold these types, and an absent extra yields null.
                this.mComfromType = (AlbumTool.ComfromTypeAlbum) intent.getSerializableExtra("come_from");
                this.mFromID = intent.getStringExtra("fromid");
                this.mSourcePageInfo = (SourcePageInfo) intent.getSerializableExtra("source_pageinfo");
            }
        } else {
            finish();
        }
    }

    @Override
    public void setBackPressListener(BackPressHandler listener) {
        mBackPressListener = listener;
    }

    @Override
    public String getAlbumId() {
        return mId;
    }

    @Override
    public void setAlbumName(String name) {
        mBinding.setTitle(name);
    }

    @Override
    public String getFromID() {
        return mFromID;
    }

    @Override
    public SourcePageInfo getSourcePageInfo() {
        return mSourcePageInfo;
    }

    @Override
    public AlbumTool.ComfromTypeAlbum getType() {
        return mComfromType;
    }

    @Override
    public void onScroll(int scroll) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersiveUtils.enableImmersiveMode(this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_album);
        // Being offline only shows a toast; the page is still built and the fragment added.
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastUtils.showToast(this, R.string.no_network_unified, false);
        }
        mHeadView = mBinding.headerBinding.getRoot();
        mHeadView.setBackgroundColor(Color.WHITE);
        mBinding.headerBinding.ivBack.setOnClickListener(v -> {
            finish();
        });
        // The share dialog is built from the album info that getDatas stores, so taps before it
        // arrives do nothing.
        mBinding.headerBinding.ivRight.setOnClickListener(v -> {
            if (mAlbumInfo != null && mFragment != null) {
                ShareDialogs.showTopicDialog(mFragment.getFragmentManager(), TopicAlbumShareTool.albumInfo2ShareInfo(mAlbumInfo),
                        3);
            }
        });
        // Shown again by getDatas once album info loads, and only in portrait.
        mHeadView.setVisibility(View.GONE);
        // dealIntent may call finish(), but onCreate carries on and still commits the fragment.
        dealIntent();
        FragmentManager fragmentManager = getSupportFragmentManager();


        mFragment = new VideoListFrament();
        Bundle bundle = new Bundle();
        // The fragment gets the source type through its arguments, which is why dealIntent must
        // run before this.
        bundle.putSerializable("arg_key_album_from", mComfromType);
        mFragment.setArguments(bundle);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A container that already holds a fragment, as after recreation, is replaced so two list
        // fragments are not stacked.
        if (fragmentManager.findFragmentById(R.id.container) != null) {
            transaction.replace(R.id.container, mFragment);
        } else {
            transaction.add(R.id.container, mFragment);
        }
        transaction.commit();
    }

    @Override
    public void getDatas(AlbumTool.AlbumShareInfo info) {
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mHeadView.setVisibility(View.VISIBLE);
        }
        mAlbumInfo = info;
    }

    @Override
    public void onBackPressed() {
        // A handler that returns true consumes the press; otherwise the default back handling
        // runs.
        if (mBackPressListener != null && mBackPressListener.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Each top-level fragment gets the result, and handleResult recurses through child
        // fragment managers, parent before children, so nested fragments see it too.
        for (int i = 0; i < fragmentManager.getFragments().size(); i++) {
            Fragment fragment = fragmentManager.getFragments().get(i);
            if (fragment != null) {
                handleResult(fragment, requestCode, resultCode, data);
            } else {
                CommonLog.e(TAG, "Activity result no mFragment exists for index:" + i + ",requestcode : " + requestCode);
            }
        }
    }

    private void handleResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        fragment.onActivityResult(requestCode, resultCode, data);
        List<Fragment> childFragment = fragment.getChildFragmentManager().getFragments();
        if (childFragment != null) {
            for (Fragment f : childFragment) {
                if (f != null) {
                    handleResult(f, requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    protected void onOrientationPort(boolean isPort) {
        LiveDataBus.get().with("on_orientation_port_album").postValue(isPort);
    }

    @Override
    protected void onOrientationLand(boolean isLand) {
        // Releases any swipe-back drag in progress before landscape is posted on the bus.
        SwipeBackLayout swipeBackLayout = getSwipeBackLayout();
        if (swipeBackLayout != null) {
            swipeBackLayout.releaseDrag();
        }
        LiveDataBus.get().with("on_orientation_land_album").postValue(isLand);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Landscape hides the navigation bar and header and disables swipe-back; portrait restores
        // immersive mode and swipe-back and shows the header only if album info has loaded. Either
        // way the result is posted under on_orientation_album, true for landscape.
        super.onConfigurationChanged(newConfig);
        CommonLog.d(TAG, "onConfigurationChanged" + newConfig.orientation);
        boolean isLand = false;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ScreenUtils.hideSystemNavigationBar(this);
            mBinding.headerBinding.getRoot().setVisibility(View.GONE);
            setSwipeBackEnable(false);
            isLand = true;
        } else {
            ImmersiveUtils.enableImmersiveMode(this);
            mBinding.headerBinding.getRoot().setVisibility(mAlbumInfo != null ? View.VISIBLE : View.GONE);
            setSwipeBackEnable(true);
        }
        LiveDataBus.get().with("on_orientation_album").postValue(isLand);
    }

    @Override
    protected void onStop() {
        super.onStop();
        reRotate();
    }
}

/*
 * Shows local videos full-screen in a pager, with a header that fades in and out and holds the
 * title, share, delete and info buttons. onCreate finds the launched video's index in
 * mViewMode.filter() and fills the adapter, either at once or when the view model's completion
 * LiveData reports true. Page selection, the initial load and "delete_local_file" events all
 * update mPosition, mCurLocalVideoInfo and the title through updateCurInfo. Pages report back
 * through PlaybackStateListener to toggle the header, the buttons and pager scrolling.
 * mIsStatusBarExist and mAlphaAnimator are the state shared by those callbacks and showHeader.
 */
package com.heytap.yoli.plugin.localvideo.detail.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.mid_kit.common.utils.ToastUtils;
import com.heytap.mid_kit.common.view.AndroidxPluginFragmentActivity;
import com.heytap.mid_kit.common.view.PrivacyViewHelper;
import com.heytap.mid_kit.common.view.swip.SwipeBack;
import com.heytap.nearx.uikit.widget.dialog.NearAlertDialog;
import com.heytap.struct.vm.HeytapViewModelProviders;
import com.heytap.yoli.plugin.localvideo.R;
import com.heytap.yoli.plugin.localvideo.databinding.LocalVideoActivityLocalvideoDetailBinding;
import com.heytap.yoli.plugin.localvideo.detail.adapter.LocalVideoViewPagerAdapter;
import com.heytap.yoli.plugin.localvideo.detail.adapter.PlaybackStateListener;
import com.heytap.yoli.plugin.localvideo.list.pojo.LocalVideoPosition;
import com.heytap.yoli.plugin.localvideo.list.viewmode.LocalVideosViewMode;
import com.heytap.yoli.plugin.localvideo.stat.LocalVideoStats;
import com.heytap.mid_kit.common.utils.FileContentType;
import com.heytap.mid_kit.common.utils.FileUriUtils;
import com.heytap.yoli.plugin.localvideo.utils.ScreenUtils;
import com.heytap.yoli.plugin.localvideo.utils.StorageUtils;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LocalVideoInfo;
import com.heytap.yoli.utils.ClickThrottle;

import java.io.File;
import java.util.List;

/**
 * Swipe-back is turned off for this screen. The adapter's pages report cover taps, playback start
 * and end, and play-when-ready changes to this class as PlaybackStateListener callbacks.
 */
@SwipeBack(false)
public class LocalVideoPlayActivity extends AndroidxPluginFragmentActivity implements PlaybackStateListener {
    private final String TAG = LocalVideoPlayActivity.class.getSimpleName();

    /**
     * onActivityResult runs doDeleteFile again for this request code, but only when the result is
     * RESULT_OK.
     */
    public static final int DELETE_REQUEST_CODE = 42;
    /**
     * These statuses are compared with the result of mViewMode.deleteVideo. doDeleteFile has no
     * branch for DELETE_STATUS_Q, so that result shows no toast and records no stat.
     */
    public static final int DELETE_STATUS_SUCCESS = 0;
    public static final int DELETE_STATUS_FAIL = 1;
    public static final int DELETE_STATUS_Q = 2;
    /**
     * This is the fragment tag that showFullScreenShare uses when it shows the info dialog.
     */
    public static final String FULLSCREE_INFO_TAG = "fullscreeninfos";

    private LocalVideoActivityLocalvideoDetailBinding mActivityLocalvideoDetailBinding;
    private LocalVideoViewPagerAdapter mPagerAdapter;

    private LocalVideoInfo mCurLocalVideoInfo;
    /**
     * Length of the header fade in milliseconds, passed to ValueAnimator.setDuration.
     */
    private final int ALPHA_ANITIME = 200;
    /**
     * Holds at most one header fade at a time. showHeader cancels a running fade before it starts
     * the next.
     */
    private ValueAnimator mAlphaAnimator;
    /**
     * True while the header is shown. onCoverClicked flips it and onControlVisibilityChange sets
     * it to match the player controls.
     */
    private boolean mIsStatusBarExist = true;
    /**
     * Index of the current video in the filtered list. It stays -1 until onCreate resolves it.
     */
    private int mPosition = -1;

    private LocalVideosViewMode mViewMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalVideoInfo localVideoInfo = (LocalVideoInfo) getIntent().getSerializableExtra(LocalVideoPlayLauncher.VIDEO_INFO_EXTRA);

        mActivityLocalvideoDetailBinding = DataBindingUtil.setContentView(this, R.layout.local_video_activity_localvideo_detail);
        ScreenUtils.transparentStatusBarAndNavigation(this);

        mPagerAdapter = new LocalVideoViewPagerAdapter(getSupportFragmentManager());
        mPagerAdapter.setIItemViewListener(this);

        // Fetched under the key "localvideos". Every later filter, load-state and delete call goes
        // through this one instance.
        mViewMode = HeytapViewModelProviders.of(this).get("localvideos", LocalVideosViewMode.class);
        mActivityLocalvideoDetailBinding.viewPager.setAdapter(mPagerAdapter);
        List<LocalVideoInfo> localVideoInfos = mViewMode.filter();
        // indexOf returns -1 when the extra is null or matches no entry under
        // LocalVideoInfo.equals.
        mPosition = localVideoInfos.indexOf(localVideoInfo);

        // If the video is not found, the first one is shown instead. With an empty list the
        // activity finishes and returns before any title, pager or button setup runs.
        if (mPosition < 0) {
            CommonLog.e(TAG, "enter local detail position < 0");
            mPosition = 0;
            if (localVideoInfos.size() > 0) {
                localVideoInfo = localVideoInfos.get(0);
            } else {
                finish();
                return;
            }
        }
        mCurLocalVideoInfo = localVideoInfo;

        // A false result means loading has not finished, so the adapter stays empty until the
        // observer below fills it.
        if (!mViewMode.getVideos()) {
            CommonLog.e(TAG, "videos is not fetch complete!");

            mViewMode.getIsComplete().observe(this, aBoolean -> {
                if (aBoolean) {
                    CommonLog.e(TAG, "videos fetch complete!");
                    List<LocalVideoInfo> infos = mViewMode.filter();
                    mPagerAdapter.setLocalVideoInfos(infos);
                    // The list is searched again because indexes may differ once loading finishes.
                    // With a null list or a missing video, position is -1 and the page is left as
                    // it is.
                    int position = infos != null ? infos.indexOf(mCurLocalVideoInfo) : -1;
                    if (position >= 0) {
                        // This jumps to the page without the scroll animation and then syncs the
                        // current video and the title.
                        mActivityLocalvideoDetailBinding.viewPager.setCurrentItem(position, false);
                        updateCurInfo(position);
                    }
                }
            });
        } else {
            // Loading has already finished. initViewPager then moves the pager to the mPosition
            // found above.
            List<LocalVideoInfo> infos = mViewMode.filter();
            mPagerAdapter.setLocalVideoInfos(infos);
        }

        // Uses the resolved video, so after the fallback this is the first video's title.
        updateTitle(localVideoInfo);
        // In the still-loading branch the adapter has no items yet, so ViewPager ignores
        // setCurrentItem here and the observer picks the page later.
        initViewPager();
        initOtherViews();
    }

    /**
     * The current video is read back from the adapter, so share, delete and info always act on the
     * page that is showing.
     */
    private void updateCurInfo(int position) {
        mPosition = position;
        mCurLocalVideoInfo = mPagerAdapter.getVideoInfo(mPosition);
        updateTitle(mCurLocalVideoInfo);

    }

    private void initOtherViews() {
        // Handles deletion events. The payload gives the index the deleted video had, and the list
        // is filtered again to show what remains.
        LiveDataBus.get().with("delete_local_file", LocalVideoPosition.class).observe(this, new Observer<LocalVideoPosition>() {
            @Override
            public void onChanged(LocalVideoPosition originPos) {
                List<LocalVideoInfo> infos = mViewMode.filter();
                if (infos != null && infos.size() > 0) {
                    mPagerAdapter.setLocalVideoInfos(infos);
                    int position = originPos.getPosition();
                    // Clamps the old index to the last valid page. With 5 videos, deleting index 4
                    // leaves 4 pages, so the index drops to 3, the new last page. Deleting index 2
                    // keeps 2, which now holds the video that moved into that slot.
                    while (position >= mPagerAdapter.getCount()) {
                        position--;
                    }
                    // This is reached only if the adapter reports no pages even though the
                    // filtered list was not empty.
                    if (position < 0) {
                        return;
                    }
                    mActivityLocalvideoDetailBinding.viewPager.setCurrentItem(position, true);
                    updateCurInfo(position);
                } else {
                    // No videos remain, so the screen closes.
                    CommonLog.i(TAG, "ondelte list size is 0");
                    finish();
                }
            }
        });
        mActivityLocalvideoDetailBinding.backButton.setOnClickListener(view -> finish());
        mActivityLocalvideoDetailBinding.shareButton.setOnClickListener(view -> {
            // Clicks within 500 ms of the last one are ignored, and nothing happens while no
            // current video is set.
            if (!ClickThrottle.isFastClick(500) && mCurLocalVideoInfo != null) {
                //进行系统分享
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // The file is shared through a URI from FileUriUtils, with a generic video
                // MIME type.
                intent.putExtra(Intent.EXTRA_STREAM, FileUriUtils.getFileUri(getApplicationContext(), FileContentType.VIDEO, new File(mCurLocalVideoInfo.getLocalPath())));
                intent.setType("video/*");
                startActivity(Intent.createChooser(intent, "分享到"));
                // The share stat is recorded once the chooser starts, whether or not the user then
                // picks a target.
                LocalVideoStats.stateShare(getApplicationContext(), mCurLocalVideoInfo.getName());
            }

        });

        // Delete asks for confirmation in a bottom dialog. Its neutral button starts the checks in
        // checkRequestPermission, and its negative button just closes it.
        mActivityLocalvideoDetailBinding.deleteButton.setOnClickListener(view -> {
            if (!ClickThrottle.isFastClick(500)) {
                NearAlertDialog dialog = (NearAlertDialog) new NearAlertDialog
                        .Builder(this)
                        .setWindowGravity(Gravity.BOTTOM)
                        .setMessage(R.string.local_video_lv_delete_video_tip)
                        .setDeleteDialogOption(2)
                        .setNeutralButton(R.string.local_video_lv_delete_video_button, (dialog1, which) -> {
                            // This runs before dismiss, so the delete attempt finishes while the
                            // dialog is still open.
                            checkRequestPermission();
                            dialog1.dismiss();
                        }).setNegativeButton(R.string.cancel, (dialog12, which) -> dialog12.dismiss())
                        .create();
                dialog.show();
                PrivacyViewHelper.reviseNeutralButtonColor(dialog);
                // The navigation bar takes the dialog's background colour while the dialog is
                // shown. Dismissing the dialog sets it back to transparent.
                getWindow().setNavigationBarColor(getApplicationContext().getResources().getColor(R.color.local_video_info_bg));
                dialog.setOnDismissListener(dialogInterface2 -> getWindow().setNavigationBarColor(Color.TRANSPARENT));
            }
        });

        mActivityLocalvideoDetailBinding.infoButton.setOnClickListener(view -> {
            if (!ClickThrottle.isFastClick(500)) {
                // The current video may be null here; it is passed on unchanged.
                showFullScreenShare(getApplicationContext(), getSupportFragmentManager(), mCurLocalVideoInfo);
            }
        });
    }

    /**
     * Does nothing when there is no current video or its path is empty. A file on an external SD
     * card is refused with a toast, and any other file goes to doDeleteFile.
     */
    private void checkRequestPermission() {
        if (mCurLocalVideoInfo != null && !StringUtils.isEmpty(mCurLocalVideoInfo.getLocalPath())) {
            if (StorageUtils.isOnExtSdCard(new File(mCurLocalVideoInfo.getLocalPath()))) {
                ToastUtils.showToast(this, R.string.local_video_notsupport_delete_onsdcard, false);
            } else {
                doDeleteFile();
            }
        }

    }

    /**
     * The view model performs the delete. This method does not refresh the pager itself; in this
     * class the page list is rebuilt only by the "delete_local_file" observer.
     */
    private void doDeleteFile() {
        int result = mViewMode.deleteVideo(mCurLocalVideoInfo);
        if (result == DELETE_STATUS_SUCCESS) {
            //统计删除
            LocalVideoStats.stateDelete(getApplicationContext());
        } else if (result == DELETE_STATUS_FAIL) {
            ToastCompat2.makeText(getApplicationContext(), com.heytap.yoli.plugin.localvideo.R.string.local_video_cannot_delete).show();
        }
    }

    /**
     * Static, so it needs only a FragmentManager and the video, which is passed in the arguments
     * under the key "info".
     */
    public static LocalVideoInfoFullScreenDialog showFullScreenShare(Context context, FragmentManager fm, LocalVideoInfo info) {
        LocalVideoInfoFullScreenDialog fullScreenSharedDialog = new LocalVideoInfoFullScreenDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", info);
        fullScreenSharedDialog.setArguments(bundle);
        // Any exception from show is printed and swallowed. The dialog is returned whether it
        // appeared or not.
        try {
            fullScreenSharedDialog.show(fm, FULLSCREE_INFO_TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fullScreenSharedDialog;
    }

    /**
     * Dimensions are read again for the new configuration, so the title width and header margins
     * follow resources qualified by orientation or size.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int titleMaxWidth = (int) getResources().getDimension(R.dimen.local_video_lv_detail_header_maxw);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mActivityLocalvideoDetailBinding.titleText.getLayoutParams();
        lp.width = titleMaxWidth;
        mActivityLocalvideoDetailBinding.titleText.setLayoutParams(lp);

        ConstraintLayout.LayoutParams headerParams = (ConstraintLayout.LayoutParams) mActivityLocalvideoDetailBinding.headerLayout.getLayoutParams();
        int headerMarginTop = (int) getResources().getDimension(R.dimen.local_video_localvideo_header_margin_top);
        int headerMarginSt = (int) getResources().getDimension(R.dimen.local_video_localvideo_header_margin_st);
        int headerMarginEt = (int) getResources().getDimension(R.dimen.local_video_localvideo_header_margin_et);

        headerParams.setMarginStart(headerMarginSt);
        headerParams.setMarginEnd(headerMarginEt);
        // This sets the left and right margins as well as start and end, and keeps the existing
        // bottom margin.
        headerParams.setMargins(headerMarginSt,headerMarginTop,headerMarginEt,headerParams.bottomMargin);
    }

    @Override
    protected void onOrientationPort(boolean tiltScreen) {
        // Portrait is requested only when the screen is not already portrait. tiltScreen picks the
        // upside-down variant.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            if (tiltScreen) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    protected void onOrientationLand(boolean tiltScreen) {
        // System bars are hidden before landscape is requested. Unlike the portrait case, there is
        // no check of the current orientation.
        ScreenUtils.hideStatusBarAndNavigation(this);
        if (tiltScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    private void initViewPager() {
        mActivityLocalvideoDetailBinding.viewPager.setCurrentItem(mPosition);
        // Keeps one page on each side of the current page alive.
        mActivityLocalvideoDetailBinding.viewPager.setOffscreenPageLimit(1);
        mActivityLocalvideoDetailBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                CommonLog.d(TAG, "onPageSelected " + position);
                // Each swipe updates the current video and the title that the buttons act on.
                updateCurInfo(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mActivityLocalvideoDetailBinding.viewPager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
            }
        });
    }

    private void updateTitle(LocalVideoInfo videoInfo) {
        if (videoInfo != null) {
            String localPath = videoInfo.getLocalPath();
            // The title is the path after its last separator, so "/sdcard/Movies/clip.mp4" gives
            // "clip.mp4". With no separator, lastIndexOf gives -1, +1 gives 0, and the whole path
            // is used. A null videoInfo leaves the title unchanged.
            String videoName = localPath.substring(localPath.lastIndexOf(File.separator) + 1);
            mActivityLocalvideoDetailBinding.titleText.setText(videoName);
        }
    }

    @Override
    protected boolean enableImmersiveMode() {
        return super.enableImmersiveMode();
    }

    @Override
    protected boolean invertStatusBar() {
        return super.invertStatusBar();
    }

    @Override
    protected int getCurrentTheme() {
        // The theme is chosen according to whether right-to-left layout is supported.
        if (supportRtl()) {
            return R.style.local_video_lv_theme;
        } else {
            return R.style.local_video_lv_theme_not_support_rtl;
        }
    }

    @Override
    public void onCoverClicked(LocalVideoInfo localVideoInfo) {
        CommonLog.d(TAG, "onCoverClicked");
        // Toggles the header. The flag is flipped only after showHeader has been called with its
        // old value negated.
        if (mIsStatusBarExist) {
            showHeader(false);
        } else {
            showHeader(true);
        }
        mIsStatusBarExist = !mIsStatusBarExist;
    }

    @Override
    public void onPlayButtonClicked(LocalVideoInfo localVideoInfo) {
        // Only logs; a play tap changes nothing on this screen.
        CommonLog.d(TAG, "onPlayButtonClicked");
    }

    @Override
    public void onControlVisibilityChange(int visibility) {
        CommonLog.d(TAG, "onControlVisibilityChange");
        // Keeps the header in step with the player's controls: it shows when they are visible and
        // hides in every other case.
        if (visibility == View.VISIBLE) {
            mIsStatusBarExist = true;
            showHeader(true);
        } else {
            mIsStatusBarExist = false;
            showHeader(false);
        }
    }

    private void showHeader(boolean show) {
        // Cancelling fires onAnimationCancel and onAnimationEnd of the old fade with that fade's
        // own show value. A cancelled hide therefore sets the views INVISIBLE first, and the
        // VISIBLE calls below then undo it.
        if (mAlphaAnimator != null && mAlphaAnimator.isRunning()) {
            mAlphaAnimator.cancel();
        }
        if (show) {
            mActivityLocalvideoDetailBinding.headerLayout.setVisibility(View.VISIBLE);
            mActivityLocalvideoDetailBinding.headerBackground.setVisibility(View.VISIBLE);
        }

        // Each fade always starts from its end value, not from the current alpha. If a hide is
        // cancelled at 0.5, the following show starts again from 0.
        mAlphaAnimator = ValueAnimator.ofFloat(show ? 0f : 1f, show ? 1f : 0f);
        mAlphaAnimator.setDuration(ALPHA_ANITIME);
        mAlphaAnimator.addUpdateListener(valueAnimator -> {
            float alpha = (float) valueAnimator.getAnimatedValue();
            mActivityLocalvideoDetailBinding.headerLayout.setAlpha(alpha);
            mActivityLocalvideoDetailBinding.headerBackground.setAlpha(alpha);
        });

        mAlphaAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // After a hide the views are made INVISIBLE, not GONE, so they keep their layout
                // space while taking no touches.
                if (!show) {
                    mActivityLocalvideoDetailBinding.headerLayout.setVisibility(View.INVISIBLE);
                    mActivityLocalvideoDetailBinding.headerBackground.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                if (!show) {
                    mActivityLocalvideoDetailBinding.headerLayout.setVisibility(View.INVISIBLE);
                    mActivityLocalvideoDetailBinding.headerBackground.setVisibility(View.INVISIBLE);
                }
            }
        });
        mAlphaAnimator.start();

        // System bars are changed here only in portrait. In landscape, onOrientationLand has
        // already hidden them.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (show) {
                ScreenUtils.transparentStatusBarAndNavigation(this);
            } else {
                ScreenUtils.hideStatusBarAndNavigation(this);
            }
        }
    }

    @Override
    public void onStartPlay() {
        // Info and delete are hidden during playback; share stays visible.
        mActivityLocalvideoDetailBinding.infoButton.setVisibility(View.GONE);
        mActivityLocalvideoDetailBinding.deleteButton.setVisibility(View.GONE);
    }

    @Override
    public void onEndPlay() {
        mActivityLocalvideoDetailBinding.infoButton.setVisibility(View.VISIBLE);
        mActivityLocalvideoDetailBinding.deleteButton.setVisibility(View.VISIBLE);
        // Paging is always re-enabled when playback ends, whatever the last play-when-ready state
        // was.
        mActivityLocalvideoDetailBinding.viewPager.setCanScroll(true);
    }

    @Override
    public void onDispatchPlayWhenReady(boolean playWhenReady) {
        CommonLog.d(TAG, "onDispatchPlayWhenReady " + playWhenReady);
        // The pager cannot be swiped while the player intends to play, and can be swiped again
        // once it does not.
        mActivityLocalvideoDetailBinding.viewPager.setCanScroll(!playWhenReady);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        CommonLog.d(TAG, "requestCode = " + requestCode + " ;resultCode = " + resultCode + " data = " + data);

        // Only DELETE_REQUEST_CODE is handled. It retries the delete of the current video, and any
        // other request code is ignored.
        switch (requestCode) {
            case DELETE_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    doDeleteFile();
                }
                break;
        }
    }
}

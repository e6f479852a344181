/*
 * Shows a topic's video feed in a vertical RecyclerView, plays the chosen row inline through
 * TopicPlayController, and moves that player into a landscape fullscreen layout when the device
 * rotates. The host activity, if it implements TopicDataProvider, supplies the topic and source
 * ids in onAttach/onCreate; TopicViewModel loads pages, and its observer fills TopicListAdapter
 * and the header bindings. Playback runs from AutoPlayController (or a row click) through
 * onAutoPlayNext and doPlay into the controller, which reports state back through mCallBack to
 * toggle overlay views inside the playing row. mCurPlayedInfo, mPlayerViewContainer and
 * mIsFullscreen are shared by the player, rotation, tip and share paths. mController only exists
 * after onActivityCreated, which runs after onCreateView.
 */
package com.heytap.yoli.feature.topic.ui;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.Constants.CommonConstantsEnum;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.adapter.FeedClickHandler;
import com.heytap.mid_kit.common.adapter.ShareClickHandler;
import com.heytap.mid_kit.common.bean.AutoPlaySetting;
import com.heytap.mid_kit.common.bean.DislikeEvent;
import com.heytap.mid_kit.common.exposure.ExposureSlideWindow;
import com.heytap.mid_kit.common.exposure.ExposureRecyclerHelper;
import com.heytap.mid_kit.common.immersive.ImmersiveUtils;
import com.heytap.mid_kit.common.network.viewmodel.CommonViewModel;
import com.heytap.mid_kit.common.operator.FeedsHistoryConverter;
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser;
import com.heytap.mid_kit.common.stat_impl.FeedStatReporter;
import com.heytap.mid_kit.common.stat_impl.VideoModeStatUtils;
import com.heytap.mid_kit.common.utils.FullScreenTouchEventDeal;
import com.heytap.mid_kit.common.utils.TopicTool;
import com.heytap.mid_kit.common.utils.InsertHelper;
import com.heytap.mid_kit.common.utils.ClickUtils;
import com.heytap.mid_kit.common.utils.ScreenUtils;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.mid_kit.common.utils.VideoUrlUtils;
import com.heytap.mid_kit.common.video_log.VideoLogger;
import com.heytap.playerwrapper.NetworkUtils2;
import com.heytap.playerwrapper.ui.HeytapExoPlayerView;
import com.heytap.yoli.R;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.databinding.FragmentTopicBinding;
import com.heytap.yoli.databinding.ItemFragmentVideolistBinding;
import com.heytap.yoli.detail.DetailJumper;
import com.heytap.yoli.feature.AutoPlayController;
import com.heytap.yoli.feature.BackPressHandler;
import com.heytap.yoli.feature.TopicAlbumShareTool;
import com.heytap.yoli.feature.ParentClipHelper;
import com.heytap.yoli.feature.topic.adapter.TopicListAdapter;
import com.heytap.yoli.feature.topic.ui.control.TopicPlayController;
import com.heytap.yoli.feature.topic.viewMode.TopicViewModel;
import com.heytap.yoli.maintab.ui.ShareDialogs;
import com.heytap.yoli.model_stat.FeatureStatReporter;
import com.heytap.yoli.plugin.maintab.utils.FeedJumpHelper;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.heytap.yoli.pluginmanager.plugin_api.constants.ComeFromType;
import com.heytap.yoli.pluginmanager.plugin_api.constants.PageEnterType;
import com.heytap.yoli.small.detail.ui.SmallVideoNavigator;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

public class TopicFragment extends Fragment implements View.OnClickListener, BackPressHandler {

    private final String TAG = TopicFragment.class.getSimpleName();
    private FragmentTopicBinding mBinding;
    /**
     * Host activity cast in onAttach; it stays null when the host does not implement
     * TopicDataProvider, and then the topic id, from id and source page info are never filled.
     */
    private TopicDataProvider mTopicInterface;
    private TopicListAdapter mAdapter;
    private List<FeedsVideoInterestInfo> mDatas;
    private TopicViewModel mViewMode;
    /**
     * Latest topic info delivered by the view model; the header share button does nothing while it
     * is still null before the first load.
     */
    private TopicTool.TopicInfo mTopicInfo;
    private String mTopicId;
    public static final String ARG_KEY_FROM = "arg_key_topic_from";
    private String mFromID;
    /**
     * Header state wanted by the scroll listener: true once the list has scrolled past
     * firstItemHight. setBar compares it with isShowTitle to decide whether to switch the
     * immersive mode.
     */
    public boolean IsShowTitle = false;
    private ExposureRecyclerHelper listExposure;
    /**
     * Player view found inside the fullscreen layout; it gets the fullscreen gesture listener, and
     * showTip and dealAutoPlayTip only touch the row tip when it is non-null.
     */
    private HeytapExoPlayerView mPlayerView;
    /**
     * Row container that currently hosts the inline player. Leaving fullscreen hands the player
     * back to it, and it is cleared when the user opens a detail page from the list.
     */
    private ViewGroup mPlayerViewContainer;
    private TopicPlayController mController;
    /**
     * Item now playing; it drives fullscreen titles, share dialogs and the brightness, volume and
     * quit-fullscreen stats, and is null when nothing is playing inline.
     */
    private FeedsVideoInterestInfo mCurPlayedInfo;
    /**
     * Set by doOrientationChange and onConfigurationChanged; it picks the fullscreen or row
     * variant of the end overlay, tip container and stat labels.
     */
    private boolean mIsFullscreen = false;
    /**
     * Wall-clock time of the last onResume; statStayTime subtracts it on pause.
     */
    private long mStayTime = 0L;
    private SourcePageInfo mSourcePageInfo;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1000 is handled. The returned "video_info"
        // item is passed to the adapter together with the visible row range from the layout
        // manager.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                FeedsVideoInterestInfo item = (FeedsVideoInterestInfo) data
                        .getSerializableExtra("video_info");
                LinearLayoutManager layoutManager = (LinearLayoutManager) mBinding.rvVideoList
                        .getLayoutManager();
                int firtPos = layoutManager.findFirstVisibleItemPosition();
                int lastPos = layoutManager.findLastVisibleItemPosition();
                mAdapter.updateItem(item, firtPos, lastPos);
            }
        }
    }

    /**
     * 通过方向传感器 切换视频全屏、半屏状态
     */
    private void doOrientationChange() {
        // Asks for the opposite orientation of the current configuration, using sensor variants so
        // either side can satisfy it. mIsFullscreen flips right away, before
        // onConfigurationChanged arrives, so callers such as onFullScreenButtonDown can read the
        // new mode at once.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            return;
        }
        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            mIsFullscreen = false;
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            getActivity().
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            mIsFullscreen = true;
        }
    }

    /**
     * Rebuilds the layout only when the fullscreen view and the new orientation disagree. If the
     * fullscreen root is already visible in landscape, or hidden in portrait, nothing changes, so
     * repeated configuration events are ignored.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mBinding.fullscreenView.getRoot().getVisibility() == View.VISIBLE
                && Configuration.ORIENTATION_LANDSCAPE == newConfig.orientation) {
            return;
        } else if (mBinding.fullscreenView.getRoot().getVisibility() != View.VISIBLE
                && Configuration.ORIENTATION_PORTRAIT == newConfig.orientation) {
            return;
        }
        // Landscape: shows the fullscreen controls, hides the header and list with INVISIBLE so
        // they keep their layout and scroll position, and reparents the player into the fullscreen
        // root.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mIsFullscreen = true;
            mBinding.fullscreenView.getRoot().setVisibility(View.VISIBLE);
            mBinding.fullscreenView.playButton.setVisibility(View.VISIBLE);
            mBinding.fullscreenView.durationText.setVisibility(View.VISIBLE);
            mBinding.fullscreenView.shareImage.setVisibility(View.VISIBLE);
            mBinding.fullscreenView.maskView.setVisibility(View.VISIBLE);
            mBinding.headerBlackBg.getRoot().setVisibility(View.INVISIBLE);

            mBinding.rvVideoList.setVisibility(View.INVISIBLE);

            // full screen
            mController.setPlayerView((ViewGroup) (mBinding.fullscreenView.getRoot()));
            if (mCurPlayedInfo != null) {
                mBinding.fullscreenView.durationText.setText(mCurPlayedInfo.getTitle());
            }
        } else {
            // Portrait: hides the fullscreen root and returns the player to the remembered row. If
            // no row is remembered, for example after a detail page cleared it, the player is not
            // moved back.
            mIsFullscreen = false;
            mBinding.fullscreenView.getRoot().setVisibility(View.GONE);
            mBinding.headerBlackBg.getRoot().setVisibility(View.VISIBLE);
            mBinding.rvVideoList.setVisibility(View.VISIBLE);
            if (mPlayerViewContainer != null) {
                mController.setPlayerView(mPlayerViewContainer);
            }
        }

        // The tip lives in a different container in each mode, so it is recomputed after the
        // switch, but only while auto-play is allowed.
        if (AutoPlaySetting.getInstance().canAutoPlay()) {
            updateTip();
        }
    }

    /**
     * Fades the view out over 30 ms and then restores alpha to 1 while marking it INVISIBLE. A
     * later setVisibility(VISIBLE), as in resetPlayerView, therefore shows it fully opaque again.
     * It is used to hide the row cover when the first frame renders.
     */
    private void startAnimation(final View view) {
        view.animate().alpha(0.0f).setDuration(30).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setAlpha(1.0f);
                view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }).start();
    }

    /**
     * True when the last visible position plus PRE_LOAD_CNT reaches the adapter count, which
     * includes the header rows. With 20 items, last visible 12 gives 12 + 8 = 20, so it returns
     * true; last visible 11 gives 19, so it returns false. An empty adapter always returns false.
     */
    private boolean needAutoLoadMore() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mBinding.rvVideoList.getLayoutManager();
        int lastItemPosition = layoutManager.findLastVisibleItemPosition();
        int adapterCount = mAdapter.getItemCount();
        if (adapterCount == 0)
            return false;
        int needLoadCnt = lastItemPosition + PRE_LOAD_CNT;
        if (needLoadCnt >= mAdapter.getItemCount())
            return true;
        return false;
    }

    /*设置标题栏、沉浸式 模式*/
    private void setBar() {
        // isShowTitle holds the opposite of the last applied IsShowTitle, so an immersive-mode
        // call happens only when the wanted state changes. Starting with both false, the first
        // call with IsShowTitle false applies the white mode and sets isShowTitle true. Later
        // calls return early until IsShowTitle becomes true, which applies enableImmersiveMode and
        // resets isShowTitle to false.
        if (IsShowTitle) {
            if (!isShowTitle) {
                return;
            }
            isShowTitle = false;
            ImmersiveUtils.enableImmersiveMode(getActivity());
        } else {
            if (isShowTitle) {
                return;
            }
            isShowTitle = true;
            ImmersiveUtils.enableImmersiveModeWhite(getActivity());
        }
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host's back-press hook is routed to onBackPressed, so the host can let this fragment
        // handle back while it is fullscreen.
        if (context instanceof TopicDataProvider) {
            mTopicInterface = (TopicDataProvider) context;
            mTopicInterface.setBackPressListener(TopicFragment.this::onBackPressed);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on onAttach having stored the host first; these ids feed every stat call and the
        // view model requests.
        if (mTopicInterface != null) {
            mDatas = mTopicInterface.getDatas();
            mTopicId = mTopicInterface.getTopicId();
            mFromID = mTopicInterface.getFromId();
            mSourcePageInfo = mTopicInterface.getSourcePageInfo();
        }
        // Both orientation channels are bound to this fragment's lifecycle, so they stop
        // delivering events once it is destroyed.
        LiveDataBus.get().with("on_orientation_port_topic", Boolean.class).observe(this,
                this::onOrientationPort);
        LiveDataBus.get().with("on_orientation_land_topic", Boolean.class).observe(this,
                this::onOrientationLand);
        FeatureStatReporter.stateEnter(getContext(), true, mTopicId);
    }

    /**
     * Acts only when the screen is not already portrait. It first dismisses the "fullscreenshare"
     * dialog so it is not left over the list, then locks to plain or reverse portrait depending on
     * isReverse.
     */
    protected void onOrientationPort(boolean isReverse) {
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            return;
        }
        if ((this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT)) {
            Fragment transmitFragment = this.getFragmentManager()
                    .findFragmentByTag("fullscreenshare");
            if (transmitFragment != null && transmitFragment instanceof DialogFragment) {
                final DialogFragment dialogFragment = (DialogFragment) transmitFragment;
                dialogFragment.dismissAllowingStateLoss();
            }
            if (isReverse) {
                getActivity()
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
            } else {
                getActivity()
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * Rotating to landscape is allowed only while the player has a loaded stream (neither idle nor
     * ended), so a sensor event over an idle list does not go fullscreen. It closes the
     * "topic_album" and "transmit" dialogs before locking landscape or reverse landscape.
     */
    protected void onOrientationLand(boolean isReverse) {
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            return;
        }
        int status = mController.getPlayerState();
        if (status != Player.STATE_IDLE && status != Player.STATE_ENDED) {
            final Fragment transmitFragment = this.getFragmentManager()
                    .findFragmentByTag("transmit");
            final Fragment dialogFragment = this.getFragmentManager()
                    .findFragmentByTag("topic_album");
            if (dialogFragment != null && dialogFragment instanceof DialogFragment) {
                final DialogFragment dialogFragment1 = (DialogFragment) dialogFragment;
                dialogFragment1.dismissAllowingStateLoss();
            }
            if (transmitFragment != null && transmitFragment instanceof DialogFragment) {
                final DialogFragment transmitDialog = (DialogFragment) transmitFragment;
                transmitDialog.dismissAllowingStateLoss();
            }
            if (isReverse) {
                getActivity()
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            } else {
                getActivity()
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The controller is created here, after onCreateView, and observes the fragment lifecycle.
        // Code that calls mController before this point would hit null; setUserVisibleHint guards
        // for that.
        mController = new TopicPlayController(mCallBack, getActivity(), this, mSourcePageInfo);
        getLifecycle().addObserver(mController);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (mController != null) {
            mController.onHiddenChanged(isVisibleToUser);
        }
    }

    /**
     * Inflates the binding, wires the list, the fullscreen gestures and the header, starts the
     * first page load, subscribes to item delete and update events, and builds the exposure and
     * auto-play helpers. It returns the binding root.
     */
    @Override
    @Nullable
    @SuppressLint({"ClickableViewAccessibility", "WrongConstant"})
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_topic, container, false);
        // mHight is the header height, used as the distance over which the header fades in.
        // firstItemHight is the scroll offset where the fade starts: cover height minus header
        // height, e.g. 200 - 56 = 144 px.
        mHight = (int) getResources().getDimension(R.dimen.album_header);
        firstItemHight = (int) getResources().getDimension(R.dimen.topic_item_topic_pic_height) -
                (int) getResources().getDimension(R.dimen.album_header);
        // mutate() gives this background its own state before alpha is set to 0, so other users of
        // the same drawable keep their opacity.
        mBinding.headerBlackBg.getRoot().getBackground().mutate().setAlpha(0);
        mBinding.fullscreenView.playButton.setOnClickListener(this);
        mBinding.fullscreenView.durationText.setOnClickListener(this);
        mBinding.fullscreenView.shareImage.setOnClickListener(this);
        mBinding.fullscreenView.videoEndLandBinding.detailLandHead.detailBack.setOnClickListener(this);
        mBinding.fullscreenView.videoEndLandBinding.detailPlayendShare.setOnClickListener(this);
        mBinding.fullscreenView.videoEndLandBinding.detailPortHead.getRoot().setVisibility(View.GONE);
        mBinding.fullscreenView.videoEndLandBinding.relativeTitleLinear.setVisibility(View.GONE);

        mBinding.setCallback(mShareClickCallback);
        mBinding.setPageId("6002");
        mBinding.setActivity(getActivity());

        // Several methods cast the layout manager to LinearLayoutManager to read visible
        // positions, so this type must stay.
        mBinding.rvVideoList.setLayoutManager(new LinearLayoutManager(getContext(),
                RecyclerView.VERTICAL, false));

        mAdapter = new TopicListAdapter(mItemClickCallback, getActivity(), mShareClickCallback);
        mBinding.rvVideoList.setAdapter(mAdapter);
        // With no item animator, adapter updates such as updateItem redraw rows without change
        // animations.
        mBinding.rvVideoList.setItemAnimator(null);

        mBinding.rvVideoList.addOnScrollListener(mScrollListener);
        // The layout listener keeps calling whenFirstPlay on every layout until whenFirstPlay
        // removes it.
        mBinding.rvVideoList.addOnLayoutChangeListener(mContentLayoutChangeListener);
        mPlayerView = mBinding.fullscreenView.getRoot().findViewById(R.id.playview)
                .findViewById(R.id.playview);
        // Gestures on the fullscreen player are handled only while isFullScreen reports
        // mIsFullscreen. Brightness arrives as a fraction and is shown as a percentage (0.35
        // becomes 35). Volume shows the muted icon at 0.
        mFullScreenTouchEventDeal = new FullScreenTouchEventDeal(getActivity()) {

            @Override
            protected boolean isFullScreen() {
                return mIsFullscreen;
            }

            @Override
            protected void onBrightChange(float progress) {
                mBinding.fullscreenView.gestureLayout.setProgress((long) (progress * 100), false);
                mBinding.fullscreenView.gestureLayout.setImageResource(R.drawable.brightness);
                mBinding.fullscreenView.gestureLayout.show();
            }

            @Override
            protected void onVolumeChange(long progress) {
                if (progress > 0) {
                    mBinding.fullscreenView.gestureLayout.setImageResource(R.drawable.volume);
                } else {
                    mBinding.fullscreenView.gestureLayout.setImageResource(R.drawable.volume_off);
                }
                mBinding.fullscreenView.gestureLayout.setProgress(progress, false);
                mBinding.fullscreenView.gestureLayout.show();
            }

            @Override
            protected void onBrightChangeEnd(float originBright, float dragBright) {
                // The end-of-drag stats are sent only when an item is playing, with the value
                // before the drag and the dragged value as strings.
                if (mCurPlayedInfo != null) {
                    FeedStatReporter
                            .reportBright(TopicFragment.this.getContext(),
                                    "6003", 0, "", 0,
                                    mCurPlayedInfo.getArticleId(),
                                    mCurPlayedInfo.getTitle(), "" + originBright,
                                    "" + dragBright);
                }
            }

            @Override
            protected void onVolumeChangeEnd(float originVolume, float dragVolume) {
                if (mCurPlayedInfo != null) {
                    FeedStatReporter
                            .reportVolume(TopicFragment.this.getContext(),
                                    "6003", 0, "", 0,
                                    mCurPlayedInfo.getArticleId(),
                                    mCurPlayedInfo.getTitle(), "" + originVolume,
                                    "" + dragVolume);
                }
            }
        };
        mPlayerView.setOnTouchListener(mFullScreenTouchEventDeal);

        // The header starts with the light icons and a transparent title; onScrolled swaps icons
        // and fades the title as the list moves.
        mBinding.headerBlackBg.ivBack.setImageResource(R.drawable.icon_small_video_playback);
        mBinding.headerBlackBg.ivRight.setImageResource(R.drawable.icon_topic_album_share);
        mBinding.headerBlackBg.headerTitle.setAlpha(0.0f);
        mBinding.headerBlackBg.ivBack.setOnClickListener(view -> getActivity().finish());
        mBinding.headerBlackBg.ivRight.setOnClickListener(v -> {
            if (mTopicInfo != null) {
                ShareDialogs.showTopicDialog(getFragmentManager(),
                        TopicAlbumShareTool.topicInfo2ShareInfo(mTopicInfo),
                        4);
            }
        });

        mViewMode = ViewModelProviders.of(this).get(TopicViewModel.class);
        // finishLoadMore runs first on every result so the refresh layout leaves its Loading
        // state; the scroll listener stops requesting more pages while that state is Loading.
        mViewMode.getmFeedsInfos().observe(this, (feedsInfos) -> {
            mBinding.refreshLayout.finishLoadMore();//结束加载更多
            mTopicInfo = feedsInfos.topicInfo;
            if (feedsInfos != null && mAdapter != null)
                mAdapter.setDatas(feedsInfos.feeds, feedsInfos.topicInfo, feedsInfos.album,
                        feedsInfos.hasMore);
            if (feedsInfos.topicInfo != null) {
                mBinding.setTitle(feedsInfos.topicInfo.topicCover);
                mBinding.setTitle1(feedsInfos.topicInfo.topicCover);
                mBinding.setContent(feedsInfos.topicInfo.mTopicDesc);
                mBinding.setUrl(feedsInfos.topicInfo.topicTag);
            }
            // The masking image is faded out over 400 ms on the first result only; isFirstData is
            // set to true just before the first request below.
            if (isFirstData) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setDuration(400);
                mBinding.maskingImage.setAnimation(alphaAnimation);
                mBinding.maskingImage.setVisibility(View.GONE);
                isFirstData = false;
            }
        });
        // The refresh layout's own pull gestures are off; more pages are requested by the scroll
        // listener instead.
        mBinding.refreshLayout.setEnableRefresh(false);//刷新
        mBinding.refreshLayout.setEnableLoadMore(false);//加载更多
        isFirstData = true;
        mViewMode.pullDownrefresh(mTopicId);

        // When a dislike removes a row and no feed rows are left, the hosting activity is closed.
        LiveDataBus.get().with("delete_item", DislikeEvent.class)
                .observe(this, (dldata) -> {
                    if (mAdapter != null && mAdapter.delete(dldata)) {
                        if (mAdapter.getItemDataSize() == 0)
                            getActivity().finish();
                    }
                });

        // The event payload must be an ArrayList whose first element is the updated item; an empty
        // list is ignored. The item is refreshed within the visible row range, the same way as
        // onActivityResult.
        LiveDataBus.get().with("updata_item")
                .observe(this, (data) -> {
                    if (data != null && mAdapter != null && data instanceof ArrayList) {
                        ArrayList<FeedsVideoInterestInfo> list = (ArrayList<FeedsVideoInterestInfo>) data;
                        if (list.size() <= 0) {
                            return;
                        }
                        FeedsVideoInterestInfo item = list.get(0);
                        LinearLayoutManager layoutManager = (LinearLayoutManager) mBinding.rvVideoList
                                .getLayoutManager();
                        int firtPos = layoutManager.findFirstVisibleItemPosition();
                        int lastPos = layoutManager.findLastVisibleItemPosition();
                        mAdapter.updateItem(item, firtPos, lastPos);
                    }
                });
        // The exposure and policy field initializers have already run at construction, so both are
        // set here. The first exposure pass runs one second later, and the null check covers a
        // field that is no longer set.
        listExposure = new ExposureRecyclerHelper(mBinding.rvVideoList, exposure, policy);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listExposure != null) {
                    listExposure.firstIn();
                }
            }
        }, 1000);

        // Height of one feed row, item plus its white spacer; caculateScrollH multiplies it by the
        // feed index.
        mItemHeight = (int) (getResources().getDimension(R.dimen.main_tab_video_item_height) +
                getResources().getDimension(R.dimen.main_tab_video_item_white_zone_height));
        mHeaderHeight = (int) getResources().getDimension(R.dimen.topic_header_height);
        // The auto-play controller scrolls and starts rows through this callback. getDataSize
        // counts feed items only, without header rows.
        mAutoPlayHelper = new AutoPlayController(mBinding.rvVideoList, new AutoPlayController.PlayCallback() {

            @Override
            public int getDataSize() {
                return mAdapter.getItemDataSize();
            }

            @Override
            public int caculateScrollH(int itemPos) {
                // Adapter positions 0 and 1 are headers, so position 5 is feed index 3 and scrolls
                // 3 * mItemHeight.
                int pos = itemPos - 2; //header 占两个pos
                return pos * mItemHeight;
            }

            @Override
            public boolean realPlay(int index, ViewGroup view, boolean autoNext) {
                // Every play request is accepted; doPlay still refuses an item with an empty play
                // URL, but the controller is told true anyway.
                onAutoPlayNext(view, index, autoNext);
                return true;
            }
        });
        return mBinding.getRoot();
    }

    protected void onClickBlank(FeedsVideoInterestInfo info, int position) {
        // A row tap opens a detail page instead of playing inline. It needs a non-empty play URL
        // and a network; either failure shows a toast and changes nothing.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            return;
        }
        if (TextUtils.isEmpty(VideoUrlUtils.getPlayUrl(info, 1))) {
            ToastCompat2.makeText(getActivity(), R.string.video_url_empty).show();
            return;
        }
        if (!NetworkUtils2.isNetworkAvailable(getActivity())) {
            ToastCompat2.makeText(getActivity(), R.string.no_network_unified)
                    .show();
            return;
        }
        // The inline tip is hidden and the current-play state is dropped because the list row no
        // longer owns the video once the detail page opens.
        dismissTip();
        mCurPlayedInfo = null;
        mPlayerViewContainer = null;
        SourcePageInfo sourcePageInfo = new SourcePageInfo("6002", 0,
                "-1", position, 0);
        // Style type 49 goes to the small-video screen with a one-item list. Any other item asks
        // the controller whether it is a replay of the current video and opens the normal detail
        // page with that flag.
        if (info.getStyleType() == 49) {
            ArrayList<FeedsVideoInterestInfo> list = new ArrayList<>();
            list.add(info);
            mController.onClickedToDetail(info);
            SmallVideoNavigator
                    .jumpToSmallActivityNoDebug(getActivity(), list,
                            CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_TOPIC,
                            0, false, sourcePageInfo);
        } else {
            boolean isReplay = mController.onClickedToDetail(info);
            DetailJumper.jumpToNormalDetailActivity(getActivity(), info,
                    ComeFromType.COME_FROM_TYPE_TOPIC, isReplay,
                    sourcePageInfo);
            String publisherName = "";
            String publisherId = "";
            // Publisher name and id default to empty strings when the item has no publisher
            // object.
            if (FeedsVideoInterestParser.getPublisherInfoObj(info) != null) {
                publisherName = FeedsVideoInterestParser.getPublisherInfoObj(info)
                        .getName();
                publisherId = FeedsVideoInterestParser.getPublisherInfoObj(info)
                        .getId();
            }
            VideoModeStatUtils.reportStartPlay(AppContextHolder.getInstance().getAppContext(),
                    "6001", 0, "-1",
                    position, "shortVideo",
                    info.getTitle(), publisherName,
                    publisherId, info.getArticleId(),
                    SmallVideoNavigator.getStatStr(CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_TOPIC),
                    "click",
                    info.getSource(), "portrait",
                    info.getCategory(), sourcePageInfo, null);
        }
    }

    // 全屏控件点击回调
    @Override
    public void onClick(View v) {
        // The back buttons act only in fullscreen, rotating to portrait and reporting the quit
        // when an item is playing. Share needs a current item, and restart replays through the
        // controller.
        switch (v.getId()) {
            case R.id.detail_back:
            case R.id.fullscreen_back:
                if (mIsFullscreen) {
                    doOrientationChange();
                    if (mCurPlayedInfo != null) {
                        FeedStatReporter.reportQuitFullScreen(getContext(),
                                "6002",
                                0, "", 0, mCurPlayedInfo.getArticleId(),
                                mCurPlayedInfo.getTitle());
                    }
                }
                break;
            case R.id.fullscreen_share:
                if (mCurPlayedInfo != null) {
                    ShareDialogs.showFullScreenShare(getContext(), getFragmentManager(),
                            mCurPlayedInfo,
                            3,
                            false, "6002");
                }
                break;
            case R.id.playback_detail_restart:
                mController.rePlay();
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onBackPressed() {
        // While fullscreen, back is consumed: it rotates to portrait and returns true. Otherwise
        // it returns false so the host handles back.
        if (mIsFullscreen) {
            doOrientationChange();
            if (mCurPlayedInfo != null) {
                FeedStatReporter.reportQuitFullScreen(getContext(),
                        "6002", 0, "", 0,
                        mCurPlayedInfo.getArticleId(),
                        mCurPlayedInfo.getTitle());
            }
            return true;
        }
        return false;
    }

    private void whenFirstPlay() {
        // Off Wi-Fi the layout listener is removed without playing, so auto-start does not happen
        // for this view even if Wi-Fi returns later.
        if (!NetworkUtils2.isWifiConnected(getContext().getApplicationContext())) {
            mBinding.rvVideoList.removeOnLayoutChangeListener(mContentLayoutChangeListener);
            return;
        }
        // Before the list has been laid out, it waits for the next layout callback.
        if (!mBinding.rvVideoList.isLaidOut()) {
            return;
        }
        // With data present, the first row of view type 2 is played and the listener is removed
        // even when no such row exists. Without data the listener stays, so the layout after the
        // first page arrives tries again.
        if (mAdapter != null && mAdapter.getItemDataSize() > 0) {
            int pos = -1;
            int itemCnt = mAdapter.getItemCount();
            for (int i = 0; i < itemCnt; i++) {
                int type = mAdapter.getItemViewType(i);
                if (type == 2) {
                    pos = i;
                    break;
                }
            }
            mBinding.rvVideoList.removeOnLayoutChangeListener(mContentLayoutChangeListener);
            if (pos != -1) {
                mAutoPlayHelper.playOnClick(pos);
            }
        }
    }

    private void onAutoPlayNext(View view, int index, boolean autoNext) {
        CommonLog.d(TAG, "onAutoPlayNext %d", index);
        // index is an adapter position; the two header rows are subtracted, so position 2 is the
        // first feed item. Positions with no item do nothing.
        FeedsVideoInterestInfo info = mAdapter.getInfoByPosition(index - 2);
        if (info != null) {
            doPlay(view, info, index);
            boolean isSmallVideo = info.getStyleType() == 49;
            String publisherName = "";
            String publisherId = "";
            if (FeedsVideoInterestParser.getPublisherInfoObj(info) != null) {
                publisherName = FeedsVideoInterestParser.getPublisherInfoObj(info).getName();
                publisherId = FeedsVideoInterestParser.getPublisherInfoObj(info).getId();
            }
            // The stat tells apart a play started by the auto-play chain (autoNext true) from one
            // started by a tap.
            String clickBy = autoNext ? "autoNext"
                                      : "click";
            VideoModeStatUtils.reportStartPlay(AppContextHolder.getInstance().getAppContext(),
                    "6002", 0, "-1", index,
                    isSmallVideo ? "smallVideo"
                                 : "shortVideo",
                    info.getTitle(),
                    publisherName, publisherId, info.getArticleId(),
                    "topicList", clickBy,
                    info.getSource(), "portrait",
                    info.getCategory(), mSourcePageInfo, null);

        }
    }

    private void doPlay(View view, FeedsVideoInterestInfo data, int position) {
        // An item without a play URL only shows a toast; the current item, container and tip are
        // left as they were.
        if (TextUtils.isEmpty(VideoUrlUtils.getPlayUrl(data, 1))) {
            ToastCompat2.makeText(getActivity(), R.string.video_url_empty).show();
            return;
        }
        // Stat
        if (data != null) {
            String linkId = "";
            // The link id is the stat string for the host's from type, or empty when there is no
            // host; statStayTime and onExposureFinish build it the same way.
            if (mTopicInterface != null) {
                linkId = TopicTool.ComfromTypeTopic.getStatStr(mTopicInterface.getFromType());
            }
            FeatureStatReporter.clickFeatureVideo(getContext(), data.getArticleId(),
                    mTopicId, data.getTitle(), position, "Subject",
                    mFromID, linkId, true, data.getCategory());
        }

        // The row's title and mask are hidden so they do not cover the video; both are assumed
        // present whenever the title layout exists.
        if (view != null) {
            View titleLayout = view.findViewById(R.id.title_layout);
            View maskLayout = view.findViewById(R.id.mask_layout);
            if (titleLayout != null) {
                titleLayout.setVisibility(View.INVISIBLE);
                maskLayout.setVisibility(View.INVISIBLE);
            }
        }
        // The tip is dismissed while mPlayerViewContainer still points to the previous row, before
        // it is replaced.
        dismissTip();
        mCurPlayedInfo = data;
        mPlayerViewContainer = (ViewGroup) view;
        mController.onClickedToPlay((ViewGroup) view, data, position);

        // When already fullscreen, the new video is moved straight into the fullscreen root and
        // its title is shown, matching the landscape branch of onConfigurationChanged.
        if (mIsFullscreen) {
            mController.setPlayerView((ViewGroup) (mBinding.fullscreenView.getRoot()));
            if (mCurPlayedInfo != null) {
                mBinding.fullscreenView.durationText.setText(mCurPlayedInfo.getTitle());
            }
        }

        // Clipping is disabled for the root's parents; the played item is then added to watch
        // history and the play click is logged.
        ParentClipHelper.Companion.setAllParentsClip(mBinding.getRoot(), false);
        InsertHelper.getmInstance().insertData(FeedsHistoryConverter.convertFeedsInfo(data));

        VideoLogger.getInstance().logPlayClick(data, ComeFromType
                        .getFromDesc(ComeFromType.COME_FROM_TYPE_TOPIC),
                "6002");
    }

    /**
     * Puts a row back to its idle look: cover, title, mask, video layout and wrapper visible,
     * loading spinner and end overlay gone. onEndPlay calls it with the row the controller just
     * finished in.
     */
    private void resetPlayerView(ViewGroup playerViewContainer) {
        if (playerViewContainer != null) {
            View view = playerViewContainer.findViewById(R.id.video_image);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }

            View titleLayout = playerViewContainer.findViewById(R.id.title_layout);
            View maskLayout = playerViewContainer.findViewById(R.id.mask_layout);
            if (titleLayout != null) {
                titleLayout.setVisibility(View.VISIBLE);
                maskLayout.setVisibility(View.VISIBLE);
            }

            View videoLayout = playerViewContainer.findViewById(R.id.video_layout);
            if (videoLayout != null) {
                videoLayout.setVisibility(View.VISIBLE);
            }

            // 初始化各状态
            View progressLoading = playerViewContainer.findViewById(R.id.progress_video_loading);
            if (progressLoading != null) {
                progressLoading.setVisibility(View.GONE);
            }

            View videoEnd = playerViewContainer.findViewById(R.id.video_end);
            if (videoEnd != null) {
                videoEnd.setVisibility(View.GONE);
            }

            View loadingWrapper =
                    playerViewContainer.findViewById(R.id.video_layout_wrapper);
            if (loadingWrapper != null) {
                loadingWrapper.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fullscreen end state: the land_end overlay is shown, the fullscreen play, title and share
     * controls are hidden, and the overlay's title and binding take the current item. Nothing
     * changes if the container has no land_end view.
     */
    private void showShareFullscreenView(ViewGroup playerViewContainer) {
        if (playerViewContainer != null) {
            View progressLoading = playerViewContainer.findViewById(R.id.progress_video_loading);
            if (progressLoading != null) {
                progressLoading.setVisibility(View.GONE);
            }

            View landEnd = playerViewContainer.findViewById(R.id.land_end);
            if (landEnd != null) {
                landEnd.setVisibility(View.VISIBLE);

                mBinding.fullscreenView.videoEndLandBinding.detailLandHead.detailTitle.setVisibility(View.VISIBLE);
                mBinding.fullscreenView.playButton.setVisibility(View.INVISIBLE);
                mBinding.fullscreenView.durationText.setVisibility(View.INVISIBLE);
                mBinding.fullscreenView.shareImage.setVisibility(View.INVISIBLE);
                mBinding.fullscreenView.maskView.setVisibility(View.INVISIBLE);

                if (mCurPlayedInfo != null) {
                    mBinding.fullscreenView.videoEndLandBinding.detailLandHead.detailTitle.setText(mCurPlayedInfo.getTitle());
                    mBinding.setInfo(mCurPlayedInfo);
                }
            }
        }
    }

    /**
     * Row end state: the cover is hidden and the video_end overlay is shown with its restart
     * button routed to onClick, which replays. The empty click listener consumes taps on the
     * overlay so they do not reach the row beneath.
     */
    private void showShareView(ViewGroup playerViewContainer) {
        if (playerViewContainer != null) {
            View view = playerViewContainer.findViewById(R.id.video_image);
            if (view != null) {
                view.setVisibility(View.INVISIBLE);
            }

            View videoEnd = playerViewContainer.findViewById(R.id.video_end);
            if (videoEnd != null) {
                videoEnd.setVisibility(View.VISIBLE);

                videoEnd.setOnClickListener(v -> {
                    // do nothing;
                });
                videoEnd.findViewById(R.id.playback_detail_restart)
                        .setOnClickListener(this::onClick);
                View portHead = videoEnd.findViewById(R.id.detail_port_head);
                if (portHead != null) {
                    portHead.setVisibility(View.GONE);
                }
                View titleLayout = playerViewContainer.findViewById(R.id.title_layout);
                View maskLayout = playerViewContainer.findViewById(R.id.mask_layout);
                if (titleLayout != null) {
                    titleLayout.setVisibility(View.INVISIBLE);
                    maskLayout.setVisibility(View.INVISIBLE);
                }
                View progressLoading = playerViewContainer.findViewById(R.id.progress_video_loading);
                if (progressLoading != null) {
                    progressLoading.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stay-time clock restarts on every resume, so each pause reports only the latest
        // visible stretch.
        mStayTime = System.currentTimeMillis();
        FeatureStatReporter.explore(getContext(),
                "6002", mTopicId);
    }

    @Override
    public void onPause() {
        super.onPause();
        statStayTime();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void statStayTime() {
        // Elapsed milliseconds since the last onResume, sent as a string: resumed at 10000 and
        // paused at 25500 reports "15500".
        long time = System.currentTimeMillis() - mStayTime;
        String linkId = "";
        if(mTopicInterface != null) {
            linkId = TopicTool.ComfromTypeTopic.getStatStr(mTopicInterface.getFromType());
        }
        FeatureStatReporter.stayTime(getContext(),
                "" + time, mTopicId, "1", linkId, mFromID, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears every pending tip poll and any other callback on mHandler so none runs after the
        // fragment is destroyed.
        listExposure.reset();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Hides the row tip and, in fullscreen only, the fullscreen album container. Outside
     * fullscreen, showTip is the one that hides that container.
     */
    private void dismissTip() {
        if (mPlayerViewContainer != null) {
            View autoPlayTip = mPlayerViewContainer.findViewById(R.id.auto_play_tip);
            if (autoPlayTip != null) {
                autoPlayTip.setVisibility(View.GONE);
            }
        }
        if (mIsFullscreen) {
            mBinding.fullscreenView.albumContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the row tip and the fullscreen album container (when fullscreen), repositioning each
     * through dealAutoPlayTip; outside fullscreen the album container is hidden.
     */
    private void showTip() {
        if (mPlayerViewContainer != null) {
            View autoPlayTip = mPlayerViewContainer.findViewById(R.id.auto_play_tip);
            if (autoPlayTip != null) {
                autoPlayTip.setVisibility(View.VISIBLE);
                if (mPlayerView != null) {
                    dealAutoPlayTip();
                }
            }
        }

        if (mIsFullscreen) {
            mBinding.fullscreenView.albumContainer.setVisibility(View.VISIBLE);
            if (mBinding.fullscreenView.albumItemBinding != null) {
                dealAutoPlayTip();
            }
        } else {
            mBinding.fullscreenView.albumContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Re-runs updateTip, so each call can schedule the next one and keep polling the remaining
     * time.
     */
    private Runnable mTipRunnable = () -> updateTip();

    /**
     * Pending polls are removed first so only one loop runs. Remaining time is truncated to whole
     * seconds: 3700 ms becomes 3, and 0 means playback is ending, so the tip is hidden.
     */
    private void updateTip() {
        mHandler.removeCallbacks(mTipRunnable);
        if (!mController.getPlayWhenReady()) {
            dismissTip();
            return;
        }
        int time = (int) (mController.getRemainTime() / 1000);
        if (time == 0) {
            //播放结束时不显示
            CommonLog.d(TAG, "updateTip time==0 ");
            dismissTip();
        } else if (time > 0 && time <= AutoPlaySetting.getTIP_DURATION()) {
            //等待跳转时显示提示
            CommonLog.d(TAG, "updateTip time>0 <5 ");
            // Inside the tip window the tip is shown and the remaining time is polled again every
            // 500 ms.
            showTip();
            mHandler.postDelayed(mTipRunnable, 500);
        } else {
            CommonLog.d(TAG, "updateTip time>5 ");
            // Before the tip window, the next check is scheduled after the larger of the remaining
            // seconds minus the tip duration and 1000, passed as milliseconds. With 12 s left and
            // a tip duration of 5, max(7, 1000) gives 1000 ms.
            if (mAdapter != null && mAdapter.getItemDataSize() >= mAutoPlayHelper.getCurPlayPosition()) {
                //等待跳转5s时，发送消息
                mHandler.postDelayed(mTipRunnable,
                        Math.max(time - AutoPlaySetting.getTIP_DURATION(), 1000));
            }
            dismissTip();
        }
    }

    /**
     * Moves the tip up by autoplay_tip_margin_bottom while the player's controller bar is visible
     * and sets its bottom margin to 0 when the bar is hidden. It changes the existing layout
     * params in place, first for the row tip and then for the fullscreen album container.
     */
    private void dealAutoPlayTip() {
        if (mPlayerViewContainer != null && mPlayerView != null) {
            View tip = mPlayerViewContainer.findViewById(R.id.auto_play_tip);
            if (tip != null) {
                if (tip.getVisibility() == View.VISIBLE) {
                    View view = mPlayerViewContainer.findViewById(R.id.playview);
                    if (view != null && view instanceof HeytapExoPlayerView) {
                        HeytapExoPlayerView playerView = (HeytapExoPlayerView) view;
                        int visibility = playerView.getControllerVisible();
                        CommonLog.v(TAG, "dealAutoPlayTip controller visible " + visibility);
                        ViewGroup.MarginLayoutParams params =
                                (ViewGroup.MarginLayoutParams) tip.getLayoutParams();
                        if (visibility == View.VISIBLE) {
                            int margin =
                                    (int) getResources().getDimension(R.dimen.autoplay_tip_margin_bottom);
                            params.setMargins(params.getMarginStart(), params.topMargin,
                                    params.getMarginEnd(), margin);
                        } else {
                            params.setMargins(params.getMarginStart(), params.topMargin,
                                    params.getMarginEnd(), 0);
                        }
                    }
                } else {
                    CommonLog.v(TAG, "dealAutoPlayTip donothing");
                }
            }
        }

        // The fullscreen album container is adjusted only while visible, using the controller
        // state of the album item's own player view.
        if (mBinding.fullscreenView.albumContainer.getVisibility() == View.VISIBLE) {
            HeytapExoPlayerView playerView = mBinding.fullscreenView.albumItemBinding.playerView;
            if (playerView != null) {
                ViewGroup.MarginLayoutParams params =
                        (ViewGroup.MarginLayoutParams) mBinding.fullscreenView.albumContainer.getLayoutParams();
                int visibility = playerView.getControllerVisible();
                CommonLog.v(TAG, "dealAutoPlayTip fullscreen controller visible " + visibility);
                if (visibility == View.VISIBLE) {
                    int margin = (int) getResources().getDimension(R.dimen.autoplay_tip_margin_bottom);
                    params.setMargins(params.getMarginStart(), params.topMargin, params.getMarginEnd(),
                            margin);
                } else {
                    params.setMargins(params.getMarginStart(), params.topMargin, params.getMarginEnd(), 0);
                }
            }
        }
    }

    /**
     * Number of rows ahead of the last visible one at which the next page is requested.
     */
    private static final int PRE_LOAD_CNT = 8;
    private float mHight;
    private int mHeaderHeight;
    private int mItemHeight;
    /**
     * Running sum of every dy since the view was created; the header fade is computed from it
     * rather than from the layout manager.
     */
    private int mTotalScrollY = 0;
    private int firstItemHight = 0;
    /**
     * Distance scrolled past firstItemHight, 0 while above it; divided by mHight to get the header
     * opacity.
     */
    private int titleHight = 0;
    /**
     * Each platform handler lets the base class do the share and then reports the click, labelled
     * landscape when fullscreen and portrait otherwise.
     */
    private ShareClickHandler mShareClickCallback = new ShareClickHandler() {
        @Override
        public void onWeixinClicked(Activity context, FeedsVideoInterestInfo info,
                                    String pageId) {
            // Only this handler checks for a null item; it logs and returns without sharing or
            // reporting.
            if (info == null) {
                CommonLog.w(TAG, "ShareClickCallback info == null");
                return;
            }
            super.onWeixinClicked(context, info, pageId);
            String statfield2 = "portrait";
            if (mIsFullscreen) {
                statfield2 = "landscape";
            }
            FeedStatReporter.clickShareBtn(getContext(), "6002", -1,
                    "-1", 0, info,
                    "playEndRecommend", statfield2,
                    "WeChat");
        }

        @Override
        public void onWeixinFriendsClicked(Activity context,
                                           FeedsVideoInterestInfo info, String pageId) {
            super.onWeixinFriendsClicked(context, info, pageId);
            String statfield2 = "portrait";
            if (mIsFullscreen) {
                statfield2 = "landscape";
            }
            FeedStatReporter.clickShareBtn(getContext(), "6002", -1,
                    "-1", 0, info,
                    "playEndRecommend", statfield2,
                    "WeChatFriends");
        }

        @Override
        public void onQQClicked(Activity context, FeedsVideoInterestInfo info,
                                String pageId) {
            super.onQQClicked(context, info, pageId);
            String statfield2 = "portrait";
            if (mIsFullscreen) {
                statfield2 = "landscape";
            }
            FeedStatReporter.clickShareBtn(getContext(), "6002", -1,
                    "-1", 0, info,
                    "playEndRecommend", statfield2,
                    "QQ");
        }

        @Override
        public void onQZoneClicked(Activity context, FeedsVideoInterestInfo info,
                                   String pageId) {
            super.onQZoneClicked(context, info, pageId);
            String statfield2 = "portrait";
            if (mIsFullscreen) {
                statfield2 = "landscape";
            }
            FeedStatReporter.clickShareBtn(getContext(), "6002", -1,
                    "-1", 0, info,
                    "playEndRecommend", statfield2,
                    "Qzone");
        }

        @Override
        public void onSinaClicked(Activity context, FeedsVideoInterestInfo info,
                                  String pageId) {
            super.onSinaClicked(context, info, pageId);
            String statfield2 = "portrait";
            if (mIsFullscreen) {
                statfield2 = "landscape";
            }
            FeedStatReporter.clickShareBtn(getContext(), "6002", -1,
                    "-1", 0, info,
                    "playEndRecommend", statfield2,
                    "Weibo");
        }
    };

    // 点击事件
    private FeedClickHandler mItemClickCallback = new FeedClickHandler() {

        @Override
        public void onBranNameClicked(View v,
                                      FeedsVideoInterestInfo info, int position) {
            super.onBranNameClicked(v, info, position);
        }

        @Override
        public void onViewButtonClicked(View v,
                                        FeedsVideoInterestInfo info, int position) {
            super.onViewButtonClicked(v, info, position);
        }

        @Override
        public void onDownloadButtonClicked(View v,
                                            FeedsVideoInterestInfo info, int position) {
            super.onDownloadButtonClicked(v, info, position);
        }

        @Override
        public void onImageClicked(View v, FeedsVideoInterestInfo info,
                                   int position) {
            super.onImageClicked(v, info, position);
        }

        // A tap on a row's body opens its detail page through onClickBlank instead of playing
        // inline.
        @Override
        public void onClick(FeedsVideoInterestInfo info, int position) {
            onClickBlank(info, position);
        }

        @Override
        public void onPlayClicked(View view, FeedsVideoInterestInfo info, int position) {
            // The play button goes through the auto-play controller so it tracks the playing
            // position; it then calls realPlay, which leads to onAutoPlayNext and doPlay.
            mAutoPlayHelper.playOnClick(position);
        }

        @Override
        public void onFavoriteClicked(View v, final FeedsVideoInterestInfo info,
                int pos, ViewDataBinding binding) {
            // Liking is applied optimistically: the new state and count are written to the item
            // and binding before the server call. It needs the fragment to be at least CREATED and
            // a network.
            if (!TopicFragment.this.getLifecycle().getCurrentState()
                    .isAtLeast(Lifecycle.State.CREATED)) {
                return;
            }
            if (!NetworkUtils2.isNetworkAvailable(getActivity())) {
                ToastCompat2.makeText(getActivity(), R.string.no_network_unified)
                        .show();
                return;
            }
            int likeCnt = info.getLikeCnt();
            final boolean targetSelected;
            // The view's selected state decides the direction. Liking adds one and reports a stat
            // whose position is shifted down by one when above 0. Unliking subtracts one, clamped
            // at 0, so a count of 0 stays 0.
            if (!v.isSelected()) {
                targetSelected = true;
                likeCnt++;
                if (info != null) {
                    boolean isSmallVideo = info.getStyleType() == 49;
                    FeedStatReporter.reportClickFavorite(getActivity(), "6002",
                            0, "-1",
                            pos > 0 ? pos - 1 : pos, info.getArticleId(),
                            info.getTitle(),
                            isSmallVideo ? "smallVideo"
                                         : "shortVideo", "listButton");
                }
            } else {
                targetSelected = false;
                if (likeCnt > 0) {
                    likeCnt--;
                } else {
                    likeCnt = 0;
                }
            }
            info.setLikeCnt(likeCnt);
            final String change = likeCnt + "";
            info.setLike(targetSelected);
            if (binding instanceof ItemFragmentVideolistBinding) {
                ItemFragmentVideolistBinding videolistBinding = (ItemFragmentVideolistBinding) binding;
                videolistBinding.setInfo(info);
                videolistBinding.praiseView.clickChange();
            }
            // Pending bindings are executed now so the new count and praise animation show before
            // the request returns.
            binding.executePendingBindings();

            // Only a true result from the praise request writes the favorite DB, using the target
            // state and the updated count.
            mViewMode.praise(info).observe(TopicFragment.this,
                    new Observer<Boolean>() {
                        @Override
                        public void onChanged(@Nullable Boolean aBoolean) {
                            if (!aBoolean) {
                                return;
                            }
                            mViewMode.updateFavoriteDB(targetSelected,
                                    info.getLikeCnt(), info.getArticleId());
                        }
                    });
        }

        @Override
        public void onCommentClicked(View v, FeedsVideoInterestInfo info, int pos) {
            // Follows the same guards and routing as onClickBlank, with an extra true argument to
            // both navigators. Unlike onClickBlank, it does not dismiss the tip, and the
            // small-video path does not call mController.onClickedToDetail.
            if (!TopicFragment.this.getLifecycle().getCurrentState()
                    .isAtLeast(Lifecycle.State.CREATED)) {
                return;
            }
            if (!NetworkUtils2.isNetworkAvailable(getActivity())) {
                ToastCompat2.makeText(getActivity(), R.string.no_network_unified)
                        .show();
                return;
            }
            mCurPlayedInfo = null;
            mPlayerViewContainer = null;
            SourcePageInfo sourcePageInfo = new SourcePageInfo("6002", 0,
                    "-1", pos, 0);
            if (info.getStyleType() == 49) {
                ArrayList<FeedsVideoInterestInfo> list = new ArrayList<>();
                list.add(info);
                SmallVideoNavigator
                        .jumpToSmallActivityNoDebug(getActivity(), list,
                                CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_TOPIC,
                                0, true, sourcePageInfo);
            } else {
                boolean isReplay = mController.onClickedToDetail(info);
                DetailJumper.jumpToNormalDetailActivity(getActivity(), info,
                        ComeFromType.COME_FROM_TYPE_TOPIC, isReplay, true,
                        sourcePageInfo);
                String publisherName = "";
                String publisherId = "";
                if (FeedsVideoInterestParser.getPublisherInfoObj(info) != null) {
                    publisherName = FeedsVideoInterestParser.getPublisherInfoObj(info)
                            .getName();
                    publisherId = FeedsVideoInterestParser.getPublisherInfoObj(info)
                            .getId();
                }
                VideoModeStatUtils.reportStartPlay(AppContextHolder.getInstance().getAppContext(),
                        "6001", 0, "-1",
                        pos, "shortVideo",
                        info.getTitle(), publisherName,
                        publisherId, info.getArticleId(),
                        SmallVideoNavigator.getStatStr(CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_TOPIC),
                        "click",
                        info.getSource(), "portrait",
                        info.getCategory(), sourcePageInfo, null);
            }
        }

        @Override
        public void onTransmitClicked(View v, FeedsVideoInterestInfo info, int pos) {
            ShareDialogs.showTransmitDialog(getContext(), getFragmentManager(), info,
                    4, false,
                    "6002", pos);
        }

        @Override
        public void onTitleClicked(View v, FeedsVideoInterestInfo info, int position) {
            super.onTitleClicked(v, info, position);
        }

        @Override
        public void clickPublisherInfo(PublisherInfo publisherInfo) {
            // Taps within 500 ms of the last one are ignored, and nothing happens once the
            // fragment has no activity.
            if (ClickUtils.isFastClick(500)) {
                return;
            }
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            FeedJumpHelper.jump(activity, publisherInfo, PageEnterType.VIDEO_LIST, mFromID,
                publisherInfo.getName());
            // Sets the shared CommonViewModel flag after leaving for the publisher page.
            CommonViewModel.hasNavigateToNewPage = true;

        }
    };

    //列表滑动监听
    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Requests the next page when the list nears its end. It skips while the refresh
            // layout is still Loading and allows at most one request per MAX_AUTO_MORE_INTERVAL.
            if (mBinding.rvVideoList.getLayoutManager() != null) {
                //自动加载更多
                if (needAutoLoadMore()) {
                    if (mBinding.refreshLayout.getState() == RefreshState.Loading) {
                        return;
                    }
                    long cur = System.currentTimeMillis();
                    // With the last request at 10000 ms, a check at 11500 (gap 1500) is skipped
                    // and one at 12100 (gap 2100) sends a request.
                    if (cur - lastAutoLoadMoreTimestamp > MAX_AUTO_MORE_INTERVAL) {
                        CommonLog.i(TAG, "auto load more start");

                        // Without a network it shows a toast and leaves the timestamp unchanged,
                        // so the next scroll-state change checks and toasts again.
                        if (!NetworkUtils2.isNetworkAvailable(getActivity())) {
                            ToastCompat2.makeText(getActivity(), R.string.no_network_unified)
                                    .show();
                            return;
                        }
                        mViewMode.pullUprefresh(mTopicId);
                        lastAutoLoadMoreTimestamp = System.currentTimeMillis();
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            mTotalScrollY = mTotalScrollY + dy;

            CommonLog.i(TAG, "onScrolled dx=%d,dy=%d,mTotalScrollY=%d,,firstItemHight=%d",
                    dx, dy, mTotalScrollY, firstItemHight);
            // Above firstItemHight the header stays transparent with the light icons; past it the
            // dark icons are used and titleHight grows with the scroll.
            if ((mTotalScrollY - firstItemHight) < 0) {
                titleHight = 0;
                IsShowTitle = false;
                setBar(); //设置标题栏
                mBinding.headerBlackBg.ivBack
                        .setImageResource(R.drawable.icon_small_video_playback);
                mBinding.headerBlackBg.ivRight
                        .setImageResource(R.drawable.icon_topic_album_share);
            } else {
                titleHight = mTotalScrollY - firstItemHight;
                IsShowTitle = true;
                setBar(); //设置标题栏
                mBinding.headerBlackBg.ivBack
                        .setImageResource(R.drawable.drawable_back_up_arrow);
                mBinding.headerBlackBg.ivRight
                        .setImageResource(R.drawable.topic_album_share_new);
            }
            // Opacity is titleHight / mHight, capped at 1. With firstItemHight 144, mHight 56 and
            // total scroll 172, titleHight is 28, giving 0.5: background alpha 127 and title alpha
            // 0.5.
            float c = (titleHight * 1f) / mHight;
            if (c > 1) {
                c = 1;
            }
            mBinding.headerBlackBg.getRoot().getBackground().setAlpha((int) (c * 255));
            mBinding.headerBlackBg.headerTitle.setAlpha(c);
        }

    };

    /**
     * Starts at 0, so the first near-end scroll always passes the interval check.
     */
    private long lastAutoLoadMoreTimestamp = 0;
    /**
     * Minimum gap in milliseconds between two load-more requests.
     */
    private int MAX_AUTO_MORE_INTERVAL = 2000;

    /**
     * True from just before the first request until the first result fades out the mask.
     */
    private boolean isFirstData;

    /**
     * Carries the tip polling runnable; onDestroy clears it.
     */
    private Handler mHandler = new Handler();
    boolean isShowTitle = false;
    /**
     * Removed by whenFirstPlay once the first play has been attempted or when the device is not on
     * Wi-Fi.
     */
    final View.OnLayoutChangeListener mContentLayoutChangeListener =
            (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                whenFirstPlay();
            };

    /**
     * Callbacks from TopicPlayController, each given the container hosting the player. They switch
     * child views by id, and each lookup is null-checked so containers without a given view are
     * skipped.
     */
    private TopicPlayController.TopicPlayCallback mCallBack =
            new TopicPlayController.TopicPlayCallback() {


                @Override
                public void checkRequestPatchAd(String videoId, ViewGroup playerViewContainer) {
                }

                @Override
                public void checkShowPatchAd(ViewGroup playerViewContainer, boolean isFullScreenMode) {
                }

                // On a network failure the row's video layout, title, mask, end overlay and
                // spinner are all hidden.
                @Override
                public void onShowNetAbnormal(ViewGroup playerViewContainer) {
                    CommonLog.i(TAG, "TopicPlayController.CallBack onShowNetAbnormal");
                    if (playerViewContainer != null) {

                        // 初始化各状态
                        View view = playerViewContainer.findViewById(R.id.video_layout);
                        if (view != null) {
                            view.setVisibility(View.INVISIBLE);
                        }
                        View titleLayout = playerViewContainer.findViewById(R.id.title_layout);
                        View maskLayout = playerViewContainer.findViewById(R.id.mask_layout);
                        if (titleLayout != null) {
                            titleLayout.setVisibility(View.INVISIBLE);
                            maskLayout.setVisibility(View.INVISIBLE);
                        }

                        View videoEnd = playerViewContainer.findViewById(R.id.video_end);
                        if (videoEnd != null) {
                            videoEnd.setVisibility(View.INVISIBLE);
                        }
                        View progressLoading = playerViewContainer
                                .findViewById(R.id.progress_video_loading);
                        if (progressLoading != null) {
                            progressLoading.setVisibility(View.INVISIBLE);
                        }
                    }
                }

                // When play starts, the cover layout and both end overlays are hidden and the
                // spinner is shown until onPlaying or onLoading hides it.
                @Override
                public void onStartPlay(ViewGroup playerViewContainer) {
                    CommonLog.i(TAG, "TopicPlayController.CallBack onStartPlay");
                    if (playerViewContainer != null) {
                        View view = playerViewContainer.findViewById(R.id.video_layout);
                        if (view != null) {
                            view.setVisibility(View.INVISIBLE);
                        }

                        // 初始化各状态
                        View videoEnd = playerViewContainer.findViewById(R.id.video_end);
                        if (videoEnd != null) {
                            videoEnd.setVisibility(View.INVISIBLE);
                        }

                        View landEnd = playerViewContainer.findViewById(R.id.land_end);
                        if (landEnd != null) {
                            landEnd.setVisibility(View.INVISIBLE);
                        }

                        View progressLoading = playerViewContainer
                                .findViewById(R.id.progress_video_loading);
                        if (progressLoading != null) {
                            progressLoading.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onEndPlay(ViewGroup playerViewContainer) {
                    CommonLog.i(TAG, "TopicPlayController.CallBack onEndPlay");
                    resetPlayerView(playerViewContainer);
                }

                @Override
                public void onShowShare(ViewGroup playerViewContainer) {
                    CommonLog.i(TAG, "TopicPlayController.CallBack onShowShare");
                    // With auto-play allowed, the next row is tried first; the end overlay appears
                    // only when playNext finds nothing. Otherwise a toast is shown if auto-play is
                    // turned on but there is no network, and the overlay for the current mode is
                    // shown.
                    if (AutoPlaySetting.getInstance().canAutoPlay()) {
                        if (!mAutoPlayHelper.playNext()) {
                            if (mIsFullscreen) {
                                showShareFullscreenView(playerViewContainer);
                            } else {
                                showShareView(playerViewContainer);
                            }
                        }
                    } else {
                        if (AutoPlaySetting.getInstance().isOpenAutoPlay() && !NetworkUtils2
                                .isNetworkAvailable(getActivity())) {
                            ToastCompat2.makeText(getContext(), R.string.no_network_tip)
                                    .show();
                        }
                        if (mIsFullscreen) {
                            showShareFullscreenView(playerViewContainer);
                        } else {
                            showShareView(playerViewContainer);
                        }
                    }
                }

                @Override
                public void onControlVisibilityChange(ViewGroup playerViewContainer, int visible) {
                    CommonLog
                            .i(TAG, "TopicPlayController.CallBack onControlVisibilityChange visible="
                                    + visible);
                    // Each controller toggle re-hides the navigation bar in fullscreen and
                    // repositions the tip, then mirrors the controller's visibility onto the row
                    // title, mask and the fullscreen back, title, top mask and share views.
                    if (playerViewContainer == null) {
                        return;
                    }
                    //fullscreen 时候隐藏导航栏
                    if (mIsFullscreen) {
                        ScreenUtils.hideSystemNavigationBar(getActivity());
                    }
                    dealAutoPlayTip();
                    if (visible == View.INVISIBLE || visible == View.GONE) {
                        View titleLayout = playerViewContainer.findViewById(R.id.title_layout);
                        View maskLayout = playerViewContainer.findViewById(R.id.mask_layout);
                        if (titleLayout != null) {
                            titleLayout.setVisibility(View.INVISIBLE);
                            maskLayout.setVisibility(View.INVISIBLE);
                        }
                        View fullscreenBack =
                                playerViewContainer.findViewById(R.id.fullscreen_back);
                        if (fullscreenBack != null) {
                            fullscreenBack.setVisibility(View.INVISIBLE);
                        }
                        View fullscreenTitle =
                                playerViewContainer.findViewById(R.id.fullscreen_title);

                        View maskTopLayout = playerViewContainer.findViewById(R.id.mask_top);


                        // mask_top is assumed present whenever fullscreen_title is found.
                        if (fullscreenTitle != null) {
                            fullscreenTitle.setVisibility(View.INVISIBLE);
                            maskTopLayout.setVisibility(View.INVISIBLE);
                        }

                        View fullscreenShare = playerViewContainer
                                .findViewById(R.id.fullscreen_share);
                        if (fullscreenShare != null) {
                            fullscreenShare.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        View titleLayout = playerViewContainer.findViewById(R.id.title_layout);
                        View maskLayout = playerViewContainer.findViewById(R.id.mask_layout);
                        if (titleLayout != null) {
                            titleLayout.setVisibility(View.VISIBLE);
                            maskLayout.setVisibility(View.VISIBLE);
                        }
                        View fullscreenBack =
                                playerViewContainer.findViewById(R.id.fullscreen_back);
                        if (fullscreenBack != null) {
                            fullscreenBack.setVisibility(View.VISIBLE);
                        }
                        View fullscreenTitle =
                                playerViewContainer.findViewById(R.id.fullscreen_title);

                        View maskTopLayout = playerViewContainer.findViewById(R.id.mask_top);

                        if (fullscreenTitle != null) {
                            fullscreenTitle.setVisibility(View.VISIBLE);
                            maskTopLayout.setVisibility(View.VISIBLE);

                        }

                        View fullscreenShare = playerViewContainer
                                .findViewById(R.id.fullscreen_share);
                        if (fullscreenShare != null) {
                            fullscreenShare.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onRenderFirstFrame(ViewGroup playerViewContainer) {
                    CommonLog.i(TAG, "TopicPlayController.CallBack onRenderFirstFrame");
                    if (playerViewContainer != null) {
                        View view = playerViewContainer.findViewById(R.id.video_image);
                        if (view != null) {
                            // The cover image is faded out only once the first video frame is
                            // drawn, so no blank frame shows between cover and video.
                            startAnimation(view);
                        }
                    }
                }

                @Override
                public void onFullScreenButtonDown(ViewGroup playerViewContainer,
                                                   FeedsVideoInterestInfo info, int position) {
                    CommonLog.i(TAG, "TopicPlayController.CallBack onFullScreenButtonDown");
                    if (info == null) {
                        return;
                    }
                    // doOrientationChange has already flipped mIsFullscreen, so false here means
                    // the button left fullscreen and reports a quit, and true reports an enter.
                    doOrientationChange();
                    if (!mIsFullscreen) {
                        if (info != null) {
                            FeedStatReporter.reportQuitFullScreen(TopicFragment.this.getContext(),
                                    "6002",
                                    position, "",
                                    0, info.getArticleId(),
                                    info.getTitle());
                        }
                    } else {
                        if (info != null) {
                            FeedStatReporter.reportEnterFullScreen(TopicFragment.this.getContext(),
                                    "6002",
                                    position, "",
                                    0, info.getArticleId(), info.getTitle());
                        }
                    }
                }

                @Override
                public void onLoading(ViewGroup playerViewContainer, boolean isLoading) {
                    CommonLog.i(TAG, "TopicPlayController.CallBack onLoading isLoading =" + isLoading);

                    if (playerViewContainer == null) {
                        return;
                    }
                    View progressLoading = playerViewContainer.findViewById(R.id.progress_video_loading);
                    if (progressLoading != null) {
                        progressLoading.setVisibility(
                                isLoading ? View.VISIBLE : View.INVISIBLE);
                    }
                }

                @Override
                public void onDispatchSetPlayWhenReady(ViewGroup playerViewContainer,
                                                       boolean playWhenReady) {
                    CommonLog
                            .i(TAG, "TopicPlayController.CallBack onDispatchSetPlayWhenReady");
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }

                    // The screen is kept on only while the player wants to play. The spinner is
                    // shown then only if the player is buffering, and hidden whenever playback is
                    // paused.
                    if (playWhenReady) {
                        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        if (playerViewContainer != null) {
                            if (mController.getPlayerState() == Player.STATE_BUFFERING) {
                                View progressLoading = playerViewContainer.findViewById(R.id.progress_video_loading);
                                if (progressLoading != null) {
                                    progressLoading.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else {
                        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        if (playerViewContainer != null) {
                            View progressLoading = playerViewContainer.findViewById(R.id.progress_video_loading);
                            if (progressLoading != null) {
                                progressLoading.setVisibility(View.INVISIBLE);
                            }
                        }

                    }
                }

                @Override
                public void onPlaying(ViewGroup viewGroup, boolean isPlaying) {
                    CommonLog.i(TAG, "TopicPlayController.CallBack onPlaying isPlaying="
                            + isPlaying);
                    // The spinner is removed with GONE once frames are playing; a false isPlaying
                    // changes nothing.
                    if (isPlaying && viewGroup != null) {
                        View progressLoading = viewGroup
                                .findViewById(R.id.progress_video_loading);
                        if (progressLoading != null) {
                            progressLoading.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onShowTitle(ViewGroup viewGroup) {
                    CommonLog.i(TAG, "TopicPlayController.CallBack onShowTitle ");
                    if (viewGroup != null) {
                        View titleLayout = viewGroup.findViewById(R.id.title_layout);
                        View maskLayout = viewGroup.findViewById(R.id.mask_layout);
                        if (titleLayout != null) {
                            titleLayout.setVisibility(View.VISIBLE);
                            maskLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onStartNextTip() {
                    // Starts tip polling only under the same data-size check updateTip uses for
                    // scheduling, and only while auto-play is allowed.
                    if (mAdapter != null && mAdapter.getItemDataSize() >= mAutoPlayHelper.getCurPlayPosition()) {
                        if (AutoPlaySetting.getInstance().canAutoPlay()) {
                            updateTip();
                        }
                    }
                }
            };

    private ExposureSlideWindow.ExposureCallback exposure = new ExposureSlideWindow.ExposureCallback() {

        @Override
        public void onExposureFinish(int mPointPos) {
            // mPointPos is an adapter position; the two header rows come before the first feed.
            if (mAdapter == null || mPointPos < 2) {
                return;
            }

            // The item lookup uses the feed index, but the stat receives the raw adapter position:
            // position 4 reads feed item 2 and reports 4.
            FeedsVideoInterestInfo info = mAdapter.getInfoByPosition(mPointPos - 2);
            if (info == null) {
                return;
            }
            String linkId = "";
            if(mTopicInterface != null) {
                linkId = TopicTool.ComfromTypeTopic.getStatStr(mTopicInterface.getFromType());
            }
            FeatureStatReporter.exploreFeature(getContext(),
                    info.getArticleId(), mTopicId, info.getTitle(), mPointPos, "Subject",
                    mFromID, linkId, true, info.getCategory(),
                    info.getShareUrl(), info.getVideoImageUrl());
        }
    };

    /**
     * Default visibility policy from the exposure helper, handed to ExposureRecyclerHelper in
     * onCreateView.
     */
    ExposureSlideWindow.ExposureItemProvider policy = ExposureRecyclerHelper.getDefaultPolicy();
    /**
     * Created in onCreateView and attached to the fullscreen player view; its isFullScreen check
     * reads mIsFullscreen.
     */
    private FullScreenTouchEventDeal mFullScreenTouchEventDeal;
    /**
     * Built at the end of onCreateView; the play button, whenFirstPlay, onShowShare and the tip
     * checks all call it and need onCreateView to have finished.
     */
    private AutoPlayController mAutoPlayHelper;

}

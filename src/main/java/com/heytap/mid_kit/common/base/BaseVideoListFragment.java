/*
 * Base feed fragment that plays videos automatically as the user scrolls and as the page becomes
 * visible. Visibility callbacks from BaseFragment, scroll-idle events and a one-shot idle handler
 * on first show all lead to onVideoNeedAutoStart. That method schedules one debounced task, which
 * starts the best playable item and then requests a preload. A lifecycle pause pauses the player,
 * while a tab switch or destruction stops it. Subclasses supply the adapter, player, item class
 * and views; the RecyclerView is reached through the adapter, so the adapter must exist before any
 * scroll or play logic runs.
 */
package com.heytap.mid_kit.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.player.common.Playable;
import com.heytap.browser.player.common.VideoPlayer2;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.config.PlayerConfigManager;
import com.heytap.mid_kit.common.itemadapter.PlayerUtils;
import com.heytap.mid_kit.common.itemadapter.MultiItemViewAdapter;
import com.heytap.mid_kit.common.itemadapter.a.AutoPlayable;
import com.heytap.mid_kit.common.j.PreloadAnchor;
import com.heytap.mid_kit.common.j.PreloadTask;
import com.heytap.mid_kit.common.stat_impl.VideoFeedStatReporter;
import com.heytap.mid_kit.common.utils.SourcePrefixUtils;
import com.heytap.mid_kit.common.utils.ViewHolderUtils;
import com.heytap.struct.webservice.LazyProvider;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.network_observer.NetworkUtils2;
import com.heytap.yoli.pluginmanager.plugin_api.bean.BasePlayableDataInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.Channel;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

public abstract class BaseVideoListFragment<T extends BasePlayableDataInfo, H extends MultiItemViewAdapter.ViewHolder>
        extends BaseFragment implements PreloadAnchor<T> {
    private static final String TAG = "BaseVideoListFragment";

    public static final String CHANNEL_ARG_KEY = "Channel";
    /**
     * May be set before onCreate; it is read back from saved state only while still null, and a
     * missing value is logged and reported.
     */
    protected Channel channel;

    protected boolean mIsViewLoaded;
    protected boolean mUninterruptedPlay = false;
    /**
     * Set from an activity result extra and consumed by onFirstInAutoPlay, which then skips
     * exactly one player resume.
     */
    protected boolean mStopPlayerFromPage = false;
    /**
     * True until the first onFragmentPause; while it is true, a resume schedules auto-play instead
     * of resuming the player.
     */
    protected boolean mFirstIn = true;
    /**
     * True from scheduling the auto-play task until the task runs or playback is stopped. A
     * lifecycle pause removes the task but leaves this set, so the next onFragmentResume schedules
     * it again.
     */
    private boolean mAutoPlayPending = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (channel == null && null != savedInstanceState) {
            channel = (Channel) savedInstanceState.getSerializable(CHANNEL_ARG_KEY);
            if (null == channel) {
                CommonLog.e(TAG, "channel page fragment create but channel info is null");
                VideoFeedStatReporter.reportBundleError(getContext());
            }
        }
        // These hooks run in this order, after the channel is known.
        init();
        initViewModel();
        registerLiveDataBus();
    }

    protected void init() {
    }

    protected void initViewModel() {

    }

    protected void registerLiveDataBus() {
        // Observed with this fragment as lifecycle owner, so forwarding to the adapter ends with
        // the fragment.
        LiveDataBus.get().with("on_orientation_port_main", Boolean.class)
                .observe(this, this::onOrientationPort);
        LiveDataBus.get().with("on_orientation_land_main", Boolean.class)
                .observe(this, this::onOrientationLand);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A non-null view from super is returned unchanged; in that case no scroll listener is
        // added and mIsViewLoaded stays false.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            return view;
        }
        view = initView(inflater, container, savedInstanceState);
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (null != getVideoListAdapter()) {
                        getVideoListAdapter().onScrollStateChanged(newState);
                    }
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Each stop of scrolling tries auto-play for the items now in view.
                        onVideoNeedAutoStart();
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (null != getVideoListAdapter()) {
                        getVideoListAdapter().onScrolled(dx, dy);
                    }
                }
            });
        }
        // onVideoNeedAutoStart does nothing while this is false.
        mIsViewLoaded = true;
        return view;
    }

    protected View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsViewLoaded = false;
    }

    @Override
    protected void onFragmentResume(boolean fromOnResume) {
        super.onFragmentResume(fromOnResume);
        MultiItemViewAdapter<T, H> adapter = getVideoListAdapter();
        if (null != adapter) {
            // The adapter is told first, then auto-play or a player resume runs, and then any
            // auto-play left pending by a pause is scheduled again.
            adapter.onResume(fromOnResume);
        }

        onFirstInAutoPlay(fromOnResume);
        if (mAutoPlayPending) {
            mAutoPlayPending = false;
            onVideoNeedAutoStart();
        }
    }

    @Override
    protected void onFragmentPause(boolean fromOnPause) {
        super.onFragmentPause(fromOnPause);
        // After the first pause, later resumes take the player-resume branch of onFirstInAutoPlay.
        mFirstIn = false;
        MultiItemViewAdapter<T, H> adapter = getVideoListAdapter();
        if (null != adapter) {
            adapter.onPause(fromOnPause);
        }

        if (fromOnPause) { //如果是由生命周期引起的变化，则暂停视频，否则停止视频
            // Removes the queued task but keeps mAutoPlayPending, so auto-play is retried on
            // resume; a non-lifecycle pause goes through onVideoNeedStop, which clears the flag.
            AppExecutors.removeOnMainThread(mAutoPlayTask.get());
            onVideoNeedPause();
        } else {
            onVideoNeedStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onVideoNeedStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null == data) {
            return;
        }
        // Missing data keeps the previous value.
        mStopPlayerFromPage = data.getBooleanExtra("stopPlayerFromPage", false);
    }

    protected abstract MultiItemViewAdapter<T, H> getVideoListAdapter();

    protected abstract VideoPlayer2 getPlayer();

    /**
     * Posting and removal both use mAutoPlayTask.get(), so cancelling relies on it returning the
     * same Runnable that was posted.
     */
    private LazyProvider<Runnable> mAutoPlayTask = new LazyProvider<>(() -> new Runnable() {
        @Override
        public void run() {
            CommonLog.i(TAG, "onVideoNeedAutoStart:task is executing.");
            mAutoPlayPending = false;
            MultiItemViewAdapter<T, H> adapter = getVideoListAdapter();
            RecyclerView recyclerView = getRecyclerView();
            String vanguardSourcePrefix = SourcePrefixUtils.getVanguardSourcePrefix(channel);
            // Nothing starts unless the player config enables this for the channel's source
            // prefix, but the preload at the end runs either way.
            if (PlayerConfigManager.get(AppContextHolder.getInstance().getAppContext())
                    .isEnableVanguardAll(vanguardSourcePrefix)) {
                int position = PlayerUtils.indexOfPickPlayableItem(recyclerView, adapter);
                // -1 means no playable item was picked.
                if (position != -1) {
                    VideoPlayer2 player = getPlayer();
                    // Starts only when the player exists, is not playing and is not in state 3.
                    if (player != null
                            && !PlayerUtils.isPlaying(player)
                            && 3 != player.getPlayerState()) {
                        AutoPlayable<H> playHelper = adapter.getPlayableItemViewBase(position);
                        if (null != playHelper) {
                            ((AutoPlayable) playHelper).startPlay(
                                    (MultiItemViewAdapter.ViewHolder) ViewHolderUtils.findItemViewHolder(getRecyclerView(), position),
                                    position);
                            CommonLog.i(TAG, "onVideoNeedAutoStart:start play %s, position=%d", adapter.getItem(position).getId(), position);
                        }
                    }
                }
            }
            onVideoNeedPreload();
        }
    });

    protected void onOrientationPort(boolean portPage) {
        MultiItemViewAdapter<T, H> adapter = getVideoListAdapter();
        if (null != adapter) {
            adapter.onOrientationPort(portPage);
        }
    }

    protected void onOrientationLand(boolean portPage) {
        MultiItemViewAdapter<T, H> adapter = getVideoListAdapter();
        if (null != adapter) {
            adapter.onOrientationLand(portPage);
        }
    }

    @Override
    public T anchor() {
        BasePlayableDataInfo anchor = getCurrentPlayingInfo();
        // The playing item counts as the anchor only if the player is actually playing it.
        if (!PlayerUtils.isPlaying(getPlayer(), anchor)) {
            anchor = null;
        }
        if (null == anchor) {
            RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
            // A layout manager that is not linear yields no anchor.
            if (!(layoutManager instanceof LinearLayoutManager)) {
                return null;
            }
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            // 第一个可见项完全可见时，取它的前一项
            int firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            // Example: first visible 4 and first fully visible 4 gives anchor 3; first visible 4
            // partly cut off, with 5 as first fully visible, keeps 4.
            if (firstVisibleItemPosition != -1 && firstVisibleItemPosition == firstCompletelyVisibleItemPosition) {
                firstVisibleItemPosition--;
            }
            anchor = getVideoListAdapter().getItem(firstVisibleItemPosition);
        }

        CommonLog.i(TAG, "preload:anchor position=%d", ((MultiItemViewAdapter) getVideoListAdapter()).indexOfItem(anchor));
        return (T) anchor;
    }

    public boolean isForeground() {
        return mIsFragmentVisible;
    }

    protected PreloadTask<T> getPreloadManager(Context context) {
        return null;
    }

    public RecyclerView getRecyclerView() {
        return getVideoListAdapter().getFeedsContext().mRecyclerView;
    }

    protected String getChannelId() {
        return null == channel ? null : channel.getChannelId();
    }

    /***
     * 判断播放器是否在当前页里播放的
     * @return  ture 播放器在当前页播放内容
     */
    protected boolean isPlayInCurrentFragment() {
        Playable playable = getPlayer().getPlayable();
        // Matches by channel id; only FeedsVideoInterestInfo playables can match, and getPlayer()
        // must not be null here.
        if (playable instanceof FeedsVideoInterestInfo) {
            return TextUtils.equals(((FeedsVideoInterestInfo) playable).getChannelId(), getChannelId());
        }
        return false;
    }

    protected T getCurrentPlayingInfo() {
        VideoPlayer2 player = getPlayer();
        if (null != player) {
            Playable playable = player.getPlayable();
            if (null != playable) {
                // Returns the playable only when its runtime class is T's class or a subclass of
                // it; otherwise null.
                if (getPlayableDataInfoClass().isAssignableFrom(playable.getClass())) {
                    return (T) playable;
                }
            }
        }
        return null;
    }

    protected abstract Class<T> getPlayableDataInfoClass();

    protected void onFirstInAutoPlay(boolean fromUseHint) {
        // On first show, auto-play waits until the main message queue is idle. On later shows
        // coming from onResume, the player resumes unless a page set stopPlayerFromPage, which
        // skips exactly one resume.
        if (mFirstIn) {
            Looper.myQueue().addIdleHandler(mAutoPlayIdleHandler.get());
        } else if (fromUseHint) {
            if (!mStopPlayerFromPage) {
                PlayerUtils.resumePlayer(getPlayer());
            } else {
                mStopPlayerFromPage = false;
            }
        }
    }

    private LazyProvider<MessageQueue.IdleHandler> mAutoPlayIdleHandler = new LazyProvider<>(() -> () -> {
        onVideoNeedAutoStart();
        // Returning false removes the idle handler after its single run.
        return false;
    });

    /*滑动停止后尝试自动播放*/
    protected void onVideoNeedAutoStart() {
        // Does nothing without a view or while the fragment's resolved visibility is false.
        if (mIsViewLoaded && isForeground()) {
            int scrollState = getRecyclerView().getScrollState();
            if (scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                CommonLog.i(TAG, "onVideoNeedAutoStart:scroll state %d.", scrollState);
                return;
            }
            FragmentActivity context = getActivity();
            if (null != context && NetworkUtils2.isNetworkAvailable(context)) {
                // Debounced: each call cancels the queued task and posts it again 100 ms later, so
                // several calls in quick succession lead to one run.
                AppExecutors.removeOnMainThread(mAutoPlayTask.get());
                AppExecutors.runOnMainThread(mAutoPlayTask.get(), 100L);
                mAutoPlayPending = true;
            } else {
                CommonLog.i(TAG, "onVideoNeedAutoStart:no available network.");
            }
        }
    }

    /*fragment退到后台*/
    protected void onVideoNeedPause() {
        CommonLog.i(TAG, "autoplay:onVideoNeedPause");
        FragmentActivity activity = getActivity();
        VideoPlayer2 player = getPlayer();
        // Pauses only when the player view belongs to this activity and the playable's channel is
        // this fragment's channel.
        if (null != activity && PlayerUtils.isPlaying(player)
                && null != player.getPlayerView()
                && ((View) player.getPlayerView()).getContext() == activity) {
            if (isPlayInCurrentFragment() && PlayerUtils.isPlaying(player)) {
                player.pause();
            }
        }
    }

    protected void onVideoNeedStop() {
        CommonLog.i(TAG, "autoplay:onVideoNeedStop");
        AppExecutors.removeOnMainThread(mAutoPlayTask.get());
        mAutoPlayPending = false;
        // Stops the player whatever it is playing, after cancelling any queued auto-play.
        PlayerUtils.stopPlayer(getPlayer());
    }

    protected void onVideoNeedPreload() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        PreloadTask<T> preloadManager = getPreloadManager(activity);
        // The default getPreloadManager returns null, so preloading happens only in subclasses
        // that override it.
        if (preloadManager == null) {
            return;
        }
        // Passes this fragment as the anchor source together with the whole data list.
        preloadManager.preload(this, getVideoListAdapter().getDataList());
    }
}

/*
 * Drives muted autoplay of video cards in a channel RecyclerView, moving one shared player from
 * PlayerManager2 between row bindings. The host feeds in row bindings through addBindingMap,
 * scroll events through onScrolled and onScrollStateChanged, and lifecycle events through the
 * fragment, load and refresh methods. Each of these updates playingPosition and pausedPositionMap
 * and then calls findVisibleVideoAutoPlay or playItem. A row is playable when its model is a
 * ToggleItemViewModel with a non-null videoDetail and, if its binding is known, at least half of
 * it is on screen. Searches that start playback run only on Wi-Fi, and setAdapter and
 * setRecyclerView must be called before any of them.
 */
package com.heytap.longvideo.core.ui.home;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.util.ArrayMap;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.longvideo.common.base.BaseViewModel2;
import com.heytap.longvideo.common.entity.SignContentEntity;
import com.heytap.longvideo.common.utils.CollectionUtils;
import com.heytap.longvideo.common.utils.LogUtils;
import com.heytap.longvideo.common.utils.NetworkUtils;
import com.heytap.longvideo.common.utils.ToastUtils;
import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.player.PlayerManager2;
import com.heytap.longvideo.core.player.ui.PlayerView;
import com.heytap.longvideo.core.ui.detail.DetailReporter;
import com.heytap.longvideo.core.ui.home.adapter.ChannelRecyclerViewAdapter;
import com.heytap.longvideo.core.ui.home.autoplay.AutoPlayStateListener;
import com.heytap.longvideo.core.ui.home.vm.ToggleItemViewModel;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 视频自动播放及静音管理相关类
 */
public class AutoPlayMuteVideoManager {


    /**
     * Source of row models, read by adapter position; it must be set through setAdapter before any
     * search or playback runs.
     */
    private ChannelRecyclerViewAdapter adapter;
    /**
     * Row bindings keyed by adapter position. A rebound position overwrites its old entry, and
     * entries are dropped only by resetData or onFragmentDestroy. A row with no entry skips the
     * half-visible check in getItemVisiblePlay, but playItem then finds no PlayerView for it and
     * returns.
     */
    private Map<Integer, ViewDataBinding> bindingMap;
    /**
     * Written by stopPlayItem with the player's current position and read by playItem only on
     * fresh starts; onRefresh and resetData clear it, onLoadFinish keeps it.
     */
    private Map<Integer, Long> pausedPositionMap;//保存各位置的播放进度
    /**
     * With -1, resumePlayItem does not resume anything and waits for the next layout to search
     * from scratch.
     */
    private int playingPosition = -1;// 当前播放位置
    private boolean ignoreNetworkChange;//忽略首次网络变化
    /**
     * Starts at 0, which matches none of the three states, so the first Wi-Fi or mobile broadcast
     * after the ignored one always acts.
     */
    private int networkType;//记录当前网络类型 1:无网 2:WIFI 3:数据
    private BroadcastReceiver networkChangeReceiver;
    /**
     * Set only when playItem starts a video from scratch, not when it just resumes the attached
     * player.
     */
    public SignContentEntity.VideosBean playingVideo;
    private Context context;
    private RecyclerView recyclerView;
    /**
     * Gates the network receiver, onScrolled, onLoadFinish and onRefresh. It starts false, so
     * broadcasts that arrive before the first resume are dropped.
     */
    private boolean visibleToUser = false;

    /**
     * State listener that this manager feeds with the adapter and the chosen position; it is
     * registered at construction and again on each resume.
     */
    private AutoPlayStateListener playReporter;

    /**
     * Registers the state listener and the connectivity receiver at once, so onFragmentDestroy is
     * needed to undo both. Adapter and recycler view are still null here and come later through
     * the setters.
     */
    @SuppressLint("UseSparseArrays")
    public AutoPlayMuteVideoManager(Context context) {
        this.context = context;
        bindingMap = new HashMap<>();
        pausedPositionMap = new HashMap<>();
        playReporter = new AutoPlayStateListener(context);
        playReporter.setAutoPlayMuteVideoManager(this);
        PlayerManager2.getInstance(context).registerListener(playReporter);
        registerNetworkChangeReceiver();
    }

    /**
     * 根据播放位置获取播放控件
     *
     * @return PlayerView
     */
    private PlayerView getPlayerViewByPosition(int playingPosition) {
        // Returns null for a position with no binding, which makes playItem return without
        // playing.
        if (bindingMap != null && bindingMap.containsKey(playingPosition)) {
            return bindingMap.get(playingPosition).getRoot().findViewById(R.id.player);
        }
        return null;

    }

    private boolean isAttachCurrent(int playingPosition) {
        // True when the shared player's view is the very PlayerView inside this row's binding,
        // meaning the player is still attached to this row.
        return ((bindingMap.containsKey(playingPosition))
                && ((Objects.requireNonNull(bindingMap.get(playingPosition)).getRoot().findViewById(R.id.player)).equals(PlayerManager2.getInstance(context).getPlayerView())));
    }

    /**
     * Used with isAttachCurrent by resumePlayItem; only a match on both lets it resume in place
     * instead of restarting.
     */
    private boolean isAttachCurrentPlayData(int playingPosition) {
        //需要对比播放数据，同一个位置数据非同一个播放的时候，不属于同一个播放
        return ((ToggleItemViewModel) adapter.getAdapterItem(playingPosition)).itemEntity.content.videoDetail.equals(PlayerManager2.getInstance(context).getPlayData());
    }

    /**
     * 布局完成后寻找可播放的位置
     */
    private void onGlobalLayoutAutoPlay() {
        // Defers the search to the next layout pass, so visibility is measured on laid-out rows
        // after a load or refresh.
        if (recyclerView != null && recyclerView.getViewTreeObserver() != null)
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (recyclerView != null && recyclerView.getViewTreeObserver() != null) {
                        // Removed before searching, so each call runs one search rather than one
                        // on every later layout.
                        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        findVisibleVideoAutoPlay(recyclerView);
                    }
                }
            });
    }

    private void registerNetworkChangeReceiver() {
        if (networkChangeReceiver == null) {
            networkChangeReceiver = new BroadcastReceiver() {
                public void onReceive(Context context, Intent intent) {
                    if (ignoreNetworkChange) {
                        ignoreNetworkChange = false;//忽略注册时触发的一次通知
                        return;
                    }
                    if (!visibleToUser) {
                        return;
                    }
                    // Changes are detected against networkType, so repeated broadcasts for the
                    // same network do nothing. A switch to Wi-Fi starts a search only if nothing
                    // is already playing.
                    if (networkType != 2 && NetworkUtils.isWifiConnected()) {
                        networkType = 2;
                        if (!PlayerManager2.getInstance(context).isVideoPlaying()) {
                            findVisibleVideoAutoPlay(recyclerView);
                        }
                    } else if (networkType != 3 && NetworkUtils.isMobileData()) {
                        // A switch to mobile data does not stop playback; if a video is playing,
                        // the user only sees a toast.
                        if (PlayerManager2.getInstance(context).isVideoPlaying()) {
                            ToastUtils.showLong(R.string.video_mobile_network_tip);
                        }
                        networkType = 3;
                    } else if (!NetworkUtils.isConnected()) {
                        // Losing connectivity only records the state and leaves the player alone.
                        networkType = 1;
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Registered with the constructor's context, so unregisterNetworkReceiver must run
            // before that context is cleared.
            context.registerReceiver(networkChangeReceiver, filter);
            // Set after registering, so the receiver skips its first delivery.
            ignoreNetworkChange = true;
        }
    }

    /**
     * Picks playback back up when the fragment becomes visible. A row now less than half visible
     * is abandoned for a fresh search. A visible row still holding the player with the same video
     * is resumed in place. A visible row whose player view or data changed is restarted from its
     * saved progress. A row outside the visible range also triggers a fresh search.
     */
    private void resumePlayItem() {
        if (playingPosition >= 0 && playingPosition < adapter.getItemCount()) {
            Object object = adapter.getAdapterItem(playingPosition);
            if (object instanceof ToggleItemViewModel) {
                ToggleItemViewModel itemViewModel = (ToggleItemViewModel) object;
                if (bindingMap != null && bindingMap.containsKey(playingPosition)) {
                    Rect rect = new Rect();
                    Objects.requireNonNull(bindingMap.get(playingPosition)).getRoot().getGlobalVisibleRect(rect);
                    // Half-visible test, shared with getItemVisiblePlay, onScrollStateChanged and
                    // onScrolled, using integer math. For a 601-pixel row the threshold is
                    // 601*5/10 = 300, so a visible height of 299 fails and 300 passes. Rows whose
                    // visible rect has a negative top always pass this test.
                    if (rect.top >= 0
                            && rect.height() < (Objects.requireNonNull(bindingMap.get(playingPosition)).getRoot().getHeight() * 5 / 10)) {
                        findVisibleVideoAutoPlay(recyclerView);
                        return;
                    }
                }

                if (checkItemVisible(recyclerView, playingPosition)) {
                    //与当前播放位置一致
                    if (playingPosition >= 0 && bindingMap.containsKey(playingPosition) &&
                            isAttachCurrent(playingPosition) && isAttachCurrentPlayData(playingPosition)) {
                        logTag("onFragmentResume- isAttachCurrent playingPosition: " + playingPosition);
                        // With false the current playback continues: only the play state flips,
                        // and no saved position is reapplied.
                        playItem(itemViewModel, false);
                    } else {
                        playItem(itemViewModel, true);
                    }
                } else {
                    findVisibleVideoAutoPlay(recyclerView);
                }
            }


        } else {
            // No valid selection, for example -1 after onLoadFinish, so it waits for layout and
            // searches from scratch.
            onGlobalLayoutAutoPlay();
        }
    }

    private void logTag(String s) {
        LogUtils.d("AutoPlayMuteVideoManager", "PlayerManager -- " + s);
    }

    /**
     * Acts only while a video is playing. It stores where playback stopped for playItem and shows
     * the cover; playingPosition itself is left unchanged.
     */
    private void stopPlayItem() {
        if (playingPosition >= 0 && playingPosition < adapter.getItemCount() && PlayerManager2.getInstance(context).isVideoPlaying()) {
            pausedPositionMap.put(playingPosition, PlayerManager2.getInstance(context).getCurrentPosition());
            Object object1 = adapter.getAdapterItem(playingPosition);
            if (object1 instanceof ToggleItemViewModel) {
                ToggleItemViewModel itemViewModel1 = (ToggleItemViewModel) object1;
                logTag("stopPlayItem - onStoped playingPosition: " + playingPosition);
                itemViewModel1.isShowCover.set(true);
                PlayerManager2.getInstance(context).setVideoPlayState(false);
            }

        }
    }

    private void unregisterNetworkReceiver() {
        if (networkChangeReceiver != null) {
            // Nulling the field makes a second call do nothing.
            context.unregisterReceiver(networkChangeReceiver);
            networkChangeReceiver = null;
        }
    }

    public void addBindingMap(int position, ViewDataBinding binding) {
        if (bindingMap != null) {
            bindingMap.put(position, binding);
        }
    }

    /**
     * @param rv       当前的 view
     * @param position 当前需要显示的位置item
     * @return 是否已显示
     */
    public boolean checkItemVisible(RecyclerView rv, int position) {
        boolean isInView = false;
        int firstVisiblePosition = -1;
        int lastVisiblePosition = -1;
        // Only Grid and Linear layout managers are read. With any other, the range stays -1..-1,
        // so every non-negative position is reported as not visible. Here visible means inside the
        // visible range, not half shown.
        RecyclerView.LayoutManager mLayoutManager = rv.getLayoutManager();
        if (mLayoutManager == null) return false;
        if (mLayoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) mLayoutManager;
            firstVisiblePosition = gridLayoutManager.findFirstVisibleItemPosition();
            lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();
        } else if (mLayoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mLayoutManager;
            firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
            lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
        }

        if (position >= firstVisiblePosition &&
                position <= lastVisiblePosition) {
            isInView = true;
        }
        return isInView;
    }

    /**
     * 程序主动触发第一个视频自动播放
     */
    public void findVisibleVideoAutoPlay(RecyclerView recyclerView) {
        logTag(" findVisibleVideoAutoPlay is video auto play  " + this);
        // Autoplay is Wi-Fi only; on mobile data this starts nothing.
        if (NetworkUtils.isWifiConnected() && NetworkUtils.isConnected()) {
            int firstIndex = getItemVisiblePlay(recyclerView);
            if (firstIndex < 0) {
                return;
            }
            Object object1 = adapter.getAdapterItem(firstIndex);
            if (object1 instanceof ToggleItemViewModel) {
                ToggleItemViewModel itemViewModel = (ToggleItemViewModel) object1;
                logTag("findVisibleVideoAutoPlay- firstVideoAutoPlay firstIndex: " + firstIndex);
                SignContentEntity.VideosBean video = itemViewModel.itemEntity.content.videoDetail;
                if (video == null) {
                    return;
                }
                // Committed before playItem, which uses playingPosition to look up the PlayerView
                // and the saved progress.
                playingPosition = firstIndex;
                if (playReporter != null) {
                    playReporter.setPlayingPosition(playingPosition);
                }
                // true starts a new play and applies any saved progress for this position.
                playItem(itemViewModel, true);
            }
        }
    }

    /**
     * Scans from the first visible row for the first playable one. Example: visible rows are 3..6;
     * row 3 is not a video, row 4 is a video showing only 40% of its height, and row 5 is a fully
     * visible video. The loop stops at 5, which is returned. Rows that are not ToggleItemViewModel
     * reach no break, so the scan moves on.
     */
    public int getItemVisiblePlay(RecyclerView rv) {
        int lastVisiblePosition = -1;
        int firstVisiblePosition = -1;
        RecyclerView.LayoutManager mLayoutManager = rv.getLayoutManager();
        if (mLayoutManager == null) {
            return -1;
        } else if (mLayoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) mLayoutManager;
            firstVisiblePosition = gridLayoutManager.findFirstVisibleItemPosition();
            lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();
        } else if (mLayoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mLayoutManager;
            firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
            lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
        }

        //寻找第一个可见过半的视频卡片
        int firstIndex = Math.max(firstVisiblePosition, 0);
        for (; firstIndex < adapter.getItemCount(); firstIndex++) {
            Object object1 = adapter.getAdapterItem(firstIndex);
            if (object1 instanceof ToggleItemViewModel) {
                ToggleItemViewModel item = (ToggleItemViewModel) object1;
                SignContentEntity.VideosBean video = item.itemEntity.content.videoDetail;
                if (video == null) {
                    continue;
                }

                // Rows with no recorded binding skip the visibility check and are accepted.
                if (bindingMap != null && bindingMap.containsKey(firstIndex)) {
                    Rect rect = new Rect();
                    Objects.requireNonNull(bindingMap.get(firstIndex)).getRoot().getGlobalVisibleRect(rect);
                    logTag("getItemVisiblePlay --- rect.height ： " + rect.height() + " ,playingPosition.height ： " + Objects.requireNonNull(bindingMap.get(firstIndex)).getRoot().getHeight());
                    if (rect.top >= 0
                            && rect.height() < (bindingMap.get(firstIndex).getRoot().getHeight() * 5 / 10)) {
                        logTag("getItemVisiblePlay : rect.top : " + rect.top);
                        continue;
                    }

                }
                break;

            }
        }

        // The search starts at the first visible row, so it stops at the first playable item from
        // there. If that item is past the last visible row, or none was found (firstIndex equals
        // the item count), the result is -1.
        if (firstIndex < firstVisiblePosition || firstIndex > lastVisiblePosition) {
            return -1;
        } else {
            return firstIndex;
        }
    }

    /**
     * fragment销毁时调用，释放资源
     */
    public void onFragmentDestroy() {
        // Reports the stop and detaches the listener before references are dropped; the lookup
        // uses the application context.
        if (playReporter != null) {
            playReporter.reportPlayStop();
            PlayerManager2.getInstance(context.getApplicationContext()).removeListener(playReporter);
        }

        unregisterNetworkReceiver();
        // After this the context, adapter, recycler view and reporter are null, so this must be
        // the last call on the manager.
        context = null;
        recyclerView = null;
        adapter = null;
        playReporter = null;
        pausedPositionMap.clear();
        bindingMap.clear();
    }

    /**
     * fragment不可见时调用
     */
    public void onFragmentPause(boolean isVisibleToUser) {
        // Progress is saved before the fragment is hidden, so a later resume can continue from it.
        stopPlayItem();
        setVisibleToUser(isVisibleToUser);
    }

    /**
     * 当前fragment切换为可见时调用
     */
    public void onFragmentResume(boolean isVisibleToUser) {
        setVisibleToUser(isVisibleToUser);
        //fragment显示，重新注册状态监听
        PlayerManager2.getInstance(context).registerListener(playReporter);
        // Resumes only on Wi-Fi; on mobile data the row stays stopped, even though the listener
        // above was registered again.
        if (NetworkUtils.isWifiConnected() && NetworkUtils.isConnected()) {
            resumePlayItem();
        }
    }

    /**
     * 设置当前是否对用户可见
     */
    public void setVisibleToUser(boolean visibleToUser) {
        this.visibleToUser = visibleToUser;
    }

    /**
     * 加载完成后，停止播放，并寻找自动播放的item
     */
    public void onLoadFinish() {
        if (!visibleToUser) {
            return;
        }
        stopPlayItem();
        // Clears the selection but keeps progress, so videos found again at the same positions
        // resume where they stopped.
        playingPosition = -1;
        onGlobalLayoutAutoPlay();
    }

    /**
     * 刷新后，停止播放，并寻找自动播放的item
     */
    public void onRefresh() {
        if (!visibleToUser) {
            return;
        }
        stopPlayItem();
        // Refresh also drops saved progress, so every video found afterwards starts from 0.
        pausedPositionMap.clear();
        playingPosition = -1;
        onGlobalLayoutAutoPlay();
    }

    /**
     * Chooses a video only when scrolling settles, and only on Wi-Fi with nothing playing; a video
     * that is already playing keeps playing even if another row is better placed.
     */
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int lastVisiblePosition = 0;
            int firstVisiblePosition = 0;
            RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
            if (mLayoutManager == null) return;

            if (mLayoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) mLayoutManager;
                firstVisiblePosition = gridLayoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();
            } else if (mLayoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mLayoutManager;
                firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
            }
            if (NetworkUtils.isWifiConnected() && NetworkUtils.isConnected()) {
                if (PlayerManager2.getInstance(context).isVideoPlaying()) {//如果当前有播放，不切换
                    return;
                }
                if (firstVisiblePosition < 0) {
                    return;
                }
                for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                    BaseViewModel2 currentSelectModel = (BaseViewModel2) adapter.getAdapterItem(i);
                    if (currentSelectModel instanceof ToggleItemViewModel) {
                        ToggleItemViewModel itemViewModel = (ToggleItemViewModel) currentSelectModel;
                        // Middle rows skip the half-visible test and are taken as they are; the
                        // first row that qualifies is played and the loop ends.
                        if ((i == firstVisiblePosition || i == lastVisiblePosition) && bindingMap.containsKey(i)) {
                            Rect rect = new Rect();
                            Objects.requireNonNull(bindingMap.get(i)).getRoot().getGlobalVisibleRect(rect);
                            //只在底部和顶部做限制处理
                            if (rect.top >= 0
                                    && rect.height() < (Objects.requireNonNull(bindingMap.get(i)).getRoot().getHeight() * 5 / 10)) {
                                continue;
                            }
                        }
                        //只自动播放可见过半的视频
                        playingPosition = i;
                        if (playReporter != null) {
                            playReporter.setPlayingPosition(playingPosition);
                        }
                        playItem(itemViewModel, true);
                        break;
                    }
                }

            }


        }
    }

    /**
     * Starts nothing; it only stops the current row once it drops below half visibility, and only
     * while the shared player is still attached to that row. Progress is saved and playingPosition
     * kept, so a later idle scroll or resume can choose again.
     */
    public void onScrolled(int dx, int dy) {
        if (!visibleToUser) {
            return;
        }
        if (playingPosition >= 0 && bindingMap.containsKey(playingPosition)) {
            Rect rect = new Rect();
            Objects.requireNonNull(bindingMap.get(playingPosition)).getRoot().getGlobalVisibleRect(rect);
            //只在底部和顶部做限制处理
            if (rect.top >= 0
                    && rect.height() < (Objects.requireNonNull(bindingMap.get(playingPosition)).getRoot().getHeight() * 5 / 10)) {
                logTag("onScrolled : rect.top : " + rect.top);
                //5成的view不可见的时候，停止正在播放的item
                if (isAttachCurrent(playingPosition)) {
                    logTag("onScrolled : isAttachCurrent ");
                    stopPlayItem();
                }
            }
        }
    }

    /**
     * Plays the row at playingPosition, not at the model's own index, so callers must set
     * playingPosition first. Example: row 4 stopped at 12000 ms; playItem(model4, true) restarts
     * it at 12000, while false ignores the saved value and only resumes the attached player.
     */
    public void playItem(ToggleItemViewModel itemViewModel, boolean isFromStart) {
        SignContentEntity.VideosBean video = itemViewModel.itemEntity.content.videoDetail;
        if (video == null) {
            return;
        }
        long position = 0;
        if (pausedPositionMap.containsKey(playingPosition) && isFromStart) {
            position = pausedPositionMap.get(playingPosition);
        }
        PlayerView playerView = getPlayerViewByPosition(playingPosition);
        if (playerView == null) {
            return;
        }
        ArrayMap<String, String> requesParams = new ArrayMap<>();
        requesParams.put("vid", video.getMetadata().getVid());
        requesParams.put("modulePos", String.valueOf(itemViewModel.getModulePos()));
        requesParams.put("moduleType", String.valueOf(itemViewModel.getModuleType()));
        requesParams.put("moduleID", itemViewModel.getModuleId());
        requesParams.put("position", String.valueOf(itemViewModel.getPosition()));
        // The module fields and the model's common data go to DetailReporter before playback, so
        // reports carry this row's context.
        CollectionUtils.hashMapAddToArrayMap(requesParams, itemViewModel.getCommonData());
        DetailReporter.setReportData(context, video, requesParams);
        if (isFromStart) {
            playingVideo = video;
            PlayerManager2.getInstance(context).play("video", video, position, playerView);
        } else {
            PlayerManager2.getInstance(context).setVideoPlayState(true);
        }
        // Mute follows the model's selected flag on every call, for fresh starts and resumes
        // alike.
        PlayerManager2.getInstance(context).setVideoMute(itemViewModel.selected);
    }

    /**
     * Clears all state tied to adapter positions; bindings must be added again before autoplay can
     * find any row.
     */
    public void resetData() {
        pausedPositionMap.clear();
        bindingMap.clear();
        playingPosition = -1;
    }

    /**
     * Also hands the adapter to the state listener, and returns this so it can be chained with
     * setRecyclerView.
     */
    public AutoPlayMuteVideoManager setAdapter(ChannelRecyclerViewAdapter adapter) {
        this.adapter = adapter;
        if (playReporter != null) {
            playReporter.setAdapter(this.adapter);
        }
        return this;
    }

    public AutoPlayMuteVideoManager setRecyclerView(RecyclerView channelRecyclerView) {
        this.recyclerView = channelRecyclerView;
        return this;
    }
}

/*
 * Shows a vertically paged list of short videos, one page at a time. The page listener of a
 * ViewPagerLayoutManager hands each chosen page's root view and item to SmallPlayController,
 * records history and schedules a delayed exposure report. Items come from intent extras, either
 * as a list with a start position and source type or as one push video's fields, or from
 * SmallVideoDetailViewMode, whose result LiveData feeds onDataReceived on refresh and load-more.
 * Like toggles update the shared item, the resultList returned on exit and the server through the
 * view model. A sliding CommentFragment panel with a bottom input bar handles comments and
 * replies.
 */
package com.coloros.yoli.small.detail.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.coloros.mid_kit.common.AppContextHolder;
import com.heytap.mid_kit.common.LiveDataBus;
import com.coloros.mid_kit.common.network.NetworkResponseHeader;
import com.coloros.yoli.FavoriteEvents;
import com.coloros.yoli.R;
import com.coloros.yoli.analytics.EventReporter2;
import com.coloros.yoli.databinding.SmallVideoDetailBinding;
import com.coloros.yoli.databinding.SmallVideoHolder;
import com.coloros.yoli.detail.ComeFromType;
import com.coloros.yoli.detail.DetailInfoFactory;
import com.coloros.yoli.detail.ViewMode.RelativeViewMode;
import com.coloros.yoli.detail.ui.BaseDetailActivity;
import com.coloros.yoli.detail.ui.CommentFragment;
import com.coloros.yoli.detail.ui.DetailActionListener;
import com.coloros.yoli.detail.ui.ad.acs.ACSManagerImpl;
import com.coloros.yoli.login.LoginManager;
import com.coloros.yoli.maintab.bean.DeleteEvent;
import com.coloros.yoli.maintab.bean.FeedsListResult;
import com.coloros.yoli.maintab.bean.QueryParam;
import com.coloros.yoli.maintab.helper.LoadMoreChecker;
import com.coloros.yoli.maintab.pojo.FeedsVideoInterestInfo;
import com.coloros.yoli.maintab.ui.MainTabActivity;
import com.coloros.yoli.maintab.ui.ShareHelper;
import com.coloros.yoli.maintab.view.RecycleViewFooter;
import com.coloros.yoli.mine.MineDataManager;
import com.coloros.yoli.mine.bean.AccuseArg;
import com.coloros.yoli.mine.db.HistoryItem;
import com.coloros.yoli.mine.ui.ReportActivity;
import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.coloros.yoli.small.detail.adapter.SmallVideoAdapter;
import com.coloros.yoli.small.detail.ui.playController.SmallPlayController;
import com.coloros.yoli.small.detail.ui.praiseEffect.SmallVideoPage;
import com.coloros.yoli.small.detail.viewMode.SmallVideoDetailViewMode;
import com.coloros.yoli.stat.AppPrefs;
import com.coloros.yoli.utils.NetworkUtils;
import com.coloros.yoli.utils.NetworkUtils2;
import com.coloros.yoli.utils.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity whose DetailActionListener overrides let another component open a reply box, hide the
 * comment panel or report the current video, alongside the paged player it drives.
 */
@SuppressLint({"Registered"})
public class SmallVideoDetailActivity extends BaseDetailActivity implements DetailActionListener {

    private final String TAG = "SmallVideoDetailActivit";
    private SmallVideoDetailViewMode viewMode;
    private SmallVideoDetailBinding binding;
    private SmallPlayController playController;
    // Starting index into videoList, from the intent's position extra or 0 for push intents; used
    // for the first scroll and, when hasMoreData is false, for the first page played.
    private int mPosition;
    private ViewPagerLayoutManager layoutManager;
    private SmallVideoAdapter adapter;
    // Items from the intent, or the one-item list built by parseIntent; stays null when the intent
    // carried no data, which makes onCreate auto-refresh. Network loads go to the adapter only and
    // never change this list.
    private List<FeedsVideoInterestInfo> videoList;
    // Items whose like state changed here, holding one entry per article id with the latest change
    // last; finishWithResult returns it to the caller.
    private List<FeedsVideoInterestInfo> resultList;
    // Keeps loadMore to one request in flight; onDataReceived clears it first thing for any
    // result, including null.
    private boolean loadingMore = false;
    // Read by canLoadMore to allow fetching on page selection, and by onInitComplete to pick index
    // 0 instead of mPosition.
    private boolean hasMoreData = false;
    // Source the activity was opened from; decides history loading, favorite broadcasts, push
    // handling and the back report.
    private SmallVideoDetailTool.ComfromTypeS comeFromType;
    // Item last selected or acted on, starting as an empty object from initData; reportVideo,
    // onArticleLikeChanged and the stop-time duration report read it.
    private FeedsVideoInterestInfo currentInfo;
    private boolean commentPanelShown;
    // Adapter index of the page now playing, -1 until the first page is chosen; after a delete it
    // is pulled back if it falls past the end.
    private int currentPosition = -1;
    // Wall-clock millis at which the current page began, reset on each selection and on init;
    // reportWatchDuration measures from it.
    private long pageStartTime = 0;
    // True only while onDoubleTap runs updateFavoriteState, so that like skips the button like
    // report; the double tap then sends its own report.
    private boolean doubleTapLiked;
    // Fires stopGuideAnimation 5 s after the guide starts; null until the guide has shown once.
    private Timer guideTimer;
    // Runs the bobbing slide-guide motion; stopGuideAnimation checks it for null before touching
    // the timer.
    private ObjectAnimator guideAnimator;
    // Shared by the delayed post-load scroll and the delayed exposure report; onStop cancels
    // both, reportVisibleItems only the earlier exposure report.
    private Handler mHandler = new Handler();
    // Token tagging the pending exposure runnable so reportVisibleItems can cancel only that
    // message.
    private final Object mVisibleCheckToken = new Object();
    // Callbacks from each page's views; every one stops the slide guide before acting.
    private SmallVideoAdapter.SmallVideoListener itemListener = new SmallVideoAdapter.SmallVideoListener() {
        @Override
        public void onSingleTap() {
            Log.i(TAG, "onSmallPageSingleTab ");
            stopGuideAnimation();
            playController.showNetworkState();
        }

        @Override
        public void onShare(View view, FeedsVideoInterestInfo info) {
            Log.i(TAG, "onShare ");
            stopGuideAnimation();
            ShareHelper.share(SmallVideoDetailActivity.this, getSupportFragmentManager(), info, 2, false);
        }

        @Override
        public void onComment(View view, FeedsVideoInterestInfo info) {
            Log.i(TAG, "onComment ");
            stopGuideAnimation();
            // Set before the panel opens so reportVideo and onArticleLikeChanged refer to this
            // item.
            currentInfo = info;
            showCommentPanel(info);
        }

        @Override
        public void onFavorite(View view, FeedsVideoInterestInfo info, SmallVideoHolder holder) {
            Log.i(TAG, "onFavorite ");
            stopGuideAnimation();
            currentInfo = info;
            // While the tip preference is set, the button like plays the like effect in its tip
            // form, and updateFavoriteState then clears the preference.
            if (AppPrefs.shouldShowLikeTip()) {
                updateFavoriteState(view, info, holder, true, true);
            } else {
                updateFavoriteState(view, info, holder, true, false);
            }
        }

        @Override
        public void onDoubleTap(FeedsVideoInterestInfo info, SmallVideoHolder holder, SmallVideoPage page, int x, int y) {
            doubleTapLiked = true;
            stopGuideAnimation();
            // Double tap only likes: an item already liked is left unchanged, but the praise
            // effect and the doubleClick report below still run.
            if (!holder.likeButton.isSelected()) {
                updateFavoriteState(holder.likeButton, info, holder, false, false);
            }
            // updateFavoriteState clears the flag only on the like path it reaches, so it is reset
            // here for the cases where it returned early or was skipped.
            doubleTapLiked = false;

            // Plays the praise effect at the tap coordinates on the page's foreground.
            page.getForegroundDrawable().getPraiseEffect().playAt(x, y);
            EventReporter2.reportLike(AppContextHolder.getInstance().getContext(),
                    "smallvideo",
                    info.getFormId(),
                    info.getArticleId(),
                    info.getSourceName(),
                    "doubleClick");
        }
    };

    // Toggles like based on the button's selected state rather than info.isLike(). The count
    // changes locally at once; the holder, resultList and button animation are refreshed; then
    // toggleInterest sends the change, and reportInterest runs only when its LiveData yields true.
    // fromButton and showTip choose which like effect plays; a double tap passes false for both,
    // so no like effect plays here.
    private void updateFavoriteState(View view, FeedsVideoInterestInfo info, final SmallVideoHolder holder,
            boolean fromButton, boolean showTip) {
        // Does nothing once the lifecycle is below CREATED, i.e. destroyed.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            return;
        }
        // Offline toggles show a toast and leave both the item and the button unchanged.
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastUtils.makeText(this, R.string.no_network).show();
            return;
        }

        // An unselected button means this is a like; a selected one means an unlike.
        final boolean isLike = !view.isSelected();
        int count = info.getLikeCnt();
        if (isLike) {
            count++;
            if (doubleTapLiked) {
                doubleTapLiked = false;
            } else {
                EventReporter2.reportLike(AppContextHolder.getInstance().getContext(),
                        "smallvideo", info.getFormId(), info.getArticleId(), info.getSourceName(),
                        "button");
            }
        } else {
            // Unlike never takes the count below 0: 3 becomes 2, and 0 stays 0.
            if (count > 0) {
                count--;
            } else {
                count = 0;
            }
        }
        info.setLikeCnt(count);
        String likeCount = count + "";

        info.setLike(isLike);

        holder.setInfo(info);
        // Records the item so the caller gets the new state when the activity finishes.
        updateResultList(info);
        holder.likeButton.playAnimation();
        holder.cq();
        // Only the SF source posts the change on the favorite bus channel.
        if (comeFromType == SmallVideoDetailTool.ComfromTypeS.COMEFROMTYPES_SF) {
            FavoriteEvents.FavoriteChangedEvent favoriteChangedEvent = new FavoriteEvents.FavoriteChangedEvent(isLike,
                    info.getArticleId());
            LiveDataBus.get().with("favorite").postValue(favoriteChangedEvent);
        }
        // A new observer tied to this activity's lifecycle is attached for each toggle.
        viewMode.toggleInterest(info).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                onLikeResult((Boolean) o);
            }

            public void onLikeResult(Boolean aBoolean) {
                if (!aBoolean) {
                    return;
                }

                // Uses isLike from this toggle and the count already written to info above.
                viewMode.reportInterest(isLike, info.getLikeCnt(), info.getArticleId());
            }
        });

        // A like plays the like effect only when it came from the button; an unlike always plays
        // the cancel effect aligned to the like button.
        if (isLike) {
            if (fromButton) {
                if (showTip) {
                    // Clearing the preference makes the tip variant play only for the first button
                    // like.
                    AppPrefs.setShowLikeTip(false);
                    holder.praisePage.getForegroundDrawable().getLikeEffect().play(true);
                } else {
                    holder.praisePage.getForegroundDrawable().getLikeEffect().play(false);
                }
            }

        } else {
            holder.praisePage.alignTo(holder.likeButton);
            holder.praisePage.getForegroundDrawable().playCancel();
        }
    }

    // Player callbacks that switch the cover, play_button and loading views inside whatever page
    // container the controller passes; each returns early on a null container.
    private SmallPlayController.PlayStateListener playListener = new SmallPlayController.PlayStateListener() {
        @Override
        public void onRelease(ViewGroup container) {
            if (container == null) {
                return;
            }
            // The cover shows again when the player releases this page; onFirstFrame and
            // showPlaying hide it.
            View view = container.findViewById(R.id.cover);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onFirstFrame(ViewGroup container) {
            if (container == null) {
                return;
            }
            View view = container.findViewById(R.id.cover);
            if (view != null) {
                view.setVisibility(View.GONE);
            }

        }

        @Override
        public void setPlayState(ViewGroup container, boolean playing) {
            if (container == null) {
                return;
            }
            View imageView = container.findViewById(R.id.play_button);
            if (imageView != null) {
                imageView.setVisibility(playing ? View.GONE : View.VISIBLE);

                if (playing) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    View loadingView = container.findViewById(R.id.loading);
                    if (loadingView != null) {
                        // Loading is shown on play only while the controller's playback state
                        // equals 2.
                        if (playController.getPlaybackState() == 2) {
                            loadingView.setVisibility(View.VISIBLE);
                        }
                    }
                    // Called on each switch into playing; the guide appears only while its
                    // preference is still set.
                    startGuideAnimation();
                } else {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    View loadingView = container.findViewById(R.id.loading);
                    if (loadingView != null) {
                        loadingView.setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        public void showBuffering(ViewGroup container, boolean buffering) {
            if (container == null) {
                return;
            }
            View imageView = container.findViewById(R.id.play_button);
            if (imageView != null) {
                // Buffering shows the play button and hides loading; otherwise the button is
                // INVISIBLE, keeping its layout space.
                imageView.setVisibility(buffering ? View.VISIBLE : View.INVISIBLE);
            }
            if (buffering) {
                View loadingView = container.findViewById(R.id.loading);
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void showLoading(ViewGroup container, boolean loading) {
            Log.i(TAG, "xx isLoading " + loading);
            if (container == null) {
                return;
            }
            View loadingView = container.findViewById(R.id.loading);
            if (loadingView != null) {
                loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public void showPlaying(ViewGroup container, boolean playing) {
            if (container == null) {
                return;
            }
            // Only the playing case changes views; false leaves them as they are.
            if (playing) {
                View coverView = container.findViewById(R.id.cover);
                if (coverView != null) {
                    coverView.setVisibility(View.GONE);
                }

                View loadingView = container.findViewById(R.id.loading);
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onDismiss(ViewGroup layout) {
            // Hides both the play button and the loading view of the dismissed layout.
            if (layout != null) {
                View imageView = layout.findViewById(R.id.play_button);
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
                View loadingView = layout.findViewById(R.id.loading);
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Serializable s = intent.getSerializableExtra("cometype");
        if (s == null) {
            parseIntent(intent);
        }
        // Also runs when the intent had cometype, using whichever comeFromType was already set.
        if (comeFromType == SmallVideoDetailTool.ComfromTypeS.COMEFROMTYPES_PUSH) {
            adapter.setData(videoList);
            binding.refreshLayout.setEnableRefresh(false);
            binding.refreshLayout.setEnableLoadMore(false);
            hasMoreData = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_small_video_detail);
        NetworkUtils.applyWindowStyle(this);
        // Created before anything can toggle a like or call finishWithResult, both of which read
        // it.
        resultList = new ArrayList<>();
        initData();
        binding.backButton.setOnClickListener((View v) ->
            finishWithResult()
        );
        playController = new SmallPlayController(this, playListener);
        // The controller follows the activity lifecycle through this observer.
        getLifecycle().addObserver(playController);
        initView();
        initRefreshLayout();
        // Obtained through ViewModelProviders, so the same instance is returned for this activity
        // across configuration changes.
        viewMode = ViewModelProviders.of(this).get(SmallVideoDetailViewMode.class);
        viewMode.setAdapter(adapter);
        // Every feed result, from refresh or load-more, arrives here.
        viewMode.getResultLiveData().observe(
                this,
                (FeedsListResult result) -> {
                    onDataReceived(result);
                }
        );
        getLifecycle().addObserver(ACSManagerImpl.getInstance(getApplicationContext()));

        // No list from the intent: an automatic refresh fills the pager and load-more is allowed.
        if (videoList == null) {
            binding.refreshLayout.autoRefresh();
            hasMoreData = true;
        } else {
            // Together with the check below, hasMoreData ends false whenever videoList came with
            // the intent: true from isNeedLoadMore sets it false directly, and false shows the
            // intent list with refresh and load-more off.
            if (SmallVideoDetailTool.ComfromTypeS.isNeedLoadMore(comeFromType)) {
                hasMoreData = false;
            } else {
                hasMoreData = true;
            }
            if (!SmallVideoDetailTool.ComfromTypeS.isNeedLoadMore(comeFromType)) {
                adapter.setData(videoList);
                binding.refreshLayout.setEnableRefresh(false);
                binding.refreshLayout.setEnableLoadMore(false);
                hasMoreData = false;
            }
        }
        // Removes a deleted item from the adapter; when it was present, after 100 ms the current
        // index is clamped to the new end and that page plays, or the activity finishes when
        // nothing is left.
        LiveDataBus.get().with("delete_item", DeleteEvent.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                onDeleted((DeleteEvent) o);
            }

            public void onDeleted(DeleteEvent event) {
                if (adapter == null) {
                    return;
                }

                if (adapter.remove(event)) {
                    // Posted on a new Handler rather than mHandler, so onStop's clearing does not
                    // cancel it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Deleting the last of 3 items at index 2 leaves a count of 2, so the
                            // index becomes 1; deleting the only item gives -1 and finishes.
                            if (currentPosition == adapter.getItemCount()) {
                                currentPosition -= 1;
                            }
                            if (currentPosition < 0) {
                                finish();
                            } else {
                                playVideoAt(currentPosition);
                            }
                        }
                    }, 100);

                }
            }
        });
    }

    // Only the SH source loads the video through relativeViewMode with the history come-from type;
    // a null video does nothing.
    private void recordHistory(FeedsVideoInterestInfo video) {
        if (video == null) {
            return;
        }

        if (comeFromType == SmallVideoDetailTool.ComfromTypeS.COMEFROMTYPES_SH) {
            relativeViewMode.loadVideoInfo(DetailInfoFactory.create(video, ComeFromType.COME_FROM_TYPE_HISTORY));
        }
    }

    // Applies relativeViewMode's current article like state to the adapter item whose article id
    // matches currentInfo, comparing with videoList's copy at the same index. The new count is
    // videoList's count plus one if currentInfo is liked, otherwise minus one. Only the first
    // match whose state differs is changed before the list is redrawn.
    private void onArticleLikeChanged(PbFeedList.Article article) {

        if (currentInfo == null || videoList == null) {
            return;
        }
        for (int i = 0; i < videoList.size(); i++) {
            if (currentInfo.getArticleId().equals(videoList.get(i).getArticleId())) {
                FeedsVideoInterestInfo info = adapter.getItem(i);
                if (videoList.get(i).isLike() != article.getIsLike()) {
                    info.setLike(article.getIsLike());
                    if (currentInfo.isLike()) {
                        info.setLikeCnt(videoList.get(i).getLikeCnt() + 1);
                    } else {
                        info.setLikeCnt(videoList.get(i).getLikeCnt() - 1);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    // Returns resultList with RESULT_OK only when something changed; SH sources also post it on
    // the bus, and push sources open the main tab before finishing.
    private void finishWithResult() {
        Intent intent = new Intent();
        if (resultList.size() > 0) {
            intent.putExtra("video_info_list", (Serializable) resultList);
            setResult(Activity.RESULT_OK, intent);
        }
        if (comeFromType == SmallVideoDetailTool.ComfromTypeS.COMEFROMTYPES_SH) {
            LiveDataBus.get().with("updata_item").postValue(resultList);
        }
        if (comeFromType == SmallVideoDetailTool.ComfromTypeS.COMEFROMTYPES_PUSH) {
            openMainTab();
        }

        finish();
    }

    // Keeps one entry per article id with the latest toggle last: toggling article A twice removes
    // the first A entry and appends the new one. Both branches add the same way; the size check
    // only skips the scan.
    private void updateResultList(FeedsVideoInterestInfo info) {
        if (resultList.size() > 0) {
            for (int i = 0; i < resultList.size(); i++) {
                if (resultList.get(i).getArticleId().equals(info.getArticleId())) {
                    resultList.remove(i);
                    break;
                }
            }
            resultList.add(info);
        } else {
            resultList.add(info);
        }
    }

    private MutableLiveData<Integer> positionLiveData = new MutableLiveData<>();

    private RelativeViewMode relativeViewMode;

    private boolean isListEmpty(List l) {
        return l == null || l.isEmpty();
    }

    // The cast requires the header's request param to be a QueryParam.
    private boolean isRefreshRequest(NetworkResponseHeader resp) {
        return LoadMoreChecker.isRefresh((QueryParam) resp.requestParam);
    }

    // Ends the refresh animation for a refresh request and the load-more animation otherwise; a
    // null param is logged and still passed to LoadMoreChecker.isRefresh.
    private void finishRefresh(QueryParam param) {
        if (param == null) {
            Log.v(TAG, "finishRefresh error param=null");
        }

        if (LoadMoreChecker.isRefresh(param)) {
            binding.refreshLayout.finishRefresh();
        } else {
            binding.refreshLayout.finishLoadMore();
        }
    }

    // Appends the list for load-more or replaces it for refresh, then hands the result to
    // viewMode.handleResult. A null result, a failed QueryParam request or an empty list change
    // nothing; the last two still stop the refresh layout's animation.
    private void onDataReceived(FeedsListResult result) {
        Log.v(TAG, "onDataReceived");
        loadingMore = false;
        if (result == null) {
            Log.e(TAG, "onDataChanged error:result==null");
            return;
        }

        if (result.isFailed() && result.getParam() instanceof QueryParam) {
            Log.e(TAG, "onDataChanged error: requestfailed==null");
            finishRefresh((QueryParam) result.getParam());
            return;
        }
        finishRefresh((QueryParam) result.getParam());
        List<FeedsVideoInterestInfo> list = (List<FeedsVideoInterestInfo>) result.second;
        if (isListEmpty(list)) {
            Log.e(TAG, "onDataChanged getlist = 0");
            return;
        }
        NetworkResponseHeader first = result.first;
        // A null header is handled as a refresh and replaces the adapter's data.
        if (first != null && !isRefreshRequest(first)) {
            // The size is taken before appending, so 10 items plus 5 new scroll to index 9 after
            // 400 ms.
            int size = adapter.getItemCount();
            adapter.addData(list);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.recyclerView.smoothScrollToPosition(size - 1);
                }
            }, 400);

            Log.i(TAG, "refreshLayout load more update:" + list.size());
        } else {
            adapter.setData(list);

            Log.i(TAG, "refreshLayout refresh update:" + list.size());
        }
        viewMode.handleResult(result);
    }

    // Sets up relativeViewMode and reads the launch intent. Without cometype the extras are parsed
    // as one push video; with it, position, data list and source come from extras, and currentInfo
    // becomes the item at position, which must be within a non-null list.
    private void initData() {
        currentInfo = new FeedsVideoInterestInfo();
        relativeViewMode = ViewModelProviders.of(this).get(RelativeViewMode.class);
        relativeViewMode.getCurrentArticle().observe(this, new Observer<PbFeedList.Article>() {

            @Override
            public void onChanged(PbFeedList.Article article) {
                onArticleLikeChanged(article);
            }
        });
        Intent intent = getIntent();
        Serializable s = intent.getSerializableExtra("cometype");
        if (s == null) {
            parseIntent(intent);
        } else {
            mPosition = intent.getIntExtra("position", 0);
            videoList = (List<FeedsVideoInterestInfo>) intent.getSerializableExtra("data");
            comeFromType = (SmallVideoDetailTool.ComfromTypeS) s;

            currentInfo = videoList.get(mPosition);
            recordHistory(currentInfo);
        }
    }

    // Builds a one-item videoList from separate push extras, with source PUSH and position 0;
    // getExtras must not be null.
    private void parseIntent(Intent intent) {
        comeFromType = SmallVideoDetailTool.ComfromTypeS.COMEFROMTYPES_PUSH;
        mPosition = 0;
        Bundle bundle = intent.getExtras();
        String statisticsid = bundle.getString("statisticsid");
        String id = bundle.getString("id");
        String title = bundle.getString("title");
        String source = bundle.getString("source");
        String sourceName = bundle.getString("sourceName");
        String statisticsName = bundle.getString("statisticsName");
        String commentUlr = bundle.getString("cmtUrl");
        String videoUrl = bundle.getString("videoUrl");
        String videoImage = bundle.getString("videoImage");
        FeedsVideoInterestInfo info = new FeedsVideoInterestInfo();
        info.setStatisticsid(statisticsid);
        info.setArticleId(id);
        info.setTitle(title);
        info.setSource(source);
        info.setSourceName(sourceName);
        info.setStatisticsName(statisticsName);
        info.setVideoUrl(videoUrl);

        // Only the comment count is parsed from a string; a missing or malformed value throws
        // NumberFormatException, which is caught, leaving the count unset.
        try {
            info.setCommentCnt(Integer.valueOf(bundle.getString("cmtCnt")));
        } catch (NumberFormatException e) {
        }
        try {
            // Bundle.getInt and getLong return 0 for a missing key rather than throwing.
            info.setLikeCnt(bundle.getInt("likeCnt"));
        } catch (NumberFormatException e) {
        }
        try {
            info.setVideoViewCnt(bundle.getInt("viewCnt"));
        } catch (NumberFormatException e) {
        }
        try {
            info.setVideoLength(bundle.getInt("videoLength"));
        } catch (NumberFormatException e) {
        }
        try {
            info.setVideoSize(bundle.getLong("videoSize"));
        } catch (NumberFormatException e) {
        }
        info.setCommentUrl(commentUlr);
        info.setVideoImageUrl(videoImage);
        // The list is replaced, so onNewIntent's push branch then shows only this video.
        videoList = new ArrayList<>();
        videoList.add(info);
    }

    // Plays the page at position only when its view holder is laid out and the adapter has an item
    // there; otherwise it returns silently. A page that plays is added to history and starts a new
    // exposure check.
    private void playVideoAt(int position) {

        SmallVideoAdapter.SmallVideoViewHolder viewHolder = (SmallVideoAdapter.SmallVideoViewHolder) binding.recyclerView
                .ce(position);
        FeedsVideoInterestInfo info = adapter.getItem(position);
        if (viewHolder == null || info == null) {
            return;
        }
        // The holder's root is the container the playListener callbacks search for cover,
        // play_button and loading views.
        playController.play((ViewGroup) viewHolder.getBinding().getRoot(), info, comeFromType, position);
        MineDataManager.getInstance().addHistory(HistoryItem.from(info));
        reportVisibleItems();
    }

    private void initView() {
        layoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL, binding.refreshLayout);
        binding.recyclerView.setLayoutManager(this.layoutManager);
        adapter = new SmallVideoAdapter(getApplicationContext(), itemListener);
        adapter.setData(videoList);
        binding.recyclerView.setAdapter(adapter);
        // Positions the list at the intent index before the first layout, so onInitComplete finds
        // that page when hasMoreData is false.
        binding.recyclerView.scrollToPosition(mPosition);
        binding.recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {

            @Override
            public void onChildViewAttachedToWindow(View view1) {
                ((RecyclerView.LayoutParams) view1.getLayoutParams()).getViewLayoutPosition();
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
            }
        });
        // onInitComplete plays the first laid-out page, onPageSelected each later one, and
        // onPageRelease reports the leaving page's watch time.
        this.layoutManager.setPageListener(new PageListener() {
            @Override
            public void onPageRelease(boolean isBottom, int position) {
                Log.e(TAG, "mLayoutManager onPageRelease " + isBottom + " " + position);
                FeedsVideoInterestInfo info = adapter.getItem(position);
                reportWatchDuration(info);
                // Release at -1, or of page 0 with isBottom set, reports nothing; other releases
                // report a cancelled pullHead when isBottom is false and a cancelled pullFoot when
                // it is true.
                if (position == -1 || isBottom && position == 0) {

                } else if (!isBottom) {
                    EventReporter2.reportPull(AppContextHolder.getInstance().getContext(), "pullHead", 0);
                } else {
                    EventReporter2.reportPull(AppContextHolder.getInstance().getContext(), "pullFoot", 0);
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                Log.e(TAG, "mLayoutManager onPageSelected " + position + " " + currentPosition);
                // Ignores selections after destruction and reselection of the page the controller
                // already plays, so that page is not restarted.
                if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)
                        || position == playController.getPosition()) {
                    return;
                }

                currentPosition = position;
                // canLoadMore ignores position, so with hasMoreData set each new selection asks
                // for more; loadMore's flag keeps it to one request at a time.
                if (canLoadMore(position)) {
                    loadMore();
                    Log.i(TAG, "mLayoutManager refreshLayout onLoadMore onPageSelected");
                }

                playVideoAt(position);
                pageStartTime = System.currentTimeMillis();
                // videoList holds only intent items, so pages added by network loads leave
                // currentInfo and history unchanged here.
                if (videoList != null && videoList.size() > position) {
                    currentInfo = videoList.get(position);
                    recordHistory(currentInfo);
                }

            }

            @Override
            public void onInitComplete(View view) {
                Log.e(TAG, "mLayoutManager onInitComplete");
                if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                    return;
                }
                // After a refresh-driven start play begins at 0; otherwise at the intent index,
                // e.g. 3 when opened on the fourth item.
                int itemPosition = hasMoreData ? 0 : mPosition;
                currentPosition = itemPosition;

                FeedsVideoInterestInfo info = adapter.getItem(itemPosition);
                // view is the first page's root, so the player callbacks find their views in it.
                playController.play((ViewGroup) view, info, comeFromType, itemPosition);
                MineDataManager.getInstance().addHistory(HistoryItem.from(info));
                reportVisibleItems();
                pageStartTime = System.currentTimeMillis();
            }
        });

        binding.commentBar.commentInput.setImeOptions(EditorInfo.IME_ACTION_SEND);
        binding.commentBar.commentInput.setRawInputType(InputType.TYPE_CLASS_TEXT);
        binding.commentBar.commentInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.e(TAG, "commentInput onFocusChange " + hasFocus);
            }
        });

        initKeyboardListener();

        // Caps input at 500 characters; the limit toast shows whenever an edit arrives while the
        // field already holds 500, and the inherited filter then limits the input.
        InputFilter[] filters = {new InputFilter.LengthFilter(500) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                    Spanned dest, int dstart, int dend) {
                if (dest.length() > 0 && dest.length() == 500) {
                    ToastUtils.makeText(SmallVideoDetailActivity.this, R.string.max_comment_length).show();
                }
                return super.filter(source, start, end, dest, dstart, dend);
            }
        }};
        binding.commentBar.commentInput.setFilters(filters);
        // The send action posts only non-blank text; the listener returns true on every action,
        // marking it handled.
        binding.commentBar.commentInput.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                String comment = binding.commentBar.commentInput.getText().toString();
                if(comment.toString().trim().length() > 0) {
                    String replyToId = SmallVideoDetailActivity.this.replyToId;
                    sendComment(replyToId, comment);
                }
            }
            return true;
        });
        binding.commentBar.commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e(TAG, "s = " + s + " start= " + start + " after = " + after + " count = " + count);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e(TAG, "S = " + s + " start= " + start + " before = " + before + " count = " + count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send is enabled only while the text has something other than whitespace.
                if (s.toString().trim().length() > 0) {
                    binding.commentBar.sendButton.setEnabled(true);
                } else {
                    binding.commentBar.sendButton.setEnabled(false);
                }
            }
        });
        binding.commentBar.sendButton.setEnabled(false);
        // The button sends the raw text, relying on the watcher to keep it disabled for blank
        // input.
        binding.commentBar.sendButton.setOnClickListener((View v) -> {
            String comment = binding.commentBar.commentInput.getText().toString();
            String replyToId = SmallVideoDetailActivity.this.replyToId;
            sendComment(replyToId, comment);

        });

        binding.recyclerView.a(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only vertical movement dismisses the guide and the comment panel; events with dy
                // of 0 are ignored.
                if (dy == 0) {
                    return;
                }
                stopGuideAnimation();
                hideCommentPanel();
            }
        });

    }

    // Id of the comment being answered, set by showReplyBox; empty means a top-level comment.
    // Sending does not reset it.
    private String replyToId = "";

    @Override
    public void showReplyBox(String id, String name) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String reply = getResources().getString(R.string.reply);
                binding.commentBar.commentInput.setHint(reply + " " + name + ":");
                replyToId = id;
                binding.commentBar.commentInput.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                binding.commentBar.commentInput.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imm.showSoftInput(binding.commentBar.commentInput, InputMethodManager.SHOW_IMPLICIT);
                    }
                }, 200);
                if (!LoginManager.getInstance().isLogin()) {
                    LoginManager.getInstance().login();
                    return;
                }
            }
        });
    }

    // Checks network, login and the 500-character limit in that order, then passes the text to the
    // CommentFragment in webview_container. On success the input is cleared, the hint reset and
    // the keyboard hidden; without the fragment an error toast shows and the text stays.
    private void sendComment(String replyToId, String comment) {
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastUtils.makeText(this, R.string.search_app_download_no_network).show();
            return;
        }
        if (!LoginManager.getInstance().isLogin()) {
            LoginManager.getInstance().login();
            binding.commentBar.commentInput.clearFocus();
            return;
        }
        if (500 < comment.length()) {
            ToastUtils.makeText(SmallVideoDetailActivity.this, R.string.max_comment_length).show();
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        CommentFragment commentFragment = (CommentFragment) fm.findFragmentById(R.id.webview_container);
        if (commentFragment != null) {
            commentFragment.postComment(replyToId, comment);
            hideKeyboard();
            binding.commentBar.commentInput.setText("");
            binding.commentBar.commentInput.setHint(R.string.detail_comment_hint);
            binding.commentBar.commentInput.clearFocus();
        } else {
            ToastUtils.makeText(this, R.string.send_err).show();
        }
    }

    // Snapshots the fully visible range now and compares it with the range 1000 ms later. Only the
    // earlier pending snapshot is dropped, so only the newest one gets reported.
    private void reportVisibleItems() {
        LinearLayoutManager l = (LinearLayoutManager) (binding.recyclerView.getLayoutManager());
        int firstVisibleItemPosition = l.findFirstCompletelyVisibleItemPosition();
        int lastVisibleItemPosition = l.findLastCompletelyVisibleItemPosition();
        mHandler.removeCallbacksAndMessages(mVisibleCheckToken);
        // Report only the items that stayed fully visible for the whole delay
        mHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                // Skips reporting if the activity was destroyed during the delay.
                if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                    return;
                }

                LinearLayoutManager l = (LinearLayoutManager) (binding.recyclerView.getLayoutManager());
                int endVisibleItemPosition = l.findFirstCompletelyVisibleItemPosition();
                int endLastVisibleItemPosition = l.findLastCompletelyVisibleItemPosition();
                // The reported window is the overlap of both ranges: 2..4 at the start and 3..5 a
                // second later gives 3..4.
                if (firstVisibleItemPosition >= endVisibleItemPosition) {
                    endVisibleItemPosition = firstVisibleItemPosition;
                }
                if (lastVisibleItemPosition < endLastVisibleItemPosition) {
                    endLastVisibleItemPosition = lastVisibleItemPosition;
                }
                // Each item in the window gets an exposure event tagged with the source type;
                // indexes the adapter cannot resolve are skipped.
                for (int index = endVisibleItemPosition; index <= endLastVisibleItemPosition; index++) {
                    FeedsVideoInterestInfo info = adapter.getItem(index);
                    if (info != null) {
                        EventReporter2.reportExposure(AppContextHolder.getInstance().getContext(),
                                info.getArticleId(),
                                SmallVideoDetailTool.getSourceTag(comeFromType));
                    }
                }
            }
        }, mVisibleCheckToken, SystemClock.uptimeMillis() + 1000);
    }

    @SuppressLint("WrongConstant")
    private void startGuideAnimation() {
        boolean show = AppPrefs.shouldShowSlideGuide();
        if (show) {
            AppPrefs.setShowSlideGuide(!show);
            binding.slideGuide.setVisibility(View.VISIBLE);
            guideAnimator =
                    ObjectAnimator.ofFloat(binding.slideGuide, "translationY", 0.0f, -50.0f, 0.0f, 50.0f, 0.0f);
            guideAnimator.setDuration(2000);
            guideAnimator.setRepeatCount(-1);
            guideAnimator.setRepeatMode(-1);
            guideAnimator.setInterpolator(new LinearInterpolator());
            guideAnimator.start();
            guideTimer = new Timer();
            guideTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            stopGuideAnimation();
                        }
                    });
                }
            }, 5000);
        } else {
            // Later play transitions take this branch and keep the guide hidden.
            binding.slideGuide.setVisibility(View.GONE);
        }
    }

    // Does nothing until an animator has been created; after that, each call cancels the animator
    // and timer and hides the guide.
    private void stopGuideAnimation() {
        if (guideAnimator != null) {
            guideAnimator.cancel();
            guideTimer.cancel();
            binding.slideGuide.setVisibility(View.GONE);
        }
    }

    // Sends one feed request at a time through viewMode.refreshFeeds and reports a pullFoot with
    // 1; onDataReceived clears the flag.
    private void loadMore() {
        if (this.loadingMore) {
            return;
        }
        Log.i(TAG, "mLayoutManager refreshLayout onLoadMore really");
        this.loadingMore = true;
        viewMode.refreshFeeds();
        EventReporter2.reportPull(AppContextHolder.getInstance().getContext(), "pullFoot", 1);
    }

    // Returns true whenever hasMoreData is set and the adapter exists; position and the item count
    // do not affect the result.
    private boolean canLoadMore(int position) {
        if (!hasMoreData) {
            return false;
        }
        if (adapter != null) {
            adapter.getItemCount();
            return true;
        }
        return false;
    }

    // Pull-down releases the player and reloads the feed; pull-up loads more only with network,
    // otherwise it closes the footer at once. Cancelled pulls are reported with 0 and started ones
    // with 1.
    private void initRefreshLayout() {
        binding.refreshLayout.setDragRate(0.4f);
        binding.refreshLayout.setRefreshFooter(new RecycleViewFooter(this));
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Log.e(TAG, "refreshLayout onRefresh");
                // stop player
                playController.releasePlayer();
                stopGuideAnimation();
                viewMode.loadFeeds(true);
                EventReporter2.reportPull(AppContextHolder.getInstance().getContext(), "pullHead", 1);
            }
        });
        binding.refreshLayout.setOnMultiPurposeListener(new com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener() {
            @Override
            public void onFooterMoving(com.scwang.smartrefresh.layout.api.RefreshFooter footer, boolean isDragging, float percent, int offset,
                    int footerHeight, int maxDragHeight) {
                Log.i(TAG, "onFooterMoving i = " + offset + " i1= " + footerHeight);
            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                // Only the two cancelled-pull states are reported; other state changes are
                // ignored.
                if (newState.equals(RefreshState.PullDownCanceled)) {
                    EventReporter2.reportPull(AppContextHolder.getInstance().getContext(), "pullHead", 0);
                } else if (newState.equals(RefreshState.PullUpCanceled)) {
                    EventReporter2.reportPull(AppContextHolder.getInstance().getContext(), "pullFoot", 0);

                }

            }

            @Override
            public void onHeaderMoving(com.scwang.smartrefresh.layout.api.RefreshHeader refreshLayout, boolean isDragging, float percent,
                    int offset, int i1, int i2) {

            }

            @Override
            public void onHeaderStartAnimator(com.scwang.smartrefresh.layout.api.RefreshHeader refreshLayout, int offset, int extendHeight) {

            }

            @Override
            public void onHeaderReleased(com.scwang.smartrefresh.layout.api.RefreshHeader refreshLayout, int offset, int extendHeight) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onFooterReleased(com.scwang.smartrefresh.layout.api.RefreshFooter footer, int i, int i1) {
                Log.i(TAG, "onFooterReleased i = " + i + " i1= " + i1);
            }

            @Override
            public void onFooterStartAnimator(com.scwang.smartrefresh.layout.api.RefreshFooter footer, int i, int i1) {
                Log.i(TAG, "onFooterStartAnimator i = " + i + " i1= " + i1);
            }

            @Override
            public void onFooterFinish(com.scwang.smartrefresh.layout.api.RefreshFooter footer, boolean success) {
                Log.i(TAG, "onFooterFinish " + success);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Log.i(TAG, "onFooter  onLoadMore ");
            }

            @Override
            public void onHeaderFinish(com.scwang.smartrefresh.layout.api.RefreshHeader refreshLayout, boolean success) {
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                Log.e(TAG, "mLayoutManager refreshLayout setOnLoadMoreListener onLoadMore " + adapter.getItemCount());
                if (!NetworkUtils2.isNetworkAvailable(SmallVideoDetailActivity.this)) {
                    ToastUtils.makeText(SmallVideoDetailActivity.this, R.string.search_app_download_no_network).show();
                    binding.refreshLayout.finishLoadMore();
                    return;
                }
                loadMore();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        NetworkUtils.prepareWindow(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        NetworkUtils.applyWindowStyle(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mHandler.removeCallbacksAndMessages(null);
        // Reports the time on the current page at each stop, measured from the last selection or
        // init; onResume does not reset pageStartTime.
        if (currentInfo != null) {
            reportWatchDuration(currentInfo);
        }
    }

    // Reports the time since pageStartTime in whole seconds. A remainder over 500 ms gets one
    // second added to the truncated value: 400 ms gives 0, 1200 ms gives 1, 2000 ms gives 2.
    private void reportWatchDuration(FeedsVideoInterestInfo info) {
        if (info != null) {
            long pageDuration = System.currentTimeMillis() - pageStartTime;
            long sDuration = pageDuration / 1000;
            if (pageDuration % 1000 > 500) {
                sDuration++;
            }
            EventReporter2.reportPlayDuration(this,
                    info.getVideoUrl(),
                    info.getTitle(),
                    sDuration + "",
                    "smallVideo",
                    info.getArticleId(),
                    info.getSource(),
                    info.getSourceName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getLifecycle().removeObserver(ACSManagerImpl.getInstance(getApplicationContext()));

        if (comeFromType == SmallVideoDetailTool.ComfromTypeS.COMEFROMTYPES_SH) {
            EventReporter2.reportBack(this, "back", "other");
        } else if (comeFromType == SmallVideoDetailTool.ComfromTypeS.COMEFROMTYPES_SF) {
            EventReporter2.reportBack(this, "back", "like");
        }
    }

    @Override
    public void hideCommentPanel() {
        commentPanelShown = false;
        int bottom = binding.commentContainer.getBottom();
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.commentContainer, "translationY", 0.0f,
                (float) bottom);
        animator.setDuration(500);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                CommentFragment commentFragment = (CommentFragment) getSupportFragmentManager().
                        findFragmentById(R.id.webview_container);
                if (commentFragment != null) {
                    commentFragment.setPanelVisible(false);
                }

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                binding.commentContainer.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
        hideKeyboard();
        binding.commentBar.commentInput.setHint(R.string.detail_comment_hint);
        binding.commentBar.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void onPageVisibilityChanged(boolean visible) {

    }

    @Override
    public MutableLiveData<Integer> getPositionLiveData() {
        return positionLiveData;
    }

    @Override
    protected void onKeyboardShown(int shownHeight) {
        Log.e(TAG, "onShowKeyboard show");
        binding.commentBar.commentInput.requestFocus();
    }

    @Override
    protected void hideKeyboard() {
        Log.e(TAG, "onShowKeyboard hide");
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.commentBar.commentInput
                .getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        if (binding.commentContainer.getVisibility() == View.VISIBLE) {
            hideCommentPanel();
            hideKeyboard();
        } else {
            finishWithResult();
            super.onBackPressed();
        }
    }

    private void openMainTab() {
        Intent intent = new Intent(this, MainTabActivity.class);
        startActivity(intent);
    }

    // Shows the input bar and slides the comment container from its bottom offset up to 0 over 500
    // ms, then builds a CommentFragment for info with its comment url, the item and a visible
    // flag, and commits a transaction on webview_container. A null info still runs the animation
    // but adds no fragment.
    public void showCommentPanel(FeedsVideoInterestInfo info) {
        binding.commentBar.getRoot().setVisibility(View.VISIBLE);
        commentPanelShown = true;
        int bottom = binding.commentContainer.getBottom();
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.commentContainer, "translationY", (float) bottom,
                0.0f);
        animator.setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The container turns VISIBLE at animation start; onBackPressed uses this
                // visibility to decide whether back closes the panel.
                binding.commentContainer.setVisibility(View.VISIBLE);
                CommentFragment commentFragment = (CommentFragment) getSupportFragmentManager().
                        findFragmentById(R.id.webview_container);
                if (commentFragment != null) {
                    commentFragment.setPanelVisible(true);
                }
            }
        });
        animator.start();

        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null || info == null) {
            return;
        }
        CommentFragment commentFragment = new CommentFragment();

        Bundle bundle = new Bundle();
        bundle.putCharSequence("url", info.getCommentUrl());
        bundle.putSerializable("video_info", info);
        bundle.putSerializable("visible", true);
        commentFragment.setArguments(bundle);

        FragmentTransaction trx = fragmentManager.beginTransaction();
        trx.b(R.id.webview_container, commentFragment);
        try {
            // Commit exceptions, such as IllegalStateException after state is saved, are caught
            // and printed so the panel animation still completes.
            trx.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reportVideo(String docId, String extra) {
        AccuseArg arg = new AccuseArg();
        arg.setChannel_id(currentInfo.getChannelId());
        arg.setDocid(docId);
        arg.setFromId(currentInfo.getFormId());
        arg.setSource(currentInfo.getSourceName());
        arg.setStatisticsid(currentInfo.getStatisticsid());
        arg.setStyleType("" + currentInfo.getStyleType());
        arg.setTitle(currentInfo.getTitle());
        arg.setUrl(currentInfo.getVideoUrl());
        EventReporter2.reportAccuse(this, "smallVideo", currentInfo.getArticleId());
        ReportActivity.start(this, arg);
    }
}

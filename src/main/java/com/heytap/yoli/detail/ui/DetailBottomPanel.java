/*
 * Runs the bottom half of a video detail screen: the list of related videos with its loading and
 * empty states, the comment entry bar and text input, a sliding comment panel whose content lives
 * in a CommentFragment in webview_container, and favorite, like and exposure reporting. Call
 * attach() once after construction, since it inflates the binding that almost every other method
 * reads. Data flows from RelativeViewMode LiveData into applyArticle and onRelativeVideosLoaded,
 * and the current video is always read back from the activity. mCommentId and mOpenComment hold
 * the shared comment state, and destory() drops the bus observers.
 */
package com.heytap.yoli.detail.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.NamedTask;
import com.heytap.browser.tools.util.AppUtils;
import com.heytap.login.yoli.LoginManagerDelegate;
import com.heytap.mid_kit.common.EventKeys;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.ad.AdClickType;
import com.heytap.mid_kit.common.ad.AdHelper;
import com.heytap.mid_kit.common.exposure.ExposureTracker;
import com.heytap.mid_kit.common.exposure.realtime.ExposureArticle;
import com.heytap.mid_kit.common.exposure.realtime.RealTimeLogReport;
import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.mid_kit.common.network.viewmodel.RelativeViewMode;
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser;
import com.heytap.mid_kit.common.operator.HistoryModeConverter;
import com.heytap.mid_kit.common.stat_impl.FeedStatReporter;
import com.heytap.mid_kit.common.stat_impl.FeedStatReporter2;
import com.heytap.mid_kit.common.utils.CustomToast;
import com.heytap.mid_kit.common.utils.InsertHelper;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.mid_kit.common.video_log.VideoLogger;
import com.heytap.mid_kit.common.view.PraiseView;
import com.heytap.playerwrapper.NetworkUtils2;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.R;
import com.heytap.yoli.databinding.ActivityPlaybackDetailBinding;
import com.heytap.yoli.databinding.DetailRelativeVideoModeBinding;
import com.heytap.yoli.detail.DetailPlaybackHelper;
import com.heytap.yoli.detail.ExposeInfo;
import com.heytap.yoli.detail.ExposeManager;
import com.heytap.yoli.detail.model.DetailLikeInfo;
import com.heytap.yoli.detail.adapter.RelativeVideoAdapter;
import com.heytap.yoli.detail.ui.ad.AdFrequencyCapper;
import com.heytap.yoli.mine.ui.ReportActivity;
import com.heytap.yoli.pluginmanager.plugin_api.bean.AdOwnerVideoInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.heytap.yoli.pluginmanager.plugin_api.constants.ComeFromType;
import com.heytap.yoli.pluginmanager.plugin_api.utils.StyleHelper;
import com.heytap.yoli.utils.KeyboardUtils;
import com.heytap.yoli.utils.exposure.ExposureReporter;

import java.util.List;

/**
 * Implements ExposeCallback so the ExposureTracker built in initViews can hand back the adapter
 * positions that became visible; exposeCallBack reports only the ad items among them.
 */
public class DetailBottomPanel implements ExposureTracker.ExposeCallback {
    private final String TAG = DetailBottomPanel.class.getSimpleName();
    private ActivityPlaybackDetailBinding mBinding;
    /**
     * Inflated in attach(); every view method dereferences it, so no public method may run before
     * attach().
     */
    private DetailRelativeVideoModeBinding relativeVideoBinding;
    private PlaybackDetailActivityN activity;
    private RecyclerView mRecyclerView;
    /**
     * Id of the comment being replied to. Empty means a top-level comment. startReply sets it; a
     * successful send or closing the input resets it to "".
     */
    private String mCommentId = "";
    /**
     * Stays true until the first null related-video list arrives, so that first null keeps the
     * loading view instead of the empty view.
     */
    private boolean firstLoadPending = true;
    private ExposureTracker exposureHelper;
    private RelativeVideoAdapter relativeVideoAdapter;
    /**
     * Start time of the current comment viewing. hideComment subtracts it from the current time to
     * report stay time; if it was never set it is 0.
     */
    private long commentShowTime = 0;
    /**
     * Whether the comment panel is meant to be open. showComment sets it, hideComment clears it,
     * and it is also passed into a newly created CommentFragment.
     */
    private boolean mOpenComment;
    /**
     * Channel of the video known at construction. It fills a missing channel in applyArticle and
     * is passed to every loadFeed call.
     */
    private String channelFromId;
    /**
     * Duration in milliseconds of both the slide-in and slide-out animations of the comment panel.
     */
    private long SHOW_HIDE_ANIMATION_TIME = 200;
    private RelativeViewMode mViewModel;
    /**
     * Running sum of vertical scroll deltas. A value at or below zero is treated as the list being
     * back at its start.
     */
    private long totalScrollY;
    /**
     * One ExposeInfo shared by every ad exposure in exposeCallBack; its fields are overwritten for
     * each ad before it is passed to ExposeManager.
     */
    private final ExposeInfo adInfo = new ExposeInfo();

    /**
     * Gets RelativeViewMode scoped to the activity, so this panel shares one model instance with
     * anything else that asks for it on the same activity.
     */
    public DetailBottomPanel(PlaybackDetailActivityN activity) {
        this.activity = activity;
        mViewModel = ViewModelProviders.of(this.activity).get(RelativeViewMode.class);
        FeedsVideoInterestInfo videoInfo = activity.getVideoInfo();
        if (videoInfo != null) {
            channelFromId = videoInfo.getChannelId();
        }
    }

    /**
     * Inflates the panel layout and adds it straight into parent (attachToParent true), then wires
     * all views through initViews before observing download events for the activity's lifecycle.
     */
    public void attach(ViewGroup parent, boolean openComment, ActivityPlaybackDetailBinding binding) {
        relativeVideoBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.detail_relative_video_mode, parent, true);
        this.mOpenComment = openComment;
        this.mBinding = binding;
        initViews();
        // Each event carries a package name, which goes to refreshAdDownload so ad buttons in the
        // list can reflect install state.
        LiveDataBus.get().with("event_on_addownload", String.class).observe(activity, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String packageName) {
                onDownloadEvent(packageName);
            }

            public void onDownloadEvent(@Nullable String packageName) {
                refreshAdDownload(packageName);
            }
        });
    }

    /**
     * 视频流底部评论入口和状态
     */
    public void showCommentEntry() {
        // The bar becomes visible at once, but the choice between entry and input waits 100 ms on
        // the main thread, so it reads the fragment's visibility as of that moment.
        relativeVideoBinding.commentBar.setVisibility(View.VISIBLE);
        AppExecutors.runOnMainThread(this::updateCommentVisibility, 100L);
    }

    /**
     * Keeps the entry row and the input row mutually exclusive: a visible comment fragment shows
     * the input and hides the entry. A missing fragment counts as not visible.
     */
    private void updateCommentVisibility() {
        CommentFragment fragment = (CommentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.webview_container);
        boolean isCommentVisible;
        if (null != fragment) {
            isCommentVisible = fragment.getVisible();
        } else {
            isCommentVisible = false;
        }
        //控制评论入口显示
        relativeVideoBinding.commentEntryLayout.setVisible(!isCommentVisible);
        //控制评论输入框显示
        relativeVideoBinding.commentInputLayout.getRoot().setVisibility(isCommentVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 隐藏详情页评论面板
     */
    public void hideCommentPanel() {
        relativeVideoBinding.commentBar.setVisibility(View.GONE);
        EditText editText = relativeVideoBinding.commentInputLayout.commentEditText;
        // The keyboard is hidden only when the edit field is shown or focused, so no hide request
        // is sent otherwise.
        if (editText.getVisibility() == View.VISIBLE || editText.hasFocus()) {
            KeyboardUtils.hideKeyboard(activity, editText.getWindowToken());
        }
        relativeVideoBinding.commentEntryLayout.setVisible(false);
        relativeVideoBinding.commentInputLayout.getRoot().setVisibility(View.GONE);
        // Forces the pending setVisible binding to apply now rather than on the next frame, so the
        // entry disappears together with the other views.
        relativeVideoBinding.commentEntryLayout.executePendingBindings();
    }

    /**
     * Does nothing until the adapter exists. The install check runs on the calling thread; only
     * the button update is posted to the main thread, where the adapter is checked again before
     * use.
     */
    private void refreshAdDownload(String packageName) {
        if (null == relativeVideoAdapter) {
            return;
        }

        final boolean installed = AppUtils.isPackageInstalled(activity.getApplicationContext(), packageName);
        AppExecutors.runOnMainThread(new NamedTask("ad_refreshUI") {
            @Override
            protected void execute() {
                if (relativeVideoAdapter != null) {
                    relativeVideoAdapter.updateAppAdButton(installed, packageName);
                }
            }
        });
    }

    public void setOpenComment(boolean openComment) {
        mOpenComment = openComment;
    }

    public boolean getOpenComment() {
        return mOpenComment;
    }

    /**
     * Order matters: reset the list to loading, wire scroll, attach and exposure listeners,
     * configure the comment input, fill the entry from the current video, make sure the comment
     * fragment exists, optionally open comments, observe bus events, and load data last, because
     * loadRelativeData creates the adapter.
     */
    private void initViews() {
        resetRelativeVideo();
        final FeedsVideoInterestInfo info = activity.getVideoInfo();
        // Retry reuses the video info captured here, not whatever video is current when the button
        // is tapped.
        relativeVideoBinding.errorLayout.retryButton.setOnClickListener(v -> loadRelativeVideos(info, v));
        mRecyclerView = relativeVideoBinding.relativeVideoList;
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                totalScrollY += dy;
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // State 0 is RecyclerView's idle state. Coming to rest with the summed scroll at
                // or below zero resumes the tip; any other state or position stops it.
                if (newState == 0 && totalScrollY <= 0) {
                    CommonLog.d(TAG, "onScrollStateChanged mTotalScrooly = " + totalScrollY);
                    activity.onContinueTip();
                } else {
                    activity.onStopTip();
                }
            }
        });
        // Exposure start and end are keyed on each child's tag_show tag, so a row counts as
        // exposed from window attach to detach.
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                ExposureReporter.getInstance().startExposure(
                        view.getTag(R.id.tag_show),
                        ExposureReporter.firstNonNullType(activity.getOldComeFromInfo(), activity.getmComeFrom()),
                        activity.getVideoInfo());
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                ExposureReporter.getInstance().endExposure(view.getTag(R.id.tag_show));
            }
        });
        // The tracker reports visible positions back through exposeCallBack on this object.
        exposureHelper = new ExposureTracker(mRecyclerView, this);

        relativeVideoBinding.commentEntryLayout.setVisible(true);
        // Send as the IME action makes onCommentEditorAction receive IME_ACTION_SEND from the
        // keyboard's action key.
        relativeVideoBinding.commentInputLayout.commentEditText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        relativeVideoBinding.commentInputLayout.commentEditText.setRawInputType(InputType.TYPE_CLASS_TEXT);
        relativeVideoBinding.commentInputLayout.commentEditText.setOnFocusChangeListener((v, hasFocus) -> reportCommentFocus(info, v, hasFocus));
        // Caps the field at 500 characters; longer input or pasted text is cut off by the filter.
        InputFilter[] filters = {new InputFilter.LengthFilter(500)};
        relativeVideoBinding.commentInputLayout.commentEditText.setFilters(filters);
        relativeVideoBinding.commentInputLayout.commentEditText.setOnEditorActionListener((v, actionId, event) -> onCommentEditorAction(v, actionId, event));

        relativeVideoBinding.commentInputLayout.commentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the trimmed length, so whitespace-only text counts as 0 and keeps send
                // disabled. The toast fires once the trimmed text reaches 500, for example on
                // exactly 500 characters.
                int length = s.toString().trim().length();
                if (length > 0 && length >= 500) {
                    CustomToast.makeTextFromResource(activity, R.string.max_comment_length).show();
                }
                if (length > 0) {
                    relativeVideoBinding.commentInputLayout.sendButton.setEnabled(true);
                } else {
                    relativeVideoBinding.commentInputLayout.sendButton.setEnabled(false);
                }
            }
        });
        // 禁用发表按钮，只有输入文字后才能点击
        relativeVideoBinding.commentInputLayout.sendButton.setEnabled(false);
        relativeVideoBinding.commentEntryLayout.commentHintText.setLongClickable(false);
        // Fills favorite state and comment count before ensureCommentFragment, which needs the
        // video info to build the fragment.
        refreshUIOnVideoInfoChange();
        ensureCommentFragment();
        // When the screen opens with comments requested, the panel slides in at once and the open
        // is reported with source "listButton".
        if (mOpenComment) {
            showComment();
            if (info != null) {
                FeedStatReporter2.reportCommentOpen(activity.getApplicationContext(), "6001", 0, "", 0, info.getArticleId(), info.getCategory(), "listButton");
            }
        }
        // Favorite state from other screens updates the button and pushes the current video into
        // the activity's changed-video list.
        LiveDataBus.get().with("state_collect", FeedsVideoInterestInfo.class).observe(activity, videoInfo -> onFavoriteStateChanged(videoInfo));
        LiveDataBus.get().with("collect", EventKeys.SelectableDoc.class).observe(activity, selectedDoc -> onCollectEvent(selectedDoc));
        // Creates the adapter and starts requests, so it must come after the list views are wired.
        loadRelativeData();
    }

    /**
     * Puts the list back into its loading state and asks the view model for the related feed
     * again; results arrive through onRelativeVideosLoaded.
     */
    private void loadRelativeVideos(@Nullable FeedsVideoInterestInfo info, View traceView) {
        resetRelativeVideo();
        mViewModel.loadFeed(DetailPlaybackHelper.buildVideoStatsWithRecType(info, activity.getmComeFrom(),"detail"),
                channelFromId);
    }

    /**
     * Reports only when focus is gained, video info exists and the user is logged in; losing focus
     * is never reported.
     */
    private void reportCommentFocus(@Nullable FeedsVideoInterestInfo info, View v, boolean hasFocus) {
        if (hasFocus && info != null) {
            // 焦点在输入框内，才统计
            boolean isLogin = LoginManagerDelegate.getInstance().isLoggedIn();
            if (!isLogin) {//用户未登录，不统计输入框聚焦
                return;
            }
            FeedStatReporter2.reportCommentInputFocus(activity, "6001",
                    0, "", 0, info.getArticleId(), info.getCategory());
        }
    }

    /**
     * Always returns true, so the editor action is consumed even when the text is blank and
     * nothing is sent.
     */
    private boolean onCommentEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            String content = relativeVideoBinding.commentInputLayout.commentEditText.getText().toString();
            if (content.trim().length() > 0) {
                doSendComment(mCommentId, content);
            }
        }
        return true;
    }

    /**
     * Mirrors a collect event's selected flag onto the favorite button without checking which
     * article it refers to.
     */
    private void onCollectEvent(EventKeys.SelectableDoc doc) {
        relativeVideoBinding.commentEntryLayout.favoriteButton.setSelected(doc.isSelect);
    }

    /**
     * When the come-from type needs reload, the full article is fetched and applyArticle fills in
     * the video; otherwise the current info is written to history and the list header is filled at
     * once. Either way the related list is observed and requested, and the list stays INVISIBLE
     * until data arrives.
     */
    private void loadRelativeData() {
        FeedsVideoInterestInfo info = activity.getVideoInfo();
        setupRelativeAdapter();
        if (ComeFromType.isNeedreLoadInfo(activity.getmComeFrom())) {
            mViewModel.getArticleLiveData().observe(activity, this::applyArticle);
            mViewModel.requestArticles(DetailPlaybackHelper.buildVideoStatsByType(info, activity.getmComeFrom()));
        } else {
            InsertHelper.getInstance().insertHistory(HistoryModeConverter.toHistoryMode(info));
            refreshAdapterInfo();
        }
        mViewModel.getArticlesLiveData().observe(activity, this::onRelativeVideosLoaded);
        if (info != null) {
            mViewModel.loadFeed(DetailPlaybackHelper.buildVideoStatsWithRecType(info, activity.getmComeFrom(),"detail"),
                    channelFromId);
            mRecyclerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Observes article data only when the old come-from type did not need reload, then requests
     * the article for the current come-from type; applyArticle handles the result.
     */
    public void refreshRelativeData() {
        ComeFromType comeFromType = activity.getOldComeFromInfo();
        if (!ComeFromType.isNeedreLoadInfo(comeFromType)) {
            CommonLog.i(TAG, "mOldComeFrom ! isNeedreLoadInfo  %d", comeFromType.getNum());
            mViewModel.getArticleLiveData().observe(activity, this::applyArticle);
        }
        mViewModel.requestArticles(DetailPlaybackHelper.buildVideoStatsByType(activity.getVideoInfo(),
                activity.getmComeFrom()));
    }

    /**
     * Needs the adapter from setupRelativeAdapter, since the non-null branch calls setData without
     * a null check. Exposure is refreshed 1000 ms after the list is filled.
     */
    private void onRelativeVideosLoaded(@Nullable List<PbFeedList.Article> articles) {
        if (null != articles) {
            relativeVideoBinding.loadingView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            relativeVideoAdapter.setData(articles);
            AppExecutors.runOnMainThread(this::refreshExposure, Long.valueOf(1000));
            activity.onRelativeVideoDataChange(articles);
        } else {
            if (relativeVideoAdapter != null) {
                relativeVideoAdapter.setData(null);
            }
            mRecyclerView.setVisibility(View.GONE);
            // A null list shows the empty view only once firstLoadPending is already false or
            // there is no video info. Otherwise the loading view stays for this first null and the
            // flag is cleared.
            if(!firstLoadPending || activity.getVideoInfo() == null){
                firstLoadPending = false;
                relativeVideoBinding.loadingView.setVisibility(View.GONE);
                relativeVideoBinding.emptyView.setVisibility(View.VISIBLE);//无网、缺失状态悬浮
            }
            firstLoadPending = false;
        }
    }

    private void refreshExposure() {
        exposureHelper.exposeOnLoad();
    }

    /**
     * Returns the first article whose adapter row has view type 11, with its adapter position; the
     * article index is position minus one. Example: types header, ad, 11 give article index 1 and
     * position 2. No adapter gives (null, 0); no match gives null and the item count.
     */
    public Pair<PbFeedList.Article, Integer> findFirstRelativeVideo() {
        int position = 0;
        PbFeedList.Article article = null;
        if (relativeVideoAdapter == null) {
            return new Pair<>(article, position);
        }
        // 查找第一个相关视频条目
        for (position = 1; position < relativeVideoAdapter.getItemCount(); position++) {
            if (11 == relativeVideoAdapter.getItemViewType(position)) {
                article = relativeVideoAdapter.getArticle(position - 1);
                break;
            }
        }
        CommonLog.d(TAG, "getFirstRelativeVideo " + article);
        return new Pair<>(article, position);
    }

    /**
     * Replaces the activity's current video with the converted article; a null conversion leaves
     * everything unchanged.
     */
    private void applyArticle(@Nullable PbFeedList.Article article) {
        FeedsVideoInterestInfo info = FeedsVideoInterestParser.convortArticleToFeedsVideoInterestInfo(article, null);
        if (info == null) {
            return;
        }
        // A converted article without a channel takes the construction-time channel, so later
        // stats and feed loads still carry one.
        if (StringUtils.isEmpty(info.getChannelId())) {
            info.setChannelId(channelFromId);
        }
        activity.setVideoInfo(info);
        InsertHelper.getInstance().insertHistory(HistoryModeConverter.toHistoryMode(info));
        // Posts the new info to other screens listening on "updata_item_info".
        LiveDataBus.get().with("updata_item_info").postValue(info);
        onVideoInfoChange();
        ComeFromType comeFrom = activity.getmComeFrom();
        // ensureCommentFragment also adds the fragment when missing, and returns false only when
        // it has just queued a new one, which gets its URL through its arguments. Only an existing
        // fragment is told to reload, and its visibility stays unchanged.
        if ((comeFrom == ComeFromType.COME_FROM_TYPE_PUSH || comeFrom == ComeFromType.COME_FROM_TYPE_DEEPLINK) && ensureCommentFragment()) {
            loadCommentUrl(false);
        }
        if (comeFrom == ComeFromType.COME_FROM_TYPE_PUSH) {
            activity.setHeaderBackground();
        }
    }

    /**
     * The header is refreshed even when there is no video info; refreshAdapterInfo then does
     * nothing.
     */
    private void onVideoInfoChange() {
        if (activity.getVideoInfo() != null) {
            refreshUIOnVideoInfoChange();
            activity.onVideoInfoChange();
        }
        refreshAdapterInfo();
    }

    /**
     * Builds the list header from the current video's title, view count, like count, liked flag
     * and source name; it needs both the info and the adapter.
     */
    private void refreshAdapterInfo() {
        FeedsVideoInterestInfo info = activity.getVideoInfo();
        if (info != null && relativeVideoAdapter != null) {
            DetailLikeInfo videoLikeInfo = new DetailLikeInfo(info.getTitle(),
                    info.getVideoViewCnt(), info.getLikeCnt(), info.isLike(), info.getSourceName());
            relativeVideoAdapter.setHeadInfo(videoLikeInfo, info.getPublisherInfo());
        }
    }

    private void onFavoriteStateChanged(FeedsVideoInterestInfo videoInfo) {
        relativeVideoBinding.commentEntryLayout.favoriteButton.setSelected(videoInfo.isFavorite());
        activity.saveChangeVieoList(activity.getVideoInfo());
    }

    /**
     * Sets the open flag and switches to the input row before the animation. The fragment's URL
     * load and the timestamp happen in onAnimationStart, not when this method is called.
     */
    private void showComment() {
        mOpenComment = true;
        prepareCommentInput();
        activity.onShowComment();
        int bottom = relativeVideoBinding.commentBar.getBottom();
        // Slides the panel from the comment bar's bottom edge up to its resting place at
        // translation 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(relativeVideoBinding.commentPanel, "translationY", bottom, 0);
        animator.setDuration(SHOW_HIDE_ANIMATION_TIME);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The panel becomes visible only once the animation starts. The fragment's preview
                // is shown during the slide and hidden in onAnimationEnd.
                relativeVideoBinding.commentPanel.setVisibility(View.VISIBLE);
                loadCommentUrl(true);
                commentShowTime = System.currentTimeMillis();
                setPreViewVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setPreViewVisibility(View.GONE);
            }
        });

        // A visible entry row means no reply target is set yet, so mCommentId is cleared to make
        // the next send a top-level comment.
        if (relativeVideoBinding.commentEntryLayout.getRoot().getVisibility() == View.VISIBLE) {
            relativeVideoBinding.commentEntryLayout.setVisible(false);
            relativeVideoBinding.commentInputLayout.getRoot().setVisibility(View.VISIBLE);
            mCommentId = "";
        }
        animator.start();

        FeedsVideoInterestInfo info = activity.getVideoInfo();
        if (info != null) {
            RealTimeLogReport.reportViewComment(info.getArticleId(), info.getTransparent(), info.getSource(), info.getIssuedReason(), info.getFormId());
        }
    }

    /**
     * Forwards preview visibility only to a fragment that exists and is currently visible.
     */
    private void setPreViewVisibility(int visibility) {
        CommentFragment fragment = (CommentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.webview_container);
        if (null != fragment && fragment.getVisible()) {
            fragment.setPreViewVisibility(visibility);
        }
    }

    /**
     * Resets the hint only when no reply target is set, so a "reply" hint from startReply
     * survives.
     */
    private void prepareCommentInput() {
        if (TextUtils.isEmpty(mCommentId)) {
            relativeVideoBinding.commentInputLayout.commentEditText.setHint(R.string.detail_comment_hint);   //避免"回复xx"的样式
        }
        relativeVideoBinding.commentInputLayout.getRoot().setVisibility(View.VISIBLE);
        relativeVideoBinding.commentEntryLayout.setVisible(false);
    }

    /**
     * isVisible only ever turns the fragment on; false leaves its visibility as it is. Without
     * video info the fragment is not reloaded.
     */
    public void loadCommentUrl(boolean isVisible) {
        CommentFragment fragment = (CommentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.webview_container);
        FeedsVideoInterestInfo videoInfo = activity.getVideoInfo();
        if (null != fragment) {
            if (isVisible) {
                fragment.setVisibility(true);
            }
            if (null != videoInfo) {
                fragment.loadUrl(videoInfo.getCommentUrl());
            }
        }
    }

    /**
     * Adds a CommentFragment only when none is in the container and video info exists. It returns
     * true in every other case, including no info.
     */
    public boolean ensureCommentFragment() {
        boolean isCreated = false;
        final FeedsVideoInterestInfo info = activity.getVideoInfo();
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.webview_container);
        if (fragment == null && info != null) {
            fragment = new CommentFragment();
            Bundle args = new Bundle();
            args.putCharSequence("url", info.getCommentUrl());
            CommonLog.i(TAG, "comment url = %s", info.getCommentUrl());
            args.putSerializable("video_info", info);
            // When comments open straight away, the fragment starts visible and the viewing timer
            // starts now, because showComment's animation will set it again.
            args.putSerializable("isOpenComment", mOpenComment);
            if (mOpenComment) {
                args.putSerializable("visible", true);
                commentShowTime = System.currentTimeMillis();
            }
            fragment.setArguments(args);
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.webview_container, fragment);
            // The commit is scheduled, not run at once, and is allowed after state saving, so a
            // later findFragmentById may still see no fragment until the transaction runs.
            ft.commitAllowingStateLoss();
        } else {
            isCreated = true;
        }

        return isCreated;
    }

    /**
     * Applies favorite state and comment count from the current video and lets the activity
     * refresh its own views; without info nothing changes.
     */
    private void refreshUIOnVideoInfoChange() {
        FeedsVideoInterestInfo info = activity.getVideoInfo();
        if (info != null) {
            relativeVideoBinding.commentEntryLayout.favoriteButton.setSelected(info.isFavorite());
            int commentCnt = info.getCommentCnt();
            // A negative count from the data is shown as 0.
            commentCnt = commentCnt < 0 ? 0 : commentCnt;
            relativeVideoBinding.commentEntryLayout.commentCountText.setText(StringUtils.formatCount(commentCnt));
            activity.refreshUIOnVideoInfoChange();
        }
    }

    /**
     * 关闭评论&键盘
     */
    public boolean handleBackPressed(OnCloseEndListener listener) {
        boolean isCloseComment = false;
        if (relativeVideoBinding.commentPanel.getVisibility() == View.VISIBLE) {
            hideComment(listener);
            KeyboardUtils.hideKeyboard(activity, relativeVideoBinding.commentInputLayout.commentEditText.getWindowToken());
            isCloseComment = true;
        } else if (relativeVideoBinding.commentInputLayout.getRoot().getVisibility() == View.VISIBLE) {
            relativeVideoBinding.commentEntryLayout.setVisible(true);// 展示入口
            relativeVideoBinding.commentInputLayout.getRoot().setVisibility(View.GONE);// 隐藏输入框
            mCommentId = "";
            isCloseComment = true;
            KeyboardUtils.hideKeyboard(activity, relativeVideoBinding.commentInputLayout.commentEditText.getWindowToken());
        }
        return isCloseComment;
    }

    /**
     * Checks run in order: network, then login (which starts login and drops this send), then
     * length, then fragment presence. Only a send handed to the fragment clears the field, the
     * hint, the focus and the reply target.
     */
    private void doSendComment(String commentId, String content) {
        if (!NetworkUtils2.isNetworkAvailable(activity.getApplicationContext())) {
            CustomToast.makeTextFromResource(activity.getApplicationContext(), R.string.no_network_unified).show();
            return;
        }
        if (!LoginManagerDelegate.getInstance().isLoggedIn()) {
            LoginManagerDelegate.getInstance().ensureLogin();
            return;
        }
        // Measured on the untrimmed text, so up to 500 characters including spaces are allowed.
        if (500 < content.length()) {
            CustomToast.makeTextFromResource(activity.getApplicationContext(), R.string.max_comment_length).show();
        } else {
            CommentFragment fragment = (CommentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.webview_container);
            if (null != fragment) {
                fragment.sendComment(commentId, content, activity.getVideoInfo());
                KeyboardUtils.hideKeyboard(activity, relativeVideoBinding.commentInputLayout.commentEditText.getWindowToken());
                relativeVideoBinding.commentInputLayout.commentEditText.setText("");
                relativeVideoBinding.commentInputLayout.commentEditText.setHint(R.string.detail_comment_hint);   //避免"回复xx"的样式
                relativeVideoBinding.commentInputLayout.commentEditText.clearFocus();
                mCommentId = "";
            } else {
                CustomToast.makeTextFromResource(activity, R.string.send_err).show();
            }
        }
    }

    /**
     * 重置相关视频加载状态
     */
    public void resetRelativeVideo() {
        relativeVideoBinding.setLoadState(1);
        relativeVideoBinding.loadingView.setVisibility(View.VISIBLE);
        relativeVideoBinding.relativeVideoList.setVisibility(View.INVISIBLE);
        if (relativeVideoAdapter != null) {
            relativeVideoAdapter.setData(null);
        }
    }

    /**
     * Adds a signed delta to the stored count on the main thread and clamps at 0; a delta of 0
     * does nothing. Example: count 2 with delta -3 gives -1, stored and shown as 0.
     */
    public void updateCommentCount(int count) {
        final FeedsVideoInterestInfo videoInfo = activity.getVideoInfo();
        if (0 != count) {
            AppExecutors.mainThread().execute(new NamedTask("comment") {
                @Override
                protected void execute() {
                    if (videoInfo != null) {
                        int commentCnt = videoInfo.getCommentCnt() + count;
                        commentCnt = commentCnt < 0 ? 0 : commentCnt;
                        videoInfo.setCommentCnt(commentCnt);
                        relativeVideoBinding.commentEntryLayout.commentCountText.setText(StringUtils.formatCount(videoInfo.getCommentCnt() < 0
                                ? 0 : videoInfo.getCommentCnt()));
                    }
                }
            });
        }
    }

    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(activity, relativeVideoBinding.commentInputLayout.commentEditText.getWindowToken());
    }


    /**
     * The comment counts as closed when there is no fragment or it is not visible; only then is a
     * visible input row swapped back to the entry.
     */
    public void hideCommentInputIfClosed() {
        CommentFragment fragment = (CommentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.webview_container);
        boolean closed = null != fragment ? !fragment.getVisible() : true;
        if (closed && relativeVideoBinding.commentInputLayout.getRoot().getVisibility() == View.VISIBLE) {
            relativeVideoBinding.commentEntryLayout.setVisible(true);
            relativeVideoBinding.commentInputLayout.getRoot().setVisibility(View.GONE);
            mCommentId = "";
        }
    }

    /**
     * Acts only when the input row is hidden: it swaps in the input, restores the default hint
     * when no reply target is set, and focuses the field.
     */
    public void showCommentInput(int commentCnt) {
        if (relativeVideoBinding.commentInputLayout.getRoot().getVisibility() != View.VISIBLE) {
            relativeVideoBinding.commentEntryLayout.setVisible(false);
            relativeVideoBinding.commentInputLayout.getRoot().setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(mCommentId)) {
                relativeVideoBinding.commentInputLayout.commentEditText.setHint(R.string.detail_comment_hint);   //避免"回复xx"的样式
            }
            relativeVideoBinding.commentInputLayout.commentEditText.requestFocus();
        }
    }

    /**
     * Moves the work to the main thread executor before touching views.
     */
    public void replyToComment(final String commentId, final String userName) {
        AppExecutors.mainThread().execute(() -> startReply(userName, commentId));
    }

    /**
     * A logged-in user gets a hint of the reply string plus the name and a colon, and mCommentId
     * becomes the target. The keyboard is requested 200 ms later from the edit field's own queue.
     * Logged-out users only get the login prompt.
     */
    private void startReply(String userName, String commentId) {
        if (LoginManagerDelegate.getInstance().isLoggedIn()) {
            String replyHint = activity.getResources().getString(R.string.reply) + " " + userName + ":";
            relativeVideoBinding.commentInputLayout.commentEditText.setHint(replyHint);
            mCommentId = commentId;
            relativeVideoBinding.commentInputLayout.commentEditText.requestFocus();
            final InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            relativeVideoBinding.commentInputLayout.commentEditText.postDelayed(() -> showSoftKeyboard(manager), 200L);
        } else {
            LoginManagerDelegate.getInstance().ensureLogin();
        }
    }

    private void showSoftKeyboard(InputMethodManager imm) {
        imm.showSoftInput(relativeVideoBinding.commentInputLayout.commentEditText, InputMethodManager.SHOW_IMPLICIT);
    }


    /**
     * Ignored unless comments are marked open, so a second call during the slide-out is dropped.
     * Stay time is reported at once, before the animation runs.
     */
    public void hideComment(final OnCloseEndListener listener) {
        if (mOpenComment == false) {
            return;
        }
        mOpenComment = false;
        hideKeyboard();
        int bottom = relativeVideoBinding.commentBar.getBottom();
        // Reverse of showComment: slides the panel from 0 down to the comment bar's bottom edge.
        ObjectAnimator animator = ObjectAnimator.ofFloat(relativeVideoBinding.commentPanel, "translationY", 0, bottom);
        animator.setDuration(SHOW_HIDE_ANIMATION_TIME);
        FeedsVideoInterestInfo info = activity.getVideoInfo();
        if (info != null) {
            FeedStatReporter.reportCommentStayTime(activity, info.getArticleId(), info.getFormId(),
                    info.getTitle(), (System.currentTimeMillis() - commentShowTime) + "", info.getCommentUrl());
        }
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                CommentFragment fragment = (CommentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.webview_container);
                if (null != fragment) {
                    fragment.setVisibility(false);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // INVISIBLE rather than GONE; handleBackPressed and showCommentFromDetailButton
                // compare against VISIBLE, so both see the panel as closed.
                relativeVideoBinding.commentPanel.setVisibility(View.INVISIBLE);
                if (listener != null) {
                    listener.onCloseEnd();
                }
            }
        });

        animator.start();
        // If the input row was up, the entry comes back and the reply target is cleared, so the
        // next comment starts top-level.
        if (relativeVideoBinding.commentInputLayout.getRoot().getVisibility() == View.VISIBLE) {
            relativeVideoBinding.commentEntryLayout.setVisible(true);
            relativeVideoBinding.commentInputLayout.getRoot().setVisibility(View.GONE);
            mCommentId = "";
        }
    }

    /**
     * Flips the favorite flag on the info at once and disables the button until the server result
     * arrives in onCollectResult.
     */
    public void onFavoriteClick(View v) {
        final boolean isSelected = !v.isSelected();
        final FeedsVideoInterestInfo info = activity.getVideoInfo();
        if (info != null) {
            info.setFavorite(isSelected);
            v.setEnabled(false);
            mViewModel.toggleFavorite(info, "6001")
                    .observe(activity, result -> onCollectResult(v, info, isSelected, result));
            if (isSelected) {
                // Style type 49 is reported as "smallvideo", every other type as "shortVideo";
                // only adding a favorite is reported.
                String styleType = info.getStyleType() == 49 ? "smallvideo" : "shortVideo";
                FeedStatReporter2.reportFavorite(activity, "6001", -1, styleType, info.getSource(), info.getArticleId(), info.getTitle(), activity.getUrl());
            }
        }
    }

    /**
     * Re-enables the button. On success the state is broadcast on "collect" and saved. On failure
     * or a null result the optimistic flip on the info, the clicked view and the favorite button
     * is undone.
     */
    private void onCollectResult(View v, FeedsVideoInterestInfo info, boolean selected, Boolean result) {
        v.setEnabled(true);
        if (result != null && result) {
            mViewModel.updateFavoriteState(selected, info.getArticleId());
            LiveDataBus.get().with("collect")
                    .postValue(new EventKeys.SelectableDoc(selected, info.getArticleId()));
            activity.saveChangeVieoList(info);
            relativeVideoBinding.commentEntryLayout.favoriteButton.setSelected(selected);
            CustomToast.makeTextWithDuration(activity, selected ? R.string.collect_suc : R.string.collect_cancle, Toast.LENGTH_SHORT).show();
        } else {
            info.setFavorite(!selected);
            v.setSelected(!selected);
            relativeVideoBinding.commentEntryLayout.favoriteButton.setSelected(!selected);
        }
    }

    /**
     * Sends the raw text with no blank check here; doSendComment checks only network, login,
     * length and the fragment.
     */
    public void sendCurrentComment() {
        String commentContent = relativeVideoBinding.commentInputLayout.commentEditText.getText().toString();
        doSendComment(mCommentId, commentContent);
    }

    /**
     * Opens only when the panel is not already VISIBLE, and reports the open with source
     * "detailButton".
     */
    public void showCommentFromDetailButton() {
        if (relativeVideoBinding.commentPanel.getVisibility() != View.VISIBLE) {
            FeedsVideoInterestInfo info = activity.getVideoInfo();
            // 详情打开评论
            showComment();
            if (info != null) {
                FeedStatReporter2.reportCommentOpen(activity.getApplicationContext(), "6001", 0, "", 0, info.getArticleId(), info.getCategory(), "detailButton");
            }
        }
    }

    /**
     * position is an adapter position, so position minus one is the article index used in stats
     * and for the player. Ads open an ad page; a normal video becomes the current video and
     * reloads the related list.
     */
    public void playRelativeVideo(PbFeedList.Article article, int position, String playMode, boolean isAutoPlay) {
        FeedsVideoInterestInfo oldInfo = activity.getVideoInfo();
        ExposureArticle item = ExposureArticle.fromArticle(article);
        activity.onItemClick(item.isAdvert());
        if (item.isAdvert()) {
            // 广告点击
            AdOwnerVideoInfo ownerVideoInfo = null;
            if (null != oldInfo) {
                ownerVideoInfo = new AdOwnerVideoInfo(oldInfo.getArticleId(), oldInfo.getSource(), oldInfo.getMediaNo());
            }
            String channelId = oldInfo != null ? oldInfo.getChannelId() : null;
            // Each ad click increments the click frequency capper, and its result is passed into
            // the ad data.
            AdHelper.Companion.showAdPage(activity,
                    AdHelper.Companion.fromRealtimeAd(item, position - 1, false,
                            AdClickType.AD_RELATIVE_NON_BUTTON.getPosId(), "", channelId, AdFrequencyCapper.getClickCapper().increment()),
                    "detailPage", ownerVideoInfo);
        } else {
            // An article without videos is ignored, because the player needs the first video's
            // URL.
            if (article.getVideosCount() == 0) {
                return;
            }
            if (relativeVideoAdapter != null) {
                // Clears the old header before applyArticle swaps the video, so the previous title
                // is not shown with the new video.
                relativeVideoAdapter.setHeadInfo(null, null);
            }
            // The finish report comes before applyArticle replaces the video info, so it still
            // sees the old video.
            activity.onVideoFinishReport();
            applyArticle(article);
            FeedsVideoInterestInfo info = activity.getVideoInfo();
            String url = article.getVideos(0).getUrl();
            activity.onVideoSelect(position - 1, url, isAutoPlay);
            InsertHelper.getInstance().insertHistory(HistoryModeConverter.toHistoryMode(info));
            resetRelativeVideo();
            final PbFeedList.Article curArticle = article;
            // Loads the new related list 100 ms later, using the new current video's channel;
            // skipped if the activity is finishing or has no video by then.
            AppExecutors.runOnMainThread(new NamedTask("getRelativeVideo") {
                @Override
                protected void execute() {
                    if (!activity.isFinishing() && mViewModel != null && activity.getVideoInfo() != null) {
                        mViewModel.loadFeed(DetailPlaybackHelper.buildArticleStats(curArticle, activity.getmComeFrom(),
                                activity.getVideoInfo().getChannelId(),"detail"), channelFromId);
                    }
                }
            }, 100L);
            loadCommentUrl(false);
            if (info != null) {
                FeedStatReporter.reportRelativeVideoClick(activity, info.getArticleId(), "video", info.getTitle(), (position - 1) + "", info.getFormId());
                String publishName = "";
                String publishId = "";
                if (FeedsVideoInterestParser.getPublisherInfoObj(info) != null) {
                    publishName = FeedsVideoInterestParser.getPublisherInfoObj(info).getName();
                    publishId = FeedsVideoInterestParser.getPublisherInfoObj(info).getId();
                }
                SourcePageInfo sourcePageInfo = new SourcePageInfo("6001", position - 1, "3001", position - 1, 0);
                if (isAutoPlay) {
                    // Auto-advance and user taps are told apart in the play mode the activity
                    // reports.
                    activity.mPlayMode = "autoNext";
                } else {
                    activity.mPlayMode = "click";
                }
                VideoLogger.getInstance().logPlayClick(info, "detail", "6001");
                activity.setHeaderBackground();
            }
        }
    }

    /**
     * Builds a new adapter on each call and clears the related-video exposed ids, so items in the
     * new list can be exposed again.
     */
    @SuppressLint("WrongConstant")
    public void setupRelativeAdapter() {
        FeedsVideoInterestInfo info = activity.getVideoInfo();
        relativeVideoAdapter = new RelativeVideoAdapter(activity);
        // 清除相关视频曝光id
        ExposeManager.INSTANCE.clearExposedIds();
        // Every non-ad item exposure goes through prepareAdInfo.
        relativeVideoAdapter.setResultCallback(item -> prepareAdInfo(item));
        relativeVideoAdapter.setFromId(info != null ? info.getChannelId() : null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, OrientationHelper.VERTICAL, false));
        mRecyclerView.setAdapter(relativeVideoAdapter);
        relativeVideoAdapter.setListener(new RelativeVideoAdapter.ActionListener() {
            @Override
            public void onItemClicked(View view, PbFeedList.Article article, int position) {
                if (null != article) {
                    playRelativeVideo(article, position, "portrait", false);
                }
            }

            @Override
            public void onPraiseClick(PraiseView view, TextView praiseCount, int position) {
                // The praise view toggles itself first. The new like state is the inverse of the
                // info's flag; the count changes locally at once, and the server call follows in
                // observeLike.
                view.clickChange();
                FeedsVideoInterestInfo info = activity.getVideoInfo();
                if (info != null) {
                    boolean like = !info.isLike();
                    if (like) {
                        FeedStatReporter2.reportLike(activity, "6001", 0, "-1", position, info.getArticleId(), info.getTitle(), "shortVideo", "button");
                    }
                    updateLikeState(like);
                    observeLike(like);
                    ComeFromType comeFromType = activity.getmComeFrom();
                    // Only videos opened from favorite, history or collect lists broadcast the new
                    // like state back on the "favorite" bus.
                    if (comeFromType == ComeFromType.COME_FROM_TYPE_FAVORITE || comeFromType == ComeFromType.COME_FROM_TYPE_HISTORY || comeFromType == ComeFromType.COME_FROM_TYPE_COLLECT) {
                        LiveDataBus.get().with("favorite").postValue(new EventKeys.SelectableItem(like, info.getArticleId()));
                    }
                }
            }

            @Override
            public void onFooterClicked() {
            }

            @Override
            public void onSourceClicked(View view) {
                // Uses the video info captured when the adapter was built, not necessarily the one
                // playing now.
                if (info != null) {
                    ReportActivity.go2ReportAct(activity, info, info.getArticleId(), "", activity.getUrl());
                    FeedStatReporter2.reportTipOffClick(activity, "6001", 0, "", 0, info);
                }
            }
        });
    }

    /**
     * Only non-ad items are exposed here, with the current channel or ""; ads go through
     * exposeCallBack. It returns null to satisfy the Void callback type.
     */
    private Void prepareAdInfo(ExposeInfo item) {
        if (!item.getExposeItem().isAdvert()) {
            FeedsVideoInterestInfo info = activity.getVideoInfo();
            item.setChannel(info != null ? info.getChannelId() : "");
            ExposeManager.INSTANCE.expose(activity.getApplicationContext(), item, null);
        }
        return null;
    }

    /**
     * Captures the video at call time, so a late result still updates that video's like state in
     * the view model.
     */
    private void observeLike(Boolean like) {
        final FeedsVideoInterestInfo videoInfo = activity.getVideoInfo();
        mViewModel.toggleLike(videoInfo, "6001")
                .observe(activity, result -> onLikeResult(videoInfo, like, result));
    }

    /**
     * A failed or null result changes nothing; the local count set in updateLikeState is not
     * rolled back.
     */
    private void onLikeResult(FeedsVideoInterestInfo info, Boolean isLike, Boolean result) {
        if (result != null && result && info != null) {
            // 更新视频点赞数据
            mViewModel.updateLikeState(isLike, info.getLikeCnt(), info.getArticleId());
        }
    }

    /**
     * Adds or removes one like and clamps at 0, then refreshes the header and saves the video.
     * Example: 0 likes, unlike gives -1, stored as 0.
     */
    private void updateLikeState(boolean like) {
        FeedsVideoInterestInfo info = activity.getVideoInfo();
        if (info != null) {
            int likeCount = info.getLikeCnt();
            if (like) {
                likeCount += 1;
            } else {
                likeCount -= 1;
            }
            likeCount = likeCount < 0 ? 0 : likeCount;
            info.setLikeCnt(likeCount);
            info.setLike(like);
            refreshAdapterInfo();
            activity.saveChangeVieoList(info);
        }
    }

    /**
     * Removes this activity's observers for the three events it watches; "updata_item_info" is
     * removed without an owner.
     */
    public void destory() {
        LiveDataBus.get().remove("state_collect", activity, null);
        LiveDataBus.get().remove("collect", activity, null);
        LiveDataBus.get().remove("event_on_addownload", activity, null);
        LiveDataBus.get().remove("updata_item_info");
    }

    /**
     * Exposes every visible row through the tracker. The per-child report runs only for numeric
     * article ids, which keeps Long.parseLong from throwing.
     */
    public void reportExposure() {
        exposureHelper.exposeAllVisible();
        final FeedsVideoInterestInfo videoInfo = activity.getVideoInfo();
        if (videoInfo != null && ExposureReporter.isNumeric(videoInfo.getArticleId())) {
            ExposureReporter.getInstance().exposeChildren(mRecyclerView,
                    ExposureReporter.firstNonNullType(activity.getOldComeFromInfo(), activity.getmComeFrom()),
                    videoInfo.getChannelId(), Long.parseLong(videoInfo.getArticleId()), videoInfo.getVideosVideoId());
        }
    }

    @Override
    public void exposeCallBack(List<Integer> positionList) {
        if (relativeVideoAdapter != null) {
            final FeedsVideoInterestInfo videoInfo = activity.getVideoInfo();
            for (int position : positionList) {
                if (position <= 0) {
                    continue;
                }
                PbFeedList.Article article = relativeVideoAdapter.getArticle(position - 1);
                if (article != null && StyleHelper.Companion.isAdStyleType(article.getStyleType())) {
                    ExposureTracker.debug("is advert = " + position);
                    ExposureArticle item = ExposureArticle.fromArticle(article);
                    adInfo.setId(item.getId());
                    adInfo.setExposeItem(item);
                    adInfo.setPosition(position);
                    adInfo.setChannel(videoInfo != null ? videoInfo.getChannelId() : "");

                    AdOwnerVideoInfo ownerVideoInfo = null;
                    if (null != videoInfo) {
                        ownerVideoInfo = new AdOwnerVideoInfo(videoInfo.getArticleId(), videoInfo.getSource(), videoInfo.getMediaNo());
                    }
                    ExposeManager.INSTANCE.expose(activity.getApplicationContext(), adInfo, ownerVideoInfo);
                }
            }
        }
    }
}

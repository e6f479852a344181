/*
 * Drives the related-video list and the comment panel under a video on the playback detail screen.
 * onCreate inflates the layout into the given root and wires the list, the comment input and
 * several LiveDataBus observers. The activity-scoped RelativeViewMode supplies the list and, for
 * some entry types, a reloaded article. Each result updates the adapter header, the bottom bar and
 * the CommentFragment in webview_container. Item clicks either hand an ad to AdHelper or switch
 * the activity to the clicked video and request a new list. Clicks, shows, comment stay time and
 * ad exposure are reported along the way, and destory removes the bus observers registered here.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.PathInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.NamedTask;
import com.heytap.browser.tools.util.AppInfoUtils;
import com.heytap.login.LoginManager;
import com.heytap.mid_kit.common.EventKeys;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.ad.AdClickType;
import com.heytap.mid_kit.common.ad.AdHelper;
import com.heytap.mid_kit.common.exposure.ListExposeHelper;
import com.heytap.mid_kit.common.exposure.realtime.ArticleInfo;
import com.heytap.mid_kit.common.exposure.realtime.RealTimeLogReport;
import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.mid_kit.common.network.pb.PbFeedList.Article;
import com.heytap.mid_kit.common.network.viewmodel.RelativeViewMode;
import com.heytap.mid_kit.common.operator.FeedsHistoryConverter;
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser;
import com.heytap.mid_kit.common.stat_impl.FeedStatReporter;
import com.heytap.mid_kit.common.stat_impl.UniqueStringList;
import com.heytap.mid_kit.common.stat_impl.VideoFeedStatReporter;
import com.heytap.mid_kit.common.stat_impl.VideoStatReports;
import com.heytap.mid_kit.common.utils.FeedRequestParams;
import com.heytap.mid_kit.common.utils.InsertHelper;
import com.heytap.mid_kit.common.utils.PluginBridge;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.mid_kit.common.utils.ViewHolderUtils;
import com.heytap.mid_kit.common.video_log.VideoLogger;
import com.heytap.mid_kit.common.view.PraiseView;
import com.heytap.nearx.uikit.internal.widget.animation.BezierInterpolator;
import com.heytap.player.feature.tracker.PlayStatReporter;
import com.heytap.playerwrapper.NetworkUtils2;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.R;
import com.heytap.yoli.databinding.ActivityPlaybackDetailBinding;
import com.heytap.yoli.databinding.DetailRelativeVideoModeBinding;
import com.heytap.yoli.detail.DetailConfig;
import com.heytap.yoli.detail.DetailJumper;
import com.heytap.yoli.detail.ExposeInfo;
import com.heytap.yoli.detail.ExposeManager;
import com.heytap.yoli.detail.adapter.RelativeVideoAdapter;
import com.heytap.yoli.detail.info.VideoDetailInfo;
import com.heytap.yoli.detail.ui.ad.AdActionCounter;
import com.heytap.yoli.maintab.ui.ShareDialogs;
import com.heytap.yoli.mine.ui.ReportActivity;
import com.heytap.yoli.plugin.maintab.utils.InsertRecVideoAnimator;
import com.heytap.yoli.pluginmanager.plugin_api.bean.AdOwnerVideoInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.heytap.yoli.pluginmanager.plugin_api.constants.ComeFromType;
import com.heytap.yoli.pluginmanager.plugin_api.constants.PageEnterType;
import com.heytap.yoli.pluginmanager.plugin_api.utils.StyleHelper;
import com.heytap.yoli.publish.ui.PublisherHomeActivity;
import com.heytap.yoli.utils.KeyboardUtils;
import com.heytap.yoli.utils.exposure.ShowReporter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ListExposeCallback so the ListExposeHelper built on mRecyclerView in initViews can
 * pass the visible adapter indices to exposeCallBack, which reports only the ad items among them.
 */
public class RelativeVideoController implements ListExposeHelper.ListExposeCallback {
    /**
     * LiveDataBus key whose String payload is a package name; onCreate observes it to refresh ad
     * items, and destory removes the observer.
     */
    private static final String event_on_addownload = "event_on_addownload";
    private final String TAG = RelativeVideoController.class.getSimpleName();
    /**
     * One ExposeInfo is reused for every ad exposure in exposeCallBack; its id, info, position and
     * channel are overwritten before each ExposeManager call.
     */
    private final ExposeInfo adExposeItem = new ExposeInfo();
    private PlaybackDetailActivityN activity;
    private RecyclerView mRecyclerView;
    private RelativeVideoAdapter relativeVideoAdapter;
    private ActivityPlaybackDetailBinding mBinding;
    private DetailRelativeVideoModeBinding detailBinding;
    /**
     * True while the comment panel is open. showComment sets it and doCloseCommentContainer clears
     * it, and reportCommentStayTime reports only while it is true.
     */
    private boolean mOpenComment;
    /**
     * Id of the comment being replied to. An empty string means no reply target; doOnReplyTo sets
     * it and every path that dismisses the send bar resets it to "".
     */
    private String mCommentId = "";
    private int colorfulTheme;
    private int channelDoodle;
    private RelativeViewMode mViewModel;
    /**
     * Running sum of every dy from onScrolled. A value of 0 or less when scrolling stops is taken
     * as the list being back at its top, which resumes the activity's tip.
     */
    private long totalScrollY;
    /**
     * Start of the current comment stay period. showComment and onItemClick reset it, and
     * reportCommentStayTime measures from it.
     */
    private long commentStartTime;
    /**
     * Records which item ids already had their show event reported; put returns true only the
     * first time an id is added, so each id is reported once for this controller's life.
     */
    private UniqueStringList stateRecordUtils;

    /**
     * Cleared by the first null list result in onNetChanged. While it is true and video info
     * exists, a null list result keeps the loading progress visible.
     */
    private boolean isFirstLoad = true;
    /**
     * Time the comment panel was opened, used for the stay time that doCloseCommentContainer
     * reports. attachFragment also sets it when the fragment is created already open.
     */
    private long commentShowTime = 0;
    /**
     * Duration in milliseconds of the translationY slide that opens and closes the comment
     * container.
     */
    private long SHOW_HIDE_ANIMATION_TIME = 200;
    /**
     * Channel of the video the screen opened with, read once in the constructor. It is passed to
     * every list refresh, fills a blank channel in onVideoInfoChange and keys the refresh count in
     * detailItemClick.
     */
    private String channelFromId;
    private ListExposeHelper exposureManager;
    /**
     * Set in onCreate from DetailConfig. It is passed to the adapter in initPortAction and gates
     * createRecyclerViewAnimation.
     */
    private boolean isBigPicStyle = false;

    /**
     * The view model is taken from the activity's ViewModelProvider, so any other component that
     * asks with the same activity gets this same instance and its LiveData.
     */
    public RelativeVideoController(PlaybackDetailActivityN activity, int colorfulTheme, int channelDoodle) {
        this.activity = activity;
        mViewModel = ViewModelProviders.of(activity).get(RelativeViewMode.class);
        this.colorfulTheme = colorfulTheme;
        this.channelDoodle = channelDoodle;
        FeedsVideoInterestInfo feedsYoutubeInfo = activity.getVideoInfo();
        if (feedsYoutubeInfo != null) {
            channelFromId = feedsYoutubeInfo.getChannelId();
        }
        stateRecordUtils = new UniqueStringList();
    }

    /**
     * Must run before any method that touches detailBinding or mRecyclerView. The inflate attaches
     * to rootView, and initViews then creates the adapter and starts the first loads.
     */
    public void onCreate(ViewGroup rootView, boolean openComment, ActivityPlaybackDetailBinding binding) {
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        detailBinding = DataBindingUtil.inflate(layoutInflater, R.layout.detail_relative_video_mode, rootView, true);
        mOpenComment = openComment;
        mBinding = binding;
        isBigPicStyle = DetailConfig.isDetailVideoListBigPic();
        initViews();
        // Observed with the activity as lifecycle owner, so callbacks stop when the activity is
        // destroyed; destory also removes it explicitly.
        LiveDataBus.get().with(event_on_addownload, String.class).observe(activity, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String packageName) {
                refreshUI(packageName);
            }
        });
    }

    /**
     * The header is shown at once. After 100 ms the bottom bar or the send bar is chosen: while
     * the comment fragment reports itself visible, the send bar is shown and the bottom bar
     * hidden, and otherwise the reverse.
     */
    public void onPortChange() {
        detailBinding.headerLayout.setVisibility(View.VISIBLE);
        AppExecutors.runOnMainThread(() -> {
            boolean webVisible = false;
            CommentFragment commentFragment = (CommentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.webview_container);
            if (commentFragment != null) {
                webVisible = commentFragment.getVisible();
            }
            detailBinding.relativeBottomView.setVisible(!webVisible);
            detailBinding.commentSendView.getRoot().setVisibility(webVisible ? View.VISIBLE : View.GONE);
        }, 100L);
    }

    /**
     * Landscape hides the header and both bottom bars. The keyboard is dismissed first if the
     * input is shown or focused. executePendingBindings applies the bottom bar's binding change
     * right away instead of on the next frame.
     */
    public void onLandChange() {
        detailBinding.headerLayout.setVisibility(View.GONE);
        EditText commentEditText = detailBinding.commentSendView.commentInput;
        if (commentEditText.getVisibility() == View.VISIBLE || commentEditText.hasFocus()) {
            KeyboardUtils.hideKeyboard(activity, commentEditText.getWindowToken());
        }
        detailBinding.relativeBottomView.setVisible(false);
        detailBinding.commentSendView.getRoot().setVisibility(View.GONE);
        detailBinding.relativeBottomView.executePendingBindings();
    }

    /**
     * The install check runs on the calling thread; only the adapter update is posted to the main
     * thread, which is why the adapter is null-checked again inside the task.
     */
    private void refreshUI(final String name) {
        if (relativeVideoAdapter == null) {
            return;
        }
        final boolean isInstalled = AppInfoUtils.isApkInstalled(activity.getApplicationContext(), name);
        AppExecutors.runOnMainThread(new NamedTask("ad_refreshUI") {
            @Override
            protected void execute() {
                if(relativeVideoAdapter != null) {
                    relativeVideoAdapter.refreshItem(isInstalled, name);
                }
            }
        });
    }


    public void setmOpenComment(boolean mOpenComment) {
        this.mOpenComment = mOpenComment;
    }

    public boolean getOpenComment() {
        return mOpenComment;
    }

    /**
     * Called once from onCreate. It puts the list in its loading state, wires scroll, show and
     * exposure tracking and the comment input, attaches the comment fragment, optionally opens
     * comments, and ends with doInitAction, which creates the adapter and starts the requests.
     */
    private void initViews() {
        setLoadingRelativeVideoUIStatus();
        FeedsVideoInterestInfo feedsYoutubeInfo = activity.getVideoInfo();
        // Retry uses the video info read when initViews ran, not the activity's current one, so
        // after an item click it still refreshes with the original video.
        detailBinding.noNetworkLayout.retryButton.setOnClickListener(v -> {
            setLoadingRelativeVideoUIStatus();
            mViewModel.refresh(DetailJumper.completRefreshParam(feedsYoutubeInfo, activity.getmComeFrom(), "detail"), channelFromId);
        });
        mRecyclerView = detailBinding.commentList;
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only an idle list at or above its starting offset resumes the tip; every other
                // state, including idle after scrolling down, stops it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && totalScrollY <= 0) {
                    CommonLog.d(TAG, "onScrollStateChanged mTotalScrooly = " + totalScrollY);
                    activity.onContinueTip();
                } else {
                    activity.onStopTip();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                totalScrollY += dy;
                CommonLog.i(TAG, "mModeBinding.playbackDetailScrollview wait mRecyclerView onScrolled");
            }

        });

        // This listener reports show start and end to ShowReporter using the tag_show tag;
        // initPortAction adds a second attach listener on the same list for per-id show stats.
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                ShowReporter.getInstance().itemShow(
                        view.getTag(R.id.tag_show),
                        ShowReporter.getOriginComeFrom(activity.getOldComeFromInfo(), activity.getmComeFrom()), activity.getVideoInfo()
                );
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                ShowReporter.getInstance().itemShowEnd(view.getTag(R.id.tag_show));
            }
        });

        // The helper calls back into exposeCallBack with visible indices; firstIn in onNetChanged
        // and exposeCurrent in statAdExposeWhenResume trigger it.
        exposureManager = new ListExposeHelper(mRecyclerView, this);
        detailBinding.relativeBottomView.setVisible(true);
        // IME_ACTION_SEND pairs with the editor action listener below, which sends the comment
        // when that action arrives.
        detailBinding.commentSendView.commentInput.setImeOptions(EditorInfo.IME_ACTION_SEND);
        detailBinding.commentSendView.commentInput.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // A focus gain only produces the input-click stat when video info exists and the user is
        // logged in locally; focus changes have no other effect here.
        detailBinding.commentSendView.commentInput.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus && feedsYoutubeInfo != null) {
                if (LoginManager.getInstance().isLocalLogin()) {
                    FeedStatReporter.reportClickCommentInput(activity,
                            "6001",
                            0, "", 0, feedsYoutubeInfo.getArticleId(), feedsYoutubeInfo.getCategory());
                }
            }
        });
        // Caps the input at 500 characters; afterTextChanged warns when the trimmed text reaches
        // that length.
        InputFilter[] filters = {new InputFilter.LengthFilter(500)};
        detailBinding.commentSendView.commentInput.setFilters(filters);
        // Always returns true, so every editor action is consumed. Only IME_ACTION_SEND with
        // non-blank text sends, and the untrimmed text is what is passed on.
        detailBinding.commentSendView.commentInput.setOnEditorActionListener((v, actionId, event) -> {
            // 判断是点击“发送”，则发送数据
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                String sendMsg = detailBinding.commentSendView.commentInput.getText().toString();
                if (sendMsg.trim().length() > 0) {
                    doSendComment(mCommentId, sendMsg);
                }
            }
            return true;
        });

        detailBinding.commentSendView.commentInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed length drives both the limit toast and the send button; for example "
                // " gives 0 and disables send, while 500 non-space characters enables it and shows
                // the toast on each change.
                int length = editable.toString().trim().length();
                if (length > 0) {
                    if (length >= 500) {
                        ToastCompat2.makeText(activity, R.string.max_comment_length).show();
                    }
                }
                if (length > 0) {
                    detailBinding.commentSendView.sendButton.setEnabled(true);
                } else {
                    detailBinding.commentSendView.sendButton.setEnabled(false);
                }
            }
        });
        // Disabled at start because the input is empty; afterTextChanged enables it once non-blank
        // text exists.
        detailBinding.commentSendView.sendButton.setEnabled(false);
        detailBinding.relativeBottomView.normalEdit.setLongClickable(false);
        // Fills the bottom bar from any video info already present, then attaches the comment
        // fragment before showComment runs. The commit is not executed immediately, so for the
        // open-on-start case the fragment also gets isOpenComment and visible in its arguments.
        refreshUIOnVideoInfoChange();
        attachFragment();
        if (mOpenComment) {
            showComment();
            if (feedsYoutubeInfo != null) {
                FeedStatReporter.reportExpandComment(activity.getApplicationContext(),
                        "6001", 0,
                        "", 0, feedsYoutubeInfo.getArticleId(), feedsYoutubeInfo.getCategory(), "listButton");
            }
        }
        // These three bus observers are bound to the activity's lifecycle and removed again in
        // destory.
        LiveDataBus.get().with("state_collect", FeedsVideoInterestInfo.class).observe(activity, feedsVideoInterestInfo -> updateCollectState(feedsVideoInterestInfo));
        LiveDataBus.get().with("event_praise", FeedsVideoInterestInfo.class).observe(activity, feedsVideoInterestInfo -> updateFavoriteState(feedsVideoInterestInfo));
        LiveDataBus.get().with("collect", EventKeys.SelectableDoc.class).observe(activity, docSelectable -> updateCollect(docSelectable));
        // Must stay last: it creates the adapter and starts the requests whose observers depend on
        // the views set up above.
        doInitAction();
    }

    /**
     * Refreshes the header from the posted info object, not from the activity's current video
     * info.
     */
    private void updateFavoriteState(FeedsVideoInterestInfo feedsVideoInterestInfo) {
        if (feedsVideoInterestInfo == null) {
            return;
        }
        refreshVideoHeader(feedsVideoInterestInfo);
    }

    /**
     * Mirrors a collect change into the bottom bar and header; doCollectClick posts this event
     * itself after a successful collect, so it also runs for this screen's own clicks.
     */
    private void updateCollect(EventKeys.SelectableDoc docSelectable) {
        detailBinding.relativeBottomView.normalCollect.setSelected(docSelectable.isSelect);
        refreshVideoHeader();
    }

    /**
     * initPortAction must come first because the adapter it creates is used by refreshVideoHeader
     * and onNetChanged. Entry types that need a reload observe and request a fresh article. Other
     * types record history and draw the header from the info the activity already has.
     */
    private void doInitAction() {
        FeedsVideoInterestInfo feedsYoutubeInfo = activity.getVideoInfo();
        initPortAction();
        if (ComeFromType.isNeedreLoadInfo(activity.getmComeFrom())) {
            mViewModel.getmVideoInfo().observe(activity, (Article article) -> onVideoInfoChange(article));
            mViewModel.getVideoInfo(DetailJumper.completVideoInfoParam(
                    feedsYoutubeInfo, activity.getmComeFrom()));

        } else {
            InsertHelper.getmInstance().insertData(FeedsHistoryConverter.convertFeedsInfo(
                    feedsYoutubeInfo));
            refreshVideoHeader();
        }
        // The list observer is registered whether or not a request is made. Without video info no
        // refresh is sent, and the list stays in the loading state set by initViews unless the
        // LiveData already holds a value.
        mViewModel.getVideos().observe(activity, (List<Article> feedsYoutubeInfo1) -> onNetChanged(feedsYoutubeInfo1));
        if (feedsYoutubeInfo != null) {
            mViewModel.refresh(DetailJumper.completRefreshParam(feedsYoutubeInfo, activity.getmComeFrom(), "detail"), channelFromId);
            // Kept invisible, which preserves its layout space, until onNetChanged makes it
            // visible with the result.
            mRecyclerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Registers an article observer only when the previous entry type did not need a reload. In
     * every case it requests the article for the activity's current video info and entry type.
     */
    public void obseverVideoInfo() {
        ComeFromType mOldComeFrom = activity.getOldComeFromInfo();
        if (!ComeFromType.isNeedreLoadInfo(mOldComeFrom)) {
            CommonLog.i(TAG, "mOldComeFrom ! isNeedreLoadInfo  %d", mOldComeFrom.getNum());
            mViewModel.getmVideoInfo().observe(activity, (Article article) -> onVideoInfoChange(article));
        }
        mViewModel.getVideoInfo(DetailJumper.completVideoInfoParam(
                activity.getVideoInfo(), activity.getmComeFrom()));
    }

    /**
     * A non-null list, even an empty one, shows the list with a 300 ms insert animator, hands the
     * data to the adapter and the activity, and schedules the first ad exposure pass. A null list
     * clears and hides the list and shows the toolbar, except on the first null result while video
     * info exists, when loading stays visible.
     */
    private void onNetChanged(List<Article> feedsYoutubeInfos) {
        if (feedsYoutubeInfos != null) {
            detailBinding.loadingProgress.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            InsertRecVideoAnimator insertRecVideoAnimator = new InsertRecVideoAnimator();
            insertRecVideoAnimator.setAddDuration(300);
            mRecyclerView.setItemAnimator(insertRecVideoAnimator);
            relativeVideoAdapter.setData(feedsYoutubeInfos);
            // firstIn runs 1000 ms later on the main thread against whatever the list shows by
            // then.
            AppExecutors.runOnMainThread(() -> {
                // 首次判断RecylerView里面是否有广告需要统计
                exposureManager.firstIn();
            }, 1000L);
            activity.onRelativeVideoDataChange(feedsYoutubeInfos);
        } else {
            if (relativeVideoAdapter != null) {
                relativeVideoAdapter.setData((List<Article>) null);
            }
            mRecyclerView.setVisibility(View.GONE);
            if (!isFirstLoad || activity.getVideoInfo() == null) {
                detailBinding.loadingProgress.setVisibility(View.GONE);
                detailBinding.toolbarLayout.setVisibility(View.VISIBLE);

            }
            isFirstLoad = false;

        }

    }

    /**
     * Runs only for the big-picture style. The list slides up from 144 px below while fading in.
     * Because the set's duration and shared interpolator are pushed down to the child animations,
     * both children run for 500 ms on the PathInterpolator, whatever their own values say.
     */
    private void createRecyclerViewAnimation() {
        if (!isBigPicStyle) return;
        //设置AnimationSet属性
        AnimationSet set = new AnimationSet(true);
        set.setDuration(500);
        //设置TranslateAnimation属性
        Animation transAnimation = new TranslateAnimation(0f, 0f,
                144f, 0f);
        transAnimation.setDuration(500);
        BezierInterpolator decelerateInterpolator = new BezierInterpolator(0.22f, 0, 0, 1.0f, true);
        transAnimation.setInterpolator(decelerateInterpolator);
        set.addAnimation(transAnimation);
        //设置AlphaAnimation属性
        Animation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(250);
        BezierInterpolator decelerateInterpolator2 = new BezierInterpolator(0.33f, 0, 0.67f, 1.0f, true);
        alphaAnimation.setInterpolator(decelerateInterpolator2);
        set.addAnimation(alphaAnimation);
        //设置AnimationSet插值器
        PathInterpolator pathInterpolator = new PathInterpolator(0.3f, 0f, 0.1f, 1f);
        set.setInterpolator(pathInterpolator);
        mRecyclerView.startAnimation(set);
    }

    /**
     * Adapter position 0 is skipped and items are read at position - 1, so positions include one
     * leading header. The result is the first item whose view type is 11, with its adapter
     * position. For example, with type 11 at position 2, getItem(1) and 2 are returned. If none
     * matches, the item is null and the position equals the item count. A missing adapter gives
     * (null, 0).
     */
    public Pair<Article, Integer> getFirstRelativeVideo() {
        if (relativeVideoAdapter == null) {
            return new Pair(null, 0);
        }
        Article info = null;
        int position;
        for (position = 1; position < relativeVideoAdapter.getItemCount(); position++) {
            if (11 == relativeVideoAdapter.getItemViewType(position)) {
                info = relativeVideoAdapter.getItem(position - 1);
                break;
            }
        }
        CommonLog.d(TAG, "getFirstRelativeVideo " + info);
        return new Pair(info, position);
    }

    /**
     * Converts the article and makes it the activity's current video. It fills a blank channel
     * with channelFromId, records history, broadcasts updata_item_info and refreshes the UI. A
     * null conversion leaves everything unchanged.
     */
    private void onVideoInfoChange(Article feedsYoutubeInfo) {
        FeedsVideoInterestInfo info = FeedsVideoInterestParser.convortArticleToFeedsVideoInterestInfo(feedsYoutubeInfo,null);
        if (info == null) {
            return;
        }
        if (StringUtils.isEmpty(info.getChannelId())) {
            info.setChannelId(channelFromId);
        }
        activity.setVideoInfo(info);
        InsertHelper.getmInstance().insertData(FeedsHistoryConverter.convertFeedsInfo(
                info));
        LiveDataBus.get().with("updata_item_info").postValue(info);
        onVideoInfoChanged();
        ComeFromType mComeFrom = activity.getmComeFrom();
        // attachFragment runs only for push and deeplink, because of the short-circuit. The URL is
        // loaded only when a fragment already existed; a newly added fragment receives the URL in
        // its arguments instead.
        if ((mComeFrom == ComeFromType.COME_FROM_TYPE_PUSH || mComeFrom == ComeFromType.COME_FROM_TYPE_DEEPLINK) && attachFragment()) {
            loadCommentUrl(false);
        }
        if (mComeFrom == ComeFromType.COME_FROM_TYPE_PUSH) {
            activity.setHeaderBackground();
        }
    }

    /**
     * The bottom bar and the activity are refreshed only when video info exists, while the header
     * refresh always runs and does nothing without info or adapter.
     */
    private void onVideoInfoChanged() {
        if (activity.getVideoInfo() != null) {
            refreshUIOnVideoInfoChange();
            activity.onVideoInfoChanged();
        }
        refreshVideoHeader();
    }

    /**
     * Rebuilds the adapter header from the activity's current video info; it is skipped when
     * either that info or the adapter is still null.
     */
    private void refreshVideoHeader() {
        FeedsVideoInterestInfo info = activity.getVideoInfo();
        if (info != null && relativeVideoAdapter != null) {
            VideoDetailInfo videoDetailInfo = new VideoDetailInfo(
                    info.getTitle(),
                    info.getVideoViewCnt(),
                    info.getLikeCnt(),
                    info.isLike(),
                    info.getSourceName());
            videoDetailInfo.setRelationInfo(info.getRelationInfo());
            videoDetailInfo.setVideoInfo(info);
            relativeVideoAdapter.setHeadInfo(videoDetailInfo, info.getPublisherInfo());
        }
    }

    /**
     * Same as the no-argument version but builds the header from the info passed in, as delivered
     * by the event_praise bus event.
     */
    private void refreshVideoHeader(FeedsVideoInterestInfo info) {
        if (info != null && relativeVideoAdapter != null) {
            VideoDetailInfo videoDetailInfo = new VideoDetailInfo(
                    info.getTitle(),
                    info.getVideoViewCnt(),
                    info.getLikeCnt(),
                    info.isLike(),
                    info.getSourceName());
            videoDetailInfo.setRelationInfo(info.getRelationInfo());
            videoDetailInfo.setVideoInfo(info);
            relativeVideoAdapter.setHeadInfo(videoDetailInfo, info.getPublisherInfo());
        }
    }

    /**
     * Opens the publisher's home page using the publisher id for both id arguments. It returns
     * without navigating when there is no info or no publisher object.
     */
    private void doOnClickPublisherBiz(@Nullable FeedsVideoInterestInfo info) {
        if (info == null || FeedsVideoInterestParser.getPublisherInfoObj(info) == null) {
            return;
        }
        PublisherInfo publisherInfo = FeedsVideoInterestParser.getPublisherInfoObj(info);
        PublisherHomeActivity.Companion.enterWithId(activity, publisherInfo.getId(),
                PageEnterType.VIDEO_PAGE, publisherInfo.getName(), publisherInfo.getId(),
                "", "", publisherInfo.getMediaSource());
    }

    /**
     * The collect icon follows the posted info's favorite flag, but the object saved to the
     * activity's change list is the activity's current video info, not the posted one.
     */
    private void updateCollectState(FeedsVideoInterestInfo feedsYoutubeInfo) {
        detailBinding.relativeBottomView.normalCollect.setSelected(feedsYoutubeInfo.isFavorite());
        activity.saveChangeVieoList(activity.getVideoInfo());
    }

    /**
     * Opens the comment panel. It swaps the bottom bar for the send bar, notifies the activity and
     * slides mainContainer up from the header's bottom edge to 0. For example, with a header
     * bottom of 600 px it moves from translationY 600 to 0 over 200 ms.
     */
    private void showComment() {
        mOpenComment = true;
        showCommentBottom();
        activity.onShowComment();
        int toY = detailBinding.headerLayout.getBottom();
        ObjectAnimator animator = ObjectAnimator.ofFloat(detailBinding.mainContainer, "translationY", toY, 0);
        animator.setDuration(SHOW_HIDE_ANIMATION_TIME);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                detailBinding.mainContainer.setVisibility(View.VISIBLE);
                loadCommentUrl(true);
                // Both timers start at the same instant: commentShowTime feeds the close-time
                // report, and commentStartTime feeds reportCommentStayTime.
                commentShowTime = System.currentTimeMillis();
                commentStartTime = commentShowTime;
                setPreViewVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                setPreViewVisibility(View.GONE);
            }
        });
        // If the bottom bar's root is still visible, it is swapped for the send bar and any reply
        // target is dropped.
        if (detailBinding.relativeBottomView.getRoot().getVisibility() == View.VISIBLE) {
            detailBinding.relativeBottomView.setVisible(false);
            detailBinding.commentSendView.getRoot().setVisibility(View.VISIBLE);
            mCommentId = "";
        }
        animator.start();
        // The view-comment real-time log is sent only when video info exists; the panel opens
        // either way.
        FeedsVideoInterestInfo feedsYoutubeInfo = activity.getVideoInfo();
        if (feedsYoutubeInfo != null) {
            RealTimeLogReport.reportViewComment(feedsYoutubeInfo.getArticleId(),
                    feedsYoutubeInfo.getTransparent(), feedsYoutubeInfo.getSource(), feedsYoutubeInfo.getIssuedReason(),
                    feedsYoutubeInfo.getFormId());
        }
    }


    /**
     * Forwarded only to a comment fragment that is present and reports itself visible; otherwise
     * the call is a no-op.
     */
    private void setPreViewVisibility(int visibility) {
        CommentFragment commentFragment = (CommentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.webview_container);
        if (commentFragment != null && commentFragment.getVisible()) {
            commentFragment.setPreViewVisibility(visibility);
        }
    }

    /**
     * Resets the hint only when no reply is pending, so a "reply to" hint set by doOnReplyTo
     * survives.
     */
    private void showCommentBottom() {
        if (TextUtils.isEmpty(mCommentId)) {
            detailBinding.commentSendView.commentInput.setHint(R.string.detail_comment_hint);
        }
        detailBinding.commentSendView.getRoot().setVisibility(View.VISIBLE);
        detailBinding.relativeBottomView.setVisible(false);
    }

    /**
     * Does nothing if the fragment is not attached. With isVisible false it only reloads the
     * comment URL without changing the fragment's visibility, and with no video info it loads
     * nothing.
     */
    public void loadCommentUrl(boolean isVisible) {
        CommentFragment commentFragment = (CommentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.webview_container);
        FeedsVideoInterestInfo feedsYoutubeInfo = activity.getVideoInfo();
        if (commentFragment != null) {
            if (isVisible) {
                commentFragment.setVisibility(true);
            }
            if (feedsYoutubeInfo != null) {
                commentFragment.loadUrl(feedsYoutubeInfo.getCommentUrl());
            }
        }
    }

    /**
     * Returns false only when it has just added a new CommentFragment. It returns true when a
     * fragment already occupies webview_container, and also when none exists but there is no video
     * info to build one from, in which case nothing is added.
     */
    public boolean attachFragment() {
        FeedsVideoInterestInfo feedsYoutubeInfo = activity.getVideoInfo();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment webViewFragment = fragmentManager.findFragmentById(R.id.webview_container);
        if (webViewFragment == null && feedsYoutubeInfo != null) {
            webViewFragment = new CommentFragment();
            Bundle bundle = new Bundle();
            bundle.putCharSequence("url", feedsYoutubeInfo.getCommentUrl());
            CommonLog.i(TAG, "comment url = %s", feedsYoutubeInfo.getCommentUrl());
            bundle.putSerializable("video_info", feedsYoutubeInfo);
            bundle.putSerializable("isOpenComment", mOpenComment);
            if (mOpenComment) {
                bundle.putSerializable("visible", true);
                commentShowTime = System.currentTimeMillis();
            }
            webViewFragment.setArguments(bundle);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Fragment fragment = webViewFragment;
            fragmentTransaction.add(R.id.webview_container, fragment);
            // commitAllowingStateLoss lets the add proceed after the activity's state is saved;
            // the addition is then lost if that state is later restored.
            fragmentTransaction.commitAllowingStateLoss();
            return false;
        }
        return true;
    }

    /**
     * A negative comment count is shown as 0. Nothing is updated until video info exists.
     */
    private void refreshUIOnVideoInfoChange() {
        FeedsVideoInterestInfo feedsYoutubeInfo = activity.getVideoInfo();
        if (feedsYoutubeInfo != null) {
            detailBinding.relativeBottomView.normalCollect.setSelected(feedsYoutubeInfo.isFavorite());
            detailBinding.relativeBottomView.normalComment.setText(StringUtils.parseNum(
                    feedsYoutubeInfo.getCommentCnt() < 0 ? 0 : feedsYoutubeInfo.getCommentCnt()));
            activity.refreshUIOnVideoInfoChange();
        }
    }


    /**
     * Back is consumed in order: first by closing an open comment container, then by dismissing
     * the send bar. It returns false only when neither is showing, so the caller handles back
     * itself.
     */
    public boolean doOnBackPress(OnCloseEndListener closeListener) {
        if (detailBinding.mainContainer.getVisibility() == View.VISIBLE) {
            doCloseCommentContainer(closeListener);
            KeyboardUtils.hideKeyboard(activity, detailBinding.commentSendView.commentInput.getWindowToken());
            return true;
        }
        if (detailBinding.commentSendView.getRoot().getVisibility() == View.VISIBLE) {
            detailBinding.relativeBottomView.setVisible(true);
            detailBinding.commentSendView.getRoot().setVisibility(View.GONE);
            mCommentId = "";
            KeyboardUtils.hideKeyboard(activity, detailBinding.commentSendView.commentInput.getWindowToken());
            return true;
        }
        return false;
    }

    /**
     * The checks run in order: network, local login, then length. When not logged in, a login is
     * started and the message is dropped while the text stays in the input. After handing the
     * message to the fragment, the input, hint and reply target are reset.
     */
    private void doSendComment(String commentId, String sendMsg) {
        if (!NetworkUtils2.isNetworkAvailable(activity.getApplicationContext())) {
            ToastCompat2.makeText(activity.getApplicationContext(), R.string.no_network_unified).show();
            return;
        }
        if (!LoginManager.getInstance().isLocalLogin()) {
            LoginManager.getInstance().loginLocalAndServer();
            return;
        }
        if (500 < sendMsg.length()) {
            ToastCompat2.makeText(activity.getApplicationContext(), R.string.max_comment_length)
                    .show();
            return;
        }
        // The container is assumed to hold a CommentFragment; with no fragment attached a
        // send-error toast is shown and the text is kept.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.webview_container);
        if (fragment != null) {
            ((CommentFragment) fragment).sendComment(commentId, sendMsg, activity.getVideoInfo());
            KeyboardUtils.hideKeyboard(activity, detailBinding.commentSendView.commentInput.getWindowToken());
            detailBinding.commentSendView.commentInput.setText("");
            detailBinding.commentSendView.commentInput.setHint(R.string.detail_comment_hint);
            detailBinding.commentSendView.commentInput.clearFocus();
            mCommentId = "";
            return;
        }
        ToastCompat2.makeText(activity, R.string.send_err).show();
    }

    /**
     * Shows loading and clears the adapter, so the old list is not shown while the next one loads;
     * INVISIBLE keeps the list's layout space.
     */
    public void setLoadingRelativeVideoUIStatus() {
        detailBinding.setUiStatus(1);
        detailBinding.loadingProgress.setVisibility(View.VISIBLE);
        detailBinding.commentList.setVisibility(View.INVISIBLE);
        if (relativeVideoAdapter != null) {
            relativeVideoAdapter.setData((List<Article>) null);
        }
    }

    /**
     * num is a change to the count, not a new total, and 0 is ignored. The info object is captured
     * when called, so the posted update applies to it even if the current video changes first. For
     * example, a count of 3 with num -5 gives -2, stored and shown as 0.
     */
    public void doOnCommentNumChange(int num) {
        FeedsVideoInterestInfo feedsVideoInterestInfo = activity.getVideoInfo();
        if (num != 0) {
            AppExecutors.mainThread().execute(new NamedTask("comment") {
                @Override
                protected void execute() {
                    if (feedsVideoInterestInfo != null) {
                        int commentCount = feedsVideoInterestInfo.getCommentCnt() + num;
                        int commentCountValue = commentCount < 0 ? 0 : commentCount;
                        feedsVideoInterestInfo.setCommentCnt(commentCountValue);
                        detailBinding.relativeBottomView.normalComment.setText(StringUtils.parseNum(feedsVideoInterestInfo.getCommentCnt() < 0 ? 0 : feedsVideoInterestInfo.getCommentCnt()));
                    }
                }
            });
        }

    }

    public void hideKeybord() {
        KeyboardUtils.hideKeyboard(activity, detailBinding.commentSendView.commentInput.getWindowToken());
    }

    /**
     * The bottom bar comes back only when the comment fragment is not visible and the send bar is
     * showing; the pending reply target is discarded with it.
     */
    public void doOnHideKeyboard() {
        CommentFragment commentFragment = (CommentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.webview_container);
        boolean webVisible = false;
        if (commentFragment != null) {
            webVisible = commentFragment.getVisible();
        }
        if (!webVisible && detailBinding.commentSendView.getRoot().getVisibility() == View.VISIBLE) {
            detailBinding.relativeBottomView.setVisible(true);
            detailBinding.commentSendView.getRoot().setVisibility(View.GONE);
            mCommentId = "";
        }
    }

    /**
     * Brings up the send bar and focuses the input only if it is not already visible; the plain
     * hint is restored unless a reply is pending.
     */
    public void doOnShowKeyboard(int height) {
        if (detailBinding.commentSendView.getRoot().getVisibility() != View.VISIBLE) {
            detailBinding.relativeBottomView.setVisible(false);
            detailBinding.commentSendView.getRoot().setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(mCommentId)) {
                detailBinding.commentSendView.commentInput.setHint(R.string.detail_comment_hint);
            }
            detailBinding.commentSendView.commentInput.requestFocus();
        }
    }

    /**
     * Runs on the main thread. A logged-in user gets a hint built from the reply string and
     * nickname, for example "<reply> Tom:", the comment id is stored as reply target and the soft
     * keyboard is requested 200 ms after focusing. Otherwise a login starts and the reply target
     * stays as it was.
     */
    public void doOnReplyTo(final String commentID, String nickName) {
        AppExecutors.mainThread().execute(() -> {
            if (LoginManager.getInstance().isLocalLogin()) {
                String replySrc = activity.getResources().getString(R.string.reply);
                String hintNickName = replySrc + " " + nickName + ":";
                detailBinding.commentSendView.commentInput.setHint(hintNickName);
                mCommentId = commentID;
                detailBinding.commentSendView.commentInput.requestFocus();
                final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                detailBinding.commentSendView.commentInput.postDelayed(() ->
                        imm.showSoftInput(detailBinding.commentSendView.commentInput, InputMethodManager.SHOW_IMPLICIT), 200);
            } else {
                LoginManager.getInstance().loginLocalAndServer();
            }

        });
    }


    /**
     * Does nothing unless the panel is open. The stay time is reported before the flag is cleared
     * because reportCommentStayTime returns early when the flag is false. The container then
     * slides from translationY 0 down to the header's bottom edge, and it becomes INVISIBLE, with
     * closeListener called, when the slide ends.
     */
    public void doCloseCommentContainer(OnCloseEndListener closeListener) {
        if (!mOpenComment)
            return;
        reportCommentStayTime();
        mOpenComment = false;
        hideKeybord();
        int fromY = detailBinding.headerLayout.getBottom();
        ObjectAnimator animator = ObjectAnimator.ofFloat(detailBinding.mainContainer, "translationY", 0, fromY);
        animator.setDuration(SHOW_HIDE_ANIMATION_TIME);
        // This stay-time report measures from commentShowTime, unlike reportCommentStayTime, which
        // measures from commentStartTime.
        FeedsVideoInterestInfo feedsVideoInterestInfo = activity.getVideoInfo();
        if (feedsVideoInterestInfo != null) {
            VideoFeedStatReporter.reportCommentPageStayTime(activity, feedsVideoInterestInfo.getArticleId(), feedsVideoInterestInfo.getFormId(),
                    feedsVideoInterestInfo.getTitle(), (System.currentTimeMillis() - commentShowTime) + "",
                    feedsVideoInterestInfo.getCommentUrl());
        }
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                CommentFragment commentFragment = (CommentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.webview_container);
                if (commentFragment != null) {
                    commentFragment.setVisibility(false);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                detailBinding.mainContainer.setVisibility(View.INVISIBLE);
                if (closeListener != null) {
                    closeListener.onCloseEnd();
                }
            }
        });
        animator.start();
        // Restores the bottom bar and drops any reply target if the send bar was showing.
        if (detailBinding.commentSendView.getRoot().getVisibility() == View.VISIBLE) {
            detailBinding.relativeBottomView.setVisible(true);
            detailBinding.commentSendView.getRoot().setVisibility(View.GONE);
            mCommentId = "";
        }
    }

    /**
     * Updates the favorite flag before the server answers and disables the view until the result
     * arrives. Success persists the flag, broadcasts the collect event and confirms. Failure sets
     * the flag, the view and the bottom icon back to the previous state. Nothing happens without
     * video info.
     */
    public void doCollectClick(final View v) {
        final boolean selected = !v.isSelected();
        final FeedsVideoInterestInfo mDetailYoutubeBean = activity.getVideoInfo();
        if (mDetailYoutubeBean != null) {
            mDetailYoutubeBean.setFavorite(selected);
            v.setEnabled(false);
            LiveData<Boolean> liveData = mViewModel.collect(mDetailYoutubeBean, "6001");
            liveData.observe(activity, (Boolean isSuccess) -> {
                v.setEnabled(true);
                if (isSuccess != null && isSuccess) {
                    mViewModel.updateCollectDB(selected, mDetailYoutubeBean.getArticleId());
                    LiveDataBus.get().with("collect").postValue(new EventKeys.SelectableDoc(selected, mDetailYoutubeBean.getArticleId()));
                    activity.saveChangeVieoList(mDetailYoutubeBean);
                    detailBinding.relativeBottomView.normalCollect.setSelected(selected);
                    final int string_id = selected ? R.string.collect_suc : R.string.collect_cancle;
                    ToastCompat2.makeText(activity, string_id, Toast.LENGTH_SHORT).show();
                } else {
                    mDetailYoutubeBean.setFavorite(!selected);
                    v.setSelected(!selected);
                    detailBinding.relativeBottomView.normalCollect.setSelected(!selected);
                    ToastCompat2.makeText(activity, R.string.collected_error, Toast.LENGTH_SHORT)
                            .show();
                }
            });
            if (selected) {
                // Style type 49 is reported as "smallvideo" and every other style as "shortVideo";
                // the click stat is sent only when collecting, not when uncollecting.
                String videoTag = mDetailYoutubeBean.getStyleType() == 49 ? "smallvideo" : "shortVideo";
                FeedStatReporter.clickCollect(activity, "6001", -1,
                        videoTag, mDetailYoutubeBean.getSource(), mDetailYoutubeBean.getArticleId(),
                        mDetailYoutubeBean.getTitle(), activity.getUrl());
            }
        }
    }

    /**
     * Has no blank check of its own; the send button is enabled only while the trimmed text is
     * non-empty.
     */
    public void doSendClick() {
        String sendMsg = detailBinding.commentSendView.commentInput.getText().toString();
        doSendComment(mCommentId, sendMsg);
    }

    /**
     * Opens comments and reports the expand stat with source "detailButton", but only when the
     * container is not already visible.
     */
    public void doCommentClick() {
        if (detailBinding.mainContainer.getVisibility() != View.VISIBLE) {
            FeedsVideoInterestInfo feedsYoutubeInfo = activity.getVideoInfo();
            showComment();
            if (feedsYoutubeInfo != null) {
                FeedStatReporter.reportExpandComment(activity.getApplicationContext(),
                        "6001", 0,
                        "", 0, feedsYoutubeInfo.getArticleId(), feedsYoutubeInfo.getCategory(), "detailButton");
            }
        }
    }


    /**
     * position0 is an adapter position including the header, so index is position0 - 1. Ads go to
     * AdHelper with the next ad click count. A video becomes the new current one: its first stream
     * is played, the list is reset and refreshed, comments are reloaded and stats are sent. The
     * final detail-click stat runs for ads and for videos with streams.
     */
    public void onItemClick(final PbFeedList.Article feedsYoutubeInfo, int position0, String screenMode, boolean autoNext) {
        FeedsVideoInterestInfo feedsVideoInterestInfo = activity.getVideoInfo();

        int index = position0 - 1;
        ArticleInfo articleInfo = ArticleInfo.convortArticleToInfo(feedsYoutubeInfo);
        activity.onItemClick(articleInfo.isAdvert());
        if (articleInfo.isAdvert()) {
            AdHelper.COMPANION.onCommonAreaClicked(activity,
                    AdHelper.COMPANION.convertToAdEntity(articleInfo, index,
                            false, AdClickType.AD_RELATIVE_NON_BUTTON.getPosId(), "",
                            feedsVideoInterestInfo != null ? feedsVideoInterestInfo.getChannelId() : null,
                            AdActionCounter.getAdClickCounter().increment()
                    ), "detailPage",
                    feedsVideoInterestInfo != null ? new AdOwnerVideoInfo(
                            feedsVideoInterestInfo.getArticleId(),
                            feedsVideoInterestInfo.getSource(),
                            feedsVideoInterestInfo.getMediaNo()
                    ) : null);
        } else {
            // A video with no streams is ignored entirely; this return also skips the detail-click
            // stat at the end.
            if (feedsYoutubeInfo.getVideosCount() == 0) return;
            if (relativeVideoAdapter != null) {
                relativeVideoAdapter.setHeadInfo(null, null);
            }
            activity.onVideoFinishReport();
            // The old video's comment stay time is reported before the timer is reset and the
            // current info is replaced.
            reportCommentStayTime();
            setCommentStartTime(System.currentTimeMillis());
            onVideoInfoChange(feedsYoutubeInfo);
            FeedsVideoInterestInfo info = activity.getVideoInfo();
            activity.onVideoSelect(index, feedsYoutubeInfo.getVideos(0).getUrl(), autoNext);
            InsertHelper.getmInstance().insertData(FeedsHistoryConverter.convertFeedsInfo(info));
            setLoadingRelativeVideoUIStatus();
            // Runs 100 ms later, so the activity may have finished or lost its video info by then;
            // both are checked before refreshing.
            AppExecutors.runOnMainThread(new NamedTask("getRelativeVideo") {
                @Override
                protected void execute() {
                    if (!activity.isFinishing() && mViewModel != null && activity.getVideoInfo() != null) {
                        // The refresh is built from the clicked article and the new current
                        // channel, while channelFromId stays the channel the screen was opened
                        // with.
                        mViewModel.refresh(DetailJumper.completRefreshParam(feedsYoutubeInfo, activity.getmComeFrom(), activity.getVideoInfo().getChannelId(), "detail"), channelFromId);
                    }
                }
            }, 100L);
            loadCommentUrl(false);
            if (info != null) {
                VideoFeedStatReporter.reportClickRelativeVideo(activity, info.getArticleId(), "video",
                        info.getTitle(), index + "", info.getFormId());
                PublisherInfo publisherInfo = null;
                if (FeedsVideoInterestParser.getPublisherInfoObj(info) != null) {
                    publisherInfo = FeedsVideoInterestParser.getPublisherInfoObj(info);
                }
                String sourceCode = publisherInfo == null ? "" : publisherInfo.getName();
                String sourceId = publisherInfo == null ? "" : publisherInfo.getId();
                SourcePageInfo sourcePageInfo = new SourcePageInfo("6001", index , "3001", index, 0);
                // The play mode string recorded on the activity tells automatic advance apart from
                // a user click.
                if (autoNext) {
                    activity.mPlayMode = "autoNext";
                } else {
                    activity.mPlayMode = "click";
                }
                VideoLogger.getInstance().logPlayClick(info, "detail", "6001", autoNext);
                activity.setHeaderBackground();
            }
        }
        detailItemClick(FeedsVideoInterestParser.convortArticleToFeedsVideoInterestInfo(feedsYoutubeInfo, null), index, "20180006", new SourcePageInfo("6001", 0, "-1", -1, 0));
    }

    /**
     * Builds the stat map for one list item and sends it with the given event id. Clicks use
     * 20180006 and first shows use 20180007. refreshTime is empty when channelFromId is null, and
     * btnMgID is empty without relation info.
     */
    private void detailItemClick(FeedsVideoInterestInfo feedsYoutubeInfo, int position, String eventID, SourcePageInfo sourcePageInfo) {
        Map<String, String> statDataHashMap = new HashMap<>();
        statDataHashMap.put("title", feedsYoutubeInfo.getTitle());
        statDataHashMap.put("docID", feedsYoutubeInfo.getId());
        statDataHashMap.put("category", "shortVideo");
        statDataHashMap.put("videoTag", feedsYoutubeInfo.getCategory());
        statDataHashMap.put("contentProvider", feedsYoutubeInfo.getSource());
        statDataHashMap.put("refreshTime", channelFromId == null ? "" : FeedRequestParams.getInstance().getRefreshTimes(channelFromId) + "");
        statDataHashMap.put("listPosition", position + "");
        statDataHashMap.put("issuedReason", feedsYoutubeInfo.getIssuedReason());
        statDataHashMap.put("btnMgID", feedsYoutubeInfo.getRelationInfo() != null ? feedsYoutubeInfo.getRelationInfo().getId() : "");

        PlayStatReporter.detailItemClickOrShow(activity, statDataHashMap, sourcePageInfo, eventID);

    }

    /**
     * Shows the loading state of the relative video list.
     */
    private void setRefreshRelativeDataVideoUIStatus() {
        detailBinding.setUiStatus(1);
        detailBinding.loadingProgress.setVisibility(View.VISIBLE);
        detailBinding.commentList.setVisibility(View.INVISIBLE);
    }

    /**
     * Creates a new adapter and attaches it to the list. It clears ExposeManager's history and
     * sets exposure, show and click callbacks. The video info read here is captured by the report
     * and long-video listeners, so those keep acting on this video after later item switches.
     */
    @SuppressLint("WrongConstant")
    public void initPortAction() {
        FeedsVideoInterestInfo feedsYoutubeInfo = activity.getVideoInfo();
        relativeVideoAdapter = new RelativeVideoAdapter(activity);
        relativeVideoAdapter.setIsBigPicStyle(isBigPicStyle);
        ExposeManager.INSTANCE.clearExpose();
        // Only non-ad items are exposed here, tagged with the current channel; ad items are
        // exposed from exposeCallBack with owner video info.
        relativeVideoAdapter.setExposeCallback( exposeItem -> {
            if(!exposeItem.getInfo().isAdvert()) {
                FeedsVideoInterestInfo info = activity.getVideoInfo();
                exposeItem.setChannel(info != null ? info.getChannelId() : "");
                ExposeManager.INSTANCE.exposeItem(activity.getApplicationContext(), exposeItem, null);
            }
            return null;
        });
        relativeVideoAdapter.setFromId(feedsYoutubeInfo != null ? feedsYoutubeInfo.getChannelId() : null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(relativeVideoAdapter);
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // 上报推荐列表中每一项的出现
                FeedsVideoInterestInfo feedsVideoInterestInfo = ViewHolderUtils.safeGetTag(view, R.id.tag_show, FeedsVideoInterestInfo.class);
                if (feedsVideoInterestInfo != null) {
                    // True only the first time this id is seen, so scrolling an item out and back
                    // in does not report it again.
                    final boolean absent = stateRecordUtils.put(feedsVideoInterestInfo.getId());
                    if (absent) {
                        // The layout position includes the header, so the first video reports
                        // listPosition 1, while a click on the same item passes index 0 to
                        // detailItemClick.
                        detailItemClick(feedsVideoInterestInfo, mRecyclerView.getChildLayoutPosition(view), "20180007", new SourcePageInfo("6001", 0, "-1", -1, 0));
                    }
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {

            }
        });
        relativeVideoAdapter.setItemClickListener(new RelativeVideoAdapter.ItemClickListener() {

            @Override
            public void onItemClicked(View view, PbFeedList.Article info, int position) {
                // 前面要加一个header
                if (info != null) {
                    // The raw adapter position is passed on; onItemClick subtracts one for the
                    // header.
                    onItemClick(info, position, "portrait", false);
                }
            }

            @Override
            public void onFavoriteClicked(PraiseView v, TextView textView, int position) {
                doOnFavoriteClickedBiz(v, position);
            }

            @Override
            public void onCollectClicked(ImageView v, FeedsVideoInterestInfo feedsVideoInterestInfo) {
                doOnCollectClickedBiz(v);
            }

            @Override
            public void onShareClicked(ImageView v, FeedsVideoInterestInfo feedsVideoInterestInfo) {
                doOnShareClickedBiz();
            }

            @Override
            public void onReport(View view) {
                // Reports the video captured when initPortAction ran, not the activity's current
                // video.
                doOnReportBiz(feedsYoutubeInfo);
            }

            @Override
            public void onRequestOpenPublisherHome() {

            }

            @Override
            public void onLongVideoClicked() {
                doOnLongVideoClickedBiz(feedsYoutubeInfo);
            }
        });
    }

    /**
     * Requires a network connection. The praise animation plays at once, the like flag and count
     * are toggled locally and then sent to the server. The favorite stat is sent only for a new
     * like. Favorite, history and collect entry types also broadcast the change.
     */
    private void doOnFavoriteClickedBiz(final PraiseView v, int position) {
        // 1.判断网络是否可用
        if (!NetworkUtils2.isNetworkAvailable(activity)) {
            ToastCompat2.makeText(activity, R.string.no_network_unified).show();
            return;
        }
        // 2.上报同时执行点赞动画
        v.clickChange();
        FeedsVideoInterestInfo newInfo = activity.getVideoInfo();
        if (newInfo != null) {
            boolean preIsLike = newInfo.isLike();
            boolean saveIsLike = !preIsLike;
            if (saveIsLike) {
                FeedStatReporter.reportClickFavorite(activity, "6001", 0, "-1",
                        position, newInfo.getArticleId(), newInfo.getTitle(),
                        "shortVideo",
                        "button");
            }
            // updateFavorite must run before updateFavoriteDB, because the latter reads the
            // already adjusted like count from the same info object.
            updateFavorite(saveIsLike);
            updateFavoriteDB(saveIsLike);
            ComeFromType comeFromType = activity.getmComeFrom();
            if (comeFromType == ComeFromType.COME_FROM_TYPE_FAVORITE
                    || comeFromType == ComeFromType.COME_FROM_TYPE_HISTORY
                    || comeFromType == ComeFromType.COME_FROM_TYPE_COLLECT) {
                LiveDataBus.get().with("favorite")
                        .postValue(new EventKeys.SelectableItem(saveIsLike, newInfo.getArticleId()));
            }

        }

    }

    /**
     * Needs a network connection and a local login before toggling collect; without a login it
     * starts the login flow and the click has no other effect.
     */
    private void doOnCollectClickedBiz(ImageView v) {
        if (!NetworkUtils2.isNetworkAvailable(activity)) {
            ToastCompat2.makeText(activity, R.string.no_network_unified).show();
            return;
        }
        if (!LoginManager.getInstance().isLocalLogin()) {
            LoginManager.getInstance().loginLocalAndServer();
            return;
        }
        doCollectClick(v);
    }

    /**
     * Opens the full-screen share dialog for the current video, passing whether the screen was
     * entered from a push.
     */
    private void doOnShareClickedBiz() {
        ComeFromType comeFromType = activity.getmComeFrom();
        ShareDialogs.showFullScreenShare(activity, activity.getSupportFragmentManager(), activity.getVideoInfo(), 1,
                comeFromType == ComeFromType.COME_FROM_TYPE_PUSH, "6001", true);
    }

    /**
     * Opens the report screen and sends the report stat for the given video; null input does
     * nothing.
     */
    private void doOnReportBiz(FeedsVideoInterestInfo feedsVideoInterestInfo) {
        if (feedsVideoInterestInfo == null) {
            return;
        }
        ReportActivity.go2ReportAct(activity, feedsVideoInterestInfo, feedsVideoInterestInfo.getArticleId(), "", activity.getUrl());
        FeedStatReporter.report(activity, "6001", 0, "", 0, feedsVideoInterestInfo);
    }

    /**
     * Needs a relation deeplink; it opens that target and reports a long-video click with the
     * video's track parameter.
     */
    private void doOnLongVideoClickedBiz(FeedsVideoInterestInfo feedsVideoInterestInfo) {
        if (feedsVideoInterestInfo == null || feedsVideoInterestInfo.getRelationInfo() == null || feedsVideoInterestInfo.getRelationInfo().getDeeplink() == null) {
            return;
        }
        PluginBridge.pluginOpenTartTab(activity, feedsVideoInterestInfo.getRelationInfo().getDeeplink(), true, false);
        VideoStatReports.LongVideoStat.reportLongVideo(activity, "20180006", "ClipBar", feedsVideoInterestInfo.getTrackParam());
    }

    /**
     * Sends the praise request for the current video. Only on success is the local record updated
     * with the flag and the like count already set by updateFavorite.
     */
    private void updateFavoriteDB(final Boolean isLike) {
        final FeedsVideoInterestInfo detailYoutubeBean = activity.getVideoInfo();
        mViewModel.praise(detailYoutubeBean, "6001").observe(activity, (isSuccess) -> {
            if (isSuccess != null && isSuccess && detailYoutubeBean != null) {
                mViewModel.updateFavoriteDB(isLike, detailYoutubeBean.getLikeCnt(), detailYoutubeBean.getArticleId());
            }
        });
    }

    /**
     * Adjusts the like count by one and clamps it at 0. For example, 0 with an unlike gives -1,
     * stored as 0. It then stores the flag, refreshes the header and saves the info to the
     * activity's change list.
     */
    private void updateFavorite(boolean isLike) {
        FeedsVideoInterestInfo newInfo = activity.getVideoInfo();
        if (newInfo != null) {
            int likeCnt = newInfo.getLikeCnt();
            if (isLike) {
                likeCnt++;
            } else {
                likeCnt--;
            }
            likeCnt = likeCnt < 0 ? 0 : likeCnt;
            newInfo.setLikeCnt(likeCnt);
            newInfo.setLike(isLike);
            refreshVideoHeader();
            activity.saveChangeVieoList(newInfo);
        }
    }

    /**
     * Removes the bus observers this controller registered for the activity, and every observer of
     * updata_item_info, the key onVideoInfoChange posts to.
     */
    public void destory() {
        LiveDataBus.get().remove("state_collect", activity, null);
        LiveDataBus.get().remove("collect", activity, null);
        LiveDataBus.get().remove("event_praise", activity, null);
        LiveDataBus.get().remove(event_on_addownload, activity, null);
        LiveDataBus.get().remove("updata_item_info");
    }

    /**
     * Requires onCreate to have run, since exposureManager is created there. It re-runs ad
     * exposure for the visible items, then reports visible-item shows only when the article id
     * passes isNumStr, which gates the Long.parseLong call.
     */
    public void statAdExposeWhenResume() {

        exposureManager.exposeCurrent();
        FeedsVideoInterestInfo info = activity.getVideoInfo();
        if (info != null && ShowReporter.isNumStr(info.getArticleId())) {

            ShowReporter.getInstance().showVisibleItem(mRecyclerView,
                    ShowReporter.getOriginComeFrom(activity.getOldComeFromInfo(), activity.getmComeFrom()),
                    info.getChannelId(), Long.parseLong(info.getArticleId()),
                    info.getVideosVideoId()
            );
        }
    }

    // Reports exposure of the ad items among the visible positions.
    @Override
    public void exposeCallBack(List<Integer> indexs, boolean userVisible) {
        // Index 0 is the header and is skipped; other indices map to adapter item index - 1, and
        // only items whose style type is an ad style are exposed.
        if (relativeVideoAdapter != null) {
            FeedsVideoInterestInfo info = activity.getVideoInfo();
            for (int index : indexs) {
                if (index <= 0) {
                    continue;
                }
                Article feedsYoutubeInfo = relativeVideoAdapter.getItem(index - 1);
                boolean isAdvert = feedsYoutubeInfo != null && StyleHelper.Companion.isAdStyleType(feedsYoutubeInfo.getStyleType());

                if (isAdvert) {
                    ListExposeHelper.debug("is advert = " + index);
                    ArticleInfo articleInfo = ArticleInfo.convortArticleToInfo(feedsYoutubeInfo);
                    adExposeItem.setId(articleInfo.getId());
                    adExposeItem.setInfo(articleInfo);
                    // The recorded position is the header-inclusive adapter index, not the item
                    // index used to look the article up.
                    adExposeItem.setPosition(index);
                    adExposeItem.setChannel(info != null ? info.getChannelId() : "");
                    ExposeManager.INSTANCE.exposeItem(activity.getApplicationContext(), adExposeItem,
                            info == null ? null : new AdOwnerVideoInfo(
                                    info.getArticleId(),
                                    info.getSource(),
                                    info.getMediaNo()
                            ));
                }
            }
        }

    }

    /**
     * Restarts the comment stay period; onItemClick calls it after reporting the previous video's
     * stay time.
     */
    void setCommentStartTime(long startClickTime) {
        this.commentStartTime = startClickTime;
    }

    /**
     * Reports only while the panel is open and video info exists. The time is measured from
     * commentStartTime; for example a start at 10000 ms and a call at 25000 ms report 15000.
     */
    void reportCommentStayTime() {
        if (!mOpenComment) {
            return;
        }
        FeedsVideoInterestInfo feedsVideoInterestInfo = activity.getVideoInfo();
        if (feedsVideoInterestInfo == null) {
            return;
        }
        String catId = feedsVideoInterestInfo.getStyleType() == 49 ? "smallvideo" : "shortVideo";
        long walkTime = System.currentTimeMillis() - commentStartTime;
        VideoFeedStatReporter.reportStrikeCommentPageTime(activity, feedsVideoInterestInfo.getArticleId(), feedsVideoInterestInfo.getTitle(), catId, feedsVideoInterestInfo.getSource(), walkTime);
    }


}

/*
 * Connects the pocket short-video screen's player, item list and comment panel to their UI
 * reactions. setPlayController must run first, because the play-state listener, the item callback
 * and the comment callbacks all use the activity, binding, view model, adapter and controller it
 * stores. Player events toggle the play button, loading spinner, cover and keep-screen-on flag,
 * and decide what happens when a video ends. Like taps update the item at once and then persist
 * through the view model. The comment panel slides in and out while isOpenComment tracks it, and
 * the send box sends through the hosted CommentFragment, replying when onReplyTo has set
 * mCommentId. A web view gets escaped detail values through JavaScript calls.
 */
package com.heytap.yoli.pocket.boy;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.NamedTask;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.mid_kit.common.stat_impl.FeedStatReporter;
import com.heytap.mid_kit.common.utils.ActivityJumpUtils;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.mid_kit.common.utils.VideoUrlUtils;
import com.heytap.mid_kit.common.view.PrivacyViewHelper;
import com.heytap.nearx.uikit.widget.dialog.AlertDialog;
import com.heytap.playerwrapper.NetworkUtils2;
import com.heytap.playerwrapper.control.PlayController;
import com.heytap.login.LoginManager;
import com.heytap.yoli.R;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.databinding.ActivityPocketBoyBinding;
import com.heytap.yoli.databinding.ItemPocketBoyBinding;
import com.heytap.yoli.detail.ui.CommentCallback;
import com.heytap.yoli.detail.ui.CommentFragment;
import com.heytap.yoli.maintab.ui.ShareDialogs;
import com.heytap.yoli.mine.ui.ReportActivity;
import com.heytap.yoli.pluginmanager.plugin_api.bean.AccuseArg;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pocket.adapter.PocketBoyAdapter;
import com.heytap.yoli.pocket.ui.PocketBoyActivity;
import com.heytap.yoli.pocket.ui.playcontroller.PocketBoyPlayController;
import com.heytap.yoli.pocket.ui.playcontroller.VideoLogReporter;
import com.heytap.yoli.pocket.url.PocketUrls;
import com.heytap.yoli.pocket.viewmodel.PocketBoyViewModel;
import com.heytap.yoli.small.detail.ui.praiseEffect.SmallVideoPage;
import com.heytap.yoli.utils.KeyboardUtils;

import java.util.Locale;

/**
 * 口袋小视频页面的播放、点赞、分享和评论处理工具类
 */
public class PocketBoyHelper implements CommentCallback {

    private final String TAG = "PocketBoyUtil";

    private PocketBoyPlayController mPlayController;
    private PocketBoyActivity mActivity;
    private ActivityPocketBoyBinding mActivityPocketBoyBinding;
    private PocketBoyViewModel mPocketBoyViewModel;
    private PocketBoyAdapter mPocketBoyAdapter;

    private FeedsVideoInterestInfo mVideoInfo;
    private DialogFragment mShareDialog;
    /**
     * Id of the comment being replied to. onReplyTo sets it, and doSendComment passes it on and
     * then resets it to empty after a send.
     */
    private String mCommentId = "";
    /**
     * True from onShowCommentContainer until onCloseCommentContainer. Taps and back presses check
     * it so that they close the panel instead of acting on the video.
     */
    private boolean isOpenComment;
    /**
     * Duration in milliseconds of both the slide-in and the slide-out of the comment container.
     */
    private long SHOW_HIDE_ANIMATION_TIME = 200L;

    /**
     * Delimiters used by getTitle and getDetailStr to split a pocket name into a title part and a
     * detail part.
     */
    private static final String LEFT_BRACKET = "<";
    private static final String RIGHT_BRACKET = ">";

    public void setPlayController(PocketBoyPlayController controller,PocketBoyActivity activity,ActivityPocketBoyBinding binding,
                                  PocketBoyViewModel viewModel,PocketBoyAdapter mAdapter){
        mPlayController =controller;
        mActivity =activity;
        mActivityPocketBoyBinding =binding;
        mPocketBoyViewModel =viewModel;
        mPocketBoyAdapter =mAdapter;
    }
    public void setVideoInfo(FeedsVideoInterestInfo feedsVideoInterestInfo){
        mVideoInfo =feedsVideoInterestInfo;
    }



    /**
     * Player events arrive with the item's parent view. Each handler looks up the overlay views
     * inside that parent and skips any that are missing, except in onPlaying.
     */
    public PocketBoyPlayController.PlayStateListener mPlayListener = new PocketBoyPlayController.PlayStateListener() {

        @Override
        public void onShowNetAbnormal(ViewGroup vgParent) {
            // Network error: hide both overlays so neither the play button nor the spinner covers
            // the error state.
            if (vgParent != null) {
                View playView = vgParent.findViewById(R.id.play_button);
                if (playView != null) {
                    playView.setVisibility(View.GONE);
                }

                View loadView = vgParent.findViewById(R.id.loading);
                if (loadView != null) {
                    loadView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onLoading(ViewGroup vgParent, boolean isLoading) {
            CommonLog.i(TAG, "xx isLoading " + isLoading);
            if (vgParent != null) {
                View loadView = vgParent.findViewById(R.id.loading);
                if (loadView != null) {
                    loadView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
                }
            }
        }

        @Override
        public void onDispatchSetPlayWhenReady(ViewGroup vgParent, boolean playWhenReady) {
            CommonLog.i(TAG, "playWhenReady " + playWhenReady);
            if (vgParent != null) {
                View playView = vgParent.findViewById(R.id.play_button);
                if (playView != null) {
                    // The play button shows only while paused. The keep-screen-on flag follows the
                    // same state, so the screen can sleep while paused.
                    playView.setVisibility(playWhenReady ? View.GONE : View.VISIBLE);
                    Window window = mActivity.getWindow();
                    if (playWhenReady) {
                        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        View loadView = vgParent.findViewById(R.id.loading);
                        if (loadView != null) {
                            // The spinner reappears on resume only when the controller reports
                            // player state 2; for any other state it stays as it was.
                            if (mPlayController.getPlayerState() == 2) {
                                loadView.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        View loadView = vgParent.findViewById(R.id.loading);
                        if (loadView != null) {
                            loadView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        @Override
        public void onPlaying(ViewGroup vgParent, boolean playWhenReady) {
            // Playing and ready clears both overlays. Unlike the other handlers, it does not
            // null-check the looked-up views.
            if (vgParent != null && playWhenReady) {
                View loadView = vgParent.findViewById(R.id.loading);
                View playView = vgParent.findViewById(R.id.play_button);
                loadView.setVisibility(View.GONE);
                playView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onRenderFirstFrame(ViewGroup vgParent) {
            CommonLog.i(TAG,"onRenderFirstFrame" + mPlayController.getPlayerState() + "   " + mPlayController.getCurPosition());
            if (vgParent != null) {
                View coverView = vgParent.findViewById(R.id.cover);
                // Fades the cover out once real frames are on screen, so the poster does not sit
                // over video that is already visible.
                startAnimation(coverView);
            }
        }

        @Override
        public void onPlayComplete(PlayController playController) {
            // Loop the same video while the user is in the comment panel or the share dialog, so
            // the content does not change under them.
            if (mActivityPocketBoyBinding.commentContainer.getVisibility() == View.VISIBLE
                    || (mShareDialog != null && mShareDialog.isVisible())) {
                mPlayController.replay();
            } else {
                // At the end of the list, a page that is not the main one is marked for popping,
                // while the main page shows the replay/leave dialog. Otherwise playback moves on
                // to the next video.
                if (mActivity.isLastNewData()) {
                    if (!mActivity.isCurrentMainPage()) {
                        mActivity.setShouldPop();
                    }else {
                        popLastDialog();
                    }
                } else {
                    mActivity.playNextVideo();
                }
            }
        }
    };

    /**
     * Configures the comment box. It must run after setPlayController because it uses the binding
     * and the activity.
     */
    public void initCommentSend() {
        mActivityPocketBoyBinding.commentSendView.commentInput.setImeOptions(EditorInfo.IME_ACTION_SEND);
        mActivityPocketBoyBinding.commentSendView.commentInput.setRawInputType(InputType.TYPE_CLASS_TEXT);
        mActivity.attachKeyboardListeners();
        // The length filter caps typed or pasted text at 500 characters. The override only calls
        // the parent filter.
        InputFilter[] filters = new InputFilter[] {new InputFilter.LengthFilter(500) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return super.filter(source, start, end, dest, dstart, dend);
            }
        }};
        mActivityPocketBoyBinding.commentSendView.commentInput.setFilters(filters);
        // The IME send key sends only when the trimmed text is non-empty. It returns true in every
        // case, so the key event is always consumed.
        mActivityPocketBoyBinding.commentSendView.commentInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                String input = mActivityPocketBoyBinding.commentSendView.commentInput.getText().toString();
                if (input.trim().length() > 0) {
                    doSendComment(mCommentId, input);
                }
            }
            return true;
        });
        mActivityPocketBoyBinding.commentSendView.commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                CommonLog.i(TAG, "s = " + s + " start= " + start + " after = " + after + " count = " + count);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                CommonLog.i(TAG, "S = " + s + " start= " + start + " before = " + before + " count = " + count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                int len = s.toString().trim().length();
                // Reaching 500 trimmed characters shows the max-length toast on each edit.
                // Example: at 500 characters every further keystroke, even one that the filter
                // rejects, can show it again.
                if (len > 0 && len >= 500) {
                    ToastCompat2.makeText(mActivity, R.string.max_comment_length).show();
                }

                // The send button is enabled exactly when the trimmed text is non-empty. This is
                // why the button's click handler does no emptiness check of its own.
                if (len > 0) {
                    mActivityPocketBoyBinding.commentSendView.sendButton.setEnabled(true);
                } else {
                    mActivityPocketBoyBinding.commentSendView.sendButton.setEnabled(false);
                }
            }
        });

        mActivityPocketBoyBinding.commentSendView.sendButton.setEnabled(false);
        mActivityPocketBoyBinding.commentSendView.sendButton.setOnClickListener((View v) -> {
            String input = mActivityPocketBoyBinding.commentSendView.commentInput.getText().toString();
            doSendComment(mCommentId, input);
        });
    }

    /**
     * Shown when the last item finishes on the main page. The negative button opens the pocket
     * main URL in the HTML detail page and finishes this activity. The positive button replays a
     * single-item list in place and otherwise jumps back to the first page.
     */
    public void popLastDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(mActivity)
                .setTitle(mActivity.getResources().getString(R.string.pocketboy_play_complete))
                .setNegativeButton(R.string.pocketboy_goback_activity, (dialog, which) -> {
                    ActivityJumpUtils.jumpToHtmlDetailActivity(mActivity, PocketUrls.getMainUrl(), null, "pocketboy", false, false);
                    dialog.dismiss();
                    mActivity.finish();
                })
                .setPositiveButton(R.string.pocketboy_play_again, (dialog, which) -> {
                    if (mPocketBoyAdapter.getItemCount() == 1) {
                        mPlayController.replay();
                    } else {
                        mActivity.resetToFirstPage();
                    }
                    dialog.dismiss();
                }).create();
        alertDialog.show();
        // Button colours are adjusted after show(), once the dialog's buttons exist.
        PrivacyViewHelper.reviseDialogButtonColor(alertDialog);
    }

    /**
     * Fades the view to transparent in 30 ms and then hides it. Alpha is restored to 1 on both end
     * and cancel, so the view is fully opaque if it is made visible again later.
     */
    private void startAnimation(View view) {
        view.animate().alpha(0.f).setDuration(30).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setAlpha(1f);
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                view.setAlpha(1f);
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }).start();
    }

    /**
     * Per-item actions from the adapter. Single and double taps close an open comment panel first
     * and do nothing else.
     */
    public PocketBoyAdapter.PocketBoyCallback mPocketBoyCallback = new PocketBoyAdapter.PocketBoyCallback() {
        @Override
        public void onFavorite(View v, FeedsVideoInterestInfo feedsVideoInterestInfo, ViewDataBinding binding) {
            CommonLog.i(TAG, "onFavorite ");
            ItemPocketBoyBinding itemPocketBoyBinding = (ItemPocketBoyBinding) binding;
            // The stored praise-text flag picks whether this like counts as the first one.
            // doPraiseButton clears the flag after a first like, so later likes take the normal
            // path.
            if (AppPrefs.getPraiseText()) {
                doPraiseButton(v, feedsVideoInterestInfo, itemPocketBoyBinding, true,true);
            } else {
                doPraiseButton(v, feedsVideoInterestInfo, itemPocketBoyBinding, true,false);
            }
        }

        @Override
        public void onComment(View v, FeedsVideoInterestInfo feedsVideoInterestInfo) {
            CommonLog.i(TAG, "onComment ");
            onShowCommentContainer(mActivityPocketBoyBinding, feedsVideoInterestInfo);
        }

        @Override
        public void onShare(View v, FeedsVideoInterestInfo feedsVideoInterestInfo) {
            CommonLog.i(TAG, "onShare ");
            // Keeps the returned dialog so that onPlayComplete can tell whether sharing is still
            // on screen.
            mShareDialog = ShareDialogs.showTransmitDialog(mActivity,
                    mActivity.getSupportFragmentManager(),
                    feedsVideoInterestInfo, 5, false, true,
                    "2001", -1);
        }
        @Override
        public void onSmallPageSingleTab() {
            CommonLog.i(TAG, "onSmallPageSingleTab ");
            if(isOpenComment){
                onCloseCommentContainer();
                return;
            }
            // A single tap toggles play/pause through the controller, unless the comment panel is
            // open.
            mPlayController.dispatchPlayWhenReady();
        }
        @Override
        public void onDetail() {
            mActivityPocketBoyBinding.touchView.scrollToRight();
        }
        @Override
        public boolean onBackPress() {
            // Returns true only when it consumed the back press by closing the comment panel.
            // Otherwise normal back handling runs.
            if(!isOpenComment){
                return false;
            }else {
                onCloseCommentContainer();
                return true;
            }
        }

        @Override
        public void onSmallPageDoubleTab(FeedsVideoInterestInfo feedsVideoInterestInfo, ViewDataBinding binding,
                                         SmallVideoPage smallVideoPage, int x, int y) {
            CommonLog.i(TAG, "onSmallPageDoubleTab ");
            if(isOpenComment){
                onCloseCommentContainer();
                return;
            }
            // The double tap works on mVideoInfo, the info set through setVideoInfo, not on
            // per-item data, so nothing happens until that has been set.
            if(mVideoInfo == null){
                return;
            }
            ItemPocketBoyBinding itemPocketBoyBinding = (ItemPocketBoyBinding) binding;
            // A double tap only ever likes and never unlikes. isInAnimate is false, so the love
            // animation inside doPraiseButton is skipped. The tap-position animation below plays
            // in either case.
            if (!itemPocketBoyBinding.praiseView.isSelected()) {
                doPraiseButton(itemPocketBoyBinding.praiseView, mVideoInfo, itemPocketBoyBinding, false,false);
            }

            smallVideoPage.getForegroundDrawable().getDoubleTapPresenter().startAnimator(x,y);
        }
    };

    /**
     * Shows the send bar, marks the panel open and slides commentContainer up from its own bottom
     * offset to 0 over 200 ms. On animation start it makes the containers visible and lets any
     * CommentFragment already in webview_container load the comment URL if it has none yet.
     */
    public void onShowCommentContainer(final ActivityPocketBoyBinding binding, FeedsVideoInterestInfo videoInfo) {
        binding.commentSendView.getRoot().setVisibility(View.VISIBLE);
        isOpenComment = true;

        FragmentManager manager = mActivity.getSupportFragmentManager();
        int animateHeight = binding.commentContainer.getBottom();
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.commentContainer, "translationY",
                animateHeight, 0);
        animator.setDuration(SHOW_HIDE_ANIMATION_TIME);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                binding.webviewContainer.setVisibility(View.VISIBLE);
                binding.commentContainer.setVisibility(View.VISIBLE);
                CommentFragment mFragment = (CommentFragment)mActivity.getSupportFragmentManager().findFragmentById(R.id.webview_container);
                if(mFragment != null){
                    mFragment.setVisibility(true);
                    if(TextUtils.isEmpty(mFragment.getUrl())) {
                        if(videoInfo != null) {
                            mFragment.loadUrl(videoInfo.getCommentUrl());
                        }
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        animator.start();
        // Every call puts a new CommentFragment with this video's URL and info into the container.
        // It registers this helper as its callback, which is how the reply, report, count and
        // close events reach this class.
        if(manager != null && videoInfo != null){
            CommentFragment mFragment = new CommentFragment();
            Bundle bundle = new Bundle();
            bundle.putCharSequence("url",videoInfo.getCommentUrl());
            bundle.putSerializable("video_info",videoInfo);
            bundle.putSerializable("visible",true);
            bundle.putSerializable("isOpenComment",isOpenComment);
            mFragment.setArguments(bundle);
            mFragment.setCallBack(this);
            FragmentTransaction ft = manager.beginTransaction();
            ft.replace(R.id.webview_container,mFragment);
            try {
                // State-loss commit lets the panel open even after the activity has saved its
                // state. Any exception is only printed, so the panel can slide in without a new
                // fragment.
                ft.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Updates the item at once before the server answers. The new state is the inverse of the
     * view's current selection, and the count is adjusted and clamped. Example: count 3 becomes 4
     * on like, and count 0 stays 0 on unlike.
     */
    private void doPraiseButton(View v, FeedsVideoInterestInfo feedsVideoInterestInfo, ItemPocketBoyBinding itemPocketBoyBinding, boolean isInAnimate,boolean isFirst) {
        // Without a network nothing changes and only a toast is shown.
        if (!NetworkUtils2.isNetworkAvailable(mActivity)) {
            ToastCompat2.makeText(mActivity, R.string.no_network_unified).show();
            return;
        }

        boolean isSelected = !v.isSelected();
        int likeCnt = feedsVideoInterestInfo.getLikeCnt();
        feedsVideoInterestInfo.setLikeCnt(
                isSelected ? (likeCnt + 1) : (likeCnt <= 0 ? 0 : (likeCnt - 1)));
        feedsVideoInterestInfo.setLike(isSelected);

        itemPocketBoyBinding.setMode(feedsVideoInterestInfo);
        itemPocketBoyBinding.praiseView.clickChange();
        itemPocketBoyBinding.executePendingBindings();

        // The server result is observed with the activity's lifecycle. Only a true result writes
        // the new like state and count to the local favourites DB. A false result leaves the
        // screen already toggled.
        mPocketBoyViewModel.praise(feedsVideoInterestInfo,"2002").observe(mActivity,
                aBoolean -> {
                    if (!aBoolean) {
                        return;
                    }
                    FeedsVideoInterestInfo temp = feedsVideoInterestInfo;
                    mPocketBoyViewModel.updateFavoriteDB(isSelected,
                            temp.getLikeCnt(), temp.getArticleId());
                });
        // A like plays the love animation only for taps on the like button. An unlike always plays
        // the heart-break animation, anchored to the praise view's position.
        if (isSelected) {
            if (isInAnimate) {
                if(isFirst){
                    AppPrefs.putPraiseText(false);
                    itemPocketBoyBinding.videoPage.getForegroundDrawable().getLoveDrawable().startLoveAnimation(true);
                }else {
                    itemPocketBoyBinding.videoPage.getForegroundDrawable().getLoveDrawable().startLoveAnimation(false);
                }
            }
        } else {
            itemPocketBoyBinding.videoPage.updateHeartBreakAnchorOffsets(itemPocketBoyBinding.praiseView);
            itemPocketBoyBinding.videoPage.getForegroundDrawable().startHeartBreakAnimator();
        }
    }

    /**
     * Checks run in order: network, login and length. When the user is not logged in, login is
     * started and the input loses focus, and the text stays for a later try.
     */
    private void doSendComment(String commentId, String comment) {
        if (!NetworkUtils2.isNetworkAvailable(mActivity)) {
            ToastCompat2.makeText(mActivity, R.string.no_network_unified).show();
            return;
        }
        if (!LoginManager.getInstance().isLocalLogin()) {
            LoginManager.getInstance().loginLocalAndServer();
            mActivityPocketBoyBinding.commentSendView.commentInput.clearFocus();
            return;
        }

        if (comment.length() > 500) {
            ToastCompat2.makeText(mActivity,
                    R.string.max_comment_length).show();
            return;
        }

        CommentFragment mFragment = (CommentFragment)mActivity.getSupportFragmentManager().
                findFragmentById(R.id.webview_container);

        // On success the box is reset: keyboard hidden, text and reply hint cleared, and
        // mCommentId emptied, so the next send is a top-level comment. The comment event is then
        // logged. Without a hosted fragment only an error toast is shown.
        if (mFragment != null) {
            mFragment.sendComment(commentId, comment,mVideoInfo);
            onHideKeyboard();
            mActivityPocketBoyBinding.commentSendView.commentInput.setText("");
            mActivityPocketBoyBinding.commentSendView.commentInput.setHint(R.string.detail_comment_hint);
            mActivityPocketBoyBinding.commentSendView.commentInput.clearFocus();
            mCommentId = "";
            VideoLogReporter.getInstance().videoComment(mVideoInfo);
        } else {
            ToastCompat2.makeText(mActivity, R.string.send_err).show();
        }
    }

    @Override
    public void onCloseCommentContainer() {
        // The guard makes repeated closes no-ops, so the slide-out cannot start twice.
        if (isOpenComment == false) {
            return;
        }

        isOpenComment = false;
        int animateHeight = mActivityPocketBoyBinding.commentContainer.getBottom();

        // Reverse of the open animation: from 0 down to the container's bottom offset. The
        // fragment is told it is hidden at the start, and the views become INVISIBLE, not GONE, at
        // the end.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mActivityPocketBoyBinding.commentContainer,
                "translationY", 0, animateHeight);
        animator.setDuration(SHOW_HIDE_ANIMATION_TIME);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                CommentFragment mFragment = (CommentFragment)mActivity.getSupportFragmentManager().findFragmentById(R.id.webview_container);
                if(mFragment != null){
                    mFragment.setVisibility(false);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mActivityPocketBoyBinding.webviewContainer.setVisibility(View.INVISIBLE);
                mActivityPocketBoyBinding.commentContainer.setVisibility(View.INVISIBLE);
                mActivityPocketBoyBinding.commentSendView.getRoot().setVisibility(View.INVISIBLE);
            }
        });
        animator.start();
        onHideKeyboard();
        mActivityPocketBoyBinding.commentSendView.commentInput.setHint(R.string.detail_comment_hint);
    }

    @Override
    public void onCommentSuc(boolean isSuccess) {

    }

    @Override
    public void onReplyTo(String docId, String name) {
        // Runs on the UI thread whatever thread the fragment calls from. A logged-in user gets a
        // reply hint and a stored target id, and the keyboard is requested 200 ms after focus.
        // Otherwise login is started.
        mActivity.runOnUiThread(() -> {
            boolean isLogin = LoginManager.getInstance().isLocalLogin();
            if (isLogin) {
                String strReply = mActivity.getResources().getString(R.string.reply);
                mActivityPocketBoyBinding.commentSendView.commentInput.setHint(strReply + " " + name + ":");
                mCommentId = docId;
                mActivityPocketBoyBinding.commentSendView.commentInput.requestFocus();
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                mActivityPocketBoyBinding.commentSendView.commentInput.postDelayed(() -> imm.showSoftInput(mActivityPocketBoyBinding.commentSendView.commentInput,
                        InputMethodManager.SHOW_IMPLICIT), 200);
            } else {
                LoginManager.getInstance().loginLocalAndServer();
            }
        });
    }

    @Override
    public void onReportTo(String docId, String name) {
        // The report form takes its details from the current video in mVideoInfo and the doc id
        // passed in.
        AccuseArg arg = new AccuseArg();
        arg.setChannel_id(mVideoInfo.getChannelId());
        arg.setDocid(docId);
        arg.setFromId(mVideoInfo.getFormId());
        arg.setSource(mVideoInfo.getSource());
        arg.setStatisticsid(mVideoInfo.getStatisticsid());
        arg.setStyleType("" + mVideoInfo.getStyleType());
        arg.setTitle(mVideoInfo.getTitle());
        arg.setUrl(VideoUrlUtils.getPlayUrl(mVideoInfo, 0));
        arg.setCategory(mVideoInfo.getCategory());
        arg.setTransparent(mVideoInfo.getTransparent());
        arg.setIssuedReason(mVideoInfo.getIssuedReason());
        FeedStatReporter.report(mActivity,"2002",0,"",0,mVideoInfo);
        ReportActivity.go2ReportAct(mActivity,arg);
    }

    @Override
    public void onCommentNumChange(int commentNum) {
        // commentNum is added as a delta to the current video's count and the adapter is
        // refreshed. Zero is skipped.
        if (commentNum != 0) {
            mActivity.runOnUiThread(new NamedTask("comment") {
                @Override
                protected void execute() {
                    if (mVideoInfo != null) {
                        mVideoInfo.setCommentCnt(mVideoInfo.getCommentCnt() + commentNum);
                        mPocketBoyAdapter.updateCommentCnt(mVideoInfo);
                    }
                }
            });
        }
    }

    public void refreshPocketDetail(String pocketName,String pocketModel,String detail){
        // Each value is escaped before it goes inside the double-quoted JS string arguments. The
        // evaluation result is only logged.
        String format = String.format(Locale.US,"javascript:Pocketboy.setSenior(\"%s\",\"%s\",\"%s\")",
                escapeJs(pocketName),escapeJs(pocketModel),escapeJs(detail));
        mActivityPocketBoyBinding.webView.evaluateJavascript(format, value -> {
            CommonLog.e(TAG,"值=" + value);
        });
    }

    // 转义后再拼进 JS 字符串字面量，避免内容中的引号或反斜杠破坏脚本
    private static String escapeJs(String value) {
        // Null is returned unchanged, and String.format then writes it as the text null.
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    public void resetPocketDetail(){
        // Steps back through the whole web view history, setting no-cache before each step, and
        // then asks the page to clear the senior detail.
        while(mActivityPocketBoyBinding.webView.canGoBack()){
            mActivityPocketBoyBinding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            mActivityPocketBoyBinding.webView.goBack();
        }
        String format = String.format(Locale.US,"javascript:Pocketboy.clearSenior()");
        mActivityPocketBoyBinding.webView.evaluateJavascript(format, value -> {
            CommonLog.e(TAG,"值=" + value);
        });
    }

    protected void onHideKeyboard() {
        CommonLog.i(TAG, "onShowKeyboard hide");
        KeyboardUtils.hideKeyboard(mActivity,
                mActivityPocketBoyBinding.commentSendView.commentInput.getWindowToken());
    }

    /**
     * Returns the text between the first "<" and the last ">". Example: "A<Pika>lv5" gives "Pika".
     * It returns an empty string when either bracket is missing or the name is empty.
     */
    public static String getTitle(String pocketName){
        String strTitle = "";
        if(!TextUtils.isEmpty(pocketName)){
            if (pocketName.contains(LEFT_BRACKET) && pocketName.contains(RIGHT_BRACKET)) {
                strTitle = pocketName.substring(pocketName.indexOf(LEFT_BRACKET) + 1, pocketName.lastIndexOf(RIGHT_BRACKET));
            }
        }
        return strTitle;
    }

    /**
     * Returns the text after the last ">". Example: "A<Pika>lv5" gives "lv5". It falls back to the
     * pocketboy_detail string when there is no ">" or nothing follows it.
     */
    public static String getDetailStr(String pocketName){
        String strDetail = "";
        if(!TextUtils.isEmpty(pocketName)){
            if (pocketName.contains(RIGHT_BRACKET)) {
                strDetail = pocketName.substring(pocketName.lastIndexOf(RIGHT_BRACKET) + 1);
            }
        }
        return TextUtils.isEmpty(strDetail) ? AppContextHolder.getInstance().getAppContext().getResources().getString(R.string.pocketboy_detail) : strDetail;
    }
}

/*
 * Drives the comment, like, share and end-of-playback behaviour of a pocket video screen once
 * bindDependencies has handed it the activity, play controller, data binding, view model and
 * adapter. Item taps arrive through itemListener and player events through playerListener, and
 * both read and write shared state: isOpenComment decides whether a tap closes the comment panel
 * or acts on the video, mCommentId turns the next send into a reply, and mVideoInfo holds the
 * current video set through setVideoInfo. Comments live in a CommentFragment placed in the webview
 * container, which translationY animations slide in and out; sending and replying go through that
 * fragment. The class also pushes senior data into the embedded web view as JavaScript, and splits
 * tagged strings into tag content and a title.
 */
package com.heytap.yoli.pocket.boy;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.NamedTask;
import com.heytap.login.yoli.LoginManagerDelegate;
import com.heytap.mid_kit.common.preferences.AppSettings;
import com.heytap.mid_kit.common.stat_impl.FeedStatReporter2;
import com.heytap.mid_kit.common.utils.ActivityNavigator;
import com.heytap.mid_kit.common.utils.CustomToast;
import com.heytap.mid_kit.common.utils.VideoUrlUtils;
import com.heytap.mid_kit.common.view.PrivacyViewHelper;
import com.heytap.nearx.theme1.color.support.v7.app.AlertDialog;
import com.heytap.playerwrapper.NetworkUtils2;
import com.heytap.playerwrapper.control.PlayController;
import com.heytap.yoli.R;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.databinding.ActivityPocketBoyBinding;
import com.heytap.yoli.databinding.ItemPocketBoyBinding;
import com.heytap.yoli.detail.ui.CommentFragment;
import com.heytap.yoli.detail.ui.CommentCallback;
import com.heytap.yoli.maintab.ui.ShareDialogFactory;
import com.heytap.yoli.mine.ui.ReportActivity;
import com.heytap.yoli.pluginmanager.plugin_api.bean.AccuseArg;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pocket.adapter.PocketBoyAdapter;
import com.heytap.yoli.pocket.senior.SeniorUrls;
import com.heytap.yoli.pocket.ui.PocketBoyActivity;
import com.heytap.yoli.pocket.ui.playcontroller.PocketBoyPlayController;
import com.heytap.yoli.pocket.ui.playcontroller.PocketVideoLogger;
import com.heytap.yoli.pocket.viewmodel.PocketBoyViewModel;
import com.heytap.yoli.small.detail.ui.praiseEffect.SmallVideoPage;
import com.heytap.yoli.utils.KeyboardUtils;

import java.util.Locale;

/**
 * Implements CommentCallback so that the CommentFragment created in openCommentContainer can
 * report closing, replies, reports and comment-count changes back to this controller.
 */
public class PocketBoyCommentController implements CommentCallback {
    private final String TAG = "PocketBoyUtil";

    private PocketBoyActivity activity;
    private PocketBoyPlayController mPlayController;
    private ActivityPocketBoyBinding mActivityPocketBoyBinding;
    private PocketBoyViewModel mPocketBoyViewModel;
    private PocketBoyAdapter mPocketBoyAdapter;
    private FeedsVideoInterestInfo mVideoInfo;
    /**
     * Set to true at the start of openCommentContainer and back to false in
     * onCloseCommentContainer. It makes closing a no-op when the panel is already closed, and it
     * sends single taps, double taps and back presses to closing the panel.
     */
    private boolean isOpenComment;
    /**
     * Holds the last dialog returned by the share click. onPlayEnded checks whether it is visible,
     * so a finished video replays instead of advancing while sharing is on screen.
     */
    private DialogFragment shareDialog;
    /**
     * Empty means the next send is a top-level comment. showReplyHint sets it to the target
     * comment ID, and a send that reaches the fragment resets it to empty.
     */
    private String mCommentId = "";
    /**
     * Duration in milliseconds of both the slide-in and the slide-out of the comment container.
     */
    private long SHOW_HIDE_ANIMATION_TIME = 200L;
    /**
     * Delimiters used by extractTagContent and extractTitle. The first OPEN_TAG and the last
     * CLOSE_TAG bound the tag content.
     */
    private static final String OPEN_TAG = "<";
    private static final String CLOSE_TAG = ">";

    /**
     * Stores the collaborators that the listeners and most methods read directly. Call it before
     * setupCommentInput and before itemListener or playerListener receive events.
     */
    public void bindDependencies(PocketBoyPlayController playController, PocketBoyActivity activity,
                                 ActivityPocketBoyBinding binding, PocketBoyViewModel viewModel,
                                 PocketBoyAdapter adapter) {
        mPlayController = playController;
        this.activity = activity;
        mActivityPocketBoyBinding = binding;
        mPocketBoyViewModel = viewModel;
        mPocketBoyAdapter = adapter;
    }

    /**
     * Sets the video that likes, reports, comment-count updates and sends refer to. onVideoPlay
     * returns early while it is null.
     */
    public void setVideoInfo(FeedsVideoInterestInfo info) {
        mVideoInfo = info;
    }

    /**
     * Configures the input so the keyboard offers a Send action and text is capped at 500
     * characters. The send button is enabled only while the trimmed text is non-empty. It also
     * asks the activity to attach its keyboard listeners.
     */
    public void setupCommentInput() {
        mActivityPocketBoyBinding.commentSendView.commentInput.setImeOptions(EditorInfo.IME_ACTION_SEND);
        mActivityPocketBoyBinding.commentSendView.commentInput.setRawInputType(InputType.TYPE_CLASS_TEXT);
        activity.attachKeyboardListeners();
        // The length filter truncates any edit that would take the text past 500 characters. For
        // example, pasting 30 characters into 490 keeps only the first 10.
        InputFilter[] editFilters = new InputFilter[]{
                new InputFilter.LengthFilter(500) {
                    @Override
                    public CharSequence filter(CharSequence source,
                                               int start, int end, Spanned dest, int dstart, int dend) {
                        return super.filter(source, start, end, dest, dstart, dend);
                    }
                }};
        mActivityPocketBoyBinding.commentSendView.commentInput.setFilters(editFilters);
        // Both the IME Send action and the send button end in doSendComment with the current
        // mCommentId.
        mActivityPocketBoyBinding.commentSendView.commentInput.setOnEditorActionListener(this::onEditorAction);
        mActivityPocketBoyBinding.commentSendView.commentInput.
                addTextChangedListener(new TextWatcher() {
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
                        // The trimmed length drives both the limit toast and the button state.
                        // Text made of three spaces gives 0 and leaves the button disabled.
                        int len = s.toString().trim().length();
                        if (len > 0) {
                            int maxEvaluateLength = 500;
                            // Because the filter stops the raw text at 500, this toast appears
                            // only when the trimmed text is exactly 500, for example 500 letters
                            // with no surrounding spaces.
                            if (len >= maxEvaluateLength) {
                                CustomToast.makeTextFromResource(activity, R.string.max_comment_length).show();
                            }
                        }

                        if (len > 0) {
                            mActivityPocketBoyBinding.commentSendView.sendButton.setEnabled(true);

                        } else {
                            mActivityPocketBoyBinding.commentSendView.sendButton.setEnabled(false);
                        }
                    }
                });
        // Starts disabled because afterTextChanged has not yet run for the initial empty text.
        mActivityPocketBoyBinding.commentSendView.sendButton.setEnabled(false);
        mActivityPocketBoyBinding.commentSendView.sendButton.setOnClickListener(this::onSendClick);
    }

    /**
     * Sends only for the Send action with non-blank text. It returns true for every action,
     * marking the event as handled.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            String content = mActivityPocketBoyBinding.commentSendView.commentInput.getText().toString();
            if (content.trim().length() > 0) {
                doSendComment(mCommentId, content);
            }
        }
        return true;
    }

    /**
     * No blank check is done here because afterTextChanged keeps the button disabled while the
     * trimmed text is empty.
     */
    private void onSendClick(View view) {
        String content = mActivityPocketBoyBinding.commentSendView.commentInput.getText().toString();
        doSendComment(mCommentId, content);
    }

    /**
     * onPlayEnded shows this when the last item finishes on the main page. The negative button
     * leaves for the senior web page; the positive button replays.
     */
    public void showPlayCompleteDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setTitle(activity.getResources().getString(R.string.pocketboy_play_complete))
                .setNegativeButton(R.string.pocketboy_goback_activity, (dialog, which) -> {
                    onGoBackClicked(dialog, which);
                })
                .setPositiveButton(R.string.pocketboy_play_again, (dialog, which) -> {
                    onReplayClicked(dialog, which);
                }).create();
        alertDialog.show();

        PrivacyViewHelper.styleConfirmButtons(alertDialog);
    }

    private void onGoBackClicked(DialogInterface dialog, int which) {
        // Opens the senior base URL in an HTML detail screen, then finishes this activity.
        ActivityNavigator.openHtmlDetailWithTab(activity, SeniorUrls.getBaseUrl(), null, "pocketboy", false, false);
        activity.finish();
    }

    private void onReplayClicked(DialogInterface dialog, int which) {
        // With a single item there is no page to go back to, so the player restarts in place.
        // Otherwise the activity returns to the first page.
        if (mPocketBoyAdapter.getItemCount() == 1) {
            mPlayController.replay();
        } else {
            activity.resetToFirstPage();
        }
    }

    /**
     * The view callbacks look up the play button, loading indicator and cover inside the given
     * item view by ID. Apart from updatePlaying, they skip a null parent or a missing child.
     */
    public PocketBoyPlayController.PlayerCallback playerListener = new PocketBoyPlayController.PlayerCallback() {
        @Override
        public void showPlayer(ViewGroup parent) {
            // Once the player is shown, both the play button and the loading indicator are hidden.
            if (parent != null) {
                View viewById = parent.findViewById(R.id.play_button);
                if (viewById != null) {
                    viewById.setVisibility(View.GONE);
                }

                viewById = parent.findViewById(R.id.loading);
                if (viewById != null) {
                    viewById.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void showLoading(ViewGroup parent, boolean isLoading) {
            CommonLog.i(TAG, "xx isLoading " + isLoading);
            if (parent != null) {
                View viewById = parent.findViewById(R.id.loading);
                if (viewById != null) {
                    viewById.setVisibility(isLoading ? View.VISIBLE : View.GONE);
                }
            }
        }

        @Override
        public void updatePlayState(ViewGroup parent, boolean isPlaying) {
            CommonLog.i(TAG, "playWhenReady " + isPlaying);
            if (parent != null) {
                View viewById = parent.findViewById(R.id.play_button);
                if (viewById != null) {
                    viewById.setVisibility(isPlaying ? View.GONE : View.VISIBLE);

                    // The screen is kept awake only while playing, and the flag is cleared on
                    // pause so a paused video lets the device sleep.
                    Window window = activity.getWindow();
                    if (isPlaying) {
                        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        // When playback starts, this branch only turns the loading indicator on
                        // and never hides it; showPlayer and updatePlaying are the ones that hide
                        // it later.
                        viewById = parent.findViewById(R.id.loading);
                        // state 2: still buffering
                        if (viewById != null && mPlayController.getPlaybackState() == 2) {
                            viewById.setVisibility(View.VISIBLE);
                        }
                    } else {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        viewById = parent.findViewById(R.id.loading);
                        if (viewById != null) {
                            viewById.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        @Override
        public void updatePlaying(ViewGroup parent, boolean isPlaying) {
            // Only the playing case acts; false leaves both views as they are.
            if (parent != null && isPlaying) {
                View loadingView = parent.findViewById(R.id.loading);
                View playButton = parent.findViewById(R.id.play_button);
                loadingView.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFirstFrameRendered(ViewGroup parent) {
            CommonLog.i(TAG, "onRenderFirstFrame"
                    + mPlayController.getPlaybackState() + "   " + mPlayController.getPosition());
            if (parent != null) {
                // Fades out the cover once the first frame has rendered, so the still picture no
                // longer covers the video.
                View view = parent.findViewById(R.id.cover);
                startAnimation(view);
            }
        }

        // Chooses what follows a finished video. If the comment panel or share dialog is up, it
        // replays in place. At the last item, it flags the activity to pop when this is not the
        // main page, or shows the completion dialog when it is. Otherwise it plays the next video.
        @Override
        public void onPlayEnded(PlayController controller) {
            if (mActivityPocketBoyBinding.commentContainer.getVisibility() == View.VISIBLE
                    || (shareDialog != null && shareDialog.isVisible())) {
                mPlayController.replay();
            } else {
                if (activity.isLastNewData()) {
                    if (!activity.isCurrentMainPage()) {
                        activity.setShouldPop();
                    } else {
                        showPlayCompleteDialog();
                    }
                } else {
                    activity.playNextVideo();
                }
            }
        }
    };

    /**
     * Fades the view to transparent over 30 ms, then restores alpha to 1 and sets the view GONE.
     * The end and cancel branches do the same, so a cancelled fade still hides the view and leaves
     * it opaque for its next appearance.
     */
    private void startAnimation(View view) {
        view.animate().alpha(0).setDuration(30).setListener(new Animator.AnimatorListener() {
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
     * Adapter events for one item. While the comment panel is open, single tap,
     * tap-with-coordinates and back only close the panel and do nothing else.
     */
    public PocketBoyAdapter.Listener itemListener = new PocketBoyAdapter.Listener() {
        @Override
        public void onFavoriteClick(View view, FeedsVideoInterestInfo info, ViewDataBinding binding) {
            CommonLog.i(TAG, "onFavorite ");
            // Passes the praise-text setting through as isNeedPraiseTextReset. toggleLike clears
            // that setting the first time it records a like with it set, so later clicks take the
            // else branch.
            if (AppSettings.isPraiseText()) {
                toggleLike(view, info, (ItemPocketBoyBinding) binding, true, true);
            } else {
                toggleLike(view, info, (ItemPocketBoyBinding) binding, true, false);
            }
        }

        @Override
        public void onCommentClick(View view, FeedsVideoInterestInfo info) {
            CommonLog.i(TAG, "onComment ");
            openCommentContainer(mActivityPocketBoyBinding, info);
        }

        @Override
        public void onShareClick(View view, FeedsVideoInterestInfo info) {
            CommonLog.i(TAG, "onShare ");
            shareDialog = ShareDialogFactory.showTransmitDialog(activity, activity.getSupportFragmentManager(),
                    info, 5, false, true, "2001", -1);
        }

        // While the comment panel is open, this event only closes it; otherwise it toggles between
        // play and pause.
        @Override
        public void onPageOpened() {
            CommonLog.i(TAG, "onSmallPageSingleTab ");
            if (isOpenComment) {
                onCloseCommentContainer();
            } else {
                mPlayController.togglePlayPause();
            }
        }

        @Override
        public void onDetailClick() {
            mActivityPocketBoyBinding.touchView.scrollToRight();
        }

        // Returning true means the back press was used to close the comment panel. false leaves
        // the press to the caller.
        @Override
        public boolean onBackPress() {
            if (isOpenComment) {
                onCloseCommentContainer();
                return true;
            }
            return false;
        }

        // With the panel closed, likes the current video if it is not liked yet (without the love
        // animation), then plays the double-tap effect at rawX, rawY. A repeat on a liked video
        // only replays the effect and never unlikes it.
        @Override
        public void onVideoPlay(FeedsVideoInterestInfo feedsVideoInterestInfo, ViewDataBinding viewDataBinding, SmallVideoPage smallLandscapeAdPage, int rawX, int rawY) {
            CommonLog.i(TAG, "onSmallPageDoubleTab ");
            if (isOpenComment) {
                onCloseCommentContainer();
            } else {
                if (mVideoInfo == null) {
                    return;
                }
                ItemPocketBoyBinding binding = (ItemPocketBoyBinding) viewDataBinding;
                if (!binding.praiseView.isSelected()) {
                    // Uses mVideoInfo rather than the passed info, so the current video must
                    // already be set through setVideoInfo.
                    toggleLike(binding.praiseView, mVideoInfo, binding, false, false);
                }
                smallLandscapeAdPage.getForegroundDrawable().getDoubleTapPresenter().onDoubleTap(rawX, rawY);
            }
        }
    };

    /**
     * Shows the send bar, marks the panel open, and slides the comment container up from below to
     * its resting place. It then replaces whatever sits in the webview container with a new
     * CommentFragment for videoInfo.
     */
    public void openCommentContainer(ActivityPocketBoyBinding binding, FeedsVideoInterestInfo videoInfo) {
        binding.commentSendView.getRoot().setVisibility(View.VISIBLE);
        isOpenComment = true;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        //获得当前layout的yMax
        int shadowHeight = binding.commentContainer.getBottom();
        //生成动画
        ObjectAnimator animator = ObjectAnimator.ofFloat
                (binding.commentContainer, "translationY", shadowHeight, 0);
        //设置动画时间
        animator.setDuration(SHOW_HIDE_ANIMATION_TIME);
        //添加动画侦听器
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // The containers become visible at the start of the slide, so the panel is seen
                // moving in. onCloseCommentContainer hides them only at the end of its own slide.
                binding.webviewContainer.setVisibility(View.VISIBLE);
                binding.commentContainer.setVisibility(View.VISIBLE);
                // Acts on whichever CommentFragment the manager holds in the container. It makes
                // the fragment visible and loads the video's comment URL only if the fragment has
                // no URL yet.
                CommentFragment commentFragment = (CommentFragment)
                        activity.getSupportFragmentManager().findFragmentById(R.id.webview_container);
                if (commentFragment != null) {
                    commentFragment.setVisibility(true);
                    if (TextUtils.isEmpty(commentFragment.getUrl())
                            && videoInfo != null) {
                        commentFragment.loadUrl(videoInfo.getCommentUrl());
                    }
                }
            }
        });
        animator.start();
        // 显示Fragment
        if (fragmentManager != null && videoInfo != null) {
            CommentFragment commentFragment = new CommentFragment();
            Bundle bundle = new Bundle();
            bundle.putCharSequence("url", videoInfo.getCommentUrl());
            bundle.putSerializable("video_info", videoInfo);
            bundle.putSerializable("visible", true);
            bundle.putSerializable("isOpenComment", isOpenComment);
            commentFragment.setArguments(bundle);
            commentFragment.setCallBack(this);

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.webview_container, commentFragment);
            try {
                // commitAllowingStateLoss lets the replace go through even after the activity has
                // saved its state, where commit would throw. Any other exception is printed, and
                // the panel stays open without the new fragment.
                fragmentTransaction.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Flips the item's like state before the server answers: the count and flag change and the
     * binding redraws, then the view model's update runs. With no network it only shows a toast
     * and changes nothing.
     */
    private void toggleLike(View view, FeedsVideoInterestInfo info, ItemPocketBoyBinding binding,
                            boolean needShowLoveAnim, boolean isNeedPraiseTextReset) {
        if (!NetworkUtils2.isNetworkAvailable(activity)) {
            CustomToast.makeTextFromResource(activity, R.string.no_network_unified).show();
            return;
        }
        boolean selected = !view.isSelected();
        int likeCnt = info.getLikeCnt();
        // A like adds one. An unlike subtracts one but never goes below 0, so 0 stays 0 and 5
        // becomes 4.
        likeCnt = selected ? ++likeCnt : likeCnt <= 0 ? 0 : --likeCnt;
        info.setLikeCnt(likeCnt);
        info.setLike(selected);
        binding.setInterestInfo(info);
        binding.praiseView.clickChange();
        binding.executePendingBindings();
        // The observer is bound to the activity's lifecycle and passes the state captured here to
        // onLikeResult.
        mPocketBoyViewModel.updateInterest(info, "2002")
                .observe(activity, b -> onLikeResult(selected, b));
        // A like plays the love animation only when needShowLoveAnim is set, using the praise-text
        // variant and clearing that setting when isNeedPraiseTextReset is also set. An unlike
        // always anchors the heart-break animation at the praise view and plays it.
        if (selected) {
            if (needShowLoveAnim) {
                if (isNeedPraiseTextReset) {
                    AppSettings.setPraiseText(false);
                    binding.videoPage.getForegroundDrawable().getLoveDrawable().startLoveAnimation(true);
                } else {
                    binding.videoPage.getForegroundDrawable().getLoveDrawable().startLoveAnimation(false);
                }
            }
        } else {
            binding.videoPage.updateHeartBreakAnchorOffsets(binding.praiseView);
            binding.videoPage.getForegroundDrawable().startHeartBreakAnimator();
        }
    }

    /**
     * Ignores a false result. On true, it applies the new like state using mVideoInfo's count and
     * article ID.
     */
    private void onLikeResult(boolean like, Boolean aBoolean) {
        if (!aBoolean) {
            return;
        }
        FeedsVideoInterestInfo videoInfo = mVideoInfo;
        mPocketBoyViewModel.applyInterest(like, videoInfo.getLikeCnt(), videoInfo.getArticleId());
    }

    /**
     * Checks run in order: network first, then login, which starts the login flow and removes
     * focus from the input, then the 500-character cap. Only after all three does the
     * CommentFragment send the text.
     */
    private void doSendComment(String commentId, String content) {
        if (!NetworkUtils2.isNetworkAvailable(activity)) {
            CustomToast.makeTextFromResource(activity, R.string.no_network_unified).show();
            return;
        }
        if (!LoginManagerDelegate.getInstance().isLoggedIn()) {
            LoginManagerDelegate.getInstance().ensureLogin();
            mActivityPocketBoyBinding.commentSendView.commentInput.clearFocus();
            return;
        }
        int maxEvaluateLength = 500;
        // Measured on the untrimmed text, so 501 characters stop here while exactly 500 pass.
        if (maxEvaluateLength < content.length()) {
            CustomToast.makeTextFromResource(activity, R.string.max_comment_length).show();
            return;
        }

        CommentFragment commentFragment = (CommentFragment) activity.getSupportFragmentManager().
                findFragmentById(R.id.webview_container);
        // After handing the comment to the fragment, the input is reset for a top-level comment:
        // keyboard hidden, text emptied, default hint restored, and mCommentId cleared so the next
        // send is not a reply.
        if (commentFragment != null) {
            commentFragment.sendComment(commentId, content, mVideoInfo);
            onHideKeyboard();
            mActivityPocketBoyBinding.commentSendView.commentInput.setText("");
            mActivityPocketBoyBinding.commentSendView.commentInput.setHint(R.string.detail_comment_hint);
            mActivityPocketBoyBinding.commentSendView.commentInput.clearFocus();
            mCommentId = "";
            PocketVideoLogger.getInstance().reportComment(mVideoInfo);
        } else {
            // Without a fragment in the container, nothing is sent, and the typed text and reply
            // target are kept.
            CustomToast.makeTextFromResource(activity, R.string.send_err).show();
        }
    }

    /**
     * Reverses openCommentContainer: slides the container from 0 down to its bottom offset. It
     * tells the fragment it is hidden at the start and makes both containers and the send bar
     * INVISIBLE at the end.
     */
    @Override
    public void onCloseCommentContainer() {
        //判断当前没有打开
        if (!isOpenComment) {
            return;
        }
        // Cleared before animating, so a second call during the slide returns at once instead of
        // starting another animation.
        isOpenComment = false;
        //获得当前layout的高度
        int shadowHeight = mActivityPocketBoyBinding.commentContainer.getBottom();
        //生成动画
        ObjectAnimator animator = ObjectAnimator.ofFloat
                (mActivityPocketBoyBinding.commentContainer, "translationY", 0, shadowHeight);
        //设置动画时间
        animator.setDuration(SHOW_HIDE_ANIMATION_TIME);
        //添加动画侦听器
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mActivityPocketBoyBinding.webviewContainer.setVisibility(View.INVISIBLE);
                mActivityPocketBoyBinding.commentContainer.setVisibility(View.INVISIBLE);
                mActivityPocketBoyBinding.commentSendView.getRoot().setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                CommentFragment commentFragment = (CommentFragment)
                        activity.getSupportFragmentManager().findFragmentById(R.id.webview_container);
                if (commentFragment != null) {
                    commentFragment.setVisibility(false);
                }
            }
        });
        animator.start();
        // The keyboard is hidden and the default hint restored at once, not at the end of the
        // animation.
        onHideKeyboard();
        mActivityPocketBoyBinding.commentSendView.commentInput.setHint(R.string.detail_comment_hint);
    }

    @Override
    public void onCommentSuc(boolean success) {
    }

    @Override
    public void onReplyTo(String commentId, String userName) {
        // Runs showReplyHint on the UI thread because it changes views and shows the keyboard.
        activity.runOnUiThread(() -> showReplyHint(userName, commentId));
    }

    /**
     * Without login, it only starts the login flow and leaves the hint and mCommentId as they
     * were. With login, it makes the next send a reply to commentId and opens the keyboard.
     */
    private void showReplyHint(String userName, String commentId) {
        // 更换含评论ID的文本输入器显示
        if (!LoginManagerDelegate.getInstance().isLoggedIn()) {
            LoginManagerDelegate.getInstance().ensureLogin();
        } else {
            String replyStr = activity.getResources().getString(R.string.reply);
            mActivityPocketBoyBinding.commentSendView.commentInput.setHint(replyStr + " " + userName + ":");
            mCommentId = commentId;
            mActivityPocketBoyBinding.commentSendView.commentInput.requestFocus();
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Shows the keyboard 200 ms after requestFocus, giving the input time to take focus
            // before showSoftInput is called for it.
            mActivityPocketBoyBinding.commentSendView.commentInput.postDelayed(() -> showKeyboard(manager), 200);
        }
    }

    private void showKeyboard(InputMethodManager manager) {
        manager.showSoftInput(mActivityPocketBoyBinding.commentSendView.commentInput, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Builds the report arguments from the current mVideoInfo, passing reportType as the doc ID,
     * records a stat event, and then opens ReportActivity.
     */
    @Override
    public void onReportTo(String reportType, String commentId) {
        AccuseArg accuseArg = new AccuseArg();
        accuseArg.setChannel_id(mVideoInfo.getChannelId());
        accuseArg.setDocid(reportType);
        accuseArg.setFromId(mVideoInfo.getFormId());
        accuseArg.setSource(mVideoInfo.getSource());
        accuseArg.setStatisticsid(mVideoInfo.getStatisticsid());
        accuseArg.setStyleType("" + mVideoInfo.getStyleType());
        accuseArg.setTitle(mVideoInfo.getTitle());
        accuseArg.setUrl(VideoUrlUtils.getPlayUrl(mVideoInfo, 0));
        accuseArg.setCategory(mVideoInfo.getCategory());
        accuseArg.setTransparent(mVideoInfo.getTransparent());
        accuseArg.setIssuedReason(mVideoInfo.getIssuedReason());
        FeedStatReporter2.reportVideoType(activity, "2002",
                0, "", 0, mVideoInfo);
        ReportActivity.go2ReportAct(activity, accuseArg);
    }

    @Override
    public void onCommentNumChange(int count) {
        // A zero change is dropped. Otherwise, on the UI thread, the count is added to the stored
        // comment count (for example, 12 with count 3 becomes 15), and the adapter refreshes that
        // video's item.
        if (0 != count) {
            activity.runOnUiThread(new NamedTask("comment") {
                @Override
                protected void execute() {
                    if (mVideoInfo != null) {
                        mVideoInfo.setCommentCnt(mVideoInfo.getCommentCnt() + count);
                        mPocketBoyAdapter.notifyCommentChanged(mVideoInfo);
                    }
                }
            });
        }
    }

    /**
     * Calls the page's Pocketboy.setSenior with three string arguments. Each is escaped so that
     * quotes, backslashes or line breaks cannot end the string literal early. A null value becomes
     * the text null inside the quotes through String.format.
     */
    public void callSetSenior(String id, String styleName, String styleCode) {
        final String java2js = String.format(Locale.US, "javascript:Pocketboy.setSenior(\"%s\",\"%s\",\"%s\")",
                escapeJsString(id), escapeJsString(styleName), escapeJsString(styleCode));
        mActivityPocketBoyBinding.webContent.evaluateJavascript(java2js, this::logSeniorResult);
    }

    // Keeps a value inside a double-quoted JavaScript string literal
    private static String escapeJsString(String value) {
        // Backslashes are doubled first, because escaping them after the quotes would double the
        // backslashes just added. For example, a"b becomes a\"b and a line break becomes \n.
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Receives the script's result as a string from the web view and logs it at error level.
     */
    private void logSeniorResult(String value) {
        CommonLog.e(TAG, "值=" + value);
    }

    /**
     * Steps the web view back to its first history entry, setting no-cache mode before each step
     * so earlier pages are not served from cache. It then evaluates Pocketboy.clearSenior. The
     * cache mode stays as set afterwards.
     */
    public void clearSenior() {
        while (mActivityPocketBoyBinding.webContent.canGoBack()) {
            mActivityPocketBoyBinding.webContent.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            mActivityPocketBoyBinding.webContent.goBack();
        }

        final String java2js = String.format(Locale.US, "javascript:Pocketboy.clearSenior()");
        mActivityPocketBoyBinding.webContent.evaluateJavascript(java2js, this::logClearResult);
    }

    /**
     * Logs the result of clearSenior the same way logSeniorResult logs setSenior's.
     */
    private void logClearResult(String value) {
        CommonLog.e(TAG, "值=" + value);
    }

    /**
     * Hides the soft keyboard using the comment input's window token.
     */
    protected void onHideKeyboard() {
        CommonLog.i(TAG, "onShowKeyboard hide");
        KeyboardUtils.hideKeyboard(activity, mActivityPocketBoyBinding.commentSendView.commentInput.getWindowToken());
    }

    /**
     * Returns the text between the first < and the last >. It returns an empty string for empty
     * input, for a missing delimiter, or when the > comes before the <. For example, a<b>c<d>e
     * gives b>c<d, and >x< gives the empty string.
     */
    public static String extractTagContent(String input) {
        String substring = "";
        if (!TextUtils.isEmpty(input) && input.contains(OPEN_TAG) && input.contains(CLOSE_TAG)) {
            int start = input.indexOf(OPEN_TAG);
            int end = input.lastIndexOf(CLOSE_TAG);
            substring = end > start ? input.substring(start + 1, end) : "";
        }
        return substring;
    }

    /**
     * Returns whatever follows the last >, falling back to the detail string resource when there
     * is no > or nothing after it. For example, <tag>Title gives Title, while <tag> gives the
     * fallback.
     */
    public static String extractTitle(String input) {
        String substring = "";
        if (!TextUtils.isEmpty(input) && input.contains(CLOSE_TAG)) {
            int end = input.lastIndexOf(CLOSE_TAG);
            substring = input.substring(end + 1);
        }
        if (TextUtils.isEmpty(substring)) {
            // Reads the fallback through the application context, so this static method needs no
            // activity.
            substring = AppContextHolder.getInstance().getAppContext().getResources().getString(R.string.pocketboy_detail);
        }
        return substring;
    }
}

/*
 * Runs a one-time guide for an awards entry. An indicator image shown over the hidden awards view
 * swings until the user taps it or closes it. A tap opens a packet dialog with a poster and a
 * credit summary, and afterwards the awards view animates back in. Callers use attach, then
 * setViewModel, then shouldShow, and call detach on teardown. Every animation goes through
 * setState, which keeps a single AnimState, disposes the old one before starting the new one and
 * ignores an equal state. Fresco image loads report success or failure through ImageLoadCallback,
 * and onStatFire is an empty hook that receives event ids.
 */
package com.heytap.mid_kit.common.taskcenter.awards;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.LiveData;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.heytap.browser.video.common.R;
import com.heytap.browser.video.common.databinding.DialogPacketOpenBinding;
import com.heytap.mid_kit.common.taskcenter.awards.model.AwardActivityConfig;
import com.heytap.mid_kit.common.taskcenter.awards.model.PlayCreditsConfig;
import com.heytap.mid_kit.common.taskcenter.awards.model.TaskConfigDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AwardsGuider
        implements View.OnClickListener {
    public static final String TAG = "AwardsGuider";
    private View mAwards;
    private ImageView mGuideDel;
    private SimpleDraweeView mGuideIndicator;
    private LinearLayout mGuideLayout;
    /**
     * Null means no guide animation is running; shouldShow and the indicator load callback act
     * only while it is null.
     */
    private AnimState mCurrentGuiderAnimState;
    private AwardsViewModel mAwardsViewModel;
    private LiveData<AwardActivityConfig> mConfigLiveData;
    /**
     * Runs when the indicator image finishes loading, and only if no animation has started yet. On
     * success it shows the close button and starts swinging after 3967 ms, then repeats every 3967
     * ms. On failure it ends the guide.
     */
    private ImageLoadCallback<Boolean, Void> mAwardsIndicatorLoadCallback = (loaded) -> {
        if (mCurrentGuiderAnimState == null) {
            if (loaded) {
                mGuideDel.setVisibility(View.VISIBLE);
                setState(new SwingAnimState(mGuideIndicator, 3967));
            } else {
                onGuideEnd(-1);
            }
        }
        return null;
    };

    /**
     * Must run first: the other methods use these views without null checks, and the close button
     * and indicator both send clicks to this object.
     */
    protected void attach(View rootView) {
        mAwards = rootView.findViewById(R.id.awards);
        mGuideLayout = rootView.findViewById(R.id.guide);
        mGuideDel = rootView.findViewById(R.id.guide_del);
        mGuideIndicator = rootView.findViewById(R.id.guide_indicator);
        mGuideDel.setOnClickListener(this);
        mGuideIndicator.setOnClickListener(this);
    }

    /**
     * Caches the LiveData; shouldShow reads its current value once and does not observe it.
     */
    @SuppressLint("call after this#attach")
    protected void setViewModel(AwardsViewModel viewModel) {
        mAwardsViewModel = viewModel;
        mConfigLiveData = mAwardsViewModel.getAwardsConfigLiveData();
    }

    /**
     * INVISIBLE hides the awards view while keeping its layout space.
     */
    protected void beforeShow() {
        mAwards.setVisibility(View.INVISIBLE);
        mGuideLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true only when a config is present, no guide is running, the icon URL is non-empty,
     * the guide switch is on, and either the first-show conditions (first show, action ready,
     * float entry) or the first-of-day condition within guide time hold. If the config is present
     * but a check fails, the guide views are hidden. A missing config, or a guide already running,
     * returns false without touching any view.
     */
    @SuppressLint("call after this#attach")
    protected boolean shouldShow() {
        AwardActivityConfig awardConfig = mConfigLiveData.getValue();
        if (awardConfig != null && awardConfig.getConfig() != null) {
            if (mCurrentGuiderAnimState == null) {
                String iconImage = awardConfig.getConfig().getIconImage();
                if (!TextUtils.isEmpty(iconImage)) {
                    if (awardConfig.getConfig().isGuideSwitch()) {
                        if ((mAwardsViewModel.isFirstShowGuide(false)
                                && mAwardsViewModel.isActionReady()
                                && mAwardsViewModel.isFloatEntry())
                                || (mAwardsViewModel.isFirstShowGuideOfDay(false)
                                && !mAwardsViewModel.isOutOfGuideTime())) {
                            // The guide layout becomes visible before the image arrives; the swing
                            // waits for the load callback.
                            beforeShow();
                            loadImage(mGuideIndicator, iconImage, mAwardsIndicatorLoadCallback);
                            return true;
                        }
                    }
                }
                onGuideEnd(-1);
            }
        }
        return false;

    }

    /**
     * Hides the indicator. When that animation ends, it hides the guide layout and opens the
     * packet dialog anchored at the given view, which the click handler takes from the awards
     * view.
     */
    private void onPacketOpen(View indicator) {
        mGuideDel.setVisibility(View.GONE);
        setState(new HideAnimState(mGuideIndicator) {
            @Override
            public void onAnimationEnd(Animator animation) {
                mGuideLayout.setVisibility(View.GONE);
                new PacketDialog(mGuideIndicator.getContext()) {
                    @Override
                    protected void onCreate(Bundle savedInstanceState) {
                        super.onCreate(savedInstanceState);
                        // The dialog is its own load callback, so apply decides from the poster
                        // load whether to reveal the content or dismiss.
                        loadImage(binding.posterView,
                                mConfigLiveData.getValue().getConfig().getPopImage(), this);
                    }

                    // Empty, so the back key cannot close the dialog; only the delete button, a
                    // failed load or the end of the open animation calls dismiss.
                    @Override
                    public void onBackPressed() {
                    }

                    // Reports the load result to the view model and picks the end state: -1 if the
                    // poster never loaded, otherwise Activity.RESULT_FIRST_USER (1). With a window
                    // still present the awards view animates back in first; otherwise the guide
                    // ends at once.
                    @Override
                    public void dismiss() {
                        super.dismiss();
                        onStatFire("20180144");//弹框关闭
                        binding.posterView.setController(null);
                        mAwardsViewModel.isFirstShowGuide(imageLoaded);
                        mAwardsViewModel.isFirstShowGuideOfDay(imageLoaded);
                        if (getWindow() != null) {
                            onPacketClose(!imageLoaded ? -1
                                    : Activity.RESULT_FIRST_USER, 0);
                        } else {
                            onGuideEnd(!imageLoaded ? -1
                                    : Activity.RESULT_FIRST_USER);
                        }
                    }
                }.anchorTo(indicator).show();
            }
        });
    }

    /**
     * Shows the awards view and plays its show-in animation after startDelay ms, then passes the
     * state on to onGuideEnd. Callers pass -1 when no packet result exists and RESULT_FIRST_USER
     * otherwise.
     */
    final void onPacketClose(int state, int startDelay) {
        mGuideDel.setVisibility(View.GONE);
        mAwards.setVisibility(View.VISIBLE);
        setState(new ShowAnimState(mAwards, startDelay) {
            @Override
            public void onAnimationEnd(Animator animation) {
                onGuideEnd(state);
            }
        });
    }

    /**
     * setState(null) disposes the running animation, which removes its listeners, so no later
     * animation end can restart the flow. Clearing the controller drops the indicator image. The
     * state argument is not read here; overriding subclasses receive -1 or RESULT_FIRST_USER.
     */
    protected void onGuideEnd(int state) {
        setState(null);
        mGuideDel.setVisibility(View.GONE);
        mGuideLayout.setVisibility(View.GONE);
        mGuideIndicator.setController(null);
    }

    /**
     * If the guide has window focus while the indicator is still swinging, the indicator hides and
     * the awards view animates back with -1. In every other case the guide ends at once.
     */
    protected void detach() {
        if (mGuideLayout.hasWindowFocus()) {
            if (mCurrentGuiderAnimState instanceof SwingAnimState) {
                setState(new HideAnimState(mGuideIndicator) {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        onPacketClose(-1, 0);
                    }
                });
                return;
            }
        }
        onGuideEnd(-1);
    }

    /**
     * Objects.equals uses the state classes' equals (same class, same view), so asking for a
     * second HideAnimState on the indicator while one runs does nothing, and the first keeps its
     * own end callback. Disposing before the swap detaches the old listeners, so the old state's
     * onAnimationEnd never fires.
     */
    private void setState(AnimState animState) {
        if (!Objects.equals(mCurrentGuiderAnimState, animState)) {
            if (mCurrentGuiderAnimState != null) {
                mCurrentGuiderAnimState.dispose();
            }
            mCurrentGuiderAnimState = animState;
            if (mCurrentGuiderAnimState != null) {
                mCurrentGuiderAnimState.doAction();
            }
        }
    }

    /**
     * A tap on the indicator opens the packet. A click on the other registered view, the close
     * button, hides the indicator and then brings the awards view back with RESULT_FIRST_USER.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.guide_indicator) {
            onStatFire("20180141");//引导点击
            onPacketOpen(mAwards.findViewById(R.id.awards_indicator));
        } else {
            onStatFire("20180142");//引导关闭
            mGuideDel.setVisibility(View.GONE);
            setState(new HideAnimState(mGuideIndicator) {
                @Override
                public void onAnimationEnd(Animator animation) {
                    onPacketClose(Activity.RESULT_FIRST_USER, 0);
                }
            });
        }
    }

    /**
     * Replaces the view's controller and reuses the old one. The callback receives true only when
     * the final image has positive width and height, and false on any failure.
     */
    final void loadImage(SimpleDraweeView view, String uri, ImageLoadCallback<Boolean, Void> callback) {
        view.setController(Fresco.newDraweeControllerBuilder()
                .setTapToRetryEnabled(true)
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri))
                        .setLocalThumbnailPreviewsEnabled(false)
                        .setShouldDecodePrefetches(true)
                        .build())
                .setOldController(view.getController())
                .setControllerListener(
                        new BaseControllerListener<ImageInfo>() {
                            @Override
                            public void onFinalImageSet(
                                    String id,
                                    @Nullable ImageInfo imageInfo,
                                    @Nullable Animatable animatable) {
                                if (callback != null) {
                                    callback.apply(imageInfo != null
                                            && imageInfo.getWidth() > 0
                                            && imageInfo.getHeight() > 0);
                                }
                            }

                            @Override
                            public void onFailure(String id, Throwable throwable) {
                                if (callback != null) {
                                    callback.apply(false);
                                }
                            }
                        })
                .build());
    }

    /**
     * Empty hook; subclasses override it to report the element ids passed at each guide step.
     */
    protected void onStatFire(String element) {

    }

    /**
     * doAction starts the animation. dispose must stop it and detach its listeners so that no
     * callback runs after the state is replaced.
     */
    interface AnimState {
        void doAction();

        void dispose();
    }

    /**
     * Both implementations here return null, and callers ignore the result.
     */
    interface ImageLoadCallback<T, R> {
        R apply(T v);
    }

    /**
     * Plays the show-in animator on its view after startDelay ms. It is its own listener, so
     * anonymous subclasses override onAnimationEnd to chain the next step. The constant hashCode
     * for each class stays consistent with equals, which compares class and view.
     */
    private class ShowAnimState extends AnimatorListenerAdapter implements AnimState {
        View view;
        Animator animator;
        int startDelay;

        ShowAnimState(View view, int startDelay) {
            this.view = view;
            this.startDelay = startDelay;
        }

        @Override
        public void doAction() {
            animator = AnimatorInflater.loadAnimator(view.getContext().getApplicationContext(), R.animator.anim_indicator_show_in);
            animator.setTarget(view);
            animator.setStartDelay(startDelay);
            animator.addListener(this);
            animator.start();
        }

        /**
         * Listeners are removed before end() because end() would otherwise call onAnimationEnd and
         * run the chained step.
         */
        @Override
        public void dispose() {
            if (animator != null) {
                animator.removeAllListeners();
                if (animator.isRunning()) {
                    animator.end();
                }
            }
            animator = null;
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof ShowAnimState
                    && Objects.equals(view, ((ShowAnimState) obj).view);
        }

        @Override
        public int hashCode() {
            return 200217030;
        }
    }

    /**
     * Same pattern as ShowAnimState with the hide-out animator and no delay.
     */
    private class HideAnimState extends AnimatorListenerAdapter implements AnimState {
        View view;
        Animator animator;

        HideAnimState(View view) {
            this.view = view;
        }

        @Override
        public void doAction() {
            animator = AnimatorInflater.loadAnimator(view.getContext().getApplicationContext(), R.animator.anim_indicator_hide_out);
            animator.setTarget(view);
            animator.addListener(this);
            animator.start();
        }

        @Override
        public void dispose() {
            if (animator != null) {
                animator.removeAllListeners();
                if (animator.isRunning()) {
                    animator.end();
                }
            }
            animator = null;
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof HideAnimState
                    && Objects.equals(view, ((HideAnimState) obj).view);
        }

        @Override
        public int hashCode() {
            return 200217020;
        }
    }

    /**
     * Does not start on doAction. A handler message starts the swing after startDelay ms and
     * re-posts itself with the same delay, so a delay of 3967 swings every 3967 ms until dispose.
     * A delay of zero or less never swings.
     */
    private class SwingAnimState extends AnimatorListenerAdapter implements AnimState {
        View view;
        Animator animator;
        int startDelay;
        /**
         * Bound to the main looper, so the animator always starts on the UI thread.
         */
        final Handler handler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(@NonNull Message msg) {
                switch (msg.what) {
                    case 1:
                        // msg.obj holds the boxed delay that doAction or the previous message
                        // supplied.
                        int delay = (int) msg.obj;
                        if (delay > 0) {
                            animator.start();
                            sendMessageDelayed(Message.obtain(this, 1, delay), delay);
                        }
                        break;
                }
            }
        };

        SwingAnimState(View view, int startDelay) {
            this.view = view;
            this.startDelay = startDelay;
        }

        @Override
        public void doAction() {
            animator = AnimatorInflater.loadAnimator(view.getContext().getApplicationContext(), R.animator.anim_indicator_swing);
            animator.setTarget(view);
            animator.addListener(this);
            if (startDelay > 0) {
                handler.sendMessageDelayed(Message.obtain(handler, 1, startDelay), startDelay);
            }
        }

        @Override
        public void dispose() {
            // Pending messages are removed first because a queued message arriving after animator
            // is set to null would call start on null.
            handler.removeMessages(1);
            if (animator != null) {
                animator.removeAllListeners();
                if (animator.isRunning()) {
                    animator.end();
                }
            }
            animator = null;
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof SwingAnimState
                    && Objects.equals(view, ((SwingAnimState) obj).view);
        }

        @Override
        public int hashCode() {
            return 200217010;
        }
    }

    /**
     * Full-screen dialog that shows the pop-up poster and a credit summary. Its content stays
     * invisible until the poster load succeeds, and the dialog is the load callback.
     */
    private class PacketDialog
            extends AppCompatDialog
            implements ImageLoadCallback<Boolean, Void> {
        DialogPacketOpenBinding binding;
        Rect anchorBounds;
        /**
         * Set by the first load result while the window exists; dismiss reads it to choose the end
         * state.
         */
        boolean imageLoaded;

        PacketDialog(@NonNull Context context) {
            super(context, R.style.Theme_PacketDialog);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // -1 is MATCH_PARENT for both width and height.
            getWindow().setLayout(-1, -1);
            binding = DialogPacketOpenBinding.inflate(LayoutInflater.from(getContext()));
            binding.setVisibility(View.INVISIBLE);
            setContentView(binding.getRoot());
            PlayCreditsConfig config = mConfigLiveData.getValue().getConfig();
            List<TaskConfigDetail> shortVideoCredits = config.getShortVideoCredits();
            // Sums every entry's max credits and keeps the largest. For entries 10, 20 and 5 this
            // gives max 35 and maxSingleCredit 20. A null or empty list leaves both at zero.
            int max = 0, maxSingleCredit = 0;
            if (shortVideoCredits != null && !shortVideoCredits.isEmpty()) {
                for (TaskConfigDetail d : shortVideoCredits) {
                    int maxCredits = d.getMaxCredits();
                    max += maxCredits;
                    if (maxSingleCredit < maxCredits) {
                        maxSingleCredit = maxCredits;
                    }
                }
            }
            binding.setMetaData(new CreditsInfo(max, config.getShortVideoDuration(), maxSingleCredit));
            binding.deleteButton.setOnClickListener(v -> dismiss());
            binding.openButton.setOnClickListener(v -> playHideAnimation(binding.container));
        }

        /**
         * Moves the left and top of the anchor's visible rect to its centre using half the
         * measured size. A 80x40 anchor at (100,200,180,240) becomes (140,220,180,240). A null
         * view leaves anchorBounds null, and the close animation then runs without the
         * translation.
         */
        PacketDialog anchorTo(View view) {
            if (view != null) {
                anchorBounds = new Rect();
                view.getGlobalVisibleRect(anchorBounds);
                int dh = (int) (view.getMeasuredWidth() * 0.5F);
                int dv = (int) (view.getMeasuredHeight() * 0.5F);
                anchorBounds.set(anchorBounds.left + dh, anchorBounds.top + dv, anchorBounds.right, anchorBounds.bottom);
            }
            return this;
        }

        /**
         * Acts only while the window exists and no success has been recorded, so later results are
         * ignored. Success reveals the content, plays its animation and fires the shown stat.
         * Failure dismisses, and because imageLoaded stays false the guide ends with -1.
         */
        @Override
        public Void apply(Boolean loaded) {
            if (getWindow() != null && !imageLoaded) {
                imageLoaded = loaded;
                if (loaded) {
                    binding.setVisibility(View.VISIBLE);
                    playShowAnimation(binding.container);
                    onStatFire("20180143");
                } else {
                    dismiss();
                }

            }
            return null;
        }

        void playShowAnimation(View view) {
            Animator in = AnimatorInflater.loadAnimator(view.getContext(), R.animator.anim_indicator_show_in2);
            in.setTarget(view);
            in.start();
        }

        /**
         * Removes the background dim, then flies the container onto the anchor centre. A container
         * at (0,0,400,600) has centre (200,300); with anchor centre (140,220), dh = 200+140-400 =
         * -60 and dv = 300+220-600 = -80.
         */
        void playHideAnimation(@NonNull View view) {
            getWindow().setDimAmount(0.F);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            AnimatorSet animatorHideSet = (AnimatorSet) AnimatorInflater.loadAnimator(
                    view.getContext(), R.animator.anim_indicator_hide_out2);
            if (anchorBounds != null) {
                Rect bounds = new Rect();
                view.getGlobalVisibleRect(bounds);
                int dh = (bounds.width() / 2 + anchorBounds.left) - bounds.right;
                int dv = (bounds.height() / 2 + anchorBounds.top) - bounds.bottom;
                // Relies on the animator set's last two children being the Y and then X
                // translation animators; their end values are replaced, starting from 0.
                ArrayList<Animator> cs = animatorHideSet.getChildAnimations();
                ObjectAnimator hideTransY = (ObjectAnimator) cs.get(cs.size() - 1);
                ObjectAnimator hideTransX = (ObjectAnimator) cs.get(cs.size() - 2);
                hideTransY.setFloatValues(0, dv);
                hideTransX.setFloatValues(0, dh);
            }
            animatorHideSet.setTarget(view);
            animatorHideSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // dismiss runs only while the window still exists.
                    if (getWindow() != null) {
                        dismiss();
                    }
                }
            });
            animatorHideSet.start();
        }
    }

    /**
     * Immutable values bound to the dialog layout: the total of all short-video max credits, the
     * configured short-video duration and the largest single credit.
     */
    public static final class CreditsInfo {
        public final int max, duration, maxSingleCredit;

        CreditsInfo(int max, int duration, int maxSingleCredit) {
            this.max = max;
            this.duration = duration;
            this.maxSingleCredit = maxSingleCredit;
        }
    }
}

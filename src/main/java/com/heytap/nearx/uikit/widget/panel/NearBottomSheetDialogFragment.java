/*
 * Hosts a bottom sheet with two panel containers and swaps NearPanelFragment instances between
 * them. Once the view exists, the first panel fragment is committed into the first container,
 * unless state is being restored. replacePanelFragment loads the next fragment into the hidden
 * container and waits for a layout pass to measure it. It then fades the old panel out, fades the
 * new one in while animating the height change (clamped to the dialog's max height), and swaps the
 * current and next references. The drag, outside-touch and key listeners always come from the
 * fragment being shown.
 */
package com.heytap.nearx.uikit.widget.panel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.animation.PathInterpolatorCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.heytap.nearx.uikit.R;

public class NearBottomSheetDialogFragment extends BottomSheetDialogFragment {
    /**
     * Duration in milliseconds of each fade step. The fade-out and the fade-in each take this
     * long; the height animation has its own, longer duration.
     */
    private static final long ALPHA_ANIM_DURATION = 100L;
    /**
     * Bundle key recording whether the first container was visible when state was saved.
     */
    private static final String SAVE_IS_FIRST_PANEL_VISIBILITY_KEY = "SAVE_IS_FIRST_PANEL_VISIBILITY_KEY";
    private NearBottomSheetDialog mBottomSheetDialog;
    private View mDialogFragmentView;
    /**
     * Set to false by hideKeyboard whenever it asks the input method to hide the keyboard.
     */
    private boolean mShouldHandleHideKeyboardAnim = true;
    private InputMethodManager mInputMethodManager;
    /**
     * Fragment held by the first container. preShowPanel overwrites it when a replacement lands in
     * that container.
     */
    private NearPanelFragment mFirstPanelFragment;
    private NearPanelFragment mSecondPanelFragment;
    /**
     * Last fragment passed to preShowPanel, kept so that a repeat request for the same instance is
     * not committed again.
     */
    private NearPanelFragment mNextPanelFragment;
    private ViewGroup mFirstPanelContainer;
    private ViewGroup mSecondPanelContainer;
    /**
     * True when the first container holds, or is about to hold, the shown panel. preShowPanel
     * flips it before any animation runs, and setPanelFragment reads it.
     */
    private boolean mIsFirstPanelVisibility = true;
    /**
     * True only between a restore in onViewCreated and the posted runnable in initFragment. While
     * set, initFragment skips committing the first fragment, because the child fragment manager
     * restores its own fragments.
     */
    private boolean mIsSavedInstanceState = false;
    /**
     * Blocks replacePanelFragment while a swap runs. It is set there and cleared only when the
     * final fade-in of showPanel ends.
     */
    private boolean mIsReplacing = false;

    /**
     * Read from the dialog in onStart. showPanel uses it as the upper clamp for both heights, and
     * doHeightAnim uses it to scale the duration.
     */
    private int mMaxHeight;

    private View mOutSideView;
    private BottomSheetBehavior<FrameLayout> mBehavior;
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetCallback;

    /**
     * These three values reach the dialog only in onCreateDialog, so their setters take effect
     * only when called before the dialog is created.
     */
    private int mPeekHeight = 0;
    private boolean mSkipCollapsed = true;
    private boolean mFirstShowCollapsed = false;

    /**
     * Call before show so that initFragment commits this fragment instead of a default empty
     * NearPanelFragment.
     */
    public void setMainPanelFragment(NearPanelFragment fragment) {
        mFirstPanelFragment = fragment;
        mCurrentPanelFragment = mFirstPanelFragment;
    }

    @Override
    public void show(@NonNull FragmentManager fragmentManager, @Nullable String fragmentTag) {
        // A fragment already added ignores further show calls, so it is never added twice.
        if (isAdded()) {
            return;
        }
        if (mFirstPanelFragment == null) {
            mFirstPanelFragment = new NearPanelFragment();
            mCurrentPanelFragment = mFirstPanelFragment;
        }
        super.show(fragmentManager, fragmentTag);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (getActivity() != null) {
            mBottomSheetDialog = new NearBottomSheetDialog(getActivity(), R.style.NXBottomSheetDialog);
        }
        // The dialog is configured from the stored fields, and its behavior is cached for onStart
        // and onDestroyView.
        mBottomSheetDialog.setDialogFragment(this);
        mBottomSheetDialog.setPeekHeight(mPeekHeight);
        mBottomSheetDialog.setSkipCollapsed(mSkipCollapsed);
        mBottomSheetDialog.setFirstShowCollapsed(mFirstShowCollapsed);
        mBehavior = mBottomSheetDialog.getBehavior();
        return mBottomSheetDialog;
    }


    /**
     * Fragment whose panel is shown. It changes only when the fade-out in showPanel ends, so
     * during the fade-out it still names the outgoing panel.
     */
    private NearPanelFragment mCurrentPanelFragment;

    /**
     * Visible container and hidden container. The two are swapped when the final fade-in ends.
     */
    private ViewGroup mCurrentPanelView;
    private ViewGroup mNextPanelView;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent. Panels are set up only if this layout contains both
        // first_panel_container and second_panel_container.
        mDialogFragmentView = View.inflate(getActivity(), R.layout.nx_bottom_sheet_dialog, null);
        return mDialogFragmentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        mFirstPanelContainer = mDialogFragmentView.findViewById(R.id.first_panel_container);
        mSecondPanelContainer = mDialogFragmentView.findViewById(R.id.second_panel_container);
        if (mFirstPanelContainer != null && mSecondPanelContainer != null) {
            // On restore, the saved flag picks which container is current. The default of true
            // falls back to the first container.
            if (savedInstanceState != null) {
                mIsSavedInstanceState = true;
                mIsFirstPanelVisibility = savedInstanceState.getBoolean(SAVE_IS_FIRST_PANEL_VISIBILITY_KEY, true);
                if (mIsFirstPanelVisibility) {
                    mCurrentPanelView = mFirstPanelContainer;
                    mNextPanelView = mSecondPanelContainer;
                } else {
                    mCurrentPanelView = mSecondPanelContainer;
                    mNextPanelView = mFirstPanelContainer;
                }
            } else {
                mCurrentPanelView = mFirstPanelContainer;
                mNextPanelView = mSecondPanelContainer;
            }

            // The next container is INVISIBLE rather than GONE, so it still takes part in layout
            // and its height can be measured later.
            mCurrentPanelView.setVisibility(View.VISIBLE);
            mNextPanelView.setVisibility(View.INVISIBLE);
            initFragment();
        }
    }

    private void initFragment() {
        if (mFirstPanelFragment != null) {
            // On restore, the fragment is already back in its container, so only its flags and
            // callbacks are reapplied.
            if (!mIsSavedInstanceState) {
                getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.first_panel_container, mFirstPanelFragment)
                        .commitNow();
            }
            mFirstPanelFragment.setShowOnFirstPanel(true);
            // The argument is true when the fragment sits in the first container, matching how
            // preShowPanel calls onAdd.
            mFirstPanelFragment.onAdd(true);
            mCurrentPanelFragment = mFirstPanelFragment;
            setViewHeightIntoWrapContent(mFirstPanelContainer);
        }


        // Posting defers the height read and the dialog lookups until the queued message runs,
        // after the view has been attached and laid out.
        mCurrentPanelView.post(new Runnable() {
            @Override
            public void run() {
                mCurrentPanelHeight = mCurrentPanelView.getHeight();
                mOutSideView = (View) mBottomSheetDialog.findViewById(R.id.touch_outside);
                if (mOutSideView != null) {
                    // A tap-up on the area outside the sheet dismisses the dialog. Every event is
                    // consumed by returning true.
                    mOutSideView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if (motionEvent != null && motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                mBottomSheetDialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
                // The restore phase ends here, so later calls behave as on a fresh start.
                mIsSavedInstanceState = false;

                setPanelListener(mFirstPanelFragment);

                mBottomSheetDialog.setDragableLinearLayout(mFirstPanelFragment.getDraggableLinearLayout());
            }
        });
    }

    /**
     * 返回至主界面
     */
    public void backToFirstPanel() {
        // Cancel is turned off while the replacement starts and back on in a message posted to the
        // current container, not at the end of the animation. If a replacement is already running,
        // replacePanelFragment does nothing, but cancel is still toggled.
        if (mFirstPanelFragment != null) {
            setCancelable(false);
            replacePanelFragment(mFirstPanelFragment);
            mCurrentPanelView.post(new Runnable() {
                @Override
                public void run() {
                    setCancelable(true);
                }
            });
        }
    }

    /**
     * 替换第二个界面
     */
    public void replacePanelFragment(final NearPanelFragment panelFragment) {
        // The request is ignored when the fragment is null, when either container is missing, or
        // while another swap is running.
        if (panelFragment != null && mFirstPanelContainer != null && mSecondPanelContainer != null && !mIsReplacing) {
            mIsReplacing = true;
            // The helper is told to skip its keyboard-hide animation because hideKeyboard runs
            // next.
            if (mBottomSheetDialog.getAdjustResizeHelper() != null) {
                mBottomSheetDialog.getAdjustResizeHelper().setIgnoreHideKeyboardAnim(true);
            }
            hideKeyboard(mDialogFragmentView);
            preShowPanel(panelFragment);
        }
    }


    /**
     * The target is whichever container is not current. For example, when the first container is
     * current, the fragment is stored as mSecondPanelFragment, marked as not on the first panel,
     * and mIsFirstPanelVisibility becomes false.
     */
    private void preShowPanel(final NearPanelFragment panelFragment) {
        // True when the same instance was the previous target. In that case it is not committed
        // again.
        boolean sameFragment = (mNextPanelFragment != null && mNextPanelFragment == panelFragment);
        mNextPanelFragment = panelFragment;
        NearPanelFragment previousPanelFragment = null;
        if (mCurrentPanelView == mFirstPanelContainer) {
            mNextPanelView = mSecondPanelContainer;
            if (mSecondPanelFragment != null) {
                previousPanelFragment = mSecondPanelFragment;
            }
            mSecondPanelFragment = panelFragment;
            mSecondPanelFragment.setShowOnFirstPanel(false);
            mIsFirstPanelVisibility = false;
        } else if (mCurrentPanelView == mSecondPanelContainer) {
            mNextPanelView = mFirstPanelContainer;
            if (mFirstPanelFragment != null) {
                previousPanelFragment = mFirstPanelFragment;
            }

            mFirstPanelFragment = panelFragment;
            mFirstPanelFragment.setShowOnFirstPanel(true);
            mIsFirstPanelVisibility = true;
        }
        // Height of the outgoing panel, taken before anything changes. This is the start value of
        // the height animation.
        mCurrentPanelHeight = mCurrentPanelView.getHeight();

        mNextPanelView.setVisibility(View.INVISIBLE);
        // A new fragment is committed only if it is not already added and its id differs from the
        // target container's id. Otherwise its existing view is shown directly.
        if (!sameFragment && !panelFragment.isAdded() && panelFragment.getId() != mNextPanelView.getId()) {
            if (previousPanelFragment != null) {
                // The fragment being displaced from the target container is told it is abandoned.
                // The argument is true when that container is the first one.
                previousPanelFragment.onAbandon(mNextPanelView == mFirstPanelContainer);
            }
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(mNextPanelView.getId(), panelFragment)
                    .commitNow();
           // Wait for the new panel to be laid out so its height is known
           mDialogFragmentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
               @Override
               public void onGlobalLayout() {
                   // The listener is removed at once, so it runs for a single layout pass only.
                   mDialogFragmentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                   panelFragment.onAdd(mNextPanelView == mFirstPanelContainer);
                   readyToShowPanel(panelFragment);
               }
           });

        } else {
           readyToShowPanel(panelFragment);
        }

    }

    /**
     * Measures the target container after layout, tells the outgoing fragment it is hidden, and
     * starts the animations. The dialog's listeners move to the new fragment immediately, before
     * the animations finish.
     */
    private void readyToShowPanel(NearPanelFragment panelFragment) {
        mNextPanelHeight = mNextPanelView.getHeight();

        mCurrentPanelFragment.onHide(mCurrentPanelView == mFirstPanelContainer);

        showPanel(panelFragment);

        setPanelListener(panelFragment);
    }

    private void showPanel(final NearPanelFragment panelFragment) {
        // For example, with a max height of 1500, a current height of 800 and a next height of
        // 2000, the animation runs from 800 by +700 to 1500.
        mCurrentPanelHeight = Math.min(mCurrentPanelHeight, mMaxHeight);
        mNextPanelHeight = Math.min(mNextPanelHeight, mMaxHeight);
        // Order: fade the old panel out, swap visibility, then fade the new panel in while its
        // height animates.
        doViewGroupAlphaAnim(mCurrentPanelView, false, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mNextPanelView.setVisibility(View.VISIBLE);
                mCurrentPanelView.setVisibility(View.INVISIBLE);
                if (mBottomSheetDialog.getAdjustResizeHelper() != null) {
                    // mCurrentPanelFragment still names the outgoing fragment here, so padding is
                    // restored on its draggable layout.
                    mBottomSheetDialog.getAdjustResizeHelper().recoveryScrollingParentViewPaddingBottom(mCurrentPanelFragment.getDraggableLinearLayout());
                }

                mCurrentPanelFragment = panelFragment;


                // The outgoing container's inner panel and the container itself are set back to
                // wrap content before it is hidden.
                View container = mCurrentPanelView.findViewById(R.id.panel_container);
                if (container != null) {
                    ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    container.setLayoutParams(layoutParams);
                }

                if (mCurrentPanelView != null) {
                    ViewGroup.LayoutParams layoutParams = mCurrentPanelView.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }

                // The height animation starts together with the fade-in and lasts at least 300 ms,
                // so it outlives the 100 ms fade.
                doViewGroupAlphaAnim(mNextPanelView, true, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                        // Animates the incoming container from the old height by the difference.
                        // When it ends, the new fragment is notified and its draggable layout goes
                        // to the dialog, then the fixed height is released to wrap content.
                        doHeightAnim(mNextPanelView, mCurrentPanelHeight, mNextPanelHeight - mCurrentPanelHeight, new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (mCurrentPanelFragment != null) {
                                    mCurrentPanelFragment.onShow(mCurrentPanelView.getId() == R.id.first_panel_container);
                                    mBottomSheetDialog.setDragableLinearLayout(mCurrentPanelFragment.getDraggableLinearLayout());
                                }
                                setViewHeightIntoWrapContent(mCurrentPanelView);
                            }
                        });
                    }


                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // At this point mCurrentPanelView is still the outgoing container. It is
                        // hidden with GONE, and then the views and heights are swapped, so the
                        // current height becomes the clamped target height.
                        mCurrentPanelHeight = mCurrentPanelView.getHeight();
                        mCurrentPanelView.setVisibility(View.GONE);
                        ViewGroup temp = null;
                        temp = mNextPanelView;
                        mNextPanelView = mCurrentPanelView;
                        mCurrentPanelView = temp;
                        int tempInt = mNextPanelHeight;
                        mNextPanelHeight = mCurrentPanelHeight;
                        mCurrentPanelHeight = tempInt;
                        // A new replacement is allowed from here on, even while the height
                        // animation may still be running.
                        mIsReplacing = false;
                    }
                });
            }
        });

    }

    /**
     * Pixel heights of the shown and hidden panels. showPanel clamps them and swaps them after
     * each transition.
     */
    private int mCurrentPanelHeight;
    private int mNextPanelHeight;


    private void hideKeyboard(View view) {
        // Only acts when the input method is active. The flag is cleared before the hide request.
        if (mInputMethodManager != null && mInputMethodManager.isActive()) {
            setShouldHandleHideKeyboardAnim(false);
            mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Read on every start, so a changed maximum applies to the next transition.
        mMaxHeight = getMaxHeight();

        if (mBehavior instanceof NearBottomSheetBehavior) {
            // The callback from an earlier onStart is removed first, so repeated starts do not
            // stack callbacks.
            mBehavior.removeBottomSheetCallback(mBottomSheetCallback);
            mBottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        // A hidden sheet ends the dialog, allowing state loss because this can
                        // happen after state has been saved.
                        dismissAllowingStateLoss();
                    }
                    // The keyboard is hidden when the sheet begins settling, but only if the
                    // behavior permits it.
                    if (newState == BottomSheetBehavior.STATE_SETTLING && ((NearBottomSheetBehavior) mBehavior).isCanHideKeyboard()) {
                        hideKeyboard(mDialogFragmentView);
                    }

                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            };
            mBehavior.addBottomSheetCallback(mBottomSheetCallback);
        }
    }


    private boolean isShouldHandleHideKeyboardAnim() {
        return mShouldHandleHideKeyboardAnim;
    }

    private void setShouldHandleHideKeyboardAnim(boolean shouldHandleHideKeyboardAnim) {
        mShouldHandleHideKeyboardAnim = shouldHandleHideKeyboardAnim;
    }

    private int getMaxHeight() {
        return mBottomSheetDialog.getMaxHeight();
    }

    /**
     * Returns 0 when the fragment or its view is null, for example before its view exists.
     */
    private int getFragmentHeight(Fragment fragment) {
        if (fragment != null && fragment.getView() != null) {
            return fragment.getView().getHeight();
        }
        return 0;
    }


    /**
     * Animates alpha on the direct children and grandchildren of the group, and only on those that
     * are VISIBLE. Both fragments' drag views are skipped, so the drag handle stays opaque. With
     * appear false, alpha goes from 1 to 0 over 100 ms.
     */
    private void doViewGroupAlphaAnim(final ViewGroup viewGroup, Boolean appear, Animator.AnimatorListener animatorListener) {
        final View firstDragView = mFirstPanelFragment != null ? mFirstPanelFragment.getDragView() : null;
        final View secondDragView = mSecondPanelFragment != null ? mSecondPanelFragment.getDragView() : null;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(appear ? 0 : 1, appear ? 1 : 0);
        valueAnimator.setDuration(ALPHA_ANIM_DURATION);
        valueAnimator.addListener(animatorListener);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Fade the visible children (one level deep), leaving the drag views untouched
                int count = viewGroup.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = viewGroup.getChildAt(i);
                    if (child != firstDragView && child != secondDragView && child.getVisibility() == View.VISIBLE) {
                        if (child instanceof ViewGroup) {
                            ViewGroup childGroup = ((ViewGroup) child);
                            int grandchildCount = childGroup.getChildCount();
                            for (int j = 0; j < grandchildCount; j++) {
                                View grandchild = childGroup.getChildAt(j);
                                if (grandchild != null && grandchild != firstDragView && grandchild != secondDragView && grandchild.getVisibility() == View.VISIBLE) {
                                    grandchild.setAlpha((float) animation.getAnimatedValue());
                                }
                            }
                        } else {
                            child.setAlpha((float) animation.getAnimatedValue());
                        }
                    }
                }
            }
        });
        valueAnimator.start();
    }


    /**
     * The duration grows with the size of the change relative to mMaxHeight. For example, with a
     * max of 1500 and a change of -700, it is abs(120/1500 × -700) + 300 = 356 ms. The eased curve
     * is a cubic path interpolator.
     */
    private void doHeightAnim(final View view, int startHeight, int height, Animator.AnimatorListener animatorListener) {
        // A zero height change or zero mMaxHeight keeps the base duration, so the animator still
        // runs and the listener is notified. The check also keeps the division below from
        // dividing by zero.
        long duration = 300;
        if (height != 0 && mMaxHeight != 0) {
            duration = (long) Math.abs(120f / mMaxHeight * height) + 300;
        }
        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startHeight, startHeight + height);
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(PathInterpolatorCompat.create(0.3f, 0f, 0.1f, 1f));
        if (animatorListener != null) {
            valueAnimator.addListener(animatorListener);
        }
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The same layout params object is written and reapplied on every frame.
                lp.height = (int) animation.getAnimatedValue();
                view.setLayoutParams(lp);
            }
        });
        valueAnimator.start();
    }


    /**
     * Forwards to the dialog, and does nothing before the dialog is created.
     */
    public void doFeedbackAnimation() {
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.doFeedbackAnimation();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mFirstPanelContainer != null) {
            // The actual visibility of the first container is saved, not mIsFirstPanelVisibility,
            // which preShowPanel flips before the fade-out finishes.
            outState.putBoolean(SAVE_IS_FIRST_PANEL_VISIBILITY_KEY, mFirstPanelContainer.getVisibility() == View.VISIBLE);

        } else {
            // Without containers, false is saved. onViewCreated reads it only when both containers
            // exist.
            outState.putBoolean(SAVE_IS_FIRST_PANEL_VISIBILITY_KEY, false);

        }
    }


    /**
     * Records the fragment in its slot. If that slot is the one being shown, the fragment also
     * becomes current and its view height is read in a posted message. mCurrentPanelView must
     * already be set by onViewCreated.
     */
    void setPanelFragment(final NearPanelFragment panelFragment, Boolean isFirstPanel) {
        if (isFirstPanel) {
            mFirstPanelFragment = panelFragment;
            if (mIsFirstPanelVisibility) {
                mCurrentPanelFragment = panelFragment;
                mCurrentPanelView.post(new Runnable() {
                    @Override
                    public void run() {
                        mCurrentPanelHeight = getFragmentHeight(panelFragment);
                    }
                });

            }
        } else {
            mSecondPanelFragment = panelFragment;
            if (!mIsFirstPanelVisibility) {
                mCurrentPanelFragment = panelFragment;
                mCurrentPanelView.post(new Runnable() {
                    @Override
                    public void run() {
                        mCurrentPanelHeight = getFragmentHeight(panelFragment);
                    }
                });
            }
        }
    }


    /**
     * Releases any fixed height set by the height animation so the view sizes to its content.
     */
    private void setViewHeightIntoWrapContent(View view) {
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listeners are cleared so the dialog and behavior stop calling into panel fragments
        // after the view is destroyed.
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.setOnKeyListener(null);
            mBottomSheetDialog.setOutSideViewTouchListener(null);
        }
        if (mBehavior instanceof NearBottomSheetBehavior) {
            ((NearBottomSheetBehavior) mBehavior).setPanelDragListener(null);
        }

    }

    /**
     * Moves all three listeners to the given fragment. A null fragment changes nothing and leaves
     * the previous listeners in place.
     */
    private void setPanelListener(NearPanelFragment fragment) {
        if (fragment != null) {
            setPanelDragListener(fragment.getDragPanelListener());
            setOnTouchOutSideViewListener(fragment.getOutSideViewOnTouchListener());
            setDialogOnKeyListener(fragment.getDialogOnKeyListener());
        }
    }

    private void setOnTouchOutSideViewListener(View.OnTouchListener listener) {
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.setOutSideViewTouchListener(listener);
        }

    }

    private void setPanelDragListener(NearPanelDragListener listener) {
        // Applies only when the dialog's behavior is a NearBottomSheetBehavior.
        if (mBottomSheetDialog != null && mBottomSheetDialog.getBehavior() instanceof NearBottomSheetBehavior) {
            ((NearBottomSheetBehavior) (mBottomSheetDialog.getBehavior())).setPanelDragListener(listener);
        }
    }

    private void setDialogOnKeyListener(DialogInterface.OnKeyListener listener) {
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.setOnKeyListener(listener);
        }

    }


    /**
     * 设置收起状态高度值
     */
    public void setPeekHeight(int peekHeight) {
        // Read only in onCreateDialog.
        mPeekHeight = peekHeight;
    }


    public int getPeekheight() {
        return mPeekHeight;
    }

    public void setSkipCollapsed(boolean skipCollapsed) {
        mSkipCollapsed = skipCollapsed;
    }

    public boolean isSkipCollapsed() {
        return mSkipCollapsed;
    }


    public boolean isFirstShowCollapsed() {
        return mFirstShowCollapsed;
    }

    /**
     * 设置 BottomSheetDialog 第一次显示时候的状态
     */
    public void setFirstShowCollapsed(boolean firstShowCollapsed) {
        // Read only in onCreateDialog, so set it before showing.
        mFirstShowCollapsed = firstShowCollapsed;
    }


    int getCurrentPanelHeight() {
        return mCurrentPanelHeight;
    }

    /**
     * preShowPanel overwrites this value with the measured height at the start of every
     * replacement.
     */
    void setCurrentPanelHeight(int height) {
        mCurrentPanelHeight = height;
    }

    @Override
    public void dismiss() {
        // Dismissal goes through the dialog when it exists; otherwise it falls back to the
        // fragment's own dismiss.
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.dismiss();
        } else {
            super.dismiss();
        }
    }
}

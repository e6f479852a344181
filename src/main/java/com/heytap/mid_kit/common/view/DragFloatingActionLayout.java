/*
 * Hosts a draggable floating widget made of a main view (mKite) with a horizontal and a vertical
 * companion view beside it, and moves it by scrolling this whole layout rather than moving the
 * children. onLayout places the three views at fixed spots and derives scroll bounds from them.
 * Touch handling turns finger movement into clamped scrollTo calls. On release, springBack
 * animates the scroll to the left or right edge and flips the horizontal companion to the inner
 * side. Every scrollTo writes the position into a static SparseArray shared by all instances, and
 * onMeasure and window focus gain read it back so the next layout restores it.
 */
package com.heytap.mid_kit.common.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.heytap.browser.video.common.R;

/**
 * The layout that allow to have multi-item that {@link DragFloatingActionLayout} can draggable,
 * but need a combine id {@link #mCombineId} to distinguish.
 */
@SuppressLint("RtlHardcoded")
public class DragFloatingActionLayout extends FrameLayout {
    /**
     * Marks that no pointer is being tracked; both touch methods skip MOVE handling while
     * mActivePointerId holds it.
     */
    private static final int INVALID_POINTER = -1;
    /**
     * Used by layoutContentChild when mKite's gravity is unset (-1), placing it at the end and
     * bottom.
     */
    private final int DEFAULT_CHILD_GRAVITY = Gravity.END | Gravity.BOTTOM;
    private final int SHORT_VIDEO_COMBINE_ID = 1;
    private final int SAMLL_VIDEO_COMBINE_ID = 2;
    /**
     * Scroll position and companion gravity per combine id, static so every instance in the
     * process reads and writes the same entries; setRecordTrack(false) and clearRecordTrack empty
     * it for all of them.
     */
    static final SparseArray<SavedState> sStateStored = new SparseArray<>();
    /**
     * mKite is the draggable body; mKiteHor sits to its left or right and mKiteVer above or below
     * it. They are looked up after inflation, and the layout code dereferences them without null
     * checks.
     */
    private ViewGroup mKite;
    private ViewGroup mKiteHor;
    private ViewGroup mKiteVer;

    /**
     * Runs the snap-to-edge scroll; while it runs both touch methods return false, and detaching
     * cancels it.
     */
    private ValueAnimator mSpringBackAnim;

    /**
     * Scroll bounds computed in layoutContentChild: scrollX ranges from -mRightEdgeOffset (mKite
     * touching the right edge) to mLeftEdgeOffset (mKite touching the left edge), and scrollY from
     * mBottomEdgeOffset, always 0, to mTopEdgeOffset.
     */
    private int mLeftEdgeOffset;
    private int mTopEdgeOffset;
    private int mRightEdgeOffset;
    private int mBottomEdgeOffset;

    /**
     * Set when a layout pass computes bounds that differ from the previous pass, so onLayout
     * re-snaps the scroll to an edge; cleared after snapping.
     */
    private boolean mIsBoundsChanged;
    /**
     * When true, both touch methods defer entirely to FrameLayout and no drag starts.
     */
    private boolean mDisallowIntercept;

    /**
     * When false, scrollTo stops writing into sStateStored and onMeasure no longer queues a
     * restore.
     */
    private boolean mRecordTrack;
    /**
     * State queued for restore; the next onLayout applies its scroll and layoutHorizontalKiteChild
     * its gravity, then onLayout sets it back to null.
     */
    private SavedState mSavedState;
    /**
     * Key into sStateStored; it is only assigned here, so every instance uses the same entry.
     */
    private int mCombineId = SHORT_VIDEO_COMBINE_ID;

    // to intercept event that when drag to touch in content view.
    private boolean mLimit;
    // the slop that means to touch x less than child left or right.
    private int mTouchInChildLeftSlop, mTouchInChildTopSlop;
    private int mTouchInChildRightSlop, mTouchInChildBottomSlop;
    /**
     * False while hidden by setShow(false), which makes onInterceptTouchEvent take every event and
     * onTouchEvent hand them to FrameLayout.
     */
    private boolean mOpaqueInterceptTouch = true;

    public DragFloatingActionLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFloatingActionLayout(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The platform's scaled touch slop is the distance a pointer must move before a drag
        // starts.
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();

        // mLimit defaults to true and the four inset slops to 0. With all slops at 0 the inset
        // rectangle equals the child's bounds, so shouldBeConsumed never returns true.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DragFloatingActionLayout);
        try {
            mLimit = a.getBoolean(R.styleable.DragFloatingActionLayout_limit, true);
            mTouchInChildLeftSlop = a.getDimensionPixelSize(
                    R.styleable.DragFloatingActionLayout_touchInChildLeftSlop, 0);
            mTouchInChildTopSlop = a.getDimensionPixelSize(
                    R.styleable.DragFloatingActionLayout_touchInChildTopSlop, 0);
            mTouchInChildRightSlop = a.getDimensionPixelSize(
                    R.styleable.DragFloatingActionLayout_touchInChildRightSlop, 0);
            mTouchInChildBottomSlop = a.getDimensionPixelSize(
                    R.styleable.DragFloatingActionLayout_touchInChildBottomSlop, 0);
        } finally {
            a.recycle();
        }
        // mRecordTrack starts false, so this call turns recording on without clearing the store.
        setRecordTrack(true);
        // Measures GONE children too, so mKiteHor always has a measured width for the room
        // layoutContentChild reserves beside mKite, even when it is hidden.
        setMeasureAllChildren(true);
        setScrollContainer(false);
        // Without this, a view group with no background would skip onDraw.
        setWillNotDraw(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mKite = findViewById(R.id.kite);
        mKiteHor = findViewById(R.id.kite_hor);
        mKiteVer = findViewById(R.id.kite_ver);
    }

    /**
     * Turning recording off empties the shared store for every instance; turning it on keeps
     * existing entries. Passing the current value does nothing.
     */
    public void setRecordTrack(boolean recordTrack) {
        if (mRecordTrack != recordTrack) {
            mRecordTrack = recordTrack;
            if (!mRecordTrack) {
                sStateStored.clear();
            }
        }
    }

    /**
     * Drops every stored position and any restore queued for the next layout, so nothing is
     * restored until scrollTo records a new position.
     */
    public void clearRecordTrack() {
        if (sStateStored.size() > 0) {
            sStateStored.clear();
        }
        mSavedState = null;
    }

    /**
     * To turn {@code limit} into false, and it will intercept UI event.
     *
     * @param enabled true to limit touch slop.
     */
    public void limitTouchSlop(boolean enabled) {
        // With true, a touch on mKite's slop border is consumed, and drags start only inside the
        // inset rectangle. With false, drags start anywhere in a visible child's full bounds and
        // no border is consumed.
        this.mLimit = enabled;
    }

    @Override
    public void addView(@NonNull View child, int index, ViewGroup.LayoutParams params) {
        getChildCount();
        super.addView(child, index, params);
    }

    /**
     * {@code true} if the touch lies on the child but inside its slop border, so this layout
     * should consume the event; {@code false} means to pass event to content view.
     * @param child body content of this layout.
     * @param x position to make sure the event will under content-- Body.
     * @param y position to make sure the event will under content-- Body.
     */
    boolean shouldBeConsumed(View child, int x, int y) {
        // Works in scrolled coordinates: child bounds are shifted by the scroll so they match the
        // event position. Returns true only for the ring between the full bounds and the rectangle
        // shrunk by the four slops. For example, with child left 0 to 200, left slop 20, no scroll
        // and y inside, x=10 gives true and x=100 gives false.
        final int scrollX = getScrollX();
        final int scrollY = getScrollY();
        final boolean isInnerView = (y >= child.getTop() - scrollY) && (y < child.getBottom() - scrollY) &&
                (x >= child.getLeft() - scrollX) && (x < child.getRight() - scrollX);

        final boolean result = (y >= child.getTop() - scrollY + mTouchInChildTopSlop) &&
                (y < child.getBottom() - scrollY - mTouchInChildBottomSlop) &&
                (x >= child.getLeft() - scrollX + mTouchInChildLeftSlop) &&
                (x < child.getRight() - scrollX  - mTouchInChildRightSlop);
        return isInnerView && !result;
    }

    /**
     * True if the point falls inside any visible child. It uses each child's rectangle shrunk by
     * the slops when mLimit is set, otherwise the full bounds. The first hit ends the loop, and no
     * children gives false.
     */
    private boolean inChild(int x, int y) {
        final int count = getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                final View child = getChildAt(i);

                if (child.getVisibility() == View.VISIBLE) {
                    final int scrollX = getScrollX();
                    final int scrollY = getScrollY();

                    if (mLimit) {
                        final boolean isInnerView = (y >= child.getTop() - scrollY + mTouchInChildTopSlop) &&
                                (y < child.getBottom() - scrollY - mTouchInChildBottomSlop) &&
                                (x >= child.getLeft() - scrollX + mTouchInChildLeftSlop) &&
                                (x < child.getRight() - scrollX - mTouchInChildRightSlop);

                        if (isInnerView) {
                            return true;
                        }
                    } else {
                        final boolean isInnerView = (y >= child.getTop() - scrollY) && (y < child.getBottom() - scrollY) &&
                                (x >= child.getLeft() - scrollX) && (x < child.getRight() - scrollX);

                        if (isInnerView) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Does nothing when mKiteHor is missing or already has this gravity. Otherwise it also patches
     * an existing stored entry so a later restore does not bring back the old side; no entry is
     * created here.
     */
    void setKiteHorGravity(int gravity) {
        if (mKiteHor == null) {
            return;
        }
        final FrameLayout.LayoutParams lp = (LayoutParams) mKiteHor.getLayoutParams();
        if (lp.gravity != gravity) {
            lp.gravity = gravity;

            if (mRecordTrack) {
                SavedState savedState = sStateStored.get(mCombineId);
                if (savedState != null) {
                    savedState.kiteGravity = gravity;
                }
            }
            // Companion positions depend on this gravity, so a new layout pass is needed.
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Each measure pass queues the stored position so the following onLayout restores it; with
        // no entry, mSavedState keeps its current value.
        if (getChildCount() > 0 && mRecordTrack) {
            onRestoreState();
        }
    }

    /**
     * Hiding only sets alpha to 0; the view keeps its space and, through mOpaqueInterceptTouch,
     * takes all touches away from its children.
     */
    public void setShow(boolean show) {
        if (show) {
            setAlpha(1.0f);
            mOpaqueInterceptTouch = true;
        } else {
            setAlpha(0f);
            mOpaqueInterceptTouch = false;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Without children there is nothing to place or bound.
        if (getChildCount() < 1) {
            return;
        }
        // Positions the three views and refreshes the edge offsets first, because the restore and
        // snap below use those offsets and layoutHorizontalKiteChild reads mSavedState before it
        // is cleared. super.onLayout is not called, so only these views are placed.
        layoutContentChild(changed, left, top, right, bottom, false);
        if (mSavedState != null) {
            // super.scrollTo skips the clamping and recording done in this class's scrollTo; only
            // y is capped, at mTopEdgeOffset.
            super.scrollTo(mSavedState.scrollToX, Math.min(mSavedState.scrollToY, mTopEdgeOffset));
            mSavedState = null;
        } else if (mIsBoundsChanged || (!ViewCompat.isLaidOut(this))) {
            // When the bounds moved or this is the first layout, the scroll snaps to the edge that
            // mKite's gravity points at.
            LayoutParams lp = (LayoutParams) mKite.getLayoutParams();
            final int gravity = lp.gravity; // DEFAULT_CHILD_GRAVITY

            // Returns before mIsBoundsChanged is cleared, so this branch is reached again on later
            // layouts while the gravity stays unset.
            if (gravity == -1) {
                return;
            }

            final int layoutDirection = ViewCompat.getLayoutDirection(this);
            final int absoluteGravity = Gravity.getAbsoluteGravity(gravity, layoutDirection);

            int edgeOffset = 0;

            // Any horizontal gravity other than right, including center, snaps to the left edge
            // (scroll = mLeftEdgeOffset); right snaps to the right edge (scroll =
            // -mRightEdgeOffset).
            if ((absoluteGravity & Gravity.HORIZONTAL_GRAVITY_MASK) != Gravity.RIGHT) {
                edgeOffset = mLeftEdgeOffset;
            } else {
                edgeOffset = 0 - mRightEdgeOffset;
            }
            final int scrollX = getScrollX();
            final int scrollY = getScrollY();

            // The vertical scroll is kept; only x changes.
            if (edgeOffset != scrollX) {
                super.scrollTo(edgeOffset, scrollY);
            }

            mIsBoundsChanged = false;
        }
    }

    /**
     * fixed position of the {@link #mKite} is bottom-right, however {@code forceInsetLeft} will
     * force to change {@code LEFT} if it is {@code true}.
     */
    void layoutContentChild(boolean changed, int left, int top, int right, int bottom, boolean forceInsetLeft) {
        // Parent bounds are in this view's own coordinates, inset by padding.
        final int parentLeft = getPaddingLeft();
        final int parentRight = right - left - getPaddingRight();

        final int parentTop = getPaddingTop();
        final int parentBottom = bottom - top - getPaddingBottom();

        final View child = this.mKite;

        if (child.getVisibility() == GONE) {
            return;
        }

        final LayoutParams lp = (LayoutParams) child.getLayoutParams();

        final int width = child.getMeasuredWidth();
        final int height = child.getMeasuredHeight();

        int gravity = lp.gravity; // DEFAULT_CHILD_GRAVITY

        // An unset gravity (-1) falls back to end|bottom.
        if (gravity == -1) {
            gravity = DEFAULT_CHILD_GRAVITY;
        }

        /**
         * The distance of gravity-horizontal child that draw to out screen.
         * The {@link Gravity#START}, if it is not row right edge; The {@link Gravity#END}, if not row left edge.
         */
        int expand = 0;
        // Room for mKiteHor plus its margins is reserved on the side mKite is pinned to, so the
        // companion fits beside it on either side. For example, a 60 px wide mKiteHor with 10 px
        // margins on each side gives expand = 80.
        if (getChildCount() > 0) {
            View hor = mKiteHor;
            LayoutParams lpHor = (LayoutParams) hor.getLayoutParams();
            expand = hor.getMeasuredWidth() + lpHor.leftMargin + lpHor.rightMargin;
        }
        final int layoutDirection = ViewCompat.getLayoutDirection(this);
        final int absoluteGravity = Gravity.getAbsoluteGravity(gravity, layoutDirection);
        final int verticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;

        int childLeft;
        int childTop;
        // For right gravity, take a width of 1080 with no padding, mKite 120 wide, right margin 16
        // and expand 80: childLeft = 1080 - 120 - 16 - 80 = 864.
        switch (absoluteGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.CENTER_HORIZONTAL:
                childLeft = parentLeft + (parentRight - parentLeft - width) / 2 +

                        lp.leftMargin - lp.rightMargin;
                break;

            case Gravity.RIGHT:
                // forceInsetLeft places a right-gravity mKite as if it had left gravity.
                if (forceInsetLeft) {
                    childLeft = parentLeft + lp.leftMargin + expand;
                } else {
                    childLeft = parentRight - width - lp.rightMargin - expand;
                }
                break;

            case Gravity.LEFT:
            default:
                childLeft = parentLeft + lp.leftMargin + expand;
                break;
        }

        switch (verticalGravity) {
            case Gravity.TOP:
                childTop = parentTop + lp.topMargin;
                break;

            case Gravity.CENTER_VERTICAL:
                childTop = parentTop + (parentBottom - parentTop - height) / 2 + lp.topMargin - lp.bottomMargin;
                break;

            case Gravity.BOTTOM:
                childTop = parentBottom - height - lp.bottomMargin;
                break;

            default:
                childTop = parentTop + lp.topMargin;
                break;
        }

        // The right offset is the gap between mKite's right side and this view's right edge.
        // Continuing the example, childRight = 984 and mRightEdgeOffset = 96, so scrollX may range
        // from -96 to 864. The top offset is the full height minus mKite's height, not derived
        // from childTop.
        final int childRight = childLeft + width;
        final int childLeftDiff = right - left - childRight;

        final int childBottom = childTop + height;
        final int childTopDiff = bottom - top - height;

        // Any change in the bounds triggers a re-snap in onLayout.
        if (childLeft != mLeftEdgeOffset ||
                childLeftDiff != mRightEdgeOffset ||
                childTopDiff != mTopEdgeOffset ||
                0 != mBottomEdgeOffset) {
            mIsBoundsChanged = true;
        }

        mLeftEdgeOffset = childLeft;
        mRightEdgeOffset = childLeftDiff;
        mTopEdgeOffset = childTopDiff;
        mBottomEdgeOffset = 0;

        // The companions are positioned from mKite's final rectangle, so they are laid out after
        // it.
        child.layout(childLeft, childTop, childRight, childBottom);
        layoutHorizontalKiteChild(childLeft, childTop, childRight, childBottom, width, height);
        layoutVerticalKiteChild(childLeft, childTop, childRight, childBottom, width, height);
    }

    /**
     * laid out horizontal kite view, and its position is fixed.
     *
     * @param left   left position of the {@link #mKite}
     * @param top    top position of the {@link #mKite}
     * @param right  measured right position of the {@link #mKite}
     * @param bottom measured bottom position of the {@link #mKite}
     * @param width  width of the {@link #mKite}
     * @param height height position of the {@link #mKite}
     */
    private void layoutHorizontalKiteChild(int left, int top, int right, int bottom, int width, int height) {
        if (getChildCount() < 1) {
            return;
        }
        final View child = this.mKiteHor;

        if (child.getVisibility() == GONE) {
            return;
        }
        final LayoutParams lp = (LayoutParams) child.getLayoutParams();
        final int mWidth = child.getMeasuredWidth();
        final int mHeight = child.getMeasuredHeight();

        int childLeft;
        int childTop;
        int gravity = lp.gravity;

        // A queued restore overrides the companion's gravity and writes it into its layout params,
        // so it persists after mSavedState is cleared.
        if (mSavedState != null && mSavedState.kiteGravity != lp.gravity) {
            gravity = mSavedState.kiteGravity;
            lp.gravity = mSavedState.kiteGravity;
        }
        final int layoutDirection = ViewCompat.getLayoutDirection(this);
        final int absHorGravity = Gravity.getAbsoluteGravity(gravity, layoutDirection) &
                Gravity.HORIZONTAL_GRAVITY_MASK;

        // Left gravity places mKiteHor left of mKite, separated by its right margin; right or any
        // other gravity places it to the right, separated by its left margin.
        switch (absHorGravity) {
            case Gravity.LEFT:
                childLeft = left - mWidth - lp.rightMargin;
                break;

            case Gravity.RIGHT:
            default:
                childLeft = right + lp.leftMargin;
                break;
        }
        // Centred vertically on mKite and shifted by top minus bottom margin; for example, mKite
        // 120 high with a 60 high companion and no margins gives top + 30.
        childTop = top + (height - mHeight) / 2 + lp.topMargin - lp.bottomMargin;

        child.layout(childLeft, childTop, childLeft + mWidth, childTop + mHeight);
    }

    /**
     * laid out vertical kite view, and its position is fixed, and alian with {@link #mKiteHor}.
     *
     * @param left   left position of the {@link #mKite}
     * @param top    top position of the {@link #mKite}
     * @param right  measured right position of the {@link #mKite}
     * @param bottom measured bottom position of the {@link #mKite}
     * @param width  width of the {@link #mKite}
     * @param height height position of the {@link #mKite}
     */
    private void layoutVerticalKiteChild(int left, int top, int right, int bottom, int width, int height) {
        // Skipped with fewer than two children.
        if (getChildCount() < 2) {
            return;
        }
        final View child = this.mKiteVer;

        if (child.getVisibility() == GONE) {
            return;
        }
        final LayoutParams lp = (LayoutParams) child.getLayoutParams();
        final int mWidth = child.getMeasuredWidth();
        final int mHeight = child.getMeasuredHeight();

        int childLeft;
        int childTop;

        // The horizontal side comes from mKiteHor's gravity so both companions line up: with
        // mKiteHor on the left, mKiteVer is right-aligned with mKite, otherwise left-aligned.
        LayoutParams lpHor = (LayoutParams) mKiteHor.getLayoutParams();
        final int layoutDirection = ViewCompat.getLayoutDirection(this);
        final int absHorGravity = Gravity.getAbsoluteGravity(lpHor.gravity, layoutDirection) &
                Gravity.HORIZONTAL_GRAVITY_MASK;
        // Vertical gravity is read from mKiteVer's own params: bottom puts it below mKite,
        // anything else above.
        final int absVerGravity = lp.gravity & Gravity.VERTICAL_GRAVITY_MASK;

        switch (absHorGravity) {
            case Gravity.LEFT:
                childLeft = right - mWidth - lp.rightMargin;
                break;

            case Gravity.RIGHT:
            default:
                childLeft = left + lp.leftMargin;
                break;
        }

        switch (absVerGravity) {
            case Gravity.BOTTOM:
                childTop = bottom + lp.topMargin;
                break;

            case Gravity.TOP:
            default:
                childTop = top - mHeight - lp.bottomMargin;
                break;
        }

        child.layout(childLeft, childTop, childLeft + mWidth, childTop + mHeight);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the snap animation so its listener no longer scrolls a detached view.
        if (mSpringBackAnim != null) {
            if (mSpringBackAnim.isRunning()) {
                mSpringBackAnim.cancel();
            }
        }
    }

    public void setDisallowIntercept(boolean disallowIntercept) {
        mDisallowIntercept = disallowIntercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // No touch is taken while the snap animation is running.
        if ((mSpringBackAnim != null) && mSpringBackAnim.isRunning()) {
            return false;
        }

        if (!mOpaqueInterceptTouch) {
            // while hidden, every event is intercepted so the content never receives it.
            super.onInterceptTouchEvent(ev);
            return true;
        }

        // Dragging is switched off, so only FrameLayout's own decision applies.
        if (mDisallowIntercept) {
            return super.onInterceptTouchEvent(ev);
        }

        // If FrameLayout intercepts, so does this layout.
        if (super.onInterceptTouchEvent(ev)) {
            return true;
        }
        // A drag already in progress keeps being intercepted.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (mIsBeingDragged) {
                return true;
            }
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // With mLimit, a DOWN on mKite's slop border is taken and flagged, so onTouchEvent
                // passes the gesture to FrameLayout instead of dragging.
                if (mLimit && mKite != null) {
                    if (shouldBeConsumed(mKite, (int) ev.getX(), (int) ev.getY())) {
                        mIsBeingConsumed = true;
                        return true;
                    }
                }
                // Outside every visible child the gesture is left to the content. Inside one, the
                // pointer and start point are recorded as the base for MOVE deltas.
                if (!inChild((int) ev.getX(), (int) ev.getY())) {
                    mIsBeingDragged = false;
                    mIsBeingConsumed = false;
                } else {
                    mActivePointerId = ev.getPointerId(0);

                    mLastX = (int) ev.getX();
                    mLastY = (int) ev.getY();
                }

                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mIsBeingDragged = false;
                mIsBeingConsumed = false;

                mActivePointerId = INVALID_POINTER;
                mLastY = 0;

                break;

            case MotionEvent.ACTION_MOVE:
                int activePointer = mActivePointerId;

                // No DOWN was recorded inside a child, so no drag can start.
                if (activePointer == INVALID_POINTER) {
                    break;
                }

                int pointerIndex = ev.findPointerIndex(activePointer);

                if (pointerIndex == -1) {
                    break;
                }

                int x = (int) ev.getX();
                int y = (int) ev.getY();

                int dx = x - mLastX;
                int dy = y - mLastY;
                int xDiff =  Math.abs(dx);
                int yDiff = Math.abs(dy);

                // Movement reaching the slop on either axis starts a drag and asks the parent not
                // to intercept. From then on this method returns true, so later events go to
                // onTouchEvent.
                if (xDiff >= mTouchSlop || yDiff >= mTouchSlop) {
                    mIsBeingDragged = true;
                    mIsBeingConsumed = false;

                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }

                break;

            default:
                break;
        }

        return mIsBeingDragged;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if ((mSpringBackAnim != null) && mSpringBackAnim.isRunning()) {
            return false;
        }

        // A gesture flagged on its DOWN as landing on the slop border is left entirely to
        // FrameLayout.
        if (mIsBeingConsumed) {
            return super.onTouchEvent(ev);
        }

        if (!mOpaqueInterceptTouch) {
            return super.onTouchEvent(ev);
        }

        if (mDisallowIntercept) {
            return super.onTouchEvent(ev);
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child handled the DOWN; the rest of the gesture is claimed only
                // when it started inside a child.
                if (!inChild((int) ev.getX(), (int) ev.getY())) {
                    mIsBeingDragged = false;
                    return false;
                }

                mActivePointerId = ev.getPointerId(0);

                mLastX = (int) ev.getX();
                mLastY = (int) ev.getY();

                return true;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Ending a drag snaps mKite to an edge; a touch that never became a drag does
                // nothing here.
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    mIsBeingConsumed = false;
                    mActivePointerId = INVALID_POINTER;
                    mLastY = 0;

                    springBack();
                }

                return false;

            case MotionEvent.ACTION_MOVE:
                int activePointer = mActivePointerId;

                if (activePointer == INVALID_POINTER) {
                    break;
                }

                int pointerIndex = ev.findPointerIndex(activePointer);

                if (pointerIndex == -1) {
                    break;
                }

                int x = (int) ev.getX();
                int y = (int) ev.getY();

                int dx = x - mLastX;
                int dy = y - mLastY;
                int xDiff =  Math.abs(dx);
                int yDiff = Math.abs(dy);

                // Starting a drag here subtracts the slop from each delta that passed it, so the
                // widget does not jump by the slop distance; for example, dx = 30 with slop 24
                // moves by 6.
                if (!mIsBeingDragged) if (xDiff > mTouchSlop || yDiff > mTouchSlop) {
                    mIsBeingDragged = true;
                    mIsBeingConsumed = false;

                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }

                    if (xDiff > mTouchSlop) {
                        if (dx > 0) {
                            dx -= mTouchSlop;
                        } else {
                            dx += mTouchSlop;
                        }
                    }

                    if (yDiff > mTouchSlop) {
                        if (dy > 0) {
                            dy -= mTouchSlop;
                        } else {
                            dy += mTouchSlop;
                        }
                    }
                }

                if (mIsBeingDragged) {
                    // Scrolling moves content the opposite way, so the finger's delta is negated.
                    // Updating the last point makes each MOVE apply only its new movement.
                    overScrollBy(-dx, -dy);

                    mLastX = x;
                    mLastY = y;

                    return true;
                }
                break;

            default:
                break;
        }

        // Returning true keeps the gesture coming to this view before the slop is passed.
        return true;
    }

    void springBack() {
        final int childCount = getChildCount();

        if (childCount < 1) {
            return;
        }

        final int parentWidth = getMeasuredWidth();

        View child = this.mKite;
        // Reuses temp to get mKite's visible rectangle in screen coordinates.
        temp.setEmpty();
        child.getGlobalVisibleRect(temp);

        int dx = 0;
        int dy = 0;

        // If mKite's centre lies right of half this view's width, it snaps right and mKiteHor
        // moves to its left; otherwise the reverse. For example, with width 1080, a centre at 800
        // > 540 snaps right, with target scroll -mRightEdgeOffset.
        if ((int) (temp.left + temp.width() * 0.5f) > (int) (parentWidth * 0.5f)) {
            setKiteHorGravity(Gravity.LEFT);

            dx = (0 - mRightEdgeOffset) - getScrollX();
        } else {
            setKiteHorGravity(Gravity.RIGHT);

            dx = mLeftEdgeOffset - getScrollX();
        }

        // dy stays 0, so only x is animated, and nothing runs when mKite is already at the target.
        if (dy != 0 || dx != 0) {
            final int startX = getScrollX();
            mSpringBackAnim = ValueAnimator.ofInt(0, dx);
            // One millisecond per pixel, so 300 px takes 300 ms.
            mSpringBackAnim.setDuration(Math.abs(dx));
            mSpringBackAnim.addUpdateListener(animation -> {
                int value = (Integer) animation.getAnimatedValue();
                // Each frame targets startX + value and scrolls by its difference from the current
                // position, so frames do not accumulate error.
                overScrollBy(startX + value - getScrollX(), 0);
            });
            mSpringBackAnim.start();
        }
    }

    /**
     * Adds the deltas to the current scroll and clamps x to -mRightEdgeOffset..mLeftEdgeOffset;
     * scrollTo then clamps y.
     */
    void overScrollBy(int deltaX, int deltaY) {
        int nextX = deltaX + getScrollX();
        int nextY = deltaY + getScrollY();

        if (nextX < 0) {
            nextX = Math.max(0 - mRightEdgeOffset, nextX);
        } else {
            nextX = Math.min(nextX, mLeftEdgeOffset);
        }
        scrollTo(nextX, nextY);
    }

    /**
     * Any scrollTo call is first clamped to the edge offsets, then, when recording, written into
     * the entry for mCombineId.
     */
    @Override
    public void scrollTo(int x, int y) {
        x = getClampX(x);
        y = getClampY(y);

        super.scrollTo(x, y);
        if (mRecordTrack) {
            // A missing or null entry is created from the current, already scrolled position; an
            // existing entry is updated in place.
            if (sStateStored.indexOfKey(mCombineId) < 0 || sStateStored.get(mCombineId) == null) {
                sStateStored.put(mCombineId, onSaveState());
            } else {
                SavedState savedState = sStateStored.get(mCombineId);
                savedState.scrollToX = x;
                savedState.scrollToY = y;

                if (getChildCount() > 1) {
                    savedState.kiteGravity = ((LayoutParams) mKiteHor.getLayoutParams()).gravity;
                }
            }
        }
    }

    /**
     * Negative values are capped at -mRightEdgeOffset and others at mLeftEdgeOffset. For example,
     * with offsets 96 and 864, -200 gives -96 and 900 gives 864.
     */
    int getClampX(int x) {
        if (x < 0) {
            return Math.max(0 - mRightEdgeOffset, x);
        } else {
            return Math.min(x, mLeftEdgeOffset);
        }
    }

    /**
     * Values below mBottomEdgeOffset, always 0, become 0; others are capped at mTopEdgeOffset. For
     * example, with mTopEdgeOffset 1500, -20 gives 0 and 1600 gives 1500.
     */
    int getClampY(int y) {
        if (y >= mBottomEdgeOffset) {
            return Math.min(y, mTopEdgeOffset);
        } else {
            return mBottomEdgeOffset;
        }
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * On gaining focus while recording, the stored entry is queued and a layout requested, so a
     * position recorded under the same key by any instance is applied.
     */
    public void onWindowFocusChangedCompat(boolean hasFocus) {
        if (hasFocus) {
            if (mRecordTrack) {
                onRestoreState();
                if (null != mSavedState) {
                    requestLayout();
                }
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        onWindowFocusChangedCompat(hasFocus);
    }

    /**
     * Builds an in-memory snapshot with an empty super state, since it is kept only in
     * sStateStored; kiteGravity stays 0 with fewer than two children.
     */
    protected SavedState onSaveState() {
        SavedState state = new SavedState(View.BaseSavedState.EMPTY_STATE);
        state.scrollToX = getScrollX();
        state.scrollToY = getScrollY();

        if (getChildCount() > 1) {
            state.kiteGravity = ((LayoutParams) mKiteHor.getLayoutParams()).gravity;
        }

        return state;
    }

    /**
     * Only queues the entry; the next onLayout applies the scroll. An absent or null entry leaves
     * mSavedState unchanged.
     */
    protected void onRestoreState() {
        if (sStateStored.indexOfKey(mCombineId) >= 0) {
            SavedState savedState = sStateStored.get(mCombineId);

            if (savedState != null) {
                mSavedState = savedState;
            }
        }
    }

    /**
     * Holds the values stored per combine id; when parcelled, fields must be read in the order
     * writeToParcel writes them.
     */
    static class SavedState extends BaseSavedState {
        public int target;
        public int kiteGravity;
        public int scrollToX;
        public int scrollToY;

        SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);
            // Same order as writeToParcel: target, kiteGravity, scrollToX, scrollToY.
            target = in.readInt();
            kiteGravity = in.readInt();
            scrollToX = in.readInt();
            scrollToY = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.target);
            out.writeInt(this.kiteGravity);
            out.writeInt(this.scrollToX);
            out.writeInt(this.scrollToY);
        }

        @Override
        public String toString() {
            return ("DragFloatingActionLayout.SavedState{"
                    + Integer.toHexString(System.identityHashCode(this))
                    + " target=" + target + " scrollToX=" + scrollToX +
                    " scrollToY=" + scrollToY + "}");
        }

        public static final Parcelable.Creator<DragFloatingActionLayout.SavedState> CREATOR =
                new Parcelable.Creator<DragFloatingActionLayout.SavedState>() {
                    @Override
                    public DragFloatingActionLayout.SavedState createFromParcel(Parcel in) {
                        return new DragFloatingActionLayout.SavedState(in);
                    }

                    @Override
                    public DragFloatingActionLayout.SavedState[] newArray(int size) {
                        return new DragFloatingActionLayout.SavedState[size];
                    }
                };
    }

    /**
     * Set once movement passes the slop after a DOWN inside a child; cleared on UP or CANCEL.
     */
    boolean mIsBeingDragged;
    /**
     * Reused by springBack so a release does not allocate a Rect.
     */
    final Rect temp = new Rect();

    /**
     * Pointer position at the last DOWN or applied MOVE, used as the base for the next delta.
     */
    int mLastX = 0;
    int mLastY = 0;
    int mTouchSlop;
    /**
     * Pointer id recorded on DOWN; INVALID_POINTER blocks MOVE handling.
     */
    int mActivePointerId = INVALID_POINTER;
    /**
     * Set when a DOWN lands on mKite's slop border, making onTouchEvent defer to FrameLayout.
     */
    boolean mIsBeingConsumed = false;
}

// Stand-in for handmark Android-PullToRefresh's PullToRefreshBase (not served; the tree holds only
// OverscrollHelper and OnOverPullListener of it): a vertical layout around a refreshable view with a
// loading row above and below it. Pulling the view past its start or end and letting go past the
// row's height calls the refresh listener; onRefreshComplete scrolls the row away again.
package com.handmark.pulltorefresh.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        public boolean permitsPullToRefresh() {
            return !(this == DISABLED || this == MANUAL_REFRESH_ONLY);
        }

        public boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        public boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
        }
    }

    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING, OVERSCROLLING
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2.0f;

    private final T refreshableView;
    private final FrameLayout headerLayout;
    private final FrameLayout footerLayout;
    private final int loadingSize;
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    private boolean scrollingWhileRefreshingEnabled;
    private boolean overScrollEnabled = true;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private float initialY;
    private float lastY;
    private boolean beingDragged;
    private ValueAnimator scroller;

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        loadingSize = (int) (60 * context.getResources().getDisplayMetrics().density);
        refreshableView = createRefreshableView(context, attrs);
        headerLayout = newLoadingLayout(context);
        footerLayout = newLoadingLayout(context);
        LayoutParams headerLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, loadingSize);
        headerLp.topMargin = -loadingSize;
        super.addView(headerLayout, -1, headerLp);
        super.addView(refreshableView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LayoutParams footerLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, loadingSize);
        footerLp.bottomMargin = -loadingSize;
        super.addView(footerLayout, -1, footerLp);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context, (AttributeSet) null);
        this.mode = mode;
    }

    /**
     * Each row holds only a centred spinner, while the library's loading layouts also carry a
     * label and an image that follow the pull state.
     */
    private static FrameLayout newLoadingLayout(Context context) {
        FrameLayout layout = new FrameLayout(context);
        ProgressBar bar = new ProgressBar(context);
        int size = (int) (28 * context.getResources().getDisplayMetrics().density);
        layout.addView(bar, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        layout.setVisibility(INVISIBLE);
        return layout;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    /**
     * This always returns VERTICAL here, while in the library the method is abstract and each
     * subclass returns its own direction.
     */
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    /** Children declared in XML go into the refreshable view when it can hold them. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (refreshableView instanceof ViewGroup && !(refreshableView instanceof android.widget.AdapterView)) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        if (mode != this.mode) {
            this.mode = mode;
            currentMode = mode == Mode.BOTH ? Mode.PULL_FROM_START : mode;
        }
    }

    public final Mode getCurrentMode() {
        return currentMode;
    }

    public final State getState() {
        return state;
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING || state == State.MANUAL_REFRESHING;
    }

    public final boolean isPullToRefreshOverScrollEnabled() {
        return overScrollEnabled && refreshableView.getOverScrollMode() != View.OVER_SCROLL_NEVER;
    }

    public final void setPullToRefreshOverScrollEnabled(boolean enabled) {
        overScrollEnabled = enabled;
    }

    public final void setScrollingWhileRefreshingEnabled(boolean allowScrollingWhileRefreshing) {
        scrollingWhileRefreshingEnabled = allowScrollingWhileRefreshing;
    }

    /** The loading rows carry no arrow indicator; only their visibility follows this. */
    public void setShowIndicator(boolean showIndicator) {
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public final void onRefreshComplete() {
        if (isRefreshing()) {
            setState(State.RESET);
        }
    }

    public final void setRefreshing() {
        setRefreshing(true);
    }

    public final void setRefreshing(boolean doScroll) {
        if (!isRefreshing()) {
            setState(State.MANUAL_REFRESHING, doScroll);
        }
    }

    /** Scrolls the layout so that value pixels of a loading row show (negative for the header). */
    public final void setHeaderScroll(int value) {
        int max = Math.round(getHeight() / FRICTION);
        value = Math.min(max, Math.max(-max, value));
        headerLayout.setVisibility(value < 0 ? VISIBLE : INVISIBLE);
        footerLayout.setVisibility(value > 0 ? VISIBLE : INVISIBLE);
        scrollTo(0, value);
    }

    final void setState(State newState, final boolean... params) {
        state = newState;
        switch (newState) {
            case RESET:
                smoothScrollTo(0);
                break;
            case REFRESHING:
            case MANUAL_REFRESHING: {
                boolean doScroll = params.length == 0 || params[0];
                int target = currentMode == Mode.PULL_FROM_END ? loadingSize : -loadingSize;
                if (doScroll) {
                    smoothScrollTo(target);
                }
                // setRefreshing(false) leaves MANUAL_REFRESHING without calling any listener,
                // while the library calls the listener at once when it does not scroll. When it
                // does scroll, the listener runs here as the scroll starts, but in the library it
                // runs after the scroll ends.
                if (newState == State.REFRESHING || doScroll) {
                    callRefreshListener();
                }
                break;
            }
            default:
                break;
        }
    }

    private void callRefreshListener() {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (currentMode == Mode.PULL_FROM_END) {
                onRefreshListener2.onPullUpToRefresh(this);
            } else {
                onRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    private void smoothScrollTo(int target) {
        if (scroller != null) {
            scroller.cancel();
        }
        scroller = ValueAnimator.ofInt(getScrollY(), target);
        scroller.setDuration(200);
        scroller.setInterpolator(new DecelerateInterpolator());
        scroller.addUpdateListener(a -> setHeaderScroll((int) a.getAnimatedValue()));
        scroller.start();
    }

    private boolean isReadyForPull() {
        switch (mode) {
            case PULL_FROM_START:
                return isReadyForPullStart();
            case PULL_FROM_END:
                return isReadyForPullEnd();
            case BOTH:
                return isReadyForPullStart() || isReadyForPullEnd();
            default:
                return false;
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mode.permitsPullToRefresh()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            beingDragged = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && beingDragged) {
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            if (isReadyForPull()) {
                lastY = initialY = event.getY();
                beingDragged = false;
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (!scrollingWhileRefreshingEnabled && isRefreshing()) {
                return true;
            }
            if (isReadyForPull()) {
                float y = event.getY();
                float diff = y - lastY;
                // Only vertical movement is checked here, while the library also compares the
                // sideways movement, so a mostly horizontal swipe does not start a pull there.
                if (Math.abs(diff) > touchSlop) {
                    if (mode.showHeaderLoadingLayout() && diff >= 1f && isReadyForPullStart()) {
                        lastY = y;
                        beingDragged = true;
                        if (mode == Mode.BOTH) {
                            currentMode = Mode.PULL_FROM_START;
                        }
                    } else if (mode.showFooterLoadingLayout() && diff <= -1f && isReadyForPullEnd()) {
                        lastY = y;
                        beingDragged = true;
                        if (mode == Mode.BOTH) {
                            currentMode = Mode.PULL_FROM_END;
                        }
                    }
                }
            }
        }
        return beingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!mode.permitsPullToRefresh()) {
            return false;
        }
        if (!scrollingWhileRefreshingEnabled && isRefreshing()) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    lastY = initialY = event.getY();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (beingDragged) {
                    lastY = event.getY();
                    int value = currentMode == Mode.PULL_FROM_END
                            ? Math.round(Math.max(initialY - lastY, 0) / FRICTION)
                            : Math.round(Math.min(initialY - lastY, 0) / FRICTION);
                    setHeaderScroll(value);
                    if (value != 0 && !isRefreshing()) {
                        setState(Math.abs(value) >= loadingSize ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    if (state == State.RELEASE_TO_REFRESH && (onRefreshListener != null || onRefreshListener2 != null)) {
                        setState(State.REFRESHING, true);
                        return true;
                    }
                    if (isRefreshing()) {
                        // Ending a drag during a refresh settles back on the loading row here,
                        // while the library scrolls back to 0.
                        smoothScrollTo(currentMode == Mode.PULL_FROM_END ? loadingSize : -loadingSize);
                        return true;
                    }
                    setState(State.RESET);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }
}

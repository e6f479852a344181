// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, not served): a
// layout around one content view with a header above and a footer below it. Pulling the content
// down past the header's height and letting go refreshes, pulling it up past the footer (or
// scrolling a list to its end) loads more; the app's listeners are called and finishRefresh /
// finishLoadMore close the layout again.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private int headerHeight = DensityUtil.dp2px(100);
    private int footerHeight = DensityUtil.dp2px(60);
    private float dragRate = 0.5f;
    private float headerMaxDragRate = 2.5f;
    private float footerMaxDragRate = 2.5f;
    private Interpolator reboundInterpolator = new DecelerateInterpolator();
    private int reboundDuration = 300;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean enableLoadMoreSet = false;
    private boolean enableAutoLoadMore = true;
    private boolean enableOverScrollDrag = false;
    private boolean enableOverScrollBounce = false;
    private boolean headerTranslationContent = true;
    private boolean footerTranslationContent = true;
    private boolean noMoreData;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnMultiPurposeListener multiListener;
    private RefreshState state = RefreshState.None;
    private int spinner;
    private ValueAnimator animator;
    private final int touchSlop;
    private float downY;
    private float lastY;
    private boolean dragging;
    private int dragStartSpinner;
    private final Kernel kernel = new Kernel();
    private RefreshInternal initializedHeader;
    private RefreshInternal initializedFooter;
    private int initializedHeaderHeight;
    private int initializedFooterHeight;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipToPadding(false);
    }

    // ---- children ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && header == null) {
                header = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && footer == null) {
                footer = (RefreshFooter) child;
                if (!enableLoadMoreSet) {
                    enableLoadMore = true;
                }
            } else if (content == null) {
                content = child;
            }
        }
        attachContent();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (header == null && enableRefresh) {
            // With no header set, this stub adds a plain progress spinner; SmartRefreshLayout adds
            // its BezierRadarHeader, or a BallPulseFooter for a missing footer, unless a global
            // creator supplies one.
            setRefreshHeader(new DefaultSpinner(getContext()));
        }
        if (footer == null && enableLoadMore) {
            setRefreshFooter(new DefaultSpinner(getContext()));
        }
        if (content == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!(child instanceof RefreshInternal)) {
                    content = child;
                    attachContent();
                    break;
                }
            }
        }
    }

    private void attachContent() {
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && enableAutoLoadMore && canLoadMore() && state == RefreshState.None
                            && !recyclerView.canScrollVertically(1)) {
                        autoLoadMore();
                    } else if (enableOverScrollBounce && dy != 0 && state == RefreshState.None && animator == null
                            && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING
                            && !recyclerView.canScrollVertically(dy > 0 ? 1 : -1)) {
                        // A fling that hits an edge pushes the content a little past it and springs back.
                        int bounce = Math.max(-footerHeight / 3, Math.min(headerHeight / 3, -dy));
                        animSpinner(bounce, () -> animSpinner(0, null));
                    }
                }
            });
        }
    }

    private void replaceInternal(RefreshInternal old, RefreshInternal now) {
        if (old != null) {
            removeView(old.getView());
        }
        View view = now.getView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        if (now.getSpinnerStyle() == SpinnerStyle.FixedBehind || now.getSpinnerStyle() == SpinnerStyle.MatchLayout) {
            addView(view, 0, lp);
        } else {
            addView(view, lp);
        }
    }

    @Override
    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        replaceInternal(this.header, header);
        this.header = header;
        requestLayout();
        return this;
    }

    /** The header at the given size (a LayoutParams width or height, or pixels). */
    @Override
    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader header, int width, int height) {
        header.getView().setLayoutParams(new LayoutParams(width, height));
        return setRefreshHeader(header);
    }

    @Override
    public RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer) {
        replaceInternal(this.footer, footer);
        this.footer = footer;
        if (!enableLoadMoreSet) {
            enableLoadMore = true;
        }
        footer.setNoMoreData(noMoreData);
        requestLayout();
        return this;
    }

    @Nullable
    @Override
    public RefreshHeader getRefreshHeader() {
        return header;
    }

    @Nullable
    @Override
    public RefreshFooter getRefreshFooter() {
        return footer;
    }

    // ---- measure and layout ----

    private int measuredHeightOf(RefreshInternal internal, int defaultHeight) {
        // Only a positive fixed height counts here, so a WRAP_CONTENT header or footer keeps the
        // current height; SmartRefreshLayout measures such a view and takes its measured height.
        LayoutParams lp = internal.getView().getLayoutParams();
        return lp != null && lp.height > 0 ? lp.height : defaultHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int contentW = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int height = 0;
        if (content != null) {
            LayoutParams lp = content.getLayoutParams();
            int childH = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(),
                    lp == null ? LayoutParams.MATCH_PARENT : lp.height);
            content.measure(contentW, childH);
            height = content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        }
        height = resolveSize(height, heightMeasureSpec);
        if (header != null) {
            headerHeight = measuredHeightOf(header, headerHeight);
            int h = header.getSpinnerStyle() == SpinnerStyle.MatchLayout ? height : headerHeight;
            header.getView().measure(contentW, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        if (footer != null) {
            footerHeight = measuredHeightOf(footer, footerHeight);
            footer.getView().measure(contentW, MeasureSpec.makeMeasureSpec(footerHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
        // Each header or footer hears onInitialized once, and again only when its height changes.
        if (header != null && (header != initializedHeader || headerHeight != initializedHeaderHeight)) {
            initializedHeader = header;
            initializedHeaderHeight = headerHeight;
            header.onInitialized(kernel, headerHeight, (int) (headerHeight * headerMaxDragRate));
        }
        if (footer != null && (footer != initializedFooter || footerHeight != initializedFooterHeight)) {
            initializedFooter = footer;
            initializedFooterHeight = footerHeight;
            footer.onInitialized(kernel, footerHeight, (int) (footerHeight * footerMaxDragRate));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        if (header != null) {
            View v = header.getView();
            SpinnerStyle style = header.getSpinnerStyle();
            int ht = style == SpinnerStyle.Translate ? top - headerHeight : top;
            v.layout(left, ht, left + v.getMeasuredWidth(), ht + v.getMeasuredHeight());
        }
        if (footer != null) {
            View v = footer.getView();
            int ft = footer.getSpinnerStyle() == SpinnerStyle.Translate ? bottom : bottom - footerHeight;
            v.layout(left, ft, left + v.getMeasuredWidth(), ft + v.getMeasuredHeight());
        }
        applySpinner();
    }

    // ---- spinner: the offset of the content, positive while the header shows ----

    private void applySpinner() {
        if (content != null) {
            boolean translate = spinner > 0 ? headerTranslationContent : footerTranslationContent;
            content.setTranslationY(translate ? spinner : 0);
        }
        if (header != null) {
            View v = header.getView();
            v.setTranslationY(header.getSpinnerStyle() == SpinnerStyle.Translate ? Math.max(spinner, 0) : 0);
            if (header.getSpinnerStyle() == SpinnerStyle.FixedBehind || header.getSpinnerStyle() == SpinnerStyle.Translate) {
                v.setVisibility(spinner > 0 || state.isHeader ? VISIBLE : INVISIBLE);
            }
        }
        if (footer != null) {
            View v = footer.getView();
            v.setTranslationY(footer.getSpinnerStyle() == SpinnerStyle.Translate ? Math.min(spinner, 0) : 0);
            v.setVisibility(spinner < 0 || state.isFooter ? VISIBLE : INVISIBLE);
        }
    }

    private void moveSpinner(int value, boolean isDragging) {
        if (spinner == value && !isDragging) {
            return;
        }
        spinner = value;
        applySpinner();
        if (value >= 0 && header != null) {
            int max = (int) (headerHeight * headerMaxDragRate);
            header.onMoving(isDragging, value * 1f / headerHeight, value, headerHeight, max);
            if (multiListener != null) {
                multiListener.onHeaderMoving(header, isDragging, value * 1f / headerHeight, value, headerHeight, max);
            }
        }
        if (value <= 0 && footer != null) {
            int max = (int) (footerHeight * footerMaxDragRate);
            footer.onMoving(isDragging, -value * 1f / footerHeight, -value, footerHeight, max);
            if (multiListener != null) {
                multiListener.onFooterMoving(footer, isDragging, -value * 1f / footerHeight, -value, footerHeight, max);
            }
        }
    }

    private void animSpinner(int end, @Nullable Runnable after) {
        if (animator != null) {
            animator.cancel();
        }
        if (spinner == end) {
            animator = null;
            if (after != null) {
                after.run();
            }
            return;
        }
        ValueAnimator a = ValueAnimator.ofInt(spinner, end);
        a.setDuration(reboundDuration);
        a.setInterpolator(reboundInterpolator);
        a.addUpdateListener(anim -> moveSpinner((int) anim.getAnimatedValue(), false));
        a.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == animation) {
                    animator = null;
                }
                if (!canceled && after != null) {
                    after.run();
                }
            }
        });
        animator = a;
        a.start();
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) {
            return;
        }
        state = newState;
        if (header != null) {
            header.onStateChanged(this, old, newState);
        }
        if (footer != null) {
            footer.onStateChanged(this, old, newState);
        }
        if (multiListener != null) {
            multiListener.onStateChanged(this, old, newState);
        }
        applySpinner();
    }

    private boolean canLoadMore() {
        return enableLoadMore && footer != null && !noMoreData;
    }

    // ---- touch ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!isEnabled() || content == null || (animator != null && !dragging)) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = e.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float y = e.getY();
                if (!dragging) {
                    float dy = y - downY;
                    boolean down = dy > touchSlop && !content.canScrollVertically(-1)
                            && (state == RefreshState.None && (enableRefresh || enableOverScrollDrag) || state == RefreshState.Refreshing);
                    boolean up = dy < -touchSlop && !content.canScrollVertically(1)
                            && (state == RefreshState.None && (enableLoadMore || enableOverScrollDrag) || state == RefreshState.Loading);
                    if (down || up) {
                        dragging = true;
                        dragStartSpinner = spinner;
                        lastY = y;
                        downY = y;
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (dragging) {
                    onDrag(y - downY);
                    lastY = y;
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    onRelease();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    private void onDrag(float dy) {
        float raw = dragStartSpinner + dy * dragRate;
        int value;
        if (raw >= 0) {
            if (!(enableRefresh || enableOverScrollDrag) && state != RefreshState.Refreshing) {
                raw = 0;
            }
            float max = headerHeight * headerMaxDragRate;
            // The pull eases toward max as max·(1−e^(−raw/max)): with headerHeight 300 and rate
            // 2.5, max is 750 and a raw 375 gives 750·(1−e^−0.5) ≈ 295; SmartRefreshLayout damps
            // with a different curve that also depends on the screen height.
            value = (int) (max * (1 - Math.exp(-raw / max)));
        } else {
            if (!(enableLoadMore || enableOverScrollDrag) && state != RefreshState.Loading) {
                raw = 0;
            }
            float max = footerHeight * footerMaxDragRate;
            value = (int) -(max * (1 - Math.exp(raw / max)));
        }
        if (state == RefreshState.None || state.isDragging) {
            if (value > 0 && enableRefresh && header != null) {
                setState(value >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            } else if (value < 0 && canLoadMore()) {
                setState(-value >= footerHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            } else if (state.isDragging) {
                setState(state.isHeader ? RefreshState.PullDownCanceled : RefreshState.PullUpCanceled);
                setState(RefreshState.None);
            }
        }
        moveSpinner(value, true);
    }

    private void onRelease() {
        switch (state) {
            case ReleaseToRefresh:
                startRefresh(true);
                break;
            case ReleaseToLoad:
                startLoadMore(true);
                break;
            case Refreshing:
                animSpinner(headerHeight, null);
                break;
            case Loading:
                animSpinner(-footerHeight, null);
                break;
            case PullDownToRefresh:
                setState(RefreshState.PullDownCanceled);
                animSpinner(0, () -> setState(RefreshState.None));
                break;
            case PullUpToLoad:
                setState(RefreshState.PullUpCanceled);
                animSpinner(0, () -> setState(RefreshState.None));
                break;
            default:
                animSpinner(0, null);
                break;
        }
    }

    private void startRefresh(boolean notify) {
        int max = (int) (headerHeight * headerMaxDragRate);
        setState(RefreshState.RefreshReleased);
        header.onReleased(this, headerHeight, max);
        if (multiListener != null) {
            multiListener.onHeaderReleased(header, headerHeight, max);
        }
        animSpinner(headerHeight, () -> {
            setState(RefreshState.Refreshing);
            header.onStartAnimator(this, headerHeight, max);
            if (multiListener != null) {
                multiListener.onHeaderStartAnimator(header, headerHeight, max);
            }
            if (notify) {
                if (refreshListener != null) {
                    refreshListener.onRefresh(this);
                }
                if (multiListener != null && multiListener != refreshListener) {
                    multiListener.onRefresh(this);
                }
            }
        });
    }

    private void startLoadMore(boolean notify) {
        int max = (int) (footerHeight * footerMaxDragRate);
        setState(RefreshState.LoadReleased);
        footer.onReleased(this, footerHeight, max);
        if (multiListener != null) {
            multiListener.onFooterReleased(footer, footerHeight, max);
        }
        animSpinner(-footerHeight, () -> {
            setState(RefreshState.Loading);
            footer.onStartAnimator(this, footerHeight, max);
            if (multiListener != null) {
                multiListener.onFooterStartAnimator(footer, footerHeight, max);
            }
            if (notify) {
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore(this);
                }
                if (multiListener != null && multiListener != loadMoreListener) {
                    multiListener.onLoadMore(this);
                }
            }
        });
    }

    // ---- RefreshLayout ----

    @Override
    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    @Override
    public boolean autoRefresh(int delayed) {
        if (state != RefreshState.None) {
            return false;
        }
        // A view not yet attached runs posted work once it is.
        postDelayed(() -> {
            if (header == null) {
                setRefreshHeader(new DefaultSpinner(getContext()));
            }
            if (state == RefreshState.None) {
                setState(RefreshState.PullDownToRefresh);
                startRefresh(true);
            }
        }, delayed);
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (state != RefreshState.None || !canLoadMore()) {
            return false;
        }
        setState(RefreshState.PullUpToLoad);
        startLoadMore(true);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // No delay here; SmartRefreshLayout's no-argument finishRefresh waits until the refresh
        // has been open for at least 300 ms, so a fast result does not flash the header.
        return finishRefresh(0, true);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed, boolean success) {
        postDelayed(() -> {
            if (state == RefreshState.Refreshing || state == RefreshState.RefreshReleased) {
                if (animator != null) {
                    animator.cancel();
                    animator = null;
                }
                setState(RefreshState.RefreshFinish);
                int wait = header != null ? header.onFinish(this, success) : 0;
                if (multiListener != null && header != null) {
                    multiListener.onHeaderFinish(header, success);
                }
                postDelayed(() -> animSpinner(0, () -> setState(RefreshState.None)), Math.max(0, wait));
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        // No delay here either; SmartRefreshLayout's no-argument finishLoadMore likewise keeps
        // loading shown for at least 300 ms.
        return finishLoadMore(0, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, false);
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(0, true, true);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        postDelayed(() -> {
            if (state == RefreshState.Loading || state == RefreshState.LoadReleased) {
                if (animator != null) {
                    animator.cancel();
                    animator = null;
                }
                setState(RefreshState.LoadFinish);
                int wait = footer != null ? footer.onFinish(this, success) : 0;
                if (multiListener != null && footer != null) {
                    multiListener.onFooterFinish(footer, success);
                }
                postDelayed(() -> {
                    // The loaded rows take the footer's place, so the content does not jump back.
                    if (content instanceof RecyclerView && success) {
                        content.scrollBy(0, -spinner);
                    }
                    spinner = 0;
                    applySpinner();
                    setState(RefreshState.None);
                    if (noMoreData) {
                        setNoMoreData(true);
                    }
                }, Math.max(0, wait));
            } else if (noMoreData) {
                setNoMoreData(true);
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (footer != null) {
            footer.setNoMoreData(noMoreData);
        }
        return this;
    }

    @NonNull
    @Override
    public RefreshState getState() {
        return state;
    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return state == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return state == RefreshState.Loading;
    }

    @Override
    public RefreshLayout setFooterHeight(float dp) {
        footerHeight = DensityUtil.dp2px(dp);
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setHeaderHeight(float dp) {
        headerHeight = DensityUtil.dp2px(dp);
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setDragRate(float rate) {
        dragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setHeaderMaxDragRate(float rate) {
        // Both max drag rates are always multiplied by the header or footer height in this stub;
        // SmartRefreshLayout reads a rate of 10 or more as a height in pixels.
        headerMaxDragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setFooterMaxDragRate(float rate) {
        footerMaxDragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setReboundInterpolator(@NonNull Interpolator interpolator) {
        reboundInterpolator = interpolator;
        return this;
    }

    @Override
    public RefreshLayout setReboundDuration(int duration) {
        reboundDuration = duration;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMoreSet = true;
        enableLoadMore = enabled;
        if (enabled && footer == null && isAttachedToWindow()) {
            setRefreshFooter(new DefaultSpinner(getContext()));
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        enableOverScrollDrag = enabled;
        return this;
    }

    /** Off by default in this stand-in; when on, a list flung into its top or bottom bounces. */
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        enableOverScrollBounce = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        headerTranslationContent = enabled;
        return this;
    }

    /** The footer here shows only while pulled, so there is no resting footer to follow the content. */
    @Override
    public RefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!enableLoadMoreSet) {
            enableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        multiListener = listener;
        return this;
    }

    private final class Kernel implements RefreshKernel {
        @NonNull
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }

        @Override
        public RefreshKernel setState(@NonNull RefreshState s) {
            SmartRefreshLayout.this.setState(s);
            return this;
        }

        @Override
        public RefreshKernel moveSpinner(int value, boolean isDragging) {
            SmartRefreshLayout.this.moveSpinner(value, isDragging);
            return this;
        }

        @Override
        public RefreshKernel animSpinner(int endSpinner) {
            SmartRefreshLayout.this.animSpinner(endSpinner, null);
            return this;
        }

        @Override
        public RefreshKernel requestDrawBackgroundFor(@NonNull RefreshInternal internal, int backgroundColor) {
            // The colour becomes the header or footer view's own background in this stub;
            // SmartRefreshLayout keeps it and paints it itself over the area the pull uncovers.
            internal.getView().setBackgroundColor(backgroundColor);
            return this;
        }

        @Override
        public RefreshKernel requestNeedTouchEventFor(@NonNull RefreshInternal internal, boolean request) {
            // The request is dropped here; SmartRefreshLayout records whether the header or footer
            // wants touch events while it is refreshing or loading.
            return this;
        }

        @Override
        public RefreshKernel requestDefaultTranslationContentFor(@NonNull RefreshInternal internal, boolean translation) {
            // This overwrites a value the app set with setEnableHeaderTranslationContent;
            // SmartRefreshLayout applies the request only when the app has not set that value
            // itself.
            if (internal == header) {
                headerTranslationContent = translation;
            } else if (internal == footer) {
                footerTranslationContent = translation;
            }
            return this;
        }

        @Override
        public RefreshKernel requestRemeasureHeightFor(@NonNull RefreshInternal internal) {
            requestLayout();
            return this;
        }
    }

    /** The header or footer used when the app sets none: a centred spinning progress bar. */
    static final class DefaultSpinner extends InternalAbstract implements RefreshHeader, RefreshFooter {
        private final ProgressBar progress;

        DefaultSpinner(Context context) {
            super(context, null, 0);
            progress = new ProgressBar(context);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DensityUtil.dp2px(28), DensityUtil.dp2px(28));
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(progress, lp);
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(60)));
        }

        @Override
        public boolean setNoMoreData(boolean noMoreData) {
            progress.setVisibility(noMoreData ? GONE : VISIBLE);
            return true;
        }
    }
}

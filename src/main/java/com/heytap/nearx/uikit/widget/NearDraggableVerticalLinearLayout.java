/*
 * A vertical LinearLayout panel that puts a centered drag-handle image first and caps its own
 * measured height. The cap is computed once during construction from the current window's visible
 * height. A global layout listener recomputes it only in multi-window mode, when the visible
 * height changes, and then requests a new layout. onMeasure clamps the height spec to the cap. The
 * listener is registered again on attach and removed on detach.
 */
package com.heytap.nearx.uikit.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.utils.NearDrawableUtil;
import com.heytap.nearx.uikit.utils.NearNavigationBarUtil;
import com.heytap.nearx.uikit.utils.NearPanelMultiWindowUtils;

public class NearDraggableVerticalLinearLayout extends LinearLayout {

    /**
     * Both paddings are in dp and are converted to pixels with dip2px before being subtracted from
     * a height.
     */
    static final int PADDING_TOP_DP = 8; //  dp
    static final int FULL_SCREEN_PADDING_TOP_DP = 40; //  dp

    /**
     * Holds the visible height last passed to calculateMaxHeight, so the listener can skip layouts
     * where that height has not changed.
     */
    private int mCurrentWindowViewHeight = 0;
    /**
     * A value of zero or below means no cap, because onMeasure only clamps when this is positive.
     */
    private int mMaxHeight = 0;

    private ImageView mDragView;
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener;
    public NearDraggableVerticalLinearLayout(@NonNull Context context) {
        super(context);
        initDragView();
    }

    public NearDraggableVerticalLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDragView();
    }

    public NearDraggableVerticalLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDragView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NearDraggableVerticalLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initDragView();
    }

    private void initDragView() {
        setOrientation(VERTICAL);
        mDragView = new ImageView(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        mDragView.setLayoutParams(params);
        mDragView.setImageDrawable(NearDrawableUtil.getCompatDrawable(getContext(), R.drawable.nx_panel_new_drag_view));
        // The handle is added during construction, before any children the layout receives later,
        // so it stays at index 0 at the top.
        addView(mDragView);
        setBackground(NearDrawableUtil.getCompatDrawable(getContext(), R.drawable.nx_bg_panel));

        Activity activity = NearPanelMultiWindowUtils.contextToActivity(getContext());
        if (activity != null) {
            int visibleHeight = NearPanelMultiWindowUtils.getCurrentWindowVisibleHeight(activity);
            mMaxHeight = calculateMaxHeight(activity,visibleHeight);
        } else {
            // Without an Activity there is no window to measure, so the normal visible height
            // minus 8dp is used and mCurrentWindowViewHeight stays 0.
            mMaxHeight = NearPanelMultiWindowUtils.getNormalVisibleHeight(getContext()) - dip2px(getContext(), PADDING_TOP_DP);
        }

        mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Activity activity = NearPanelMultiWindowUtils.contextToActivity(getContext());
                int visibleHeight = NearPanelMultiWindowUtils.getCurrentWindowVisibleHeight(activity);
                int fullScreenHeight = NearPanelMultiWindowUtils.getScreenHeight(getContext());
                int navigationBarHeight = NearNavigationBarUtil.isNavigationBarShow(getContext()) ? NearNavigationBarUtil.getNavigationBarHeight(getContext()) : 0;

                // Heights smaller than a quarter of the screen without the navigation bar are
                // ignored, e.g. a 2400 px screen with a 120 px bar gives a threshold of 570 px.
                if(NearPanelMultiWindowUtils.isInMultiWindowMode(activity) &&
                        visibleHeight != 0 && visibleHeight != mCurrentWindowViewHeight &&
                        visibleHeight >= (fullScreenHeight - navigationBarHeight)/4){
                    int maxHeight = calculateMaxHeight(activity,visibleHeight);
                    // A layout is requested only when the cap actually changes and the view is
                    // still attached.
                    if(mMaxHeight != maxHeight && maxHeight != 0 && isAttachedToWindow()){
                        mMaxHeight = maxHeight;
                        requestLayout();
                    }
                }
            }
        };
        getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
    }

    private  int calculateMaxHeight(Activity activity,int visibleHeight){
        int maxHeight = 0;
        // The visible height is recorded here as a side effect, so the listener's change check
        // uses whatever height was measured most recently.
        mCurrentWindowViewHeight = visibleHeight;
        if(!NearPanelMultiWindowUtils.isInMultiWindowMode(activity)){
            //非多窗状态 max高度等于屏幕高度（不包含状态栏和导航栏）
            int screenHeight = NearPanelMultiWindowUtils.getScreenHeight(activity);
            int statusBarHeight = NearPanelMultiWindowUtils.getStatusBarHeight(getContext());
            // Outside multi-window mode, with visible 2200, screen 2400, status bar 80 and density
            // 3: min(2200, 2320) = 2200, minus 24 px, gives 2176.
            maxHeight = Math.min(mCurrentWindowViewHeight,screenHeight - statusBarHeight) - dip2px(getContext(), PADDING_TOP_DP);
        }else{
            //处于多窗状态
            if(NearPanelMultiWindowUtils.isDisplayInUpperWindow(activity)){
                // 在上面的窗口，max高度等于可见窗口高度
                maxHeight = mCurrentWindowViewHeight - dip2px(getContext(), PADDING_TOP_DP);
            }else{
                // 在下面的窗口，max高度为预留状态栏加上可见窗口高度
                maxHeight = mCurrentWindowViewHeight - dip2px(getContext(), FULL_SCREEN_PADDING_TOP_DP);
            }
        }
        // The result can be zero or negative if the visible height is below the padding, and
        // onMeasure then leaves the spec unchanged.
        return maxHeight;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // UNSPECIFIED carries no size to clamp. Keeping the original mode lets EXACTLY stay exact
        // at the smaller size, e.g. AT_MOST 3000 with a cap of 2176 becomes AT_MOST 2176.
        if(mMaxHeight > 0 && heightMode != MeasureSpec.UNSPECIFIED){
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(mMaxHeight,heightSize),heightMode);
        }
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
    }

    @Override
    public void setOrientation(int orientation) {
        // The argument is ignored, so callers and XML attributes cannot make this layout
        // horizontal.
        super.setOrientation(VERTICAL);
    }

    public ImageView getDragView() {
        return mDragView;
    }

    public int getMaxHeight(){
        return mMaxHeight;
    }

    private int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel, e.g. 8dp at
        // density 2.75 gives 22.0 + 0.5, which is 22, and at density 3.1 gives 24.8 + 0.5, which
        // is 25.
        return (int) (dipValue * scale + 0.5f);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(mGlobalLayoutListener != null){
            // Removed first so the listener is registered only once.
            getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
            getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if(mGlobalLayoutListener != null){
            // The field is kept so the listener can be registered again on the next attach.
            getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
        }
        super.onDetachedFromWindow();
    }
}

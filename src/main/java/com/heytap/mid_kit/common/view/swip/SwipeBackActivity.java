/*
 * Base activity that adds swipe-to-go-back through SwipeBackHelper and switches the window between
 * translucent and opaque. onCreate reads the inherited @SwipeBack annotation, where no annotation
 * means swiping is enabled, then creates the helper and sets the edge size and this listener. When
 * a drag starts, a content view is swiped back or scrollToFinishActivity runs, the window is made
 * translucent, and mPageTranslucentListener records it. onStart and returning to idle at zero
 * offset make it opaque again, unless the annotation asks for a translucent window. Statistics
 * resume and pause are sent only after the privacy flag has been stored.
 */
package com.heytap.mid_kit.common.view.swip;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.mid_kit.common.utils.DisplayUtils2;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.yoli.statistic_api.stat.StatFacade;

/**
 *
 * <p>作用: 二级Activity继承此类</p>
 */
public abstract class SwipeBackActivity extends FragmentActivity implements SwipeBackLayout.SwipeBackLayoutListener,
        SwipeBackable {
    private static final String TAG = "SwipeBackActivity";

    private static final boolean DEBUG = false;

    /**
     * Stays null when swiping is disabled, and getSwipeBackLayout() then returns null.
     */
    private SwipeBackHelper mHelper;
    /**
     * 支持向后滑动
     */
    private boolean mSupportSwipeBack;
    /**
     * 是否支持透明
     */
    private boolean mWindowIsTranslucent;
    /**
     * 当前是否透明
     */
    private boolean mIsPageTranslucent = false;
    /**
     * Called back by convertActivityToTranslucent; isPageTranslucent() reads the value it stores.
     */
    private final MvpRankFirstItemView.PageTranslucentListener mPageTranslucentListener = isPageTranslucent ->
            mIsPageTranslucent = isPageTranslucent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initForSwipeBack();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The helper exists only when swiping is supported, so this guard avoids a null call.
        if (mSupportSwipeBack) {
            mHelper.onPostCreate();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        View v = super.findViewById(id);
        // Falls back to the helper's lookup when the activity's own hierarchy has no view with
        // that id. The null check matters because findViewById can run before initForSwipeBack or
        // with swiping disabled.
        if (v == null && mHelper != null)
            return (T) mHelper.findViewById(id);
        return (T) v;
    }

    /**
     * 根据是否有向后图片的注解，进行相关类的变量和属性初始化
     */
    private void initForSwipeBack() {
        // The annotation is read from the runtime subclass, and @Inherited lets one set on a
        // superclass apply. With no annotation, swiping is on and windowIsTranslucent is false;
        // @SwipeBack(false) creates no helper at all.
        SwipeBack swipeBack = getClass().getAnnotation(SwipeBack.class);
        mSupportSwipeBack = swipeBack == null || swipeBack.value();
        mWindowIsTranslucent = swipeBack != null && swipeBack.windowIsTranslucent();
        if (mSupportSwipeBack) {
            mHelper = new SwipeBackHelper(this);
            mHelper.onActivityCreate();
            setSwipeBackEnable(true);
            getSwipeBackLayout().setEdgeTrackingEnabled(1);
            // 业务代码支持open方式时，边缘检测范围为dp50，非open方式时，就是全屏
            getSwipeBackLayout().setEdgeSize(edgeSwipe() ? DisplayUtils2.dp2px(this, 50f) :100000);
            getSwipeBackLayout().addSwipeListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same privacy-flag check as onPause.
        if (hasShowPrivateDialog()) {
            StatFacade.onResume(this);
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (hasShowPrivateDialog()) {
            StatFacade.onPause(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity becomes visible, so a page left translucent by a cancelled
        // or interrupted swipe is made opaque again.
        convertActivityFromTranslucent();
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mHelper == null ? null : mHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        // The guard matters because getSwipeBackLayout() returns null when swiping is unsupported.
        if (mSupportSwipeBack) {
            getSwipeBackLayout().setEnableGesture(enable);
        }
    }

    /**
     * 滑动后关闭当前Activity
     */
    @Override
    public void scrollToFinishActivity() {
        if (mSupportSwipeBack) {
            // The window is made translucent before the finishing scroll, so the page underneath
            // can show through while this one slides away.
            MvpRankFirstItemView.convertActivityToTranslucent(this, mPageTranslucentListener);
            getSwipeBackLayout().scrollToFinishActivity();
        }
    }

    @Override
    public void onScrollStateChange(int state, float scrollPercent) {
        switch (state) {
            // 拖动中
            case 1:
                if (mSupportSwipeBack) {
                    MvpRankFirstItemView.convertActivityToTranslucent(this,
                            mPageTranslucentListener);
                }
                break;
            // 空闲
            case 0:
                // Only an idle state at exactly zero offset, meaning the page returned to its
                // start, restores opacity. Idle at any other percentage leaves it translucent.
                if (Float.compare(scrollPercent, 0) == 0) {
                    convertActivityFromTranslucent();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onEdgeTouch(int edgeFlag) {
    }

    @Override
    public void onScrollOverThreshold() {
    }

    @Override
    public void onContentViewSwipedBack() {
        if (mSupportSwipeBack) {
            MvpRankFirstItemView.convertActivityToTranslucent(this,
                    mPageTranslucentListener);
        }
    }

    @Override
    public boolean isPageTranslucent() {
        return mIsPageTranslucent;
    }

    /**
     * 将透明的page转化成不透明的
     */
    private void convertActivityFromTranslucent() {
        // Skipped while finishing, so a closing page stays translucent, and also when the
        // annotation requests a translucent window.
        if (mSupportSwipeBack && !isFinishing() && !mWindowIsTranslucent) {
            MvpRankFirstItemView.convertActivityFromTranslucent(this);
            mIsPageTranslucent = false;
        }
    }

    /**
     * 判断是否显示v+协议
     */
    protected static boolean hasShowPrivateDialog() {
        return StringUtils.isNonEmpty(AppPrefs.getPrivacyFlag());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Errors thrown while restoring saved state are logged and swallowed, so the activity
        // carries on with whatever state it has.
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
            CommonLog.e(TAG, e.getMessage());
        }
    }

    /**
     * 是否能边缘滑动
     *
     * @return true 支持open方式，边缘触控区域50dp。false 支持交互升级，全屏触控
     */
    protected boolean edgeSwipe() {
        // Subclasses return true to limit the swipe to a 50 dp edge; the default false leaves the
        // whole width touchable.
        return false;
    }
}

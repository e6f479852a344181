/*
 * Shows the viewer's free gifts as paged grids with dot indicators, or an empty placeholder, and
 * keeps them in step with bus events. onCreateView inflates the layout, and initView builds the
 * adapter and loads data through initFreeGiftData. initFreeGiftData is also the refresh path used
 * when a gift is received and when the orientation changes. Event binding starts in onViewCreated
 * and ends in onDestroyView. mIsLandscape is the shared state that sets the adapter's full-screen
 * mode on each reload.
 */
package com.yy.mobile.ui.gift.packages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.duowan.mobile.entlive.events.FreeGiftCountChangeEvent;
import com.duowan.mobile.entlive.events.FreeGiftGetEvent;
import com.duowan.mobile.entlive.events.IntValueEvent;
import com.duowan.mobile.entlive.events.PositionEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.gift.widget.ScrollLayout;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.gift.GiftConfigParser.FreeGiftConfigItem;
import com.garvato.core.gift.GiftConfigParser.FreeGiftConfigItem.Business;
import com.garvato.core.gift.GiftCore;

import java.util.ArrayList;
import java.util.List;

public class PackageFragment extends Component {
    public static final String TAG = "PackageFragment";
    protected TextView emptyTv;
    protected TextView emptyTvLand;
    /**
     * package_parent_layout
     */
    protected RelativeLayout packageParentLayout;
    /**
     * package bag null view
     */
    protected RelativeLayout packageEmptyView;
    /**
     * Created in initView and null before the view exists, which is why most methods check it
     * first.
     */
    protected PackageAdapter mPackageAdapter;
    /**
     * Denoted value of the current page
     */
    protected LinearLayout mIndicatorLayout;
    /**
     * Holds one dot per adapter page and is rebuilt from scratch on every updateIndicatorViews
     * call.
     */
    protected List<ImageView> mIndicatorViews = new ArrayList<>();
    protected View mRootView;
    /**
     * indicate current full screen style
     */
    protected boolean mIsLandscape = false;

    protected ScrollLayout mScrollView;
    private com.yy.android.sniper.api.event.EventBinder mPackageFragmentSniperEventBinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The binder is reused across view recreations; bindEvent's own flag keeps it from
        // subscribing twice.
        if (mPackageFragmentSniperEventBinder == null) {
            mPackageFragmentSniperEventBinder = new PackageFragment$$EventBinder();
        }
        mPackageFragmentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_gift_package_layout, container, false);
        initView(mRootView);
        return mRootView;
    }

    protected void initView(View view) {
        // mIsLandscape still holds the last orientation seen, so a recreated view starts in that
        // mode.
        mPackageAdapter = new PackageAdapter(getActivity(), mIsLandscape);
        packageParentLayout = view.findViewById(R.id.package_parent_layout);
        packageEmptyView = view.findViewById(R.id.package_empty_view);
        emptyTv = view.findViewById(R.id.empty_gift_bag_tv);
        emptyTvLand = view.findViewById(R.id.empty_gift_bag_tv_land);
        mScrollView = view.findViewById(R.id.package_scroll_layout);
        mScrollView.setAdapter(mPackageAdapter);
        mIndicatorLayout = view.findViewById(R.id.ll_indicators);
        // Must run after every view lookup above, since it touches packageEmptyView and
        // mScrollView.
        initFreeGiftData();
    }

    public void updateIndicatorViews(int position) {
        if (mPackageAdapter == null) {
            return;
        }
        // Old dots are cleared before the page-count check, so dropping to one page also removes
        // them.
        mIndicatorLayout.removeAllViews();
        mIndicatorViews.clear();
        if (mPackageAdapter.getCount() < 2) { //小于两面不显示圆点
            return;
        }
        // 4dp of padding on each side gives 8dp between neighbouring dots.
        int mWidth = (int) DisplayUtils2.convertDpToPixel(4, getActivity());
        for (int i = 0; i < mPackageAdapter.getCount(); i++) {
            // Without a context no ImageView can be made, so that page simply gets no dot.
            if (getContext() != null) {
                ImageView imageView = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                imageView.setPadding(mWidth, 0, mWidth, 0);
                imageView.setLayoutParams(params);

                imageView.setScaleType(ImageView.ScaleType.CENTER);
                // The dot at the selected index uses the highlighted drawable; with 3 pages and
                // position 1, the middle dot is highlighted.
                if (i == position) {
                    imageView.setImageResource(R.drawable.ic_gift_page_indicator_current);
                } else {
                    imageView.setImageResource(R.drawable.ic_gift_page_indicator);
                }
                mIndicatorViews.add(imageView);
                mIndicatorLayout.addView(imageView);
            }
        }
    }

    protected void initFreeGiftData() {
        if (mPackageAdapter == null) {
            MLog.info(TAG, "packageAdapter is null");
            return;
        }
        // Reads the free-gift list from GiftCore on every call, so each refresh reflects its
        // current state.
        List<FreeGiftConfigItem> giftItem = CoreFactory.getCore(GiftCore.class).getGiftContainer().getFreeGift();
        MLog.info(TAG, "initFreeGiftData freeGiftItem size=" + (giftItem == null ? 0 : giftItem.size()));
        mPackageAdapter.setFullScreenMode(mIsLandscape);
        //过滤掉首冲等奖励
        List<FreeGiftConfigItem> freeGiftItems = new ArrayList<>();
        if (giftItem != null) {
            for (FreeGiftConfigItem temp : giftItem) {
                // Items whose business is first_send are dropped, so a list holding only such
                // items shows the empty view.
                if (temp.business != Business.first_send) {
                    freeGiftItems.add(temp);
                }
            }
        }
        mPackageAdapter.setFreePropsItemList(freeGiftItems);
        if (freeGiftItems.size() > 0) {
            packageEmptyView.setVisibility(View.GONE);
            mScrollView.setVisibility(View.VISIBLE);
            // A non-empty reload always returns to the first page, so getCurScreen below reads 0
            // in that case.
            mScrollView.setToScreen(0);
        } else {
            packageEmptyView.setVisibility(View.VISIBLE);
            mScrollView.setVisibility(View.GONE);
        }
        // Runs on both branches, so stale dots are removed when the list becomes empty.
        updateIndicatorViews(mScrollView.getCurScreen());
    }

    @BusEvent(busName = "plugin_pluginunionlive",busType = 1)
    public void onPageSelected(PositionEvent event) {
        updateIndicatorViews(event.mPosition);
    }

    @BusEvent(busName = "plugin_pluginunionlive",busType = 1)
    public void onFreeGiftGet(FreeGiftGetEvent event) {
        onFreeGiftGet();
    }

    public void onFreeGiftGet() {
        MLog.info(TAG, "jdoe, onFreeGiftGet()");
        updateFreeGiftItems();
    }

    @BusEvent(busName = "plugin_pluginunionlive",busType = 1)
    public void onFreeGiftStatusUpdate(IntValueEvent event) {
        int time = event.value;
        if (!isHidden() || time == 0) {//隐藏界面的时候不再接受（除了开始要执行一次）
            updateFreeGiftStatus(time);
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive",busType = 1)
    public void onFreeGiftCountChange(FreeGiftCountChangeEvent event) {
        MLog.info(TAG, "jdoe, onFreeGiftCountChange count = " + event.mCount);
        if (mPackageAdapter != null) {
            // Only re-runs the adapter's selection handling; the item list itself is not reloaded
            // here.
            mPackageAdapter.performOnGiftSelect();
        }
    }

    public void updateFreeGiftItems() {
        // A null list from GiftCore leaves the current display untouched.
        List<FreeGiftConfigItem> freeGiftItems = CoreFactory.getCore(GiftCore.class).getGiftContainer().getFreeGift();
        if (freeGiftItems != null) {
            List<FreeGiftConfigItem> freeGiftList = new ArrayList<>();
            freeGiftList.addAll(freeGiftItems);
            updateFreeGiftItems(freeGiftList);
        }
    }

    private void updateFreeGiftItems(List<FreeGiftConfigItem> freeGiftItems) {
        MLog.info(TAG, "jdoe, updateFreeGiftItems: " + freeGiftItems.toString());
        if (mPackageAdapter == null) {
            return;
        }
        // Reloading goes through the same path as the first load, including the first_send
        // filtering and the reset to page 0.
        initFreeGiftData();
    }

    public void updateFreeGiftStatus(int remainTime) {
        if (mPackageAdapter == null) {
            return;
        }
        // The remaining time carried by IntValueEvent is passed straight to the adapter.
        mPackageAdapter.updateFreePropsItemStatus(remainTime);
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        super.onOrientationChanged(isLandscape);
        // Orientation callbacks can arrive before initView has found these views; until then
        // nothing is adjusted.
        if (packageParentLayout == null||
            emptyTvLand == null  ||
            emptyTv == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = packageParentLayout.getLayoutParams();
        // The cast expects packageParentLayout to sit in a FrameLayout; any other parent type
        // throws ClassCastException here.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) layoutParams;
        if (isLandscape) {
            // Landscape caps the panel at 90dp, while portrait lets it fill its parent.
            lp.height = (int) DisplayUtils2.convertDpToPixel(90, getContext());
            emptyTvLand.setVisibility(View.VISIBLE);
            emptyTv.setVisibility(View.GONE);
        } else {
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            emptyTv.setVisibility(View.VISIBLE);
            emptyTvLand.setVisibility(View.GONE);
        }
        // Stored before the reload so that initFreeGiftData passes the new mode to the adapter.
        mIsLandscape = isLandscape;
        if (mPackageAdapter != null) {
            initFreeGiftData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPackageFragmentSniperEventBinder != null) {
            // Paired with the bind in onViewCreated, so each recreated view binds again.
            mPackageFragmentSniperEventBinder.unBindEvent();
        }
    }
}

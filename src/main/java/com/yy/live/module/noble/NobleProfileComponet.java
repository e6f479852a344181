/*
 * Shows the signed-in user's noble profile card and a paged strip of selectable items. The card
 * fields come from the static EntIdentity.myNobleInfo through initNobleGrowthInfo, which runs at
 * view creation, on login and after a successful growth-card query. The item list comes from a
 * flash-light response, either cached in EntIdentity.nobleInfoCache or queried. It is copied into
 * mList, and NobleProfileAdapter lays it out four to a ViewPager page, with one indicator dot per
 * page. Tapping an item can send a set request and show a popup tip. Bus events are bound in
 * onViewCreated and unbound in onDestroyView.
 */
package com.yy.live.module.noble;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.liveapi.statistic.LiveStatistic;
import com.yy.mobile.plugin.main.events.NobleOperationResponse;
import com.yy.mobile.plugin.main.events.NobleQueryResponse;
import com.yy.mobile.plugin.main.events.NobleSettingResponse;
import com.yy.mobile.plugin.main.events.NobleWriteResponse;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.profile.uicore.IProfileBasic;
import com.yy.mobile.ui.utils.ViewUtils2;
import com.yy.mobile.ui.widget.AutoAdjustImageView;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.noble.EntIdentity;
import com.garvato.core.noble.NobleCoreService;
import com.garvato.core.noble.NobleProtocols2;
import com.garvato.core.statistic.StatisticReporter2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** 贵族组件 */
public class NobleProfileComponet extends Component implements
            View.OnClickListener {

    private final static String TAG = "NobleProfileComponet";

    long mCurrentFlashId;
    TextView mTvName;
    TextView mTvDate;
    TextView mTvHonorLevel;
    TextView mTvHonorRatio;
    TextView mTvPoint;
    Button mBtnXf;
    AutoAdjustImageView mIvIcon;
    View mLayoutExpire;
    /**
     * mIvMeta holds the noble level icon, mIvSuper the super icon, and mIconUpdate the upgrade
     * badge.
     */
    RecycleImageView mIvMeta, mIvSuper, mIconUpdate;
    TextView mTvMoreProfile;
    ProgressBar mProgressBar;
    View mRoot;
    /**
     * Set in onCreateView. onClick reads the current top mic id and the channel's top and sub ids
     * from it to build web links.
     */
    private BaseChannelCore channelLinkCore;

    private EventBinder mNobleProfileComponetSniperEventBinder;

    static final String KEY_PAGE_MARGIN = "key_page_margin";

    int mPageMargin;

    /**
     * Item maps with keys such as state, type, id, level, uri and endTime. The whole list is
     * replaced on every successful flash-light response and paged four items per page.
     */
    List<Map<String, String>> mList = new ArrayList<Map<String, String>>();

    NobleProfileAdapter mAdapter;

    ViewPager mViewPager;
    LinearLayout mLayoutIndicate;
    /**
     * Taken from the response's isOn field, where 0 means true. When it is false, items in state
     * "2" are drawn unselected, and tapping one sends a set request.
     */
    boolean mIsOn = true;
    /**
     * Weak references to every slot image bound by instantiateItem, scanned by the popup's touch
     * interceptor. destroyItem prunes detached entries, and a new list response clears the list
     * entirely.
     */
    List<WeakReference<ImageView>> mIvList = new ArrayList<WeakReference<ImageView>>();
    /** 存放回收机制的视图 */
    List<View> mRecycleBin = new ArrayList<View>();

    /**
     * Inflates the layout, takes the channel core, then wires the views and loads data. mRoot must
     * be assigned before initViews, because every lookup there goes through it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.noble_profile_layout, container, false);
        channelLinkCore = CoreManagerBase.getChannelLinkCore();
        initViews(savedInstanceState);

        if (MLog.isLogLevelAboveDebug()) MLog.debug(TAG, "onCreateView");
        return mRoot;

    }

    /**
     * Looks up the views and attaches the adapter, then fills the card from cached noble info. It
     * then either renders the cached item list at once or asks the service for it; the answer
     * comes back through onNobelActFlastLightRsp.
     */
    void initViews(Bundle savedInstanceState) {
        // Dot size and gap are read once here and used each time onNobelActFlastLightRsp rebuilds
        // the indicator row.
        indicatorDotSize = getResources().getDimensionPixelOffset(R.dimen.noble_profile_xufei_margin_top2);
        mMarginLeft = getResources().getDimensionPixelOffset(R.dimen.noble_indicator_marging);

        mIvIcon = (AutoAdjustImageView) mRoot.findViewById(R.id.iv_icon);
        mIvIcon.setAdjustType(4);
        mIvIcon.setOnClickListener(this);
        mIvMeta = (RecycleImageView) mRoot.findViewById(R.id.iv_meta);
        mIvSuper = (RecycleImageView) mRoot.findViewById(R.id.iv_super);
        mIconUpdate = (RecycleImageView) mRoot.findViewById(R.id.icon_update);
        mLayoutExpire = mRoot.findViewById(R.id.layout_expire);
        mTvPoint = (TextView) mRoot.findViewById(R.id.tv_point);
        mTvHonorRatio = (TextView) mRoot.findViewById(R.id.tv_honor);
        mTvDate = (TextView) mRoot.findViewById(R.id.tv_data_info);
        mBtnXf = (Button) mRoot.findViewById(R.id.btn_xufei);
        mBtnXf.setOnClickListener(this);
        mTvName = (TextView) mRoot.findViewById(R.id.tv_name);
        mTvHonorLevel = (TextView) mRoot.findViewById(R.id.tv_jingqi);
        mProgressBar = (ProgressBar) mRoot.findViewById(R.id.progress);
        mTvMoreProfile = (TextView) mRoot.findViewById(R.id.tv_more_profile);
        mTvMoreProfile.setOnClickListener(this);
        // The whole progress row is clickable and opens the noble center, like the portrait and
        // the more-profile text.
        mRoot.findViewById(R.id.progress_layout).setOnClickListener(this);
        mLayoutIndicate = (LinearLayout) mRoot.findViewById(R.id.layout_indicate);

        mViewPager = (ViewPager) mRoot.findViewById(R.id.viewpager);
        mAdapter = new NobleProfileAdapter();
        mViewPager.setAdapter(mAdapter);
        // Page selection moves the highlighted indicator dot.
        mViewPager.setOnPageChangeListener(mOnPageChangeListener);

        // Must come after the lookups above, since it writes straight into those views.
        initNobleGrowthInfo();

        // load data
        if (EntIdentity.nobleInfoCache != null) {
            // Rendering the cached list right away needs mAdapter and mLayoutIndicate, so this
            // step comes after the adapter is attached.
            onNobelActFlastLightRsp(EntIdentity.nobleInfoCache);
        } else {
            CoreManagerBase.getCore(NobleCoreService.class).queryNobelActFlastLight(LoginUtil.getUid());
        }
    }

    /**
     * Width and height in pixels of each indicator dot. mMarginLeft is the gap placed before every
     * dot except the first.
     */
    int indicatorDotSize = 0;
    int mMarginLeft;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Refreshes the card and requests the item list for LoginUtil.getUid().
     */
    @BusEvent(sync = true)
    public void onLoginSucceed(UserIdEvent loginSucceedEvent_) {
        long uid = loginSucceedEvent_.getUid();
        // mRoot stays null until onCreateView runs, so a login event arriving earlier does nothing
        // here.
        if (mRoot != null) {
            initNobleGrowthInfo();
            CoreManagerBase.getCore(NobleCoreService.class).queryNobelActFlastLight(LoginUtil.getUid());
        }
    }

    /**
     * Created on the first showTips call and reused afterwards, with only its content view
     * replaced. It closes through tipTask after a second, through the touch interceptor, or in
     * onDestroyView.
     */
    PopupWindow mPopWindow;
    LinearLayout mContentView;

    /**
     * Shows a popup above showTipsView with an arrow at the view's horizontal centre. The popup is
     * centred on the view but pushed left so it stays on screen. tipTask is scheduled to close it
     * after one second.
     */
    private void showTips(View showTipsView) {
        // A new content view is inflated on every call, so the arrow and icon lookups below refer
        // to it, not to an earlier one.
        mContentView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(
                    R.layout.noble_select_flash_pop, null);

        int wPix = getResources().getDimensionPixelOffset(R.dimen.noble_profile_pop_width);
        int hPix = getResources().getDimensionPixelOffset(R.dimen.noble_profile_pop_height);

        if (mPopWindow == null) {
            mPopWindow = new PopupWindow(mContentView, wPix, hPix);
            mPopWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopWindow.setOutsideTouchable(true);
            mPopWindow.setFocusable(true);
            // Touches on the popup reach mOutSideOntouch first, which can pass a tap on another
            // item straight through to that item.
            mPopWindow.setTouchInterceptor(mOutSideOntouch);
        } else {
            mPopWindow.setContentView(mContentView);
        }

        Rect rect = ViewUtils2.locateViewInWindow(showTipsView);
        // Example: view centre x 1000, popup width 200, screen width 1080. The left edge 900 would
        // put the right edge at 1100, past the screen, so the left edge becomes 1080 - 200 = 880.
        int leftMargin = rect.centerX() - wPix / 2;
        if (DisplayUtils2.getScreenWidth(getActivity()) <= leftMargin + wPix) {
            leftMargin = DisplayUtils2.getScreenWidth(getActivity()) - wPix;
        }
        RecycleImageView ivPopIcon = (RecycleImageView) mContentView
                    .findViewById(R.id.iv_pop_icon);
        int resIdIcon = "1".equals(EntIdentity.myNobleInfo.sex) ? R.drawable.noble_flow_facecoder_boy
                : R.drawable.noble_flow_facecoder_girl;
        // The tag holds the item's image uri, set by initItemView. Without it, the popup icon
        // keeps its layout default.
        if (showTipsView.getTag() != null) {
            ImageLoader2.loadImage(ivPopIcon, showTipsView.getTag().toString(), resIdIcon);
        }
        View ivArrow = mContentView.findViewById(R.id.iv_arrow);
        int arrowW = getResources().getDimensionPixelOffset(R.dimen.noble_profile_pop_arrow_width);
        int arrowH = getResources().getDimensionPixelOffset(R.dimen.noble_profile_pop_arrow_height);
        LinearLayout.LayoutParams pa = new LinearLayout.LayoutParams(arrowW, arrowH);
        // The arrow offset is measured from the popup's left edge, so it still points at the
        // view's centre after the clamp. With the numbers above and an arrow width of 20, it is
        // 1000 - 880 - 10 = 110.
        pa.leftMargin = rect.centerX() - leftMargin - arrowW / 2;
        ivArrow.setLayoutParams(pa);
        // Using the view's top minus the popup height places the popup directly above the view.
        mPopWindow.showAtLocation(showTipsView, Gravity.NO_GRAVITY, leftMargin, rect.top - hPix);

        // Removing the pending task first restarts the one-second timer when tips are shown in
        // quick succession.
        getHandler().removeCallbacks(tipTask);
        getHandler().postDelayed(tipTask, 1 * 1000);

    }

    private Runnable tipTask = new Runnable() {

        @Override
        public void run() {
            if (mPopWindow != null && mPopWindow.isShowing()) {
                mPopWindow.dismiss();
            }
        }
    };

    /**
     * Finds the slot image under the raw touch point. If it is the slot the arrow already points
     * at, the touch is consumed. Otherwise the popup closes, and if that index is within mList and
     * its state is not "0", the tip moves to the touched slot and the slot's click handler runs. A
     * touch on no slot returns false, leaving it to the popup's normal handling.
     */
    View.OnTouchListener mOutSideOntouch = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The arrow's on-screen rect identifies the slot the popup belongs to; slots are
            // compared by horizontal centre.
            Rect r = ViewUtils2.locateView(mContentView.findViewById(R.id.iv_arrow));
            Rect ir;
            for (WeakReference<ImageView> ivTmp : mIvList) {
                // The index into mList is read from the tag set on the image in instantiateItem.
                if (ivTmp == null || ivTmp.get() == null)
                    continue;
                // instantiateItem stores an Integer under this key for every slot it registers, so
                // the cast matches all entries in mIvList.
                int index = (Integer) ivTmp.get().getTag(R.id.iv_logo1);
                ir = ViewUtils2.locateView(ivTmp.get());
                if (ir.contains((int) event.getRawX(), (int) event.getRawY())) {
                    if (ir.centerX() == r.centerX()) {
                        if (MLog.isLogLevelAboveDebug()) MLog.debug("ly", "hit item view self");
                        return true;
                    }
                    mPopWindow.dismiss();
                    // The index check skips indexes that no longer fit mList. Items in state "0",
                    // which initItemView draws with the lock icon, get no tip.
                    if (mList != null && index <= mList.size() - 1
                                && (mList.get(index) != null)
                                && !("0".equals(mList.get(index).get("state")))) {
                        ImageView iv = ivTmp.get();
                        if (iv != null) {
                            showTips(iv);
                            // performClick runs the listener installed by initItemView, which may
                            // send a set request.
                            iv.performClick();
                        }
                    }
                    return true;
                }
            }

            return false;
        }
    };

    ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {

            int w = mViewPager.getWidth();
            int itemSize = getResources().getDimensionPixelOffset(R.dimen.noble_profile_item_size);
            int margin = (w - itemSize * 4) / 3;
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("OnGlobalLayoutListener", "w=" + w + ",item-size=" + itemSize + ",margin=" + margin);
            }
            mPageMargin = w - itemSize - margin;
            mViewPager.setPageMargin(-mPageMargin);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                mViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(
                        this);
            } else {
                mViewPager.getViewTreeObserver().removeGlobalOnLayoutListener(
                        this);
            }
        }
    };

    /**
     * Only page selection is handled; it keeps the indicator dots in step with the pager.
     */
    ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            setIndicator(position);

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                    int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Page p shows mList entries 4p to 4p+3 in slots 1 to 4 of a shared item layout. Page views
     * are reused from mRecycleBin once they are detached.
     */
    private class NobleProfileAdapter extends PagerAdapter {

        /**
         * Number of pending POSITION_NONE answers. notifyDataSetChanged sets it to the page count,
         * so every current page is reported gone and rebuilt from the new list.
         */
        int mChildCount = 0;

        @Override
        public void notifyDataSetChanged() {
            mChildCount = getCount();
            super.notifyDataSetChanged();
        };

        @Override
        public int getItemPosition(Object object) {
            // Example: with 3 pages, the next 3 calls return POSITION_NONE, and the pager destroys
            // and re-creates those pages. Later calls fall back to the default answer.
            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }

            return super.getItemPosition(object);
        }

        @Override
        public float getPageWidth(int position) {
            return 1.0f;
        }

        /**
         * Ceiling of size / 4. For example, 0 items give 0 pages, 1 to 4 items give 1, 8 give 2,
         * and 9 give 3.
         */
        @Override
        public int getCount() {
            int c = mList.size();
            if (c == 0) {
                return 0;
            }

            if (c < 4) {
                return 1;
            } else {
                if (c % 4 == 0) {
                    return c / 4;
                } else {
                    return c / 4 + 1;
                }

            }

        }

        /**
         * instantiateItem returns the page view itself as its key object, so an identity check is
         * enough.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Takes the first recycled page that has no parent, or else inflates a new one and keeps
         * it in mRecycleBin. It then fills this page's slots and adds the page to the container.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = null;
            for (View v : mRecycleBin) {
                // A page with no parent is out of the pager, because destroyItem removed it from
                // the container.
                if (v.getParent() == null) {
                    itemView = v;
                    break;
                }
            }

            if (itemView == null) {
                itemView = LayoutInflater.from(getActivity()).inflate(R.layout.noble_profile_item_layout, null);
                mRecycleBin.add(itemView);
            }

            // count is the 1-based slot within the page and i is the mList index. For position 2
            // with 10 items, i runs 8 and 9 into slots 1 and 2.
            int count = 0;
            int index = 0;
            index = position * 4;
            int base = index;
            for (int i = index; i < Math.min(base + 4, mList.size()); i++) {
                count++;
                // Slot views are found at run time by building resource names such as iv_logo1 to
                // iv_logo4 from the slot number.
                int rid = getResources().getIdentifier(
                            getActivity().getPackageName() + ":id/iv_logo" + count, null,
                            null);
                int tid = getResources().getIdentifier(
                            getActivity().getPackageName() + ":id/txt_info" + count, null,
                            null);
                int srid = getResources().getIdentifier(
                            getActivity().getPackageName() + ":id/iv_flag" + count, null,
                            null);
                int slid = getResources().getIdentifier(
                            getActivity().getPackageName() + ":id/iv_lock" + count, null,
                            null);
                RecycleImageView iv = (RecycleImageView) itemView.findViewById(rid);
                ImageView flagIv = (ImageView) itemView
                            .findViewById(srid);
                ImageView lockIv = (ImageView) itemView
                            .findViewById(slid);
                TextView lableTv = (TextView) itemView.findViewById(tid);
                // Registers the slot image and its mList index for the popup's touch hit test.
                iv.setTag(R.id.iv_logo1, i);
                mIvList.add(new WeakReference<ImageView>(iv));
                if (mList.size() > i && i >= 0)
                    initItemView(flagIv, lockIv, iv, lableTv, mList.get(i));
            }

            container.addView(itemView);
            return itemView;
        }

        /**
         * Detaches the page, hides all four slots so a reused page shows no stale items, and then
         * prunes mIvList.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // The key object is the page view, as returned by instantiateItem.
            ViewGroup vg = (ViewGroup) object;
            container.removeView(vg);

            vg.findViewById(R.id.iv_logo1).setVisibility(View.INVISIBLE);
            vg.findViewById(R.id.iv_logo2).setVisibility(View.INVISIBLE);
            vg.findViewById(R.id.iv_logo3).setVisibility(View.INVISIBLE);
            vg.findViewById(R.id.iv_logo4).setVisibility(View.INVISIBLE);
            vg.findViewById(R.id.txt_info1).setVisibility(View.INVISIBLE);
            vg.findViewById(R.id.txt_info2).setVisibility(View.INVISIBLE);
            vg.findViewById(R.id.txt_info3).setVisibility(View.INVISIBLE);
            vg.findViewById(R.id.txt_info4).setVisibility(View.INVISIBLE);
            vg.findViewById(R.id.iv_flag1).setVisibility(View.INVISIBLE);
            vg.findViewById(R.id.iv_flag2).setVisibility(View.INVISIBLE);
            vg.findViewById(R.id.iv_flag3).setVisibility(View.INVISIBLE);
            vg.findViewById(R.id.iv_flag4).setVisibility(View.INVISIBLE);
            vg.findViewById(R.id.iv_lock1).setVisibility(View.INVISIBLE);
            vg.findViewById(R.id.iv_lock2).setVisibility(View.INVISIBLE);
            vg.findViewById(R.id.iv_lock3).setVisibility(View.INVISIBLE);
            vg.findViewById(R.id.iv_lock4).setVisibility(View.INVISIBLE);

            // A reference is removed only when the image has a parent and a grandparent, and the
            // grandparent has no parent. References already cleared, or whose ancestor chain ends
            // sooner or later, stay in the list.
            Iterator<WeakReference<ImageView>> it = mIvList.iterator();
            while (it.hasNext()) {
                WeakReference<ImageView> tempRef = it.next();
                if (tempRef == null)
                    continue;
                ImageView tempIv = tempRef.get();
                if (tempIv == null)
                    continue;
                ViewParent parent = tempIv.getParent();
                if (parent == null)
                    continue;
                ViewParent superParent = parent.getParent();
                if (superParent == null)
                    continue;
                ViewParent superSuperParent = superParent.getParent();
                if (superSuperParent == null) {
                    it.remove();
                }
            }
        }

    }

    /**
     * Scales the raw value by 0.1 and formats it with one decimal. Above 10000 it switches to
     * units of 万 (10,000). For example, 123456 becomes 12345.6 and then "1.2万", while 5000 becomes
     * "500.0".
     */
    private String getMathValue(long value) {
        double tempV = value * 0.1d;
        if (tempV > 10000) {
            return String.format("%.1f", tempV / 10000) + "万";
        } else {
            return String.format("%.1f", tempV);
        }
    }

    /**
     * Works like getMathValue but truncates instead of rounding in the 万 range. For example,
     * 129990 becomes 12999.0, then floor(12.999) / 10 = 1.2, giving "1.2万" where getMathValue
     * gives "1.3万".
     */
    private String getCurValue(long value) {
        double temp = value * 0.1d;
        if (temp > 10000) {
            temp = Math.floor(temp / 1000) / 10;
            return temp + "万";
        } else {
            return String.format("%.1f", value * 0.1d);
        }
    }

    /**
     * Does nothing while EntIdentity.myNobleInfo is null. Otherwise it fills the name, honour
     * ratio, progress, portrait, level, points and expiry text. It then switches the card between
     * the grey overdue look and the normal look, and labels the button 开通 or 续费 depending on
     * EntIdentity.isNobleOpen().
     */
    private void initNobleGrowthInfo() {
        if (EntIdentity.myNobleInfo != null) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "initNobleGrowthInfo " + EntIdentity.myNobleInfo);
            }
            mTvName.setText(EntIdentity.myNobleInfo.nick);
            mTvHonorRatio.setText(getCurValue(EntIdentity.myNobleInfo.curHonour) + "/"
                        + getMathValue(EntIdentity.myNobleInfo.goalHonour));
            // Progress is curHonour as a truncated percentage of goalHonour; for example, 350 of
            // 1000 gives 35. With a goalHonour of 0, the double division yields NaN or infinity,
            // which the int cast turns into 0 or Integer.MAX_VALUE.
            mProgressBar.setProgress((int) (EntIdentity.myNobleInfo.curHonour * 1.0
                        / EntIdentity.myNobleInfo.goalHonour * 100));
            int resIdIcon;
            if ("1".equals(EntIdentity.myNobleInfo.sex)) {
                resIdIcon = R.drawable.noble_profile_fragment_default_portriat_boy;
            } else {
                resIdIcon = R.drawable.noble_profile_fragment_default_portriat_girl;
            }
            ImageConfigs config = ImageConfigs.fullImageConfig();
            if (EntIdentity.isNobleOverDue()) {
                config = new ImageConfigs(150, 199);
            }
            ImageLoader2.loadImage(mIvIcon, EntIdentity.myNobleInfo.portriatUrl, resIdIcon,
                        resIdIcon, new ImageLoader2.ImageLoadListener() {
                            @Override
                            public void onResourceReady(Object resource) {
                                if (EntIdentity.isNobleOverDue()) {
                                    ViewUtils2.grayDrawable(mIvIcon);
                                }
                            }

                            @Override
                            public void onLoadFailed(Exception e) {

                            }
                        });
            mTvHonorLevel.setText("LV" + EntIdentity.myNobleInfo.honourLevel);
            int resIcon = NobleResolver.getIconResId(EntIdentity.myNobleInfo.nobleLevel);
            mIvMeta.setImageResource(resIcon);
            // The points string is parsed to a long and then scaled and formatted the same way as
            // the honour goal.
            String pointStr = getMathValue(StringUtils
                        .safeParseLong(EntIdentity.myNobleInfo.jifen));
            if (pointStr != null) {
                mTvPoint.setText(pointStr);
            }
            String expireInfo;
            // remaining time is in seconds
            long remianTime = EntIdentity.myNobleInfo.nobleEndTime;
            // Each branch covers one day-long window of seconds. For example, 500000 falls in
            // (5×86400, 6×86400] = (432000, 518400], so the text reads 5天后到期. Any value up to one
            // day reads 今天24:00到期.
            if (remianTime <= 3600 * 24 * 7 && remianTime > 3600 * 24 * 6) {
                expireInfo = "<font color='#FF0000'>" + "6天后到期" + "</font>";
            } else if (remianTime <= 3600 * 24 * 6 && remianTime > 3600 * 24 * 5) {
                expireInfo = "<font color='#FF0000'>" + "5天后到期" + "</font>";
            } else if (remianTime <= 3600 * 24 * 5 && remianTime > 3600 * 24 * 4) {
                expireInfo = "<font color='#FF0000'>" + "4天后到期" + "</font>";
            } else if (remianTime <= 3600 * 24 * 4 && remianTime > 3600 * 24 * 3) {
                expireInfo = "<font color='#FF0000'>" + "3天后到期" + "</font>";
            } else if (remianTime <= 3600 * 24 * 3 && remianTime > 3600 * 24 * 2) {
                expireInfo = "<font color='#FF0000'>" + "2天后到期" + "</font>";
            } else if (remianTime <= 3600 * 24 * 2 && remianTime > 3600 * 24 * 1) {
                expireInfo = "<font color='#FF0000'>" + "1天后到期" + "</font>";
            } else if (remianTime <= 3600 * 24 * 1 && remianTime > 0) {
                expireInfo = "<font color='#FF0000'>" + "今天24:00到期" + "</font>";
            } else if (EntIdentity.isNobleOverDue()) {
                expireInfo = "<font color='#FF0000'>" + EntIdentity.getOverDueDateString()
                            + "</font>";
            } else {
                expireInfo = "";
            }

            if (!StringUtils2.empty(expireInfo)) {
                mTvDate.setText(Html.fromHtml(expireInfo));
            } else {
                mTvDate.setText("");
            }
            // The upgrade icon shows while the noble can still be capped and upgraded.
            if (!EntIdentity.myNobleInfo.isFengDingUp) {
                mIconUpdate.setVisibility(View.GONE);
            } else {
                mIconUpdate.setVisibility(View.VISIBLE);
            }
            // In the overdue look, the expired layout is shown, the icons and the level background
            // are greyed, the super icon is hidden and the progress bar turns grey. The else
            // branch undoes each of these, so calling this method again after renewal restores the
            // normal look.
            if (EntIdentity.isNobleOverDue()) {
                mLayoutExpire.setVisibility(View.VISIBLE);
                ViewUtils2.grayDrawable((mIvMeta));
                mIvSuper.setVisibility(View.GONE);
                ViewUtils2.grayDrawable(mIconUpdate.getBackground());
                ViewUtils2.grayDrawable(mTvHonorLevel.getBackground());
                mTvHonorLevel
                            .setTextColor(getResources().getColor(R.color.white));
                mProgressBar
                            .setProgressDrawable(ContextCompat.getDrawable(getActivity(),
                                                    R.drawable.noble_profile_overdue_progress_bg));
                mTvHonorRatio.setTextColor(Color.parseColor("#333333"));

            } else {
                mLayoutExpire.setVisibility(View.GONE);
                ViewUtils2.clearColorFilter(mIvMeta.getDrawable());
                ViewUtils2.clearColorFilter(mIconUpdate.getBackground());
                ViewUtils2.clearColorFilter(mTvHonorLevel.getBackground());
                mTvHonorLevel.setTextColor(getResources().getColor(
                            R.color.color_yellow));
                mProgressBar
                            .setProgressDrawable(ContextCompat.getDrawable(getActivity(),
                                                    R.drawable.noble_profile_progress_bg2));
                // The super icon appears only in the normal look. It is loaded from superIconUrl,
                // with the king drawable passed as fallback.
                if (EntIdentity.myNobleInfo.isSuper) {
                    mIvSuper.setVisibility(View.VISIBLE);
                    ImageLoader2.loadImage(EntIdentity.myNobleInfo.superIconUrl, mIvSuper,
                                ImageConfigs.defaultImageConfig(), R.drawable.king,
                                R.drawable.king);
                } else {
                    mIvSuper.setVisibility(View.GONE);
                }
                mTvHonorRatio.setTextColor(Color.parseColor("#8b4b00"));
            }
            if (EntIdentity.isNobleOpen()) {
                mBtnXf.setText("开通");
                mBtnXf.setBackgroundResource(R.drawable.btn_orange_selector);
            } else {
                mBtnXf.setText("续费");
                mBtnXf.setBackgroundResource(R.drawable.btn_green_selector);

            }
        }

    }

    /**
     * Highlights the dot at index and resets all the others. An index past the dot count leaves
     * every dot unselected.
     */
    private void setIndicator(int index) {

        int count = mLayoutIndicate.getChildCount();

        for (int i = 0; i < count; i++) {
            TextView tvTmp = (TextView) mLayoutIndicate.getChildAt(i);
            if (index == i) {
                tvTmp.setBackgroundResource(R.drawable.noble_profile_dot_bg_selected);
            } else {
                tvTmp
                            .setBackgroundResource(R.drawable.noble_profile_dot_bg_unselected);
            }
        }
    }

    /**
     * Hides the personal page component when that core exists, then routes by view id. The button
     * opens the open or renew page; the portrait, more-profile text and progress row open the
     * noble center.
     */
    @Override
    public void onClick(View clickView_) {
        if (CoreManagerBase.getCore(IProfileBasic.class) != null) {
            CoreManagerBase.getCore(IProfileBasic.class).hidePersonalPageComponent(
                    clickView_);
        }
        int id = clickView_.getId();
        if (id == R.id.btn_xufei) {
            // A renewal link needs a current top mic id. While it is 0 or below, only a "fetching
            // mic order" toast is shown.
            if ( channelLinkCore.getCurrentTopMicId() > 0) {
                EntIdentity.WebEntry entry;
                // The open-or-renew choice selects both the web entry and the statistic sub-code
                // sent below: "0001" for open and "0002" for renew.
                if (EntIdentity.isNobleOpen()) {
                    entry = EntIdentity.WebEntry.open_noble;
                } else {
                    entry = EntIdentity.WebEntry.channelNobleRecharge;
                }

                // The link carries the top mic id, the channel's top and sub ids, and the uid.
                String url = EntIdentity.appendUrlParams(entry,
                            channelLinkCore.getCurrentTopMicId(),
                            channelLinkCore.getCurrentChannelInfo().topSid,
                            channelLinkCore.getCurrentChannelInfo().subSid,
                            LoginUtil.getUid());
                if (CoreApiManager.getInstance().getApi(NavigationUtilApi.class) != null) {
                    CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView(getActivity(), url);
                }
                if (entry == EntIdentity.WebEntry.open_noble) {
                    CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(
                            LoginUtil.getUid(),
                            "51007",
                            "0001",
                            LiveStatistic.createliveChannelBaseProperty());
                } else {
                    CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(
                            LoginUtil.getUid(),
                            "51007",
                            "0002",
                            LiveStatistic.createliveChannelBaseProperty());
                }
            } else {
                Toast.makeText(getActivity().getApplicationContext(),
                            "正在获取麦序...", Toast.LENGTH_SHORT).show();
            }

        } else if (id == R.id.iv_icon || id == R.id.tv_more_profile
                    || id == R.id.progress_layout) {
            // Unlike the button, this path does not wait for a positive top mic id.
            if (CoreApiManager.getInstance().getApi(NavigationUtilApi.class) != null) {
                String url = EntIdentity.appendUrlParams(EntIdentity.WebEntry.noble_center,
                        channelLinkCore.getCurrentTopMicId(),
                        channelLinkCore.getCurrentChannelInfo().topSid,
                        channelLinkCore.getCurrentChannelInfo().subSid,
                        LoginUtil.getUid());
                CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView(getActivity(), url);
            }
        }
    }

    /**
     * Closes a showing popup along with the view, then unbinds the bus events that onViewCreated
     * bound.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPopWindow != null && mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        }
        if (mNobleProfileComponetSniperEventBinder != null) {
            mNobleProfileComponetSniperEventBinder.unBindEvent();
        }
    }

    private void zoomIn(View v) {
        float mSkinSize = 1.0f;
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.1f, mSkinSize, 0.1f,
                    mSkinSize, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        v.startAnimation(scaleAnimation);
    }

    private void shake(View v) {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, -5, 0,
                    -5);
        translateAnimation.setDuration(400);
        animationSet.addAnimation(translateAnimation);
        TranslateAnimation translateAnimation2 = new TranslateAnimation(0, 5, 0,
                    -5);
        translateAnimation2.setDuration(400);
        translateAnimation2.setStartOffset(400);
        animationSet.addAnimation(translateAnimation2);
        TranslateAnimation translateAnimation3 = new TranslateAnimation(0, -5, 0,
                    5);
        translateAnimation3.setDuration(400);
        translateAnimation3.setStartOffset(800);
        animationSet.addAnimation(translateAnimation3);
        TranslateAnimation translateAnimation4 = new TranslateAnimation(0, 5, 0,
                    5);
        translateAnimation4.setDuration(400);
        translateAnimation4.setStartOffset(1200);
        animationSet.addAnimation(translateAnimation4);
        animationSet.setInterpolator(new CycleInterpolator(100));
        v.startAnimation(animationSet);
    }

    /**
     * Binds one slot from its item map. The label is 活动 for type "1", or else LV plus the level.
     * When a uri is present, the image loads and the background, flag and lock reflect the state;
     * while the noble is overdue, every item is drawn unselected with no flag or lock. The click
     * listener installed here sends set requests through NobleCoreService.
     */
    void initItemView(final ImageView flagIv, final ImageView lockIv, RecycleImageView iv,
                final TextView tv, final Map<String, String> itemData) {

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "initItemView--itemData=" + itemData);
        }
        String state = itemData.get("state");
        String type = itemData.get("type");
        // A missing id becomes "0", which the click handler parses to actId 0.
        final String id = itemData.get("id") == null ? "0" : itemData.get("id");
        tv.setVisibility(View.VISIBLE);
        iv.setVisibility(View.VISIBLE);
        if ("1".equals(type)) {
            tv.setText("活动");
        } else {
            if (itemData.get("level") != null)
                tv.setText("LV" + itemData.get("level"));
        }

        final String curState = state;
        if (itemData.get("uri") != null) {
            iv.setTag(itemData.get("uri"));
            int resIdIcon;
            if ("1".equals(EntIdentity.myNobleInfo.sex)) {
                resIdIcon = R.drawable.noble_flow_facecoder_boy;
            } else {
                resIdIcon = R.drawable.noble_flow_facecoder_girl;
            }
            ImageConfigs config = ImageConfigs.fullImageConfig();
            if (EntIdentity.isNobleOverDue()) {
                config = new ImageConfigs(80, 79);
                iv.setBackgroundResource(R.drawable.noble_profile_item_unselected);
                flagIv.setVisibility(View.INVISIBLE);
                lockIv.setVisibility(View.INVISIBLE);
            } else {
                // State "0" shows the lock, state "1" is plain unselected, and state "2" is
                // selected with the flag only while mIsOn is true.
                if ("0".equals(state)) {
                    config = new ImageConfigs(80, 79);
                    iv.setBackgroundResource(R.drawable.noble_profile_item_unselected);
                    flagIv.setVisibility(View.INVISIBLE);
                    lockIv.setVisibility(View.VISIBLE);
                } else if ("1".equals(state)) {
                    iv.setBackgroundResource(R.drawable.noble_profile_item_unselected);
                    flagIv.setVisibility(View.INVISIBLE);
                    lockIv.setVisibility(View.INVISIBLE);

                } else if ("2".equals(state)) {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "mIsOn=%b,level=%s", mIsOn,
                                    itemData.get("level"));
                    }
                    if (mIsOn) {
                        iv.setBackgroundResource(R.drawable.noble_profile_item_selected);
                        flagIv.setVisibility(View.VISIBLE);
                        lockIv.setVisibility(View.INVISIBLE);

                    } else {
                        iv.setBackgroundResource(R.drawable.noble_profile_item_unselected);
                        flagIv.setVisibility(View.INVISIBLE);
                        lockIv.setVisibility(View.INVISIBLE);

                    }
                }
            }

            // Loaded after the state styling. The placeholder face follows sex, as in the popup
            // icon.
            ImageLoader2.loadImage(iv, itemData.get("uri"), resIdIcon);
        }

        // Type "0" items act only when nobleEndTime is positive and the state is not "0". State
        // "1" shows the tip and sends a set request for this id. State "2" shows the tip and sends
        // a request only while mIsOn is false. Type "1" items send a request unless endTime is
        // "0".
        iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug("NobleProfileFragment", "[item onClick] state=" + state);
                }
                if ("0".equals(type)) {
                    long freeDays = EntIdentity.myNobleInfo.nobleEndTime;
                    if (freeDays > 0 && !"0".equals(curState)) {
                        if ("1".equals(curState)) {
                            showTips(v);
                            long actId = 0;
                            // An id that is not a number is logged, and the request is still sent
                            // with actId 0.
                            try {
                                actId = Long.parseLong(id);
                            } catch (NumberFormatException e) {
                                MLog.error(TAG,
                                            "NobleProfileFragment actId invalid!");
                            }
                            CoreManagerBase.getCore(NobleCoreService.class).setNobelActFlastLight(
                                        LoginUtil.getUid(), actId);

                        } else if ("2".equals(curState)) {
                            if (!mIsOn) {
                                long actId = 0;
                                try {
                                    actId = Long.parseLong(id);
                                } catch (NumberFormatException e) {
                                    MLog.error(TAG,
                                                "NobleProfileFragment actId invalid!");
                                }
                                CoreManagerBase.getCore(NobleCoreService.class).setNobelActFlastLight(LoginUtil.getUid(),
                                            actId);

                            }
                            showTips(v);
                        }
                    }
                } else if ("1".equals(type)) {
                    String endTimeStr = itemData.get("endTime");
                    if (!"0".equals(endTimeStr)) {
                        long actId = 0;
                        try {
                            actId = Long.parseLong(id);
                        } catch (NumberFormatException e) {
                            MLog.error(TAG,
                                        "NobleProfileFragment actId invalid!");
                        }
                        CoreManagerBase.getCore(NobleCoreService.class).setNobelActFlastLight(
                                    LoginUtil.getUid(), actId);

                    }
                }

            }
        });
        // A long press runs the same click handler and returns false, reporting the long press as
        // not consumed.
        iv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                v.performClick();
                return false;
            }
        });

    }

    /**
     * Only a success result of 0 for the signed-in uid refreshes the card. The card is drawn from
     * EntIdentity.myNobleInfo, not from fields of the response.
     */
    @BusEvent(sync = true)
    public void onNobelGrowupCardRsp(NobleQueryResponse eventArgs_) {

        NobleProtocols2.NobleGrowupCardRsp rsp = eventArgs_.getRsp();
        if (rsp.result.intValue() == 0
                    && rsp.uid.longValue() == LoginUtil.getUid()) {
            initNobleGrowthInfo();

        }

    }

    /**
     * Bus entry point. It unwraps the response and shares the path initViews uses for the cached
     * list.
     */
    @BusEvent(sync = true)
    public void onNobelActFlastLightRsp(NobleSettingResponse eventArgs_) {
        onNobelActFlastLightRsp(eventArgs_.getRsp());
    }

    /**
     * On success for the signed-in uid, replaces the item list, rebuilds every page, recreates one
     * dot per page and chooses the page to show. Any other result or uid leaves everything
     * unchanged.
     */
    public void onNobelActFlastLightRsp(NobleProtocols2.NobleActFlashLightRsp rsp) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onNobelActFlastLightRsp");
        }

        if (rsp.result.intValue() == 0 && rsp.uid.longValue() == LoginUtil.getUid()) {
            // isOn 0 means on; any other value means off.
            mIsOn = rsp.isOn.intValue() == 0 ? true : false;
            mList.clear();
            // Cleared together with mList so that images of the old list are dropped as the
            // pages rebuild.
            mIvList.clear();
            mList.addAll(rsp.infoList);
            // The adapter override arms POSITION_NONE for every current page, so all pages are
            // rebuilt from the new list.
            mAdapter.notifyDataSetChanged();

            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG,
                            "onNobelActFlastLightRsp list.size=%d,rsp.vecInfo.size=%d",
                            mList.size(), rsp.infoList.size());
            }

            mLayoutIndicate.removeAllViews();
            // One dot is created per page from getCount, so 9 items give 3 dots. Every dot starts
            // unselected.
            for (int i = 0; i < mAdapter.getCount(); i++) {
                TextView tv = new TextView(getActivity());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(indicatorDotSize, indicatorDotSize);
                if (i > 0)
                    lp.leftMargin = mMarginLeft;
                tv.setLayoutParams(lp);
                tv.setBackgroundResource(R.drawable.noble_profile_dot_bg_unselected);
                mLayoutIndicate.addView(tv);
            }

            // After the loop, count is the 1-based position of the first state "2" item and
            // nUnselect is the number of items before it. With no such item, nUnselect equals the
            // list size.
            int count = 0;
            int nUnselect = 0;
            for (Map<String, String> m : mList) {
                count++;
                if (!"2".equals(m.get("state"))) {
                    nUnselect++;
                } else if ("2".equals(m.get("state"))) {
                    break;
                }
            }

            if (nUnselect == mList.size()) {
                // nothing selected: the default page depends on the noble level
                if (EntIdentity.myNobleInfo == null || EntIdentity.myNobleInfo.honourLevel < 4) {
                    mViewPager.setCurrentItem(0);
                } else if (EntIdentity.myNobleInfo.honourLevel > 7) {
                    mViewPager
                                .setCurrentItem(mAdapter.getCount() - 1 >= 0 ? mAdapter
                                            .getCount() - 1
                                            : 0);
                }
            } else {
                // show the page of the selected item
                mViewPager.setCurrentItem(((count - 1) / 4));
            }
            // The dots were all recreated unselected above, so the current page's dot is
            // highlighted here directly.
            setIndicator(mViewPager.getCurrentItem());
        }

    }

    @BusEvent(sync = true)
    public void onSetNobelActFlastLightRsp(NobleWriteResponse eventArgs_) {

        NobleProtocols2.NobleSetFlashLightRsp rsp = eventArgs_.getRsp();

        if (rsp.result.intValue() == 0) {
            if (rsp.uid.longValue() == LoginUtil.getUid()) {

            }
        }

    }

    /**
     * For the signed-in uid, and only while the view exists, refreshes the name, honour ratio,
     * progress, points and upgrade icon. The values come from EntIdentity.myNobleInfo, not from
     * the event; the progress math matches initNobleGrowthInfo.
     */
    @BusEvent(sync = true)
    public void onNobleHonourChanged(NobleOperationResponse eventArgs_) {
        NobleProtocols2.NobleCardHonour rsp = eventArgs_.getRsp();
        // getView() is null before the view is created and after it is destroyed; in those cases
        // the view fields must not be written.
        if (getView() == null){
            return;
        }
        if (EntIdentity.myNobleInfo != null){
            if (rsp.myUid.longValue() == LoginUtil.getUid()){
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "onNobleHonourChanged");
                }

                mTvName.setText(EntIdentity.myNobleInfo.nick);
                mTvHonorRatio.setText(getCurValue(EntIdentity.myNobleInfo.curHonour) + "/"
                            + getMathValue(EntIdentity.myNobleInfo.goalHonour));
                mProgressBar.setProgress((int) (EntIdentity.myNobleInfo.curHonour * 1.0
                            / EntIdentity.myNobleInfo.goalHonour * 100));
                if (mTvPoint != null) {
                    String pointStr = getMathValue(StringUtils
                                .safeParseLong(EntIdentity.myNobleInfo.jifen));
                    if (pointStr != null) {
                        mTvPoint.setText(pointStr);
                    }
                }

                if (!EntIdentity.myNobleInfo.isFengDingUp) {
                    mIconUpdate.setVisibility(View.GONE);
                } else {
                    mIconUpdate.setVisibility(View.VISIBLE);
                }
            }
        }

    }



    /**
     * Binds bus events once the view exists, so handlers that write to views run only after
     * onCreateView. The binder is created once and reused on later calls.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (mNobleProfileComponetSniperEventBinder == null) {
            mNobleProfileComponetSniperEventBinder = new NobleProfileComponet$$EventBinder();
        }
        mNobleProfileComponetSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }
}

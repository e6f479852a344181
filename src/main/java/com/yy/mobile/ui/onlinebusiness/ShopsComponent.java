/*
 * Bottom pop-up dialog listing shelf goods for the current top-mic id, shown vertically in
 * portrait and as a horizontal strip in landscape. The mode is fixed by the factory method and
 * kept across recreation. The list is filled from the BusinessService2 cache when it has entries;
 * otherwise a shelves request is sent and the list is built once a non-empty GoodsRefreshEvent
 * arrives. Tapping a usable item's button sends a subscribe request that toggles its
 * recommendation. The CodeStringEvent result closes the dialog, updates the cached item and shows
 * a toast.
 */
package com.yy.mobile.ui.onlinebusiness;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.mobile.entlive.events.CodeStringEvent;
import com.duowan.mobile.entlive.events.GoodsRefreshEvent;
import com.duowan.mobile.entlive.events.TimerEndEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;
import com.yy.mobile.ui.onlinebusiness.adapter.ShelvesAdapter;
import com.yy.mobile.ui.widget.horizontallist.HListView;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.business.BusinessGoodsInfo;
import com.garvato.core.business.BusinessService2;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.statistic.StatisticReporter2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopsComponent extends BasePopupComponent implements EventCompat {
    private static final String TAG = "ShopsComponent";
    private ListView shopsList;
    private HListView shopsListLandspace;
    /**
     * Items backing the adapter; rows are addressed by position into this list, which each
     * non-empty GoodsRefreshEvent replaces wholesale.
     */
    private List<BusinessGoodsInfo> mDatas;
    private ShelvesAdapter shelvesAdapter;
    private View rootView;
    private boolean isLandspace = false;
    /**
     * Static flag cleared in onDestroy; nothing in this class sets it true.
     */
    public static boolean ShopsComponentUIShow = false;
    /**
     * Set at the end of onCreateView; while it is null, book clicks send nothing.
     */
    private BaseChannelCore channelLinkCore;
    private EventBinder mShopsComponentSniperEventBinder;

    /**
     * Always build through one of the factories, because on first creation onCreate reads the flag
     * from the arguments without a null check.
     */
    public static ShopsComponent newInstanceByPortrait() {
        ShopsComponent component = new ShopsComponent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isLandspace", false);
        component.setArguments(bundle);
        return component;
    }

    public static ShopsComponent newInstanceByLandspace() {
        ShopsComponent component = new ShopsComponent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isLandspace", true);
        component.setArguments(bundle);
        return component;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence over the arguments, so a recreated dialog keeps its
        // orientation mode.
        if (savedInstanceState != null) {
            isLandspace = savedInstanceState.getBoolean("isLandspace");
        } else {
            isLandspace = getArguments().getBoolean("isLandspace");
        }
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isLandspace", isLandspace);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.slide_dialog_animation);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Portrait uses a fixed 324dp height, the same as the portrait web panel; landscape wraps
        // its content, the 126dp strip.
        if (isLandspace) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        }else{
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) DisplayUtils2.convertDpToPixel(324, BasicConfig.getInstance().getAppContext()));
        }
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On inflate failure the error is logged and no view is returned, so no list is built.
        try {
            rootView = inflater.inflate(R.layout.dialog_liveroom_shops, container);

        }catch (Throwable e){
            MLog.error(TAG,e.getMessage());
            return null;
        }
        mDatas = new ArrayList<>();
        if (CoreManagerBase.getCore(BusinessService2.class) != null) {
            // Cached goods come from a HashMap, so the list order follows the map's iteration
            // order.
            if (CoreManagerBase.getCore(BusinessService2.class).getGoodsCacheInfosCount() > 0) {
                HashMap<String, BusinessGoodsInfo> map = CoreManagerBase.getCore(BusinessService2.class).getGoodsCacheInfos();
                for (String key : map.keySet()) {
                    mDatas.add(map.get(key));
                }
                setListView();
            } else {
                // With an empty cache the list stays empty until a non-empty GoodsRefreshEvent
                // arrives.
                CoreManagerBase.getCore(BusinessService2.class).requestShelvesList(CoreManagerBase.getChannelLinkCore().getCurrentTopMicId(), 2);
            }
        }
        // Read after the list is built; the click listener needs it before it sends anything.
        channelLinkCore = CoreManagerBase.getCore(BaseChannelCore.class);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bookButtonClickListener != null)
            bookButtonClickListener = null;
        ShopsComponentUIShow = false;
    }

    /**
     * Builds a new adapter from mDatas each time it is called. Portrait uses the layout's
     * ListView. Landscape hides it and adds a horizontal list 126dp high to the root once per view.
     */
    private void setListView() {
        shelvesAdapter = new ShelvesAdapter(getContext(), mDatas,isLandspace);
        // Rows report book clicks to bookButtonClickListener.
        shelvesAdapter.setClickListenerWeakReference(bookButtonClickListener);
        shopsList = (ListView) rootView.findViewById(R.id.shops_list);

        if (isLandspace) {
            shopsList.setVisibility(View.GONE);
            // The parent check also catches a rootView rebuilt by a new onCreateView: the strip
            // kept from the old view is replaced, not reused.
            if (shopsListLandspace == null || shopsListLandspace.getParent() != rootView) {
                shopsListLandspace = new HListView(getContext());
                shopsListLandspace.setOverScrollMode(View.OVER_SCROLL_NEVER);
                RelativeLayout.LayoutParams lp_wv = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp_wv.height = (int) DisplayUtils2.convertDpToPixel(126, BasicConfig.getInstance().getAppContext());
                ((ViewGroup) rootView).addView(shopsListLandspace,lp_wv);
            }
            shopsListLandspace.setAdapter(shelvesAdapter);
        } else {
            shopsList.setAdapter(shelvesAdapter);
        }

    }

    /**
     * Reports a statistic on every tap, even for items then rejected, and only status 1 items go
     * further. A recommending item is sent with flag 0 and any other with 1, so one button
     * toggles. onReceiveAnchorSubscribeResult reads count 1 as recommended and 0 as withdrawn.
     */
    private BookButtonClickListener bookButtonClickListener = new BookButtonClickListener() {
        @Override
        public void bookButtonClick(View view, int position) {
            if (mDatas != null) {
                CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51707", "0012");
                // position must be a valid index into mDatas, the list the current adapter was
                // built from.
                BusinessGoodsInfo info = mDatas.get(position);
                if (info.status != 1) {//非可用状态不允许点击
                    return;
                }
                if (channelLinkCore != null) {
                    if (CoreManagerBase.getCore(BusinessService2.class) != null) {
                        ChannelInfo channelInfo = channelLinkCore.getCurrentChannelInfo();
                        if (info.isRecommending()) {
                            CoreManagerBase.getCore(BusinessService2.class).sendSubscribeGoodsInfo(LoginUtil.getUid(), channelInfo.topSid, channelInfo.subSid, info.mallType, info.itemId, 0);
                        } else {
                            CoreManagerBase.getCore(BusinessService2.class).sendSubscribeGoodsInfo(LoginUtil.getUid(), channelInfo.topSid, channelInfo.subSid, info.mallType, info.itemId, 1);
                        }
                    }
                }
            }
        }
    };

    @BusEvent(busType = 1,busName = "plugin_pluginunionlive", sync = true)
    public void onReceiveShelvesList(GoodsRefreshEvent event){
        List<BusinessGoodsInfo> mList = event.mList;
        long timestamp = event.timestamp;
        if (mList.size() > 0) {//当有数据返回的时候才去刷新叨控件
            // Keeps the event's own list as mDatas and rebuilds the adapter around it.
            mDatas = mList;
            setListView();
        }
    }

    @BusEvent(busType = 1,busName = "plugin_pluginunionlive", sync = true)
    public void onReceiveAnchorSubscribeResult(CodeStringEvent event){
        int mCode = event.mCode;
        int count = event.count;
        int page = event.page;
        String text = event.text;
        long timestamp = event.timestamp;
        // Any result closes the dialog first, the rejection case included.
        dismissAllowingStateLoss();
        if (mCode == 1) {
            // page and text are the keys for the cached item. A missing item still gets its toast
            // and, for count 1, its timer update.
            BusinessGoodsInfo info = CoreManagerBase.getCore(BusinessService2.class).queryLiveRoomGoodsByCache(page, text);
            if (count == 1) {
                if (info != null)
                    info.isRecommending = true;
                CoreManagerBase.getCore(BusinessService2.class).updateTimer(page, text, timestamp);
                Toast.makeText(getContext(), "推荐成功", Toast.LENGTH_SHORT).show();
            } else if (count == 0) {
                if (info != null)
                    info.isRecommending = false;
                Toast.makeText(getContext(), "撤销推荐成功", Toast.LENGTH_SHORT).show();
            }
            // Other count values change nothing but still refresh the list.
            if (shelvesAdapter != null) {
                shelvesAdapter.notifyDataSetChanged();
            }

        } else {
            // Any code other than 1 shows a toast asking the user not to repeat the action so
            // often.
            Toast.makeText(getContext(), "请不要频繁操作", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Refreshes only once a list is built. setListView always creates or reuses the landscape list
     * before the adapter is stored, so that list is non-null here in landscape.
     */
    @BusEvent(busType = 1,busName = "plugin_pluginunionlive")
    public void onTimerEnd(TimerEndEvent event){
        if (shelvesAdapter != null) {
            shelvesAdapter.notifyDataSetChanged();
            if (isLandspace) {
                shopsListLandspace.invalidate();
            } else {
                shopsList.invalidate();
            }
        }

    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // One binder is kept for the component's lifetime and reused on rebinding, and its own
        // flag stops duplicate subscriptions.
        if (mShopsComponentSniperEventBinder == null) {
            mShopsComponentSniperEventBinder = new ShopsComponent$$EventBinder();
        }
        mShopsComponentSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // The null check covers an unbind before any bind.
        if (mShopsComponentSniperEventBinder != null) {
            mShopsComponentSniperEventBinder.unBindEvent();
        }
    }
}

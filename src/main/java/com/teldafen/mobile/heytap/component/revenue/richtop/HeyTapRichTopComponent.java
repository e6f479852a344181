/*
 * Ranking-list component that scopes its queries to a pair of channel ids. newInstance stores the
 * ids in the arguments, and onViewCreated binds bus events and copies the ids into fields.
 * requestData issues the week-rank and gift queries and shows a spinner, and the bus handlers fill
 * the adapter. Results reach the adapter only when both ids are nonzero, but the spinner is hidden
 * on every result or error.
 */
package com.teldafen.mobile.heytap.component.revenue.richtop;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.duowan.mobile.entlive.events.EntErrorProtoEvent;
import com.duowan.mobile.entlive.events.RichTopEListEvent;
import com.duowan.mobile.entlive.events.RichTopFBatchEvent;
import com.teldafen.mobile.heytap.R;
import com.teldafen.mobile.heytap.utils.OPFontUtils;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.util.DensityUtil2;
import com.yy.mobile.ui.gift.widget.RotateCircleProgressBar;
import com.yy.mobile.ui.richtop.core.RichTopGiftInfo;
import com.yy.mobile.ui.richtop.core.RichTopInfo;
import com.yy.mobile.ui.richtop.ui.RichTopComponent;
import com.yy.mobile.ui.utils.ToastUtil;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;

import java.util.List;

/**
 * des : oppo的富豪榜，头部修改了。
 * see RichTopComponent
 */
public class HeyTapRichTopComponent extends RichTopComponent {
    /**
     * Both ids stay 0 until onViewCreated reads them from the arguments. A 0 in either id selects
     * the unscoped queries.
     */
    private long topCid;
    private long subCid;
    private RotateCircleProgressBar mLoadingBar;
    public static HeyTapRichTopComponent newInstance(boolean isMoreInfo, long topCid, long subCid) {
        final HeyTapRichTopComponent f = new HeyTapRichTopComponent();
        final Bundle bundle = new Bundle();
        bundle.putBoolean("showTitle", isMoreInfo);
        bundle.putLong("topCid", topCid);
        bundle.putLong("subCid", subCid);
        f.setArguments(bundle);
        return f;
    }
    /**
     * Created lazily in onViewCreated and kept in this field, so a recreated view reuses the same
     * binder.
     */
    private EventBinder mHeyTapRichTopComponentSniperEventBinder;

    @Override
    protected void initRichTipListAdapter() {
        mAdapter = new HeyTapTopRichListAdapter(getActivity(),false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (mHeyTapRichTopComponentSniperEventBinder == null) {
            mHeyTapRichTopComponentSniperEventBinder = new HeyTapRichTopComponent$$EventBinder();
        }
        // Binding happens before super.onViewCreated, so responses to any request made during the
        // super call reach the handlers.
        mHeyTapRichTopComponentSniperEventBinder.bindEvent(this);
        // The ids are read before the super call, so requestData sees them rather than 0 if it
        // runs during that call.
        if (getArguments() != null) {
            topCid = getArguments().getLong("topCid", 0);
            subCid = getArguments().getLong("subCid", 0);
        }
        super.onViewCreated(view, savedInstanceState);
        if (mNoticeView != null) {
            mNoticeView.setVisibility(View.GONE);

        }
        if(mHeadView instanceof TextView){
            OPFontUtils.INSTANCE.setFont((TextView)mHeadView ,true);

        }

        mLoadingBar = (RotateCircleProgressBar) view.findViewById(R.id.loading_progress);
        mLoadingBar.setBgColor(Color.parseColor("#fce1e4"));
        mLoadingBar.setProgressColor(Color.parseColor("#ea3447"));

        mLoadingBar.setProgress(25);
        // The circle width is 3 dp converted to pixels for the screen density.
        mLoadingBar.setCircleWidth(DensityUtil2.dp2px(3.0F));
    }

    @Override
    protected void requestData() {
        MLog.debug("richtop", topCid+"   /"+subCid);
        // Both ids must be nonzero to scope the query. For topCid 42 and subCid 0, the unscoped
        // queryWeekRank(0, 10) is used.
        if(topCid != 0 && subCid !=0){
            mRichTopCore.queryWeekRank(0, 10, topCid, subCid);
        }else{
            mRichTopCore.queryWeekRank(0, 10);
        }
        // Gift data is requested only when the channel link core exists, the template is not a
        // game template, and the user is logged in. The same both-ids rule then picks the scoped
        // or unscoped call.
        if (CoreManager.getChannelLinkCore() != null && !CoreManager.getChannelLinkCore().isGameTeplate()) {
            if (isLogined()) {
                if(topCid != 0 && subCid !=0){
                    mRichTopCore.queryMyGift(0, 50, topCid, subCid);
                }else{
                    mRichTopCore.queryMyGift(0, 50);
                }
            }
        }

        if (mLoadingBar != null) {
            mLoadingBar.setVisibility(View.VISIBLE);
            mLoadingBar.startRotate();
        }
    }


    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onQueryRichTopList(RichTopFBatchEvent event) {
        List<RichTopInfo> list = event.items;
        // A list is applied only for a scoped channel. With either id at 0, the event only hides
        // the spinner.
        if(topCid != 0 && subCid !=0){
            mListView.onRefreshComplete();
            mAdapter.setTopInfoList(list);
            checkFooterView();
        }
        if (mLoadingBar != null) {
            mLoadingBar.setVisibility(View.GONE);
            mLoadingBar.stopRotate();
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onQueryRichTopGiftList(RichTopEListEvent event) {
        List<RichTopGiftInfo> myGiftInfos = event.items;
        if(topCid != 0 && subCid !=0){
            mListView.onRefreshComplete();
            mAdapter.setGiftInfoList(myGiftInfos);
            checkFooterView();
        }
        if (mLoadingBar != null) {
            mLoadingBar.setVisibility(View.GONE);
            mLoadingBar.stopRotate();
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onQueryRichTopListError(EntErrorProtoEvent event) {
        if (mLoadingBar != null) {
            mLoadingBar.setVisibility(View.GONE);
            mLoadingBar.stopRotate();
        }
        // Any EntErrorProtoEvent on the bus reaches this handler, not only errors from the queries
        // above, and each one shows the toast.
        ToastUtil.showToast("网络不给力，请稍后再试");
    }



    /**
     * 列表不显示底部视图，存在时总是移除。
     */
    @Override
    protected void checkFooterView() {
        // All three must be non-null, so before the list view or adapter exists this does nothing.
        if (mListView != null && mAdapter != null && mFootView != null) {
            mListView.getRefreshableView().removeFooterView(mFootView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the binding made in onViewCreated. The binder object stays in its field for reuse.
        if (mHeyTapRichTopComponentSniperEventBinder != null){
            mHeyTapRichTopComponentSniperEventBinder.unBindEvent();
        }
    }
}

/*
 * Shows a full-screen popup with two MVP rank lists behind an "ours" tab and a "theirs" tab, both
 * drawn through one shared adapter. Creating the view and clicking either tab ask ChannelPkService
 * for the current channel's rank lists. The reply arrives as a PkMvpRankListEvent, which replaces
 * both cached lists and the MVP uids and redraws the tab held in currentPage. Tapping the close
 * views or outside the dialog closes it, and so does any ChannelInfoEvent. Events reach the dialog
 * only between onEventBind and onEventUnBind, through the generated binder.
 */
package com.yy.mobile.channelpk.ui.pkmvp.ui.ranklist;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.channelpk.coremodule.core.ChannelPkService;
import com.yy.mobile.channelpk.coremodule.data.model.MvpRankItem;
import com.yy.mobile.channelpk.coremodule.event.PkMvpRankListEvent;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.telleren.R;
import com.yy.mobile.ui.anchorInfoCard.uicore.AnchorInfoCardCore;
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.CoreManagerBase;

import java.util.ArrayList;
import java.util.List;

public class PkMvpRankPopDialog extends PopupComponent implements View.OnClickListener{
    private static final String TAG = "[channelpk_pk] ";

    private TextView tvOurTab, tvTheirTab;
    private RecyclerView rvRanklist;
    private ImageView ivClose;
    private View llClost;
    private PkMvpRankListAdapter adapter;
    /**
     * Cached rows for tab 0 (ours) and tab 1 (theirs); both start empty and are replaced on each
     * rank event.
     */
    private List<MvpRankItem> leftList = new ArrayList<>();
    private List<MvpRankItem> rightList = new ArrayList<>();
    private RelativeLayout rlNobody;//无数据页面
    /**
     * 0 selects the ours tab and 1 the theirs tab; it defaults to 0 and is read by onCreateView
     * and by each rank event.
     */
    private int currentPage;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View view = layoutInflater.inflate(R.layout.layout_pk_mvp_ranklist, null);
        llClost = view.findViewById(R.id.ll_clost);
        ivClose = view.findViewById(R.id.view_close_ranklist);
        tvOurTab = view.findViewById(R.id.tv_our_ranklist);
        tvTheirTab = view.findViewById(R.id.tv_their_ranklist);
        rvRanklist = view.findViewById(R.id.rv_ranklist);
        rlNobody = view.findViewById(R.id.rl_nobody);

        adapter = new PkMvpRankListAdapter();
        adapter.setListener(new PkMvpRankListAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int postion, long uid) {
                // Only positive uids open the info card, and only while the dialog is attached to
                // an activity whose fragment manager can host it.
                if (uid > 0 && getActivity() != null) {
                    CoreManagerBase.getCore(AnchorInfoCardCore.class).showPersonalInfoCard(getActivity().getSupportFragmentManager(), uid, false);
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        rvRanklist.setLayoutManager(manager);
        // Rows are spaced 14dp apart, converted to pixels once here; the first row gets its own
        // 18dp top offset in SpaceItemDecoration.
        rvRanklist.addItemDecoration(new SpaceItemDecoration((int) DisplayUtils2.convertDpToPixel(14, BasicConfig.getInstance().getAppContext())));
        rvRanklist.setAdapter(adapter);

        ivClose.setOnClickListener(this);
        tvOurTab.setOnClickListener(this);
        tvTheirTab.setOnClickListener(this);
        llClost.setOnClickListener(this);

        // The reply is not returned here; it comes back as a PkMvpRankListEvent handled by
        // onRecieveRankList.
        ChannelInfo channelInfo = CoreManagerBase.getCore(BaseChannelCore.class)
                .getCurrentChannelInfo();
        //请求数据
        CoreManagerBase.getCore(ChannelPkService.class).reqPkMvpRankList(channelInfo.topSid, channelInfo.subSid);
        // On a newly created dialog both lists are still empty, so this shows the no-data view
        // until the reply arrives.
        updateData(currentPage);
        return view;
    }

    /**
     * true selects page 0 and false page 1; call it before the view is created to pick the opening
     * tab, since later calls only take effect at the next rank event.
     */
    public void isChoiceOurs(boolean currentPage) {
        if (currentPage) {
            this.currentPage = 0;
        }else {
            this.currentPage = 1;
        }
    }

    /**
     * 更新数据
     */
    private void updateData(int page) {
        // Any page other than 0 shows rightList; an empty list shows the no-data view, and the
        // adapter copies the list, so later changes here need another setData.
        setCurrentTab(page);
        List<MvpRankItem> rankList;
        if (page == 0) {
            rankList = leftList;
        }else {
            rankList = rightList;
        }
        if (rankList.size() == 0) {
            setNobodyVisible(true);
        }else {
            setNobodyVisible(false);
        }
        adapter.setData(rankList);
    }

    /**
     * 设置选中tab
     * @param currentPage 0或1
     */
    private void setCurrentTab(int currentPage) {
        // Values other than 0 and 1 leave both tabs unchanged.
        if (currentPage == 0) {
            tvOurTab.setSelected(true);
            tvOurTab.setTextColor(Color.parseColor("#1d1d1d"));
            tvTheirTab.setSelected(false);
            tvTheirTab.setTextColor(Color.parseColor("#FBFFFFFF"));
        }else if (currentPage == 1) {
            tvOurTab.setSelected(false);
            tvOurTab.setTextColor(Color.parseColor("#FBFFFFFF"));
            tvTheirTab.setSelected(true);
            tvTheirTab.setTextColor(Color.parseColor("#1d1d1d"));

        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.midtransparent);
        dialog.getWindow().setGravity(Gravity.CENTER);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        ChannelInfo channelInfo = CoreManagerBase.getCore(BaseChannelCore.class)
                .getCurrentChannelInfo();
        int id = v.getId();
        if (id == R.id.tv_our_ranklist) {//oursTab
            // Shows the cached list at once, and storing currentPage means the reply to the new
            // request redraws this same tab.
            updateData(0);
            setCurrentTab(0);
            currentPage = 0;
            CoreManagerBase.getCore(ChannelPkService.class).reqPkMvpRankList(channelInfo.topSid, channelInfo.subSid);
        } else if (id == R.id.tv_their_ranklist) {//theirTab
            updateData(1);
            setCurrentTab(1);
            currentPage = 1;
            CoreManagerBase.getCore(ChannelPkService.class).reqPkMvpRankList(channelInfo.topSid, channelInfo.subSid);
        } else if (id == R.id.view_close_ranklist) {//关闭
            // dismissAllowingStateLoss closes the dialog even after the host state has been saved,
            // where plain dismiss would throw.
            dismissAllowingStateLoss();
        } else if (id == R.id.ll_clost) {//关闭
            dismissAllowingStateLoss();
        }
    }

    /**
     * 设置无荣誉值页面是否显示
     * @param isVisible 是否显示
     */
    private void setNobodyVisible(boolean isVisible) {
        if (isVisible) {
            rlNobody.setVisibility(View.VISIBLE);
        }else {
            rlNobody.setVisibility(View.GONE);
        }
    }

    /**
     * 收到排行榜
     */
    @BusEvent(busName = "plugin_telleren", busType = 1, sync = true)
    public void onRecieveRankList(PkMvpRankListEvent event) {
        MLog.info(TAG, "onRecieveRankList " + event.toString());
        // Both lists are replaced wholesale, so rows from an earlier reply never remain.
        leftList.clear();
        rightList.clear();
        leftList.addAll(event.leftList);
        rightList.addAll(event.rightList);

        if (adapter != null) {
            // The adapter marks any row whose uid equals pkTmvp or pkWmvp.
            adapter.setMvps(event.pkTmvp, event.pkWmvp);
        }
        // Redraws whichever tab is selected; the other list waits until its tab is clicked.
        updateData(currentPage);
    }

    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent Event) {
        // Any channel-info event closes the popup, whatever channel change it reports.
        dismissAllowingStateLoss();
    }

    /**
     * 间距
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {

            // The first row gets an 18dp top gap, converted on each call; every other row gets
            // space pixels.
            if(parent.getChildAdapterPosition(view) == 0) {
                outRect.top = (int) DisplayUtils2.convertDpToPixel(18, BasicConfig.getInstance().getAppContext());
            }else {
                outRect.top = space;
            }
        }
    }

    private EventBinder mPkMvpRankPopDialogSniperEventBinder;


    @Override
    public void onEventBind() {
        super.onEventBind();
        // Created once and reused; the binder's own guard keeps a second bind from subscribing
        // twice.
        if (mPkMvpRankPopDialogSniperEventBinder == null) {
            mPkMvpRankPopDialogSniperEventBinder = new PkMvpRankPopDialog$$EventBinder();
        }
        mPkMvpRankPopDialogSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Skipped when no bind has happened yet.
        if (mPkMvpRankPopDialogSniperEventBinder != null) {
            mPkMvpRankPopDialogSniperEventBinder.unBindEvent();
        }
    }
}

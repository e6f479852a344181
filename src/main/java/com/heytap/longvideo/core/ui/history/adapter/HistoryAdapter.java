/*
 * Backs the history strip of a RecyclerView. It shows at most MAX_SHOW entries, plus one trailing
 * "more" cell when the list is longer. ViewAdapter's binding writes the list into mDatas. A normal
 * cell reports a click through HistoryModelStatUtils and then opens the item through
 * PageNavigationUtils. The more cell opens the full history by deep link and reports a module
 * navigation. pageId, modulePosition and moduleId are set by the adapter's owner and are copied
 * into every report.
 */
package com.heytap.longvideo.core.ui.history.adapter;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.longvideo.api.command.VideoCommandFacade;
import com.heytap.longvideo.common.base.BaseApplication;
import com.heytap.longvideo.common.entity.SignContentEntity;
import com.heytap.longvideo.common.source.model.db.HistoryDataEntity;
import com.heytap.longvideo.common.utils.DeepLinkUtils;
import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.app.PageNavigationUtils;
import com.heytap.longvideo.core.BindingVariables;
import com.heytap.longvideo.core.ui.history.HistoryModelStatUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description: 浏览记录
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

    /**
     * ViewAdapter.getListSize hard-codes the same limit as 15 and 16.
     */
    public static final int MAX_SHOW = 15;

    List<SignContentEntity> mDatas;
    public String pageId = "";
    public String modulePosition = ""; // 模块位置
    public String moduleId = "";// 模块ID

    /**
     * Indexes below 15 return the entry unchanged. Index 15, the more cell, returns mDatas.get(15)
     * with its title overwritten by the count past the limit: 20 entries give "5+". The title is
     * written onto the list's own object, so that entry keeps the count text while it is in
     * mDatas.
     */
    public SignContentEntity getItemByPosition(int position) {
        if (position < MAX_SHOW) {
            return mDatas.get(position);
        }
        SignContentEntity more = mDatas.get(position);
        more.title = mDatas.size() - MAX_SHOW + "+";
        return more;
    }

    @Override
    public int getItemCount() {
        if (mDatas == null) {
            return 0;
        }
        // 20 entries give 16 cells, 15 entries give 15 cells and no more cell, and null gives 0.
        return mDatas.size() > MAX_SHOW ? MAX_SHOW + 1 : mDatas.size();
    }


    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
        SignContentEntity historyData = getItemByPosition(position);
        holder.bind.setVariable(BindingVariables.item, historyData);

    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType. Any unknown type falls back to the normal layout.
        int layoutId;
        switch (viewType) {
            case ItemType.NORMAL:
                layoutId =  R.layout.long_list_item_history;
                break;
            case ItemType.MORE:
                layoutId =  R.layout.long_list_item_history_more;
                break;
            default:
                layoutId =  R.layout.long_list_item_history;
                break;
        }
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        return new HistoryViewHolder(inflate);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < MAX_SHOW) {
            return ItemType.NORMAL;
        }
        return ItemType.MORE;
    }

    class HistoryViewHolder extends RecyclerView.ViewHolder {

        public ViewDataBinding bind;

        public HistoryViewHolder(ViewDataBinding bind) {
            super(bind.getRoot());
            this.bind = bind;
            // The listener is attached once per holder, and the position is read at click time, so
            // a rebound holder reports its current item.
            bind.getRoot().setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            int position = getAdapterPosition();
            SignContentEntity historyData = getItemByPosition(position);
            if (getItemViewType() == ItemType.NORMAL) {
                ArrayMap<String, String> reportParam = new ArrayMap<>();
                reportParam.put("pageID", pageId);
                reportParam.put("modulePos", modulePosition);
                reportParam.put("moduleType", "history");
                reportParam.put("moduleID", moduleId);
                // This value is zero-based. reportClick overwrites "position" in its own copy with
                // the one-based value, but the navigation call below receives this zero-based map.
                reportParam.put("position", position + "");

                ArrayMap<String, String> reportPageParam = new ArrayMap<>();
                reportPageParam.put("parentSid", historyData.parentSid);
                // The play time is forwarded only when it is positive and the item is not
                // complete. The eid is forwarded only when it is non-empty.
                if (historyData.videoPlayTime > 0 && !historyData.isComplete()) {
                    reportPageParam.put("videoPlayTime", String.valueOf(historyData.videoPlayTime));
                }
                if (!TextUtils.isEmpty(historyData.eid)) {
                    reportPageParam.put("videoEid", historyData.eid);
                }
                // A temporary HistoryDataEntity lets the click reuse reportClick. Its sid comes
                // from linkValue and its cpSource from source.
                HistoryDataEntity reportEntity = new HistoryDataEntity();
                reportEntity.sid = historyData.linkValue;
                reportEntity.eid = historyData.eid;
                reportEntity.title = historyData.title;
                reportEntity.contentType = historyData.contentType;
                reportEntity.cpSource = historyData.source;
                HistoryModelStatUtils.reportClick(reportEntity,position,pageId,reportParam);
                PageNavigationUtils.startTargetPageByType(BaseApplication.getInstance(), historyData.linkType,
                        PageNavigationUtils.getTargetLinkValue(historyData.linkValue), historyData.title, reportPageParam, reportParam);
            } else {
                // The more cell opens the history deep link with tab=longVideo, then reports
                // navigation with source page "100007".
                Map<String,String> extraParam = new HashMap<>();
                extraParam.put("tab", "longVideo");
                VideoCommandFacade.openShortVideo(BaseApplication.getInstance(), DeepLinkUtils.buildDeepLink(VideoCommandFacade.defaultScheme,"/yoli/history",extraParam), null);
                HistoryModelStatUtils.reportModuleNavigation(modulePosition+"", moduleId,pageId, "100007");
            }
        }
    }

    /**
     * These values are what getItemViewType returns and what onCreateViewHolder switches on.
     */
    public class ItemType {
        public static final int NORMAL = 0;
        public static final int MORE = 1;
    }
}

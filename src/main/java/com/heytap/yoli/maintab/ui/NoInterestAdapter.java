/*
 * Binds a list of not-interested reasons into no_interest_item rows, each with the
 * NoInterestAdapter2 callback. After a check changes, notifyBtnStatusChange tells that callback
 * whether any reason is now checked.
 */
package com.heytap.yoli.maintab.ui;

import androidx.databinding.ViewDataBinding;

import com.heytap.mid_kit.common.adapter.CommonRecycleViewAdapter;
import com.heytap.mid_kit.common.adapter.ItemClickListener;
import com.heytap.yoli.maintab.ui.databinding.NoInterestItemBinding;
import com.heytap.yoli.pluginmanager.plugin_api.bean.NoInterestInfo;

import java.util.List;

public class NoInterestAdapter extends CommonRecycleViewAdapter<NoInterestInfo> {

    /**
     * The same object given to super, kept with its NoInterestAdapter2 type so onReasonChoose can
     * be called.
     */
    NoInterestAdapter2 callback2;

    public NoInterestAdapter(NoInterestAdapter2 callback) {
        super(callback);
        callback2 = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.no_interest_item;
    }

    /**
     * The cast relies on the base adapter handing back the NoInterestAdapter2 passed to the
     * constructor.
     */
    @Override
    public void setCallback2Binding(ViewDataBinding binding, ItemClickListener callback) {
        ((NoInterestItemBinding) binding).setCallback((NoInterestAdapter2) callback);
    }

    @Override
    public void setInfo2Binding(ViewDataBinding binding, NoInterestInfo info, int adapterPosition) {
        ((NoInterestItemBinding) binding).setInfo(info);
    }

    /**
     * Callers invoke this after toggling an item's check flag so the callback can refresh the
     * submit state.
     */
    public void notifyBtnStatusChange() {
        callback2.onReasonChoose(isReasonChecked());
    }

    /**
     * Returns true on the first checked item; a null or empty list gives false.
     */
    private boolean isReasonChecked() {
        List<NoInterestInfo> list = getDataList();
        if (list != null && !list.isEmpty()) {
            for (NoInterestInfo noInterestInfo : list) {
                if (noInterestInfo.isCheck()) {
                    return true;
                }
            }
        }
        return false;
    }
}

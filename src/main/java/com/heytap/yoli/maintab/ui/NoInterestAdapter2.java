/*
 * Click listener for NoInterestInfo items, with an onReasonChoose hook that does nothing unless
 * overridden.
 */
package com.heytap.yoli.maintab.ui;

import com.heytap.mid_kit.common.adapter.ItemClickListener;
import com.heytap.yoli.pluginmanager.plugin_api.bean.NoInterestInfo;

public class NoInterestAdapter2 extends ItemClickListener<NoInterestInfo> {
    public void onReasonChoose(boolean isChoosed){}
}

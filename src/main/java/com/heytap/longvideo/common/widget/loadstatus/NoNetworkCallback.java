/*
 * Reuses the error layout with its default texts, but its action view calls
 * NetworkUtils.openWirelessSettings instead of retrying the load.
 */
package com.heytap.longvideo.common.widget.loadstatus;

import android.content.Context;
import android.view.View;

import com.heytap.longvideo.common.R;
import com.heytap.longvideo.common.utils.NetworkUtils;
import com.kingja.loadsir.callback.Callback;

/**
 * Description: 无网络视图
 */

public class NoNetworkCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.commonx_layout_error;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        View actionTv =view.findViewById(R.id.tv_common_error_action);
        actionTv.setOnClickListener(v->NetworkUtils.openWirelessSettings());
    }
}

/*
 * Supplies the error layout for a LoadSir status page and, once the view is created, sets its
 * action and message texts to the retry and loading-error strings.
 */
package com.heytap.longvideo.common.widget.loadstatus;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.heytap.longvideo.common.R;
import com.kingja.loadsir.callback.Callback;

/**
 * Description: 错误重试视图
 */

public class ErrorCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.commonx_layout_error;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        // The layout must hold both ids, or findViewById returns null here.
        TextView actionTv =view.findViewById(R.id.tv_common_error_action);
        actionTv.setText(R.string.retry);

        TextView messageTv =view.findViewById(R.id.tv_common_error_msg);
        messageTv.setText(R.string.loading_error);
    }
}

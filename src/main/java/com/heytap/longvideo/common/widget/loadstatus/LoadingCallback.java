/*
 * Supplies the loading layout for a LoadSir status page; returning true from onReloadEvent
 * consumes reload events while this state is shown.
 */
package com.heytap.longvideo.common.widget.loadstatus;

import android.content.Context;
import android.view.View;

import com.heytap.longvideo.common.R;
import com.kingja.loadsir.callback.Callback;

/**
 * Description: 加载中视图
 */

public class LoadingCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.commonx_layout_loading;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}

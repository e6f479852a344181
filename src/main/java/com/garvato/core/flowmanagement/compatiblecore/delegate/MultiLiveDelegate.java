/*
 * Stores the multi-live seat number in the shared seat-number holder after checking it there.
 */
package com.garvato.core.flowmanagement.compatiblecore.delegate;

import com.yy.mobile.util.log.MLog;
import com.garvato.core.flowmanagement.compatiblecore.BaseDelegate;
import com.garvato.core.flowmanagement.multilive.seatno.MultiLiveSeatNoHolder;

/**
 * 多人互动直播代理类
 */
public class MultiLiveDelegate extends BaseDelegate {
    private static final String TAG = "MultiLiveDelegate";

    public void setMultiLiveSeatNo(int index) {
        // An index the holder rejects is logged and replaced with 2, so a seat number is always
        // stored; the caller is not told of the change.
        if (!MultiLiveSeatNoHolder.getInstance().isSeatNoValid(index)) {
            MLog.info(TAG, "setMultiLiveSeatNo: index:%d invalid, change to 2", index);
            index = 2;
        }
        MLog.info(TAG, "setMultiLiveSeatNo: index = [" + index + "]");
        MultiLiveSeatNoHolder.getInstance().setSeatNo(index);
    }
}

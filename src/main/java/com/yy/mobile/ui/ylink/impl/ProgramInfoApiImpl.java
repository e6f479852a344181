/*
 * Program-info bridge. Profile display goes through the navigation helper, and a nickname lookup
 * is requested by dispatching a uid notice action to the store.
 */
package com.yy.mobile.ui.ylink.impl;

import android.content.Context;

import com.yy.mobile.baseapi.model.store.YYStore;
import com.yy.mobile.ui.utils.NavigationHelper;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.coreapi.ProgramInfoApi;
import com.garvato.core.event.args.UidNoticeArgs;

public class ProgramInfoApiImpl extends ProgramInfoApi {
    private final static String TAG = "ProgramInfoApiImpl";

    @Override
    public void showProfileActivity(Context context, long uid, int statFrom, boolean flag) {
        NavigationHelper.toProfile(context, uid);
    }

    @Override
    public void showPushSettingActivity(Context context) {
    }

    @Override
    public void getAnchorNickNameByIM(long anchorUid) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[ProgramInfoFragment] getAnchorNickNameByIM");
        }
        // Nothing is returned here; any result arrives through whatever handles this action in the
        // store.
        YYStore.INSTANCE.dispatch(new UidNoticeArgs(anchorUid));
    }
}

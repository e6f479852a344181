/*
 * Receives results that the WeChat SDK sends back to the app. On creation it builds an IWXAPI with
 * the share app id and hands it the launch intent, and onNewIntent passes later intents to the
 * same instance. The SDK then calls onResp, which on error code 0 updates task record 20 when the
 * transaction contains "join" and marks the share as succeeded. onDestroy detaches the API and
 * clears the field, and the null check in onNewIntent skips any intent that arrives after that.
 */
package com.coloros.yoli.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.ad.SdkKeys;
import com.heytap.mid_kit.common.taskcenter.task.TaskManager2;
import com.heytap.yoli.utils.ShareStateHolder;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";
    private IWXAPI mApi;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        processCreate();
    }

    private void processCreate() {
        // finish only schedules the close, so the rest of this method still runs and the launch
        // intent is handled while the screen is already going away.
        finish();
        this.mApi = WXAPIFactory.createWXAPI(this, SdkKeys.getSHARE_APP_ID(), false);
        IWXAPI iwxapi = this.mApi;
        if (iwxapi != null) {
            iwxapi.handleIntent(getIntent(), this);
        }
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that any later getIntent call returns it instead of the launch
        // intent.
        setIntent(intent);
        IWXAPI iwxapi = this.mApi;
        if (iwxapi != null) {
            iwxapi.handleIntent(intent, this);
        }
    }

    @Override // com.tencent.mm.sdk.openapi.IWXAPIEventHandler
    public void onReq(BaseReq baseReq) {
    }

    @Override // com.tencent.mm.sdk.openapi.IWXAPIEventHandler
    public void onResp(BaseResp baseResp) {
        int errCode = baseResp.errCode;
        // Only code 0 counts as success; every other code is just logged below.
        if (errCode == 0) {
            // The transaction may be null, so it is checked before contains is called.
            if (baseResp.transaction != null && baseResp.transaction.contains("join")) {
                TaskManager2 taskManager2 = TaskManager2.getInstance();
                if (taskManager2 != null) {
                    taskManager2.updateTaskRecord(20, "1", 0);
                }
            }
            ShareStateHolder.Companion.getInstance().setShareResult(true);
        }
        String tag = TAG;
        CommonLog.debug(tag, "onResp.code=%d", Integer.valueOf(baseResp.errCode));
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        super.onDestroy();
        this.mApi.detach();
        this.mApi = null;
    }
}

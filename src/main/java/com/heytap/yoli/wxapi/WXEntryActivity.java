/*
 * Receives results from the IWXAPI SDK. On creation, and again on each new intent, it passes the
 * intent to handleIntent with this activity as the event handler, and the SDK answers through
 * onReq or onResp. Only a response with ERR_OK has an effect. It marks the share result as true in
 * ShareStateHolder, and when the transaction string contains "join" it also updates a record
 * through TaskManager2. finish() is called before handling, so the activity shows no UI of its
 * own.
 */
package com.heytap.yoli.wxapi;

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

  @Override
	protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    processCreate();
	}

	private void processCreate() {
	  finish();

		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		mApi = WXAPIFactory.createWXAPI(this, SdkKeys.getSHARE_APP_ID(), false);
		if (mApi != null) {
      mApi.handleIntent(getIntent(), this);
    }
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// setIntent makes later getIntent calls return this newer intent instead of the one that
		// created the activity.
		setIntent(intent);
		if (mApi != null) {
      mApi.handleIntent(intent, this);
    }
	}

	@Override
  public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
	  // Only ERR_OK changes state; the other listed codes and any unlisted code just fall through
	  // to the log line.
	  switch (resp.errCode) {
      case BaseResp.ErrCode.ERR_COMM: {

      } break;
	    case BaseResp.ErrCode.ERR_OK: {
	      if (resp.transaction != null) {
          // This is a substring match, so any transaction text containing "join" triggers the task
          // update.
          if (resp.transaction.contains("join")) {
            TaskManager2 taskManager = TaskManager2.getInstance();
            if (taskManager != null) {
              taskManager.updateTaskRecord(20, "1", 0);
            }
          }
        }
        ShareStateHolder.Companion.getInstance().setShareResult(true);
      } break;

      case BaseResp.ErrCode.ERR_AUTH_DENIED:
      case BaseResp.ErrCode.ERR_SENT_FAILED:
      case BaseResp.ErrCode.ERR_UNSUPPORT:
      case BaseResp.ErrCode.ERR_USER_CANCEL: {

      } break;
    }
    CommonLog.d(TAG, "onResp.code=%d", resp.errCode);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		mApi.detach();
		// Clearing the field makes the null checks before handleIntent skip any later intent.
		mApi = null;
	}
}

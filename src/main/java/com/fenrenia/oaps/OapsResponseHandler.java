/*
 * Wraps a caller Callback and decides, per response, whether to pass the remote cursor on or to
 * fall back to launching locally. It reads the code in the first result row. Code -9, or params
 * that AppVersionChecker rejects, closes the cursor and runs launchAndRespond. That method starts
 * a service or activity via LaunchUtil and reports the outcome to the caller as a one-row
 * MatrixCursor. Otherwise the caller gets the original cursor along with the params after common
 * fields are added.
 */
package com.fenrenia.oaps;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;

import com.fenrenia.oaps.api.callback.Callback;
import com.fenrenia.oaps.internal.host.util.LaunchUtil;
import com.fenrenia.oaps.params.CommonParams;
import com.fenrenia.oaps.params.ResultParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The default processing after callback
 * If the remote side does not support the request, it falls back to launching directly.
 * After a successful launch, callback msg value: code 1
 * If the launch is unsuccessful, callback msg value: code -8,
 * content msg reason information
 */
public class OapsResponseHandler implements Callback {
    /**
     * Used for the version check and for launching; callback may be null, and results are then
     * dropped.
     */
    Context context;
    Callback callback;

    public OapsResponseHandler(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResponse(Map<String, Object> params, Cursor cursor) {
        Map<String, Object> commonParams = OapsUtils.withCommonParams(context, params);
        // A null cursor produces no callback at all.
        if (cursor != null) {
            // Remote reports no support: fall back to launching directly
            List<Map<String, Object>> datas = OapsUtils.readAllRows(cursor);
            Map<String, Object> result = OapsUtils.firstResult(datas);
            // An empty cursor gives firstResult's default code -8, so it skips the -9 branch and
            // goes on to the version check.
            int code = ResultParams.wrapper(result).getCode();
            if (-9 == code) {
                closeCursor(cursor);
                launchAndRespond(commonParams);
            } else {
                // The check uses the caller's raw params, not commonParams.
                if (!AppVersionChecker.isSupported(context, params)) {
                    closeCursor(cursor);
                    launchAndRespond(commonParams);
                } else {
                    if (callback != null) {
                        // The cursor stays open; nothing here closes it after handing it over.
                        callback.onResponse(commonParams, cursor);
                    }
                }
            }
        }
    }

    /**
     * Close the cursor directly in case of a cursor blocking problem
     */
    protected void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            try {
                cursor.close();
            } catch (Throwable t) {
            }
        }
    }

    /**
     * General processing after callback
     */
    protected void launchAndRespond(Map<String, Object> params) {
        try {
            boolean isLaunched;
            // "/deskdown", "/boot" and "/predown" start a service. Other paths start an activity,
            // with "/dtd" rewritten to "/dt" and "/searchd" to "/search" first. The rewrite
            // changes params in place, so the callback sees the rewritten path.
            if ("/deskdown".equals(CommonParams.wrapper(params).getPath())
                    || "/boot".equals(CommonParams.wrapper(params).getPath())
                    || "/predown".equals(CommonParams.wrapper(params).getPath())
                    ) {
                isLaunched = LaunchUtil.launchService(
                        context, params);
            } else {
                if ("/dtd".equals(CommonParams.wrapper(params).getPath())) {
                    CommonParams.wrapper(params).setPath("/dt");
                } else if ("/searchd".equals(CommonParams.wrapper(params).getPath())) {
                    CommonParams.wrapper(params).setPath("/search");
                }
                isLaunched = LaunchUtil.launchActivity(
                        context, params);
            }
            if (callback != null) {
                // Report the launch result through a local cursor
                Map<String, Object> result = new HashMap<String, Object>();
                if (isLaunched) {
                    ResultParams.wrapper(result).setCode(1).setContent("call success");
                } else {
                    ResultParams.wrapper(result).setCode(-8).setContent("fail: fail to launch by compatibility way");
                }
                MatrixCursor matrixCursor = OapsUtils.toMatrixCursor(result);
                callback.onResponse(params, matrixCursor);
            }
        } catch (Exception e) {
            // Any exception while launching is reported as code -8 with its message; without a
            // callback it is only printed.
            if (callback != null) {
                Map<String, Object> result = new HashMap<String, Object>();
                ResultParams.wrapper(result).setCode(-8)
                        .setContent("error: " + e.getMessage());
                callback.onResponse(params, OapsUtils.toMatrixCursor(result));
            } else {
                e.printStackTrace();
            }
        }
    }
}

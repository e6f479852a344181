/*
 * Turns a cursor response into a single RedirectResultDto for subclasses. onResponse(Map, Cursor)
 * reads every row, closes the cursor, keeps only the first row, merges the request parameters into
 * it and maps the result through AppInfoWrapper. The merged map then goes to the abstract typed
 * onResponse, which gets null when no row came back.
 */
package com.fenrenia.oaps.api.download;

import android.database.Cursor;

import com.fenrenia.oaps.OapsUtils;
import com.fenrenia.oaps.api.callback.ResponseListener;
import com.fenrenia.oaps.params.refer.AppInfoWrapper;

import java.util.List;
import java.util.Map;

public abstract class AppInfoCallback implements ResponseListener {
    @Override
    public void onResponse(Map<String, Object> param, Cursor respCursor) {
        List<Map<String, Object>> results = readCursor(respCursor);
        if (null != results && results.size() > 0) {
            Map<String, Object> map = results.get(0);
            // Request parameters are copied over the row, so a key present in both ends up with
            // the request's value.
            map.putAll(param);
            onResponse(toResultDto(map));
        } else {
            onResponse(null);
        }
    }

    /**
     * Rows are read before the cursor is closed; a failure while closing is only printed, and the
     * rows already read are still returned.
     */
    private List<Map<String, Object>> readCursor(Cursor c) {
        List<Map<String, Object>> result = OapsUtils.readAllRows(c);
        try {
            if (null != c && !c.isClosed()) {
                c.close();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return result;
    }

    private RedirectResultDto toResultDto(Map<String, Object> map) {
        // The map here always holds at least the first row, so the null branch is reached only
        // when both that row and param are empty.
        if (null != map && !map.isEmpty()) {
            RedirectResultDto result = new RedirectResultDto();
            AppInfoWrapper infoWrapper = AppInfoWrapper.wrapper(map);
            result.setAppName(infoWrapper.getAppName());
            result.setPkgName(infoWrapper.getPkgName());
            result.setAppId(infoWrapper.getAppId());
            result.setVerId(infoWrapper.getVerId());
            result.setRedirect(infoWrapper.getRedirect());
            result.setVersionCode(infoWrapper.getVersionCode());
            result.setVersionName(infoWrapper.getVersionName());
            result.setApkSize(infoWrapper.getAppSize());
            result.setHighlight(infoWrapper.getHightLight());
            return result;
        } else {
            return null;
        }
    }

    public abstract void onResponse(RedirectResultDto dto);
}

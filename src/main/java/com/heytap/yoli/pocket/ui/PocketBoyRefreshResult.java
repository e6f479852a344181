/*
 * Carries the outcome of one feed refresh: the direction requested (pull down or pull up), whether
 * it succeeded, and the video items it returned. It is a plain holder with no checks, and every
 * field stays null until its setter is called.
 */
package com.heytap.yoli.pocket.ui;

import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

import java.util.List;

public class PocketBoyRefreshResult {
    private List<FeedsVideoInterestInfo> mDatas;
    private Action mAction;
    private ActionResult mResult;

    public enum ActionResult {
        RESULT_SUC,
        RESULT_FAIL
    }

    public enum Action {
        ACTION_PULLDOWN,
        ACTION_PULLUP
    }

    public void setmAction(Action mAction) {
        this.mAction = mAction;
    }

    public void setmResult(ActionResult mResult) {
        this.mResult = mResult;
    }

    public void setmDatas(List<FeedsVideoInterestInfo> mDatas) {
        this.mDatas = mDatas;
    }

    public Action getmAction() {
        return mAction;
    }

    public ActionResult getmResult() {
        return mResult;
    }

    public List<FeedsVideoInterestInfo> getmDatas() {
        return mDatas;

    }

}

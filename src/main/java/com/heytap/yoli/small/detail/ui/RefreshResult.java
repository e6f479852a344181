/*
 * A mutable record of one list-refresh outcome: the direction (pull down or pull up), success or
 * failure, and the items loaded. All three fields stay null until their setters are called.
 */
package com.heytap.yoli.small.detail.ui;

import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

import java.util.List;

public class RefreshResult {

    public enum Action {
        /**
         * 向下刷新
         */
        ACTION_PULLDOWN,
        /**
         * 向上加载
         */
        ACTION_PULLUP,
    }

    public enum ActionResult {
        RESULT_SUC,
        RESULT_FAIL,
    }

    private Action action;
    private ActionResult result;
    /**
     * Holds the list reference as given; no copy is made.
     */
    private List<FeedsVideoInterestInfo> mDatas;

    public void setmAction(Action act) {
        action = act;
    }

    public void setmResult(ActionResult result) {
        this.result = result;
    }

    public void setmDatas(List<FeedsVideoInterestInfo> mDatas) {
        this.mDatas = mDatas;
    }

    public Action getmAction() {
        return action;
    }

    public ActionResult getmResult() {
        return result;
    }

    public List<FeedsVideoInterestInfo> getmDatas() {
        return mDatas;
    }
}

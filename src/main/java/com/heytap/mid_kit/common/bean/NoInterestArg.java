/*
 * Adds reason, reasonId and jsonReason strings to the fields inherited from AccuseArg.
 */
package com.heytap.mid_kit.common.bean;

import com.heytap.yoli.pluginmanager.plugin_api.bean.AccuseArg;

public class NoInterestArg extends AccuseArg {

    private String reason;

    private String reasonId;

    private String jsonReason;

    public NoInterestArg() {
    }

    /**
     * Copies seven AccuseArg properties from the given argument; the three reason fields stay null
     * until set, and a null accuseArg throws NullPointerException.
     */
    public NoInterestArg(AccuseArg accuseArg){
        setChannel_id(accuseArg.getChannel_id());
        setDocid(accuseArg.getDocid());
        setFromId(accuseArg.getFromId());
        setSource(accuseArg.getSource());
        setStatisticsid(accuseArg.getStatisticsid());
        setStyleType(accuseArg.getStyleType());
        setTransparent(accuseArg.getTransparent());
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReasonId() {
        return reasonId;
    }

    public void setReasonId(String reasonId) {
        this.reasonId = reasonId;
    }

    public String getJsonReason() {
        return jsonReason;
    }

    public void setJsonReason(String jsonReason) {
        this.jsonReason = jsonReason;
    }
}

/*
 * Extends AccuseArg with a reason, a reason id, a JSON reason and feedback text, built by copying
 * an existing AccuseArg.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean;

public class AccuseSubmitArg extends AccuseArg
{
    private String reason;

    private String feedback;

    private String reasonId;

    private String jsonReason;

    /**
     * Copies ten properties from accuseArg through its getters, so a null argument throws on the
     * first call. The four fields added here start null until their setters run.
     */
    public AccuseSubmitArg(AccuseArg accuseArg){

        setTitle(accuseArg.getTitle());
        setChannel_id(accuseArg.getChannel_id());
        setDocid(accuseArg.getDocid());
        setFromId(accuseArg.getFromId());
        setSource(accuseArg.getSource());
        setStatisticsid(accuseArg.getStatisticsid());
        setStyleType(accuseArg.getStyleType());
        setUrl(accuseArg.getUrl());
        setTransparent(accuseArg.getTransparent());
        setIssuedReason(accuseArg.getIssuedReason());
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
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

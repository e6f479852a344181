package com.yy.mobile.channelpk.coremodule.data.model;

/**
 * A punishment tool offered in MVP mode: its type, name and icon url.
 */
public class ChannelPkToolInfo {
    private int type;
    private String toolName;
    private String toolUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getToolName() {
        return toolName;
    }

    public void setToolName(String toolName) {
        this.toolName = toolName;
    }

    public String getToolUrl() {
        return toolUrl;
    }

    public void setToolUrl(String toolUrl) {
        this.toolUrl = toolUrl;
    }
}

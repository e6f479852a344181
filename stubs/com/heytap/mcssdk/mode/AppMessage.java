// Stand-in for the vendor push SDK (OPush, com.heytap.mcssdk): a message for the app, with its display rule.
package com.heytap.mcssdk.mode;

public class AppMessage extends BaseMode {
    private String rule;

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }
}

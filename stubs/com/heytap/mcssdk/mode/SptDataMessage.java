// Stand-in for the vendor push SDK (OPush, com.heytap.mcssdk): a pass-through data message.
package com.heytap.mcssdk.mode;

public class SptDataMessage extends BaseMode {
    private String globalID;

    public String getGlobalID() {
        return globalID;
    }

    public void setGlobalID(String globalID) {
        this.globalID = globalID;
    }
}

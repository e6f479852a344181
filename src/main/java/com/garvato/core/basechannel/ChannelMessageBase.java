/*
 * Common base for channel messages. It stores the top sid in mSid behind setTopSid and getTopSid,
 * a second sid written through setSecondSid and read directly, and a template id that starts
 * non-null.
 */
package com.garvato.core.basechannel;

public class ChannelMessageBase {
    public long secondSid;
    public long mSid;
    public String templateId = "";

    public void setTemplateId(String templateId){
        this.templateId = templateId;
    }

    public String getTemplateIdValue(){
        return this.templateId;
    }

    public void setTopSid(long mSid){
        this.mSid = mSid;
    }

    public long getTopSid(){
        return this.mSid;
    }

    public void setSecondSid(long secondSid){
        this.secondSid = secondSid;
    }
}

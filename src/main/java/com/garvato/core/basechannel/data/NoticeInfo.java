/*
 * Wraps one notice string that is set in the constructor and has no setter.
 */
package com.garvato.core.basechannel.data;

public class NoticeInfo {

    private String notice;

    public NoticeInfo(String notice){
        this.notice = notice;
    }

    public String getNotice(){
        return this.notice;
    }
}

/*
 * Wraps one notice info string, stored in a final field and returned by getNoticeInfo.
 */
package com.yy.mobile.plugin.main.events;

public final class NoticeInfoEvent {
    private final String noticeInfo;

    public NoticeInfoEvent(String noticeInfo){
        this.noticeInfo = noticeInfo;
    }

    public String getNoticeInfo() {
        return noticeInfo;
    }
}

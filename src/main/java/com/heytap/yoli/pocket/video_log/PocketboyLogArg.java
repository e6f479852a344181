package com.heytap.yoli.pocket.video_log;

/**
 * One pocket-boy video log event: the common fields go in the query, the event fields in the
 * "log" JSON array. Only the play-end event sets a duration; the others send 0.
 */
public class PocketboyLogArg {
    private String source;
    private String event;
    private String group_id;
    private String secondSource;
    private String user_id;
    private String joint_id;
    private long duration;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getSecondSource() {
        return secondSource;
    }

    public void setSecondSource(String secondSource) {
        this.secondSource = secondSource;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getJoint_id() {
        return joint_id;
    }

    public void setJoint_id(String joint_id) {
        this.joint_id = joint_id;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}

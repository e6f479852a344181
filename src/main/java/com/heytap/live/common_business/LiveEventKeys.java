/*
 * Holds the string keys that pick a LiveDataBus channel, plus the NameChange payload that
 * UserNameChangeReceiver posts on the MODIFY_NAME channel.
 */
package com.heytap.live.common_business;

/**
 * Channel keys for LiveDataBus; a sender and its observers must use the same string.
 */
public class LiveEventKeys {
    public final static String PAY_STATE = "pay_state"; // 充值状态
    public final static String MODIFY_NAME = "modify_name"; // 修改昵称
    public final static String MODIFY_NAME_RESULT = "modify_name_result";
    public final static String FOLLOW_STATUS = "follow_status";
    public final static String TASK_RECEIVE = "task_receive";
    public final static String NOTIFY_USERGRADE = "notify_usergrade";
    public final static String CLEAR_DB = "clear_db";
    public final static String WATCHING_DESC = "watching_desc";

    /**
     * Payload for MODIFY_NAME: oldName is the account's old user name and newName its current
     * account name, as read by UserNameChangeReceiver.
     */
    public static class NameChange {
        public String oldName;
        public String newName;

        public NameChange(String oldName, String newName) {
            this.oldName = oldName;
            this.newName = newName;
        }
    }

}

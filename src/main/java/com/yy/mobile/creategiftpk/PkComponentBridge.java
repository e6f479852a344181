/*
 * Message object carrying a command string and at most one payload: text in data, a number in
 * value, or any object in obj. Each constructor sets command plus one payload and leaves the other
 * fields null or 0; the no-argument constructor sets nothing, and the public fields can be filled
 * in afterwards.
 */
package com.yy.mobile.creategiftpk;

public class PkComponentBridge {
    /**选择pk弹窗选中*/
    public static final String CREATE_PK_SELECTED = "create_pk_selected";
    /**修改选中pk*/
    public static final String CLOSE_PK_SELECTED = "close_pk_selected";
    /**关闭pk*/
    public static final String CLOSE_PK = "close_pk";
    /**关闭时间选择*/
    public static final String CLOSE_TIME_PICKER = "close_time_picker";

    public static final String START_PK_TIMEOUT = "start_pk_timeout";
    public static final String START_PK_TO_SERVER = "start_pk_to_server";
    public static final String START_PK_LOADING = "start_pk_loading";
    public static final String STOP_PK_TIMEOUT = "stop_pk_timeout";
    public static final String STOP_PK_TO_SERVER = "stop_pk_to_server";

    /**
     * Nothing checks that command is one of the constants above.
     */
    public String command;
    public String data;
    public int value;
    public Object obj;

    public PkComponentBridge(String command) {
        this.command = command;
    }

    public PkComponentBridge(String command, String data) {
        this.command = command;
        this.data = data;
    }
    /**
     * Overload choice follows the static argument type: an int selects this constructor, but a
     * boxed Integer selects the Object one and ends up in obj.
     */
    public PkComponentBridge(String command, int integer) {
        this.command = command;
        this.value = integer;
    }
    public PkComponentBridge(String command, Object object) {
        this.command = command;
        this.obj = object;
    }

    public PkComponentBridge() {
    }

    @Override
    public String toString() {
        return "PkComponentBridge{" +
                "commond='" + command + '\'' +
                ", data='" + data + '\'' +
                ", value=" + value +
                ", obj=" + obj +
                '}';
    }
}

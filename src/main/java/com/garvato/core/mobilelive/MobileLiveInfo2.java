/*
 * A plain data holder with public result, code, room and message fields and no behavior.
 */
package com.garvato.core.mobilelive;

public class MobileLiveInfo2 {
    public long result;
    public int code;//错误码
    public long cid;//房间号
    public String data;
    public String msg;
    public int extraCode;// data的code
    public String extraData; //data的内容
}

/*
 * Pairs a MessageType tag with an untyped message object.
 */
package com.duowan.mobile.entlive.events;

public class TopLeftCornerActCommonType_EventArgs {

  public final MessageType type;

    public final Object message;


    public TopLeftCornerActCommonType_EventArgs(MessageType type,Object message){
        this.type = type;
        this.message = message;
    }
    /**
     * AnchorLableType is the only constant, and receivers have to cast message to use it as a
     * specific type.
     */
    public enum MessageType {
        AnchorLableType
    }
}

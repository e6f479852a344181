/*
 * Event value holding a numeric payment result and a message, with a toString that prints both
 * fields.
 */
package com.yy.mobile.ui.pay.event;

public class PayEvent {

    public int payResult;
    public String message;

    public PayEvent(int payResult,String message){
        this.payResult = payResult ;
         this.message = message ;
    }

    @Override
    public String toString() {
        return "PayEvent{" +
                "PayResult=" + payResult +
                ", message='" + message + '\'' +
                '}';
    }
}

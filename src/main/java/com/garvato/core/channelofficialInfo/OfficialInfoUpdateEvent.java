/*
 * Declares a class with no fields, whose one constructor takes no arguments and does nothing.
 */
package com.garvato.core.channelofficialInfo;

public class OfficialInfoUpdateEvent {

    public OfficialInfoUpdateEvent(){

    }

}

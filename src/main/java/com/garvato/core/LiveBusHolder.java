/*
 * Creates one EventBus named Live on the first getInstance call and returns that same bus
 * afterwards.
 */
package com.garvato.core;

import com.yy.mobile.EventBus;

public class LiveBusHolder {
    private static EventBus liveBus;

    public static EventBus getInstance(){
        if(liveBus==null){
            liveBus=EventBus.create(128,"Live");
        }
        return liveBus;
    }
}

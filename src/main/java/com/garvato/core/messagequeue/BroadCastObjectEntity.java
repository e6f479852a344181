/*
 * Queueable broadcast carrying an arbitrary payload beside the inherited display time.
 */
package com.garvato.core.messagequeue;

public class BroadCastObjectEntity extends BroadCastEntity{

    public Object payload;

}

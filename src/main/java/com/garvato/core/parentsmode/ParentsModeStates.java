/*
 * Holds the operation and status strings that are sent to and compared against the parents mode
 * service.
 */
package com.garvato.core.parentsmode;

public class ParentsModeStates {
    public final static String OPEN_OPERATION = "open";
    public final static String CLOSE_OPERATION = "close";
}

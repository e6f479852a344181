/*
 * Wraps a single public visible flag, writable after construction.
 */
package com.yy.mobile.yyapi.event;

public class VisibilityFlag {

    public boolean visible;

    public VisibilityFlag(boolean visible) {
        this.visible = visible;
    }
}

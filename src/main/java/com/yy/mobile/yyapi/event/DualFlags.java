/*
 * Holds a mutable pair of public boolean flags; the one-argument constructor leaves selected at
 * false, and only selected has a setter.
 */
package com.yy.mobile.yyapi.event;

public class DualFlags {

    public boolean enabled;
    public boolean selected;

    public DualFlags(boolean enabled){
        this.enabled = enabled;
    }

    public DualFlags(boolean enabled, boolean selected) {
        this.enabled = enabled;
        this.selected = selected;
    }


    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

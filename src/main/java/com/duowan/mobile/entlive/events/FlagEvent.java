/*
 * Holds one boolean in a public, non-final field that receivers may overwrite.
 */
package com.duowan.mobile.entlive.events;

public class FlagEvent {
    public boolean enabled;
    public FlagEvent( boolean enabled) {
        this.enabled = enabled;
    }
}

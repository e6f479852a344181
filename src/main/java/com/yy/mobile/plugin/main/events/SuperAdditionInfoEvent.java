/*
 * Immutable pairing of an info string with a superAddition flag, both set once in the constructor
 * and returned by getters.
 */
package com.yy.mobile.plugin.main.events;

public final class SuperAdditionInfoEvent {
    private final String info;
    private final boolean superAddition;

    public SuperAdditionInfoEvent(String info, boolean superAddition) {
        this.info = info;
        this.superAddition = superAddition;
    }

    public String getInfo() {
        return info;
    }

    public boolean getSuperAddition() {
        return superAddition;
    }
}

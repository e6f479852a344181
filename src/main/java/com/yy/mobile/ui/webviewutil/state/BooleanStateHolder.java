/*
 * Wraps one boolean set in the constructor and read back through isState, with no setter.
 */
package com.yy.mobile.ui.webviewutil.state;

public class BooleanStateHolder {

    private boolean state;

    public BooleanStateHolder(boolean state) {
        this.state = state;
    }

    public boolean isState() {
        return state;
    }

}

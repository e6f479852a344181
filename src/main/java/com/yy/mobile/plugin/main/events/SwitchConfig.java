/*
 * Immutable set of three switch values: signSwitch and renpingzhiSwitch as strings, and gameSwitch
 * as an int. Each is assigned once in the constructor and returned unchanged, with no parsing or
 * null checks.
 */
package com.yy.mobile.plugin.main.events;

public final  class SwitchConfig {

    private final String signSwitch;
    private final String renpingzhiSwitch;
    private final int gameSwitch;

    public SwitchConfig(String signSwitch, String renpingzhiSwitch, int gameSwitch) {
        this.signSwitch = signSwitch;
        this.renpingzhiSwitch = renpingzhiSwitch;
        this.gameSwitch = gameSwitch;
    }

    public String getSignSwitch() {
        return signSwitch;
    }

    public String getRenpingzhiSwitch() {
        return renpingzhiSwitch;
    }

    public int getGameSwitch() {
        return gameSwitch;
    }
}

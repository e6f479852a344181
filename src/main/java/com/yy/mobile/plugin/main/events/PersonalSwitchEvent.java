package com.yy.mobile.plugin.main.events;

/**
 * The personal page switches read from the server: the service and rating switches as given (null when absent), the game switch as a number.
 */
public final class PersonalSwitchEvent {
    private final String yyServiceSwitch;
    private final String renPingZhiSwitch;
    private final int gameSwitch;

    public PersonalSwitchEvent(String yyServiceSwitch, String renPingZhiSwitch, int gameSwitch) {
        this.yyServiceSwitch = yyServiceSwitch;
        this.renPingZhiSwitch = renPingZhiSwitch;
        this.gameSwitch = gameSwitch;
    }

    public String getYyServiceSwitch() {
        return yyServiceSwitch;
    }

    public String getRenPingZhiSwitch() {
        return renPingZhiSwitch;
    }

    public int getGameSwitch() {
        return gameSwitch;
    }
}

/*
 * Wraps one integer action code as an event, with a toString that prints it under the label
 * mAction.
 */
package com.yy.mobile.event;

public class GameCompetitionActionEventArgs {

    public int action;

    public GameCompetitionActionEventArgs(int action) {
        this.action = action;
    }

    @Override
    public String toString() {
        return "GameCompetitionActionEventArgs{" +
            "mAction='" + action + '\'' +
            '}';
    }
}

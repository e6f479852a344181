/*
 * Carries one public visibility flag set by the constructor; toString prints it under its own
 * label.
 */
package com.garvato.programinfo;

public class ProgramInfoVisibilityArgs {
    public boolean visible;

    public ProgramInfoVisibilityArgs(boolean visibile){
        visible = visibile;
    }

    @Override
    public String toString() {
        return "ChangeProgramInfoVisibilityArgs{" +
                "isVisibile:" + visible +
                '}';
    }
}

/*
 * Carries one visibility flag in a public mutable field, and toString renders it inside a
 * brace-wrapped label for logging.
 */
package com.garvato.programvisibility;

public class ProgramVisibilityArgs {
    public boolean visible;

    public ProgramVisibilityArgs(boolean vis) {
        visible = vis;
    }

    @Override
    public String toString() {
        return "ChangeProgramInfoVisibilityArgs{"+
                "isVisibile:"+visible +
                '}';
    }
}

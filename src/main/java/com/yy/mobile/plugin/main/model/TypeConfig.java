/*
 * Holds a public, mutable int type that defaults to 1.
 */
package com.yy.mobile.plugin.main.model;

public final class TypeConfig {
    public int type = 1;

    /**
     * Leaves type at its default of 1.
     */
    public TypeConfig() {
    }

    public TypeConfig(int type) {
        this.type = type;
    }
}

/*
 * Carries one int width in a public field that callers may overwrite after construction.
 */
package com.garvato.size;

public class WidthHolder {
    public WidthHolder(int width) {
        this.width = width;
    }

    public int width;
}

/*
 * Carries one Android ViewGroup container in a public field that the constructor sets.
 */
package com.garvato.view.holder;

import android.view.ViewGroup;

public class ViewGroupHolder {
    public ViewGroup container;

    public ViewGroupHolder(ViewGroup container) {
        this.container = container;
    }
}

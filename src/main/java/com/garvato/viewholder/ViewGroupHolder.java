/*
 * Wraps one ViewGroup in a public field that can be reassigned.
 */
package com.garvato.viewholder;

import android.view.ViewGroup;

public class ViewGroupHolder {

    public ViewGroup viewGroup;

    public ViewGroupHolder(ViewGroup viewGroup){
        this.viewGroup = viewGroup;
    }

}

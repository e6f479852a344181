/*
 * Pairs a string payload with a handled flag as an ActionResult typed on HomeActionState; both
 * fields are public and mutable.
 */
package com.yy.mobile.plugin.homeapi;

import com.yy.mobile.model.ActionResult;
import com.yy.mobile.plugin.homeapi.view.HomeActionState;

public final class HomeActionParam implements ActionResult<HomeActionState> {
    public String payload;
    public boolean handled;


    public HomeActionParam(String payload, boolean handled) {
        this.payload = payload;
        this.handled = handled;
    }
}

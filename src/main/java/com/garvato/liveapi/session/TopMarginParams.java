/*
 * Wraps one public top margin value, set in the constructor and writable afterwards, as an
 * ActionResult typed to Void.
 */
package com.garvato.liveapi.session;

import com.yy.mobile.model.ActionResult;

public class TopMarginParams implements ActionResult<Void>{
    /**
     * 距离顶部的距离
     */
    public int topMargin;

    public TopMarginParams(int topMargin){
        this.topMargin = topMargin;
    }
}

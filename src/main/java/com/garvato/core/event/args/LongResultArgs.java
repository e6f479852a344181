/*
 * Field-less argument type whose ActionResult result type is Long rather than Void.
 */
package com.garvato.core.event.args;

import com.yy.mobile.model.ActionResult;

public class LongResultArgs implements ActionResult<Long> {

    public LongResultArgs() {
    }
}

/*
 * Empty marker argument type with no fields, implementing ActionResult with a Void result.
 */
package com.garvato.core.event.args;

import com.yy.mobile.model.ActionResult;

public class EmptySignalArgs implements ActionResult<Void> {
}

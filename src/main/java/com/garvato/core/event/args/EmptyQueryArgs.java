/*
 * Marker argument type with no fields, implementing ActionResult with a Void result type.
 */
package com.garvato.core.event.args;

import com.yy.mobile.model.ActionResult;

public class EmptyQueryArgs implements ActionResult<Void> {
}

/*
 * Marker argument type with no fields, typed as an ActionResult with a Void result.
 */
package com.garvato.core.event.args;

import com.yy.mobile.model.ActionResult;

public class EmptyActionArgs implements ActionResult<Void> {
}

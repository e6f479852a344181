/*
 * Marker argument type with no state, typed as an ActionResult whose result is Void.
 */
package com.garvato.core.event.args;

import com.yy.mobile.model.ActionResult;

public class EmptyEventArgs implements ActionResult<Void> {
}

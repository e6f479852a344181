/*
 * Field-less argument type with no data, typed as an ActionResult whose result is Void.
 */
package com.garvato.core.event.args;

import com.yy.mobile.model.ActionResult;

public class EmptyRequestArgs implements ActionResult<Void> {
}

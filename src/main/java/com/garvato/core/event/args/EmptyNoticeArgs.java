/*
 * Empty argument type that carries no data, typed as an ActionResult with a Void result.
 */
package com.garvato.core.event.args;

import com.yy.mobile.model.ActionResult;

public class EmptyNoticeArgs implements ActionResult<Void> {
}

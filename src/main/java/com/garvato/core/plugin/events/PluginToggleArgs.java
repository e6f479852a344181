/*
 * Empty action result type with no state, typed to Boolean.
 */
package com.garvato.core.plugin.events;

import com.yy.mobile.model.ActionResult;

public class PluginToggleArgs implements ActionResult<Boolean> {

}

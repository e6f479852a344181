/*
 * Empty marker type with no state, used as an action result typed to FragmentManager.
 */
package com.garvato.core.plugin.events;

import androidx.fragment.app.FragmentManager;

import com.yy.mobile.model.ActionResult;

public final class FragmentManagerArgs implements ActionResult<FragmentManager> {
}

/*
 * Empty type that declares an ActionResult over FragmentActivity and holds no state.
 */
package com.yy.mobile.plugin.homeapi;

import androidx.fragment.app.FragmentActivity;

import com.yy.mobile.model.ActionResult;

public final class HomeActivityModel implements ActionResult<FragmentActivity> {

}

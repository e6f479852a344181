/*
 * Binds the floating-window mode to FabMenuController. Each lifecycle callback forwards to
 * controller calls: resume shows the window, and pause or stop hides it. getInvocationEvent
 * returns this event, so a reset keeps this mode.
 */
package com.duowan.qa.ybug.service;

import android.app.Service;

public class FloatWindowEvent extends InvocationEvent {

  public FloatWindowEvent(FabMenuController controller, Service service) {
    super(controller, service);
  }

  @Override
  public void initFabMgr(InvocationEvent lastEvent) {
    controller.initFabWindowManager();
  }

  @Override
  public void stop() {
    controller.hide();
  }

  @Override
  public void onResume() {
    controller.addLayoutIfException();
    controller.show();
  }

  @Override
  public void onPause() {
    controller.hide();
  }

  @Override
  public void onReset() {
    controller.reset();
  }

  @Override
  public void uiBackGround() {
    controller.uiBackGround();
  }

  @Override
  public void uiFront() {
    controller.uiFront();
  }


  @Override
  public InvocationEvent getInvocationEvent() {
    return this;
  }
}

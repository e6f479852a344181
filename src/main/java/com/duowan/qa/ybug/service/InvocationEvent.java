/*
 * Abstract base for invocation modes. It holds the controller and service used by subclasses and
 * an integer id, which ServiceEventHandler sets and uses as its cache key and, in onReset, for
 * switching.
 */
package com.duowan.qa.ybug.service;

import android.app.Service;

public abstract class InvocationEvent {
  protected int event;
  protected Service service;
  protected FabMenuController controller;

  public InvocationEvent(FabMenuController controller, Service service) {
    this.controller = controller;
    this.service = service;
  }

  public void setEvent(int event) {
    this.event = event;
  }

  public int getEvent() {
    return event;
  }

  public abstract void initFabMgr(InvocationEvent lastEvent);

  public abstract void stop();

  public abstract void onResume();

  public abstract void onPause();

  public abstract void onReset();

  public abstract void uiBackGround();

  public abstract void uiFront();

  public abstract InvocationEvent getInvocationEvent();
}

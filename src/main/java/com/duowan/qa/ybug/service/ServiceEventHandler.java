/*
 * Dispatches the service's start commands to the active InvocationEvent and to FabMenuController.
 * The controller is reused from YbugServiceLauncher when one is stored there; otherwise a new one
 * is created. On API 26+, onDestroy stores the event id and controller, and the next
 * onStartCommand switches back to that id and clears the store. Events are created once per id and
 * cached. A switch calls stop on the old event, then initFabMgr and, unless the start flag is set,
 * onResume on the new one.
 */
package com.duowan.qa.ybug.service;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.util.SparseArray;

import com.duowan.qa.ybug.ui.YbugServiceLauncher;
import com.duowan.qa.ybug.util.SdkVersionChecker;

class ServiceEventHandler {
  private String TAG = getClass().getSimpleName();
  /**
   * Events keyed by id, so switching back to an id reuses the same instance.
   */
  private final SparseArray<InvocationEvent> invocationEvents = new SparseArray<>();
  private Service service;
  private int event;
  private InvocationEvent currentEvent;
  private FabMenuController controller;


  ServiceEventHandler(Service service) {
    this.service = service;
    if (YbugServiceLauncher.getFabManager() != null) {
      controller = YbugServiceLauncher.getFabManager();
      controller.setService(service);
    } else {
      controller = new FabMenuController(service);
    }
  }


  void onCreate() {
  }

  void onDestroy() {
    if (SdkVersionChecker.sdkversion26(service)) {
      YbugServiceLauncher.setEvenAndFabMgr(event, controller);
    }
  }

  void onStartCommand(Intent intent, int flags, int startId) {

    if (intent != null) {
      int type = intent.getIntExtra("start_type", 0);
      Log.d(TAG, "onStartCommand type is: " + type);
      if (type == 9) {
        if (intent.hasExtra("invocation_event_type")) {
          CreateNewEvent(intent.getIntExtra("invocation_event_type", -1),
                  intent.getBooleanExtra("invocation_event_start_type", false));
        }
      }
      if (SdkVersionChecker.sdkversion26(service)) {
        if (YbugServiceLauncher.getEvent() != -1) {
          CreateNewEvent(YbugServiceLauncher.getEvent(), false);
          YbugServiceLauncher.setEvenAndFabMgr(-1, null);
        }
      }
      // Commands other than event switches are ignored until the controller reports it is
      // initialised. Types 1 to 5 go to currentEvent, which must have been created by an earlier
      // switch.
      if (controller.getInit()) {
        if (type == 100) {
          if (intent.getStringExtra("update_logo_url") != null) {
            controller.updateLogo(intent.getStringExtra("update_logo_url"));
          }
        }
        switch (type) {
          case 1:
            currentEvent.onResume();
            break;
          case 2:
            currentEvent.onPause();
            break;
          case 3:
            onReset();
            break;
          case 4:
            currentEvent.uiBackGround();
            break;
          case 5:
            currentEvent.uiFront();
            break;
          case 6:
            controller.setVisible(true);
            break;
          case 7:
            controller.setVisible(false);
            break;
          case 8:
            controller.sendBroadcast_capture_plus_file_path(intent.getStringExtra("capture_plus_file_path"));
            break;
          default:
            break;
        }
      }
    }
  }

  private void CreateNewEvent(int event, boolean start_event) {
    // Repeating the current id does nothing. The old event is looked up by id, so the initial id 0
    // gives null and nothing is stopped.
    if (event != this.event) {
      InvocationEvent lastEvent = createInvocationEvent(this.event, controller, service);
      this.event = event;
      currentEvent = createInvocationEvent(this.event, controller, service);
      if (lastEvent != null) {
        lastEvent.stop();
      }
      currentEvent.initFabMgr(lastEvent);
      // a start-type event is not resumed here
      if (!start_event) {
        currentEvent.onResume();
      }
    }
  }

  private void onReset() {
    currentEvent.onReset();
    InvocationEvent e = currentEvent.getInvocationEvent();
    // FloatWindowEvent returns itself, so a reset of that event causes no switch.
    if (e != currentEvent) {
      CreateNewEvent(e.getEvent(), false);
    }
  }

  private InvocationEvent createInvocationEvent(int clazz, FabMenuController controller, Service service) {
    InvocationEvent event = invocationEvents.get(clazz);
    if (event == null) {
      // Only id 2 maps to a class, FloatWindowEvent; any other id gives null and nothing is
      // cached.
      switch (clazz) {
        case 2:
          event = new FloatWindowEvent(controller, service);
          break;
        default:
          event = null;
          break;
      }
      if (event != null) {
        event.setEvent(clazz);
        invocationEvents.put(clazz, event);
      }
    }
    return event;
  }

  void onConfigurationChanged(Configuration newConfig) {
  }

}

/*
 * Exposes one shared DefaultEventDispatcher through a lazily created singleton; init must run
 * before any other method since the dispatcher is null until then, and calling it again replaces
 * the dispatcher and drops all registrations.
 */
package com.heytap.heytapplayer.utils.event;

import android.os.Handler;

import androidx.annotation.NonNull;

public class EventCenter {
   private DefaultEventDispatcher dispatcher;

   public static EventCenter getInstance() {
      return EventCenter.EventCenterHolder.INSTANCE;
   }

   private EventCenter() {
   }

   public void init(Handler eventHandle) {
      this.dispatcher = new DefaultEventDispatcher(eventHandle);
   }

   public <T> void registerEvent(String eventName, EventReceiver<T> receiver) {
      this.dispatcher.addReceiver(eventName, receiver);
      // Each register, unregister and send also prunes collected receivers, so dead weak entries
      // do not pile up.
      this.dispatcher.cleanUselessRef();
   }

   public <T> void unregisterReceiver(@NonNull String eventName, @NonNull EventReceiver<T> receiver) {
      this.dispatcher.removeReceiver(eventName, receiver);
      this.dispatcher.cleanUselessRef();
   }

   public <T> void unregisterReceivers(@NonNull String eventName) {
      this.dispatcher.removeAllReceivers(eventName);
      this.dispatcher.cleanUselessRef();
   }

   public <T> void sendEvent(Event<T> event) {
      this.dispatcher.dispatchMessage(event);
      this.dispatcher.cleanUselessRef();
   }

   public void clean() {
      this.dispatcher.clean();
   }

   public int getCountOfEvents() {
      return this.dispatcher.getCountOfEvents();
   }

   /**
    * The holder class is loaded on the first getInstance call, which creates the instance once
    * under the JVM's class initialization lock.
    */
   private static class EventCenterHolder {
      public static final EventCenter INSTANCE = new EventCenter();
   }
}

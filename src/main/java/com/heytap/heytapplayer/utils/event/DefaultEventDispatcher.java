/*
 * Routes named events to receivers on the thread of a given Handler. Receivers are stored as weak
 * references per event name, so registering does not keep them alive, and entries whose referent
 * has been collected are dropped by cleanUselessRef. Every access to the map locks it, while
 * delivery runs later on the handler: the receiver list is copied under the lock and callbacks are
 * invoked outside it.
 */
package com.heytap.heytapplayer.utils.event;

import android.os.Handler;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

class DefaultEventDispatcher {
   final Handler eventHandle;
   /**
    * Event name to weak references; a name is removed once its list becomes empty through
    * removeReceiver or cleanUselessRef.
    */
   final HashMap<String, List<WeakReference<EventReceiver<?>>>> receivers;

   DefaultEventDispatcher(Handler eventHandle) {
      this.eventHandle = eventHandle;
      this.receivers = new HashMap<>();
   }

   <T> void addReceiver(@NonNull String eventName, @NonNull EventReceiver<T> receiver) {
      synchronized(this.receivers) {
         List<WeakReference<EventReceiver<?>>> registeredReceivers = this.receivers.get(eventName);
         if (registeredReceivers == null) {
            registeredReceivers = new ArrayList<>();
            this.receivers.put(eventName, registeredReceivers);
         }

         // Receivers are matched by identity, so the same object is registered at most once per
         // event name.
         if (this.indexOfReceiver(registeredReceivers, receiver) < 0) {
            registeredReceivers.add(new WeakReference<EventReceiver<?>>(receiver));
         }

      }
   }

   <T> void removeReceiver(@NonNull String eventName, @NonNull EventReceiver<T> receiver) {
      synchronized(this.receivers) {
         List<WeakReference<EventReceiver<?>>> registeredReceivers = this.receivers.get(eventName);
         if (registeredReceivers != null) {
            int index = this.indexOfReceiver(registeredReceivers, receiver);
            if (index >= 0) {
               registeredReceivers.remove(index);
            }

            // Drops the key so getCountOfEvents counts only names that still have receivers.
            if (registeredReceivers.isEmpty()) {
               this.receivers.remove(eventName);
            }
         }

      }
   }

   <T> void removeAllReceivers(@NonNull String eventName) {
      synchronized(this.receivers) {
         this.receivers.remove(eventName);
      }
   }

   <T> void dispatchMessage(final Event<T> event) {
      // Receivers are looked up when the posted task runs, not when the event is sent, so one
      // registered in between still gets it and one collected in between does not.
      this.eventHandle.post(new Runnable() {
         public void run() {
            // Iterates a fresh copy, so receivers that register or unregister from inside
            // onEventReceived do not disturb the loop.
            Iterator<EventReceiver<T>> iterator = DefaultEventDispatcher.this.<T>getReceivers(event.eventName).iterator();

            while(iterator.hasNext()) {
               EventReceiver<T> receiver = iterator.next();
               receiver.onEventReceived(event);
            }
         }
      });
   }

   void clean() {
      synchronized(this.receivers) {
         this.receivers.clear();
      }
   }

   int getCountOfEvents() {
      synchronized(this.receivers) {
         return this.receivers.size();
      }
   }

   // Drops receivers that have been garbage collected and event names left without receivers.
   void cleanUselessRef() {
      synchronized(this.receivers) {
         List<String> emptyEventNames = new ArrayList<>(this.receivers.size());
         Iterator<String> iterator = this.receivers.keySet().iterator();

         int i;
         while(iterator.hasNext()) {
            String eventName = iterator.next();
            List<WeakReference<EventReceiver<?>>> registeredReceivers = this.receivers.get(eventName);
            if (registeredReceivers == null) {
               emptyEventNames.add(eventName);
            } else {
               // Walks backwards so removing by index does not shift entries not yet visited.
               for(i = registeredReceivers.size() - 1; i >= 0; --i) {
                  WeakReference<EventReceiver<?>> receiverRef = registeredReceivers.get(i);
                  if (receiverRef.get() == null) {
                     registeredReceivers.remove(i);
                  }
               }

               if (registeredReceivers.isEmpty()) {
                  emptyEventNames.add(eventName);
               }
            }
         }

         // Names are removed after the key loop, since removing from the map while iterating its
         // key set would throw ConcurrentModificationException.
         iterator = emptyEventNames.iterator();

         while(iterator.hasNext()) {
            String eventName = iterator.next();
            this.receivers.remove(eventName);
         }

      }
   }

   private int indexOfReceiver(List<WeakReference<EventReceiver<?>>> receivers, EventReceiver<?> receiver) {
      // Callers already hold this lock; Java monitors are reentrant, so taking it again does not
      // block.
      synchronized(this.receivers) {
         for(int i = 0; i < receivers.size(); ++i) {
            WeakReference<EventReceiver<?>> ref = receivers.get(i);
            if (receiver == ref.get()) {
               return i;
            }
         }

         return -1;
      }
   }

   private <T> List<EventReceiver<T>> getReceivers(String eventName) {
      synchronized(this.receivers) {
         List<WeakReference<EventReceiver<?>>> registeredReceivers = this.receivers.get(eventName);
         if (registeredReceivers == null) {
            // Unknown event names give an empty list, so the posted dispatch does nothing.
            return new ArrayList<>();
         } else {
            List<EventReceiver<T>> realReceivers = new ArrayList<>(registeredReceivers.size());

            for(int i = 0; i < registeredReceivers.size(); ++i) {
               EventReceiver<?> receiver = registeredReceivers.get(i).get();
               if (receiver != null) {
                  realReceivers.add((EventReceiver<T>)receiver);
               }
            }

            return realReceivers;
         }
      }
   }
}

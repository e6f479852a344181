package com.heytap.heytapplayer.utils.event;

/**
 * Registered with EventCenter under an event name; called on the event handler's thread.
 */
public interface EventReceiver<T> {
   void onEventReceived(Event<T> event);
}

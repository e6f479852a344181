package com.heytap.heytapplayer.utils.event;

/**
 * A named event with its payload, posted through EventCenter to the receivers of that name.
 */
public class Event<T> {
   public final String eventName;
   public final T data;

   public Event(String eventName, T data) {
      this.eventName = eventName;
      this.data = data;
   }
}

/*
 * Predicate that passes only objects that are instances of a given class, subclasses included, so
 * it can filter a mixed event stream down to one event type.
 */
package com.yy.mobile.rxbus;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

public class EventClassPredicate implements Predicate<Object> {

  private final Class<?> eventClass;

  public EventClassPredicate(Class<?> eventClass) {
    this.eventClass = eventClass;
  }

  @Override
  public boolean test(@NonNull Object obj) throws Exception {
    return eventClass.isInstance(obj);
  }

  public Class<?> getEventClass() {
    return eventClass;
  }
}

/*
 * Small Optional-like wrapper. ofNullable maps null to one shared EMPTY instance. notNull and Null
 * each run their callback only on the matching branch and return a wrapper, so calls can chain, as
 * in getDarts(X.class).notNull(x -> use(x)).Null(() -> log()).
 */
package com.yy.android.sniper.api.utils;

public class CompatOptional<T> {
  /**
   * Its value stays null, so this single instance can be cast to any type parameter.
   */
  private static final CompatOptional<?> EMPTY = new CompatOptional<>();
  private T value;

  public interface Function<T> {
    void apply(T t);
  }

  public interface NullFunction {
    void apply();
  }

  private CompatOptional() {
    this.value = null;
  }

  private CompatOptional(T value) {
    this.value = value;
  }

  public static <T> CompatOptional<T> ofNullable(T value) {
    return value == null ? empty() : new CompatOptional<T>(value);
  }

  private static<T> CompatOptional<T> empty() {
    @SuppressWarnings("unchecked")
    CompatOptional<T> t = (CompatOptional<T>) EMPTY;
    return t;
  }

  public <R> CompatOptional<R> notNull(Function<? super T> function) {
    if (value == null) {
      // No callback runs on the empty branch.
      return (CompatOptional<R>) empty();
    } else {
      function.apply(value);
      // The cast to R is unchecked; the returned wrapper still holds the same value.
      return (CompatOptional<R>) this;
    }
  }

  public <R> CompatOptional<R> Null(NullFunction function) {
    if (value == null) {
      function.apply();
      return (CompatOptional<R>) empty();
    } else {
      return (CompatOptional<R>) this;
    }
  }
}

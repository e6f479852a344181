// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): a yes/no test of a value.
package com.google.android.exoplayer2.util;

public interface Predicate<T> {
    boolean evaluate(T input);
}

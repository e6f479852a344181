/*
 * Splits two sets into what is only in the first, what both share and what is only in the second,
 * either by equality or by a caller-supplied matcher, and pairs up matching elements. Null inputs
 * count as empty sets, and results are new HashSets.
 */
package com.yy.yylivekit.audience;

import com.yy.yylivekit.utils.Pair2;
import com.yy.yylivekit.utils.Triple;

import java.util.HashSet;
import java.util.Set;

public final class SetOperations {

    /**
     * For {a, b} and {b, c} the result is ({a}, {b}, {c}), with shared elements taken from set1.
     */
    public static <T> Triple<Set<T>, Set<T>, Set<T>> partition(Set<T> set1, Set<T> set2) {
        if (set1 == null) {
            set1 = new HashSet<>();
        }
        if (set2 == null) {
            set2 = new HashSet<>();
        }

        Set<T> inter = new HashSet<>();
        Set<T> s1 = new HashSet<>();
        Set<T> s2 = new HashSet<>();

        for (T i : set1) {
            if (set2.contains(i)) {
                inter.add(i);
            } else {
                s1.add(i);
            }
        }

        for (T i : set2) {
            if (!inter.contains(i)) {
                s2.add(i);
            }
        }

        return new Triple<>(s1, inter, s2);
    }

    /**
     * Shared elements are taken from set1. A set2 element goes to the third set only if no kept
     * set1 element matches it, so the matcher decides overlap instead of equals.
     */
    public static <T> Triple<Set<T>, Set<T>, Set<T>> partitionWithMatcher(Set<T> set1, Set<T> set2, ElementMatcher<T> matcher) {
        if (set1 == null) {
            set1 = new HashSet<>();
        }
        if (set2 == null) {
            set2 = new HashSet<>();
        }

        Set<T> inter = new HashSet<>();
        Set<T> s1 = new HashSet<>();
        Set<T> s2 = new HashSet<>();

        for (T i : set1) {
            if (containsMatch(set2, i, matcher)) {
                inter.add(i);
            } else {
                s1.add(i);
            }
        }

        for (T i: set2) {
            if (!containsMatch(inter, i, matcher)) {
                s2.add(i);
            }
        }
        return new Triple<>(s1, inter, s2);
    }

    /**
     * Returns the ts1 elements and the ts2 elements that found a partner, and an element without
     * one is left out of both sets.
     */
    public static <T> Pair2<Set<T>, Set<T>> matchPairs(Set<T> ts1, Set<T> ts2, ElementMatcher<T> matcher) {
        Set<T> pairs1 = new HashSet<>();
        Set<T> pairs2 = new HashSet<>();

        if (ts1 == null) {
            ts1 = new HashSet<>();
        }
        if (ts2 == null) {
            ts2 = new HashSet<>();
        }

        for (T e2: ts2) {
            T e1 = findMatch(ts1, e2, matcher);
            if (e1 != null) {
                pairs1.add(e1);
                pairs2.add(e2);
            }
        }

        return new Pair2<>(pairs1, pairs2);
    }

    private static <T> T findMatch(Set<T> set, T element, ElementMatcher<T> matcher) {
        for (T e : set) {
            // Both equals and the matcher must hold, so the matcher can only narrow equality,
            // never widen it, and the first hit in iteration order wins.
            if (e.equals(element) && matcher.matches(e, element)) {
                return e;
            }
        }
        return null;
    }

    private static <T> boolean containsMatch(Set<T> set, T element, ElementMatcher<T> matcher) {
        for (T e : set) {
            if (matcher.matches(e, element)) {
                return true;
            }
        }
        return false;
    }

    public interface ElementMatcher<T> {

        boolean matches(T t1, T t2);
    }
}

/*
 * Compares two sets for change tracking: eval splits them into elements only in the old set, in
 * both, and only in the new set, either by equals or by a caller matcher, and updateCheck pairs
 * equal elements the matcher accepts, returning their old and new versions separately. Null inputs
 * count as empty sets, and every result set is a new HashSet.
 */
package com.yy.yylivekit.audience;

import com.yy.yylivekit.utils.Pair2;
import com.yy.yylivekit.utils.Triple;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class SetDiff {
    public SetDiff() {
    }

    // Returns (only in oldSet, in both, only in newSet).
    public static <T> Triple<Set<T>, Set<T>, Set<T>> eval(Set<T> oldSet, Set<T> newSet) {
        // A null side behaves as empty, e.g. a null old set puts every new element in the third
        // result.
        if (oldSet == null) {
            oldSet = new HashSet();
        }

        if (newSet == null) {
            newSet = new HashSet();
        }

        // Holds the old-set instances of shared elements.
        Set<T> common = new HashSet();
        Set<T> onlyOld = new HashSet();
        Set<T> onlyNew = new HashSet();
        Iterator<T> iterator = oldSet.iterator();

        T t2;
        while(iterator.hasNext()) {
            t2 = iterator.next();
            if (newSet.contains(t2)) {
                common.add(t2);
            } else {
                onlyOld.add(t2);
            }
        }

        // New elements are tested against common, which holds equal elements, so the result
        // matches testing against oldSet; e.g. old {1, 2} and new {2, 3} give ({1}, {2}, {3}).
        iterator = newSet.iterator();

        while(iterator.hasNext()) {
            t2 = iterator.next();
            if (!common.contains(t2)) {
                onlyNew.add(t2);
            }
        }

        return new Triple(onlyOld, common, onlyNew);
    }

    // Same as eval(oldSet, newSet), but elements are matched by the given matcher.
    public static <T> Triple<Set<T>, Set<T>, Set<T>> eval(Set<T> oldSet, Set<T> newSet, Matcher2<T> matcher) {
        if (oldSet == null) {
            oldSet = new HashSet();
        }

        if (newSet == null) {
            newSet = new HashSet();
        }

        Set<T> common = new HashSet();
        Set<T> onlyOld = new HashSet();
        Set<T> onlyNew = new HashSet();
        Iterator<T> iterator = oldSet.iterator();

        T t2;
        while(iterator.hasNext()) {
            t2 = iterator.next();
            // Here the matcher receives the new-set element as its first argument and the old
            // element as its second.
            if (contains(newSet, t2, matcher)) {
                common.add(t2);
            } else {
                onlyOld.add(t2);
            }
        }

        iterator = newSet.iterator();

        while(iterator.hasNext()) {
            t2 = iterator.next();
            // New elements are tested only against common, with the old element first, so a new
            // element the matcher would pair only with an only-old element lands in onlyNew.
            if (!contains(common, t2, matcher)) {
                onlyNew.add(t2);
            }
        }

        return new Triple(onlyOld, common, onlyNew);
    }

    // Returns the equal elements accepted by the matcher: (their old versions, their new versions).
    public static <T> Pair2<Set<T>, Set<T>> updateCheck(Set<T> oldSet, Set<T> newSet, Matcher2<T> matcher) {
        Set<T> common1 = new HashSet();
        Set<T> common2 = new HashSet();
        if (oldSet == null) {
            oldSet = new HashSet();
        }

        if (newSet == null) {
            newSet = new HashSet();
        }

        Iterator iterator = ((Set)newSet).iterator();

        while(iterator.hasNext()) {
            T t2 = (T) iterator.next();
            // An old x and a new x' that are equal and accepted put x into the first set and x'
            // into the second; new elements with no accepted equal partner are skipped.
            T t1 = didAccept(oldSet, t2, matcher);
            if (t1 != null) {
                ((Set)common1).add(t1);
                ((Set)common2).add(t2);
            }
        }

        return new Pair2(common1, common2);
    }

    /**
     * Returns the first element of set that both equals t2 and is accepted by the matcher, or null
     * when none is.
     */
    private static <T> T didAccept(Set<T> set, T t2, Matcher2<T> matcher) {
        Iterator iterator = set.iterator();

        Object t1;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            t1 = iterator.next();
        } while(!t1.equals(t2) || !matcher.accept((T) t1, t2));

        return (T) t1;
    }

    /**
     * Linear scan by matcher alone, ignoring equals, so each call costs one matcher call per
     * element until a match.
     */
    private static <T> boolean contains(Set<T> set, T t2, Matcher2<T> matcher) {
        Iterator iterator = set.iterator();

        Object t1;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            t1 = iterator.next();
        } while(!matcher.accept((T) t1, t2));

        return true;
    }

    public interface Matcher2<T> {
         boolean accept(T existing, T candidate);
    }
}

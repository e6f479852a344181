package com.yy.yylivekit.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class CollectionUtils {

    public interface Visitor<T> {
        void onVisit(T element);
    }

    public static <T> void iterate(Collection<T> collection, Visitor<T> visitor) {
        for (T element : collection) {
            visitor.onVisit(element);
        }
    }

    /**
     * Matches on hashCode alone, not equals, so different objects with equal hashes count as
     * found. A null element or target throws.
     */
    public static <T> boolean isExists(Collection<T> collection, T target) {
        boolean found = false;
        for (T element : collection) {
            if (element.hashCode() == target.hashCode()) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Find the object in the list, and return its index.
     * This is not by any means efficient. Cache the index if you need to use it later on.
     * @param collection source list
     * @param target one to be searched
     * @return the index of it when found, -1 when not found
     */
    public static <T> int indexOf(Collection<T> collection, T target) {
        // Used only as a position counter in iteration order. For unordered collections the index
        // has no stable meaning.
        AtomicInteger index = new AtomicInteger(0);
        int ret = -1;
        for (T element : collection) {
            if (element.hashCode() == target.hashCode()) {
                ret = index.get();
                break;
            } else {
                index.incrementAndGet();
            }
        }
        return ret;
    }

    /**
     * Deep copy by a serialization round trip. The set and every element must be Serializable; any
     * IOException or ClassNotFoundException yields null.
     */
    public static <T> Set<T> depCopy(Set<T> object) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ObjectOutputStream objOut;
        try {
            objOut = new ObjectOutputStream(out);
            objOut.writeObject(object);
            ByteArrayInputStream inn = new ByteArrayInputStream(out.toByteArray());
            ObjectInputStream objInn = new ObjectInputStream(inn);
            return (Set<T>) objInn.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}

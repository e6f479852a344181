/*
 * Keeps channels in a doubly linked list with first, last and a cursor node; moves and lookups
 * stop at the ends and return null there. Bulk adds keep input order at either end and, when the
 * list is empty, put the cursor on the first node created. Removals only take the cursor's direct
 * neighbours, so the watched channel stays until clear.
 */
package com.garvato.core.slipchannel;

import java.util.List;

/**
 * A doubly linked list of channels with a cursor on the one being watched: sliding moves the
 * cursor, and fetched pages are added at either end.
 */
public class ShareStack<T> {

    public static class Node<T> {
        public T item;
        Node<T> prev;
        Node<T> next;

        Node(T item) {
            this.item = item;
        }
    }

    private Node<T> first;
    private Node<T> last;
    /**
     * Set by the constructor; null only between clear and the next bulk add, which is why every
     * reader checks it.
     */
    private Node<T> index;

    public ShareStack(T current) {
        first = last = index = new Node<>(current);
    }

    public Node<T> getIndex() {
        return index;
    }

    public T getIndexItem() {
        return index == null ? null : index.item;
    }

    public T getNext() {
        return index == null || index.next == null ? null : index.next.item;
    }

    public T getPrev() {
        return index == null || index.prev == null ? null : index.prev.item;
    }

    public T moveToNext() {
        if (index == null || index.next == null) {
            return null;
        }
        index = index.next;
        return index.item;
    }

    public T moveToPrev() {
        if (index == null || index.prev == null) {
            return null;
        }
        index = index.prev;
        return index.item;
    }

    /**
     * Returns null after clear, since first is then null.
     */
    public T moveToFirst() {
        index = first;
        return getIndexItem();
    }

    public T moveToLast() {
        index = last;
        return getIndexItem();
    }

    /**
     * Walks the items backwards while prepending, so they keep their order: adding [a, b, c]
     * before x gives a, b, c, x. On an empty list the first node created is c, so the cursor and
     * last land on c.
     */
    public void addFirstAll(List<T> items) {
        for (int i = items.size() - 1; i >= 0; i--) {
            Node<T> node = new Node<>(items.get(i));
            node.next = first;
            if (first != null) {
                first.prev = node;
            }
            first = node;
            if (last == null) {
                last = index = node;
            }
        }
    }

    /**
     * Appends in order; on an empty list first and the cursor land on the first item added.
     */
    public void addLastAll(List<T> items) {
        for (T item : items) {
            Node<T> node = new Node<>(item);
            node.prev = last;
            if (last != null) {
                last.next = node;
            }
            last = node;
            if (first == null) {
                first = index = node;
            }
        }
    }

    public void removeNext() {
        if (index != null && index.next != null) {
            unlink(index.next);
        }
    }

    public void removePrev() {
        if (index != null && index.prev != null) {
            unlink(index.prev);
        }
    }

    /**
     * Relinks both neighbours and moves first or last when the node sits at an end, so the list
     * stays consistent.
     */
    private void unlink(Node<T> node) {
        if (node.prev != null) {
            node.prev.next = node.next;
        } else {
            first = node.next;
        }
        if (node.next != null) {
            node.next.prev = node.prev;
        } else {
            last = node.prev;
        }
        // Detaching the node keeps it from still pointing into the list.
        node.prev = node.next = null;
    }

    /**
     * Drops every channel, the watched one included.
     */
    public void clear() {
        first = last = index = null;
    }
}

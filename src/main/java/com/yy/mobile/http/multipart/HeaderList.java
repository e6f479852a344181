package com.yy.mobile.http.multipart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A List that only contains Header objects and is case insensitive for Headers.
 * 该类用于以键值对的形式存储PART中的头部字段（请求头:Content-Disposition，Content-Transfer-Encoding等）
 */
public class HeaderList implements Iterable<FormField> {

    /**
     * Store a list of all Headers.
     * 以List的形式存储所有的头部字段
     */
    private final List<FormField> headers = new LinkedList<FormField>();
    /**
     * The map is used for quick access for getHeader
     * and setHeader to the Header objects.
     * 以键值对的形式存储所有头部字段
     */
    private final Map<String, List<FormField>> headersByName =
            new HashMap<String, List<FormField>>();

    /**
     * Keys are the field names lowercased with Locale.US, so lookups ignore case the same way on
     * every device locale. The name must not be null. Each field goes into both the per-name map
     * and the ordered list, and the two must stay in step.
     */
    public void addField(final FormField field) {
        if (field == null) return;

        final String key = field.getName().toLowerCase(Locale.US);
        List<FormField> list = headersByName.get(key);
        if (list == null) {
            list = new LinkedList<FormField>();
            headersByName.put(key, list);
        }
        list.add(field);
        headers.add(field);
    }

    /**
     * Returns a copy of all Headers.
     *
     * @return A List of all Headers in insertion order.
     */
    public List<FormField> getFields() {
        // Returns a copy, so callers can change the result without touching this list.
        return new ArrayList<FormField>(headers);
    }

    /**
     * Returns the first Header that matches the given name.
     *
     * @param name The name of the Header. The name is case insensitive.
     * @return A Header matching the given name, if it exists. Otherwise,
     * {@code null}.
     */
    public FormField getField(final String name) {
        if (name == null) {
            return null;
        }

        final String key = name.toLowerCase(Locale.US);
        List<FormField> values = headersByName.get(key);
        if (values == null || values.isEmpty()) {
            return null;
        }

        // The earliest field added under this name, ignoring case.
        return values.get(0);
    }

    /**
     * Returns all of the Headers matching the given name.
     *
     * @param name name
     * @return A List of all Headers matching the given name. If no Headers match,
     * an empty List will be returned. If name is {@code null}, returns
     * {@code null}.
     */
    public List<FormField> getFields(final String name) {
        if (name == null) {
            return null;
        }
        final String key = name.toLowerCase(Locale.US);
        final List<FormField> list = headersByName.get(key);
        if (list == null || list.isEmpty()) {
            // This empty list is immutable, unlike the copies returned when there are matches.
            return Collections.emptyList();
        }
        return new ArrayList<FormField>(list);
    }

    /**
     * Removes all Headers with the name.
     *
     * @param name The name of the Header. The name is case insensitive.
     * @return int of the removed elements.
     */
    public int removeFields(final String name) {
        if (name == null) {
            return 0;
        }
        final String key = name.toLowerCase(Locale.US);
        final List<FormField> removed = headersByName.remove(key);
        if (removed == null || removed.isEmpty()) {
            return 0;
        }
        // Drops from the ordered list every element equal to one of the removed fields, keeping
        // the two structures in step.
        headers.removeAll(removed);
        return removed.size();
    }

    /**
     * Set a Header. If the Header already exists, this method overwrites the
     * existing Header with the newly created Header.
     *
     * @param field The Header.
     */
    public void setField(final FormField field) {
        if (field == null) {
            return;
        }

        final String name = field.getName();
        final String key = name.toLowerCase(Locale.US);
        final List<FormField> values = headersByName.get(key);
        if (values == null || values.isEmpty()) {
            // Header is not set yet
            addField(field);
        } else {
            // Header already exists, remove other
            values.clear();
            values.add(field);

            // first is the original position of the earliest match. Nothing before it is removed,
            // so that position is still valid after removal, and the new field takes the old one's
            // slot, e.g. [A, b, B, C] set "B" gives [A, B', C].
            int first = -1;
            int index = 0;
            for (Iterator<FormField> it = headers.iterator(); it.hasNext(); ) {
                if (it.next().getName().equalsIgnoreCase(name)) {
                    it.remove();
                    if (first == -1) {
                        first = index;
                    }
                }
                index++;
            }
            headers.add(first, field);
        }
    }



    @Override
    public Iterator<FormField> iterator() {
        // Read-only view: remove() on this iterator throws, so the list and the map cannot drift
        // apart.
        return Collections.unmodifiableList(headers).iterator();
    }

    @Override
    public String toString() {
        return headers.toString();
    }


}

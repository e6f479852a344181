/*
 * An abstract named accessor for a value of type V on a source of type T. Subclasses must
 * implement get, and set throws unless overridden, so properties are read-only by default.
 */
package com.duowan.qa.ybug.util;

public abstract class PropertyAccessor<T, V> {

    private final String mName;

    private final Class<V> valueType;


    public abstract V get(T source);

    public void set(T source, V newValue) {
        throw new UnsupportedOperationException("Property " + getName() + " is read-only");
    }

    public PropertyAccessor(Class<V> valueType, String name) {
        this.mName = name;
        this.valueType = valueType;
    }

    public String getName() {
        return mName;
    }
}

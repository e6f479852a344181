package com.heytap.yoli.json.utils;

import java.io.Serializable;
import java.io.Writer;

/**
 * A {@link Writer} implementation based on a {@link StringBuilder}.
 * <p>
 * This implementation is not thread safe.
 */
public class StringBuilderWriter extends Writer implements Serializable {

    /**
     * The serial version.
     */
    private static final long serialVersionUID = -146927496096066153L;

    /**
     * Builder to write characters to
     */
    private final java.lang.StringBuilder builder;

    /**
     * Construct a new {@link java.lang.StringBuilder} instance with default capacity.
     */
    public StringBuilderWriter() {
        // All output accumulates in this builder. It is not synchronized.
        this.builder = new java.lang.StringBuilder();
    }

    // ------------------------------------------------------------------- Write Methods

    @Override
    public void close() {
        // empty
    }

    /**
     * Flush and close do nothing, so the content stays readable after close.
     */
    @Override
    public void flush() {
        // empty
    }

    public Writer append(final char value) {
        builder.append(value);
        return this;
    }

    /**
     * A null CharSequence appends "null", unlike write(String), which ignores null.
     */
    public Writer append(final CharSequence value) {
        builder.append(value);
        return this;
    }

    public Writer append(final CharSequence value, final int start, final int end) {
        builder.append(value, start, end);
        return this;
    }

    public void write(final String value) {
        // A null string is ignored rather than appended as "null".
        if (value != null) {
            builder.append(value);
        }
    }

    public void write(final char[] value, final int offset, final int length) {
        // A null array is ignored. An out-of-range offset or length throws
        // IndexOutOfBoundsException.
        if (value != null) {
            builder.append(value, offset, length);
        }
    }

    // ------------------------------------------------------------------- Accessors

    public java.lang.StringBuilder getBuilder() {
        // Returns the live builder, so edits to it change this writer's output.
        return builder;
    }

    @Override
    public String toString() {
        return builder.toString();
    }

}

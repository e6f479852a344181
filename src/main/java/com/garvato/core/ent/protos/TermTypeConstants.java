/*
 * A key for a term type field and its default value, held as a string.
 */
package com.garvato.core.ent.protos;

public interface TermTypeConstants extends TypeRangeProvider {
    public static final String TERM_TYPE = "termType";

    public static final String TERM_TYPE_DEFAULT = "1";
}

/*
 * Key and fixed string value for a term type entry.
 */
package com.garvato.core.ent.protos;

public interface TermTypeKeys extends TypeRangeProvider {
    public static final String termTypeKey = "termType";

    public static final String termTypeValue = "1";
}

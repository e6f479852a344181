/*
 * Adds int setters for the min and max types to TypeRangeProvider.
 */
package com.garvato.core.ent.protos;

public interface TypeRangeSetter extends TypeRangeProvider {
    void setMinType(int min);

    void setMaxType(int max);

}

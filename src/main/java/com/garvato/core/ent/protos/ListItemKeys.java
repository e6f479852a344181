/*
 * String keys for list-item entries, grouped under the TypeRangeProvider contract.
 */
package com.garvato.core.ent.protos;

public interface ListItemKeys extends TypeRangeProvider {
    public static final String countKey = "count";
	
    public static final String pastKey = "past";
    
    /** 标题 */
    public static final String KEY_TITLE = "title";
    
    public static final String descKey = "desc";
}

package com.yy.hiido.path;

/**
 * Resolves view ids to the names buildPath writes into each segment.
 */
public interface ViewResolver {

	boolean isExcluded(String cls);

	int getKeyHash(String key);

	String getViewName(int hashCode);

}

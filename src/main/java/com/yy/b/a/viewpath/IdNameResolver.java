/*
 * Converts between view ids and their names, and tests whether a name is known.
 */
package com.yy.b.a.viewpath;

public interface IdNameResolver {
	String nameForId(int id);

	int idFromName(String name);

	boolean knownIdName(String name);
}

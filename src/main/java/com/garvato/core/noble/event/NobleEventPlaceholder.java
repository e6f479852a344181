/*
 * An empty class with no fields or methods, so it carries no data.
 */
package com.garvato.core.noble.event;

public class NobleEventPlaceholder {
}

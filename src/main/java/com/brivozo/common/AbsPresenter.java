/*
 * Empty abstract base type with no members.
 */
package com.brivozo.common;

public abstract class AbsPresenter {
}

/*
 * Empty abstract base that only ties subclasses to the Entity2 marker interface.
 */
package com.ixtavio.acs.entity;

public abstract class BaseEntity implements Entity2 {
}

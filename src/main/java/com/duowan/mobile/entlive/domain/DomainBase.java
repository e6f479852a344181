/*
 * Concrete class with no state or methods, so subclasses gain only the shared supertype.
 */
package com.duowan.mobile.entlive.domain;

public class DomainBase {
}

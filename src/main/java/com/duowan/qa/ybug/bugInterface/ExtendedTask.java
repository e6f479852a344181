/*
 * Subtype of Task that adds no methods of its own.
 */
package com.duowan.qa.ybug.bugInterface;

public interface ExtendedTask extends Task {

}

/*
 * Empty marker interface that declares no methods.
 */
package com.yy.mobile.ui.basicchanneltemplate.component;

public interface Poppable {
}

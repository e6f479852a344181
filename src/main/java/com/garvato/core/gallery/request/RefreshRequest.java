/*
 * Request<Void> with no state; only the class itself matters.
 */
package com.garvato.core.gallery.request;

import com.yy.mobile.model.Request;

public class RefreshRequest implements Request<Void> {

}

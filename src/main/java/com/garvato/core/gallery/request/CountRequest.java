/*
 * Field-less Request typed with Long; only its class identifies it.
 */
package com.garvato.core.gallery.request;

import com.yy.mobile.model.Request;

public class CountRequest implements Request<Long> {
}

/*
 * Sends a JSONP request and emits the typed responses through an RxJava Flowable.
 */
package com.garvato.core.jsonp;

import io.reactivex.Flowable;

public interface EntJSONPCore {
    <T extends EntTypeRange> Flowable<T> sendAsFlowable(Class<T> cls,
                                                        JsonpProtoBase request);

}

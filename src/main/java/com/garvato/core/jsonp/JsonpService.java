/*
 * Declares one request method that takes a packet class and an envelope and returns a Flowable of
 * that class.
 */
package com.garvato.core.jsonp;

import io.reactivex.Flowable;

public interface JsonpService {


    <T extends JsonpPacket> Flowable<T> requestJsonp(Class<T> kclass, JsonpEnvelope desc);
}

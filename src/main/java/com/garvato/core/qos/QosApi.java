/*
 * Declares a QoS recorder: a hit check, its Looper, entry recording and handler registration.
 */
package com.garvato.core.qos;

import android.os.Looper;

public interface QosApi {

	boolean hit();

	Looper getQosLooper();

	/**
	 * The two addEntry overloads order their arguments differently: here time and result follow
	 * type and entry comes last, while the other overload takes a second string before type.
	 */
	void addEntry(int code, String type, long time, boolean result, String entry);

	void addEntry(int code, String sVip, String type, long time, boolean result);

	void addQosHandler(QosHandler qosHandler);

}

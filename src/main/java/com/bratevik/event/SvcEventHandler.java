/*
 * Decodes service events that EventChannel2 passes on into result objects, then hands each one
 * back to the channel for delivery to its watchers. Types 1 and 4 always get fixed result classes.
 * Other types look up a class in a table keyed by type, create it by reflection, unmarshall the
 * bytes into it and send it. Types missing from the table are logged and dropped.
 */
package com.bratevik.event;

import android.util.SparseArray;

import com.bratevik.message.EventMessages2;
import com.bratevik.log.Logger2;

public class SvcEventHandler {
	EventChannel2 channel = null;
	/**
	 * Maps an event type to its result class; each class needs an accessible no-argument
	 * constructor because instances are made through newInstance.
	 */
	private SparseArray<Class<? extends EventMessages2.BaseResult2>> typeMap;

	SvcEventHandler(EventChannel2 chl) {
		channel = chl;
		typeMap = new SparseArray<Class<? extends EventMessages2.BaseResult2>>();
		typeMap.put(2, EventMessages2.ArrayResult.class);
		typeMap.put(5, EventMessages2.ResultMessage.class);
		typeMap.put(6, EventMessages2.SidInfoResult.class);
		typeMap.put(7, EventMessages2.ExtendedSidResult.class);
		typeMap.put(8, EventMessages2.SidBaseResult.class);
		typeMap.put(9, EventMessages2.ChannelInfoResult.class);
		typeMap.put(10, EventMessages2.UserListResult.class);
	}

	void onEvent(int group, int type, byte[] param) {
		switch (type) {
		case 1:
			handleTypeOne(group, type, param);
			break;
		case 4:
			handleTypeFour(group, type, param);
			break;
		default:
			// Any type other than 1 and 4 goes through the table lookup; for example, type 9
			// yields a ChannelInfoResult.
			onEvent(type, param);
			break;
		}

	}
	
	// Instantiates the result class registered for the type and forwards it to the watchers.
	private void onEvent(int type, byte[] param){
		try {
			Class<? extends EventMessages2.BaseResult2> result_c = typeMap.get(type);
			if(result_c == null){
				Logger2.info("YYSDK", "SvcEventHandler::onEvent, invalid type=" + type);
				return;
			}
			
			// If the instance can't be created, the error is logged and the event is dropped;
			// exceptions thrown by unmarshall are not caught here.
			EventMessages2.BaseResult2 result = (EventMessages2.BaseResult2) result_c.newInstance();
			result.unmarshall(param);
			channel.sendEvent(result);
		} catch (InstantiationException e) {
			Logger2.info("YYSDK", "SvcEventHandler::onEvent, exception!!! type=" + type);
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			Logger2.info("YYSDK", "SvcEventHandler::onEvent, exception!!! type=" + type);
			e.printStackTrace();
		}
	}

	void handleTypeOne(int group, int type, byte[] param) {

		EventMessages2.BytesResult result = new EventMessages2.BytesResult();
		result.unmarshall(param);
		channel.sendEvent(result);
		int code = result.code;

	}

	void handleTypeFour(int group, int type, byte[] param) {
		EventMessages2.ConnectionStateResult result = new EventMessages2.ConnectionStateResult();
		result.unmarshall(param);
		channel.sendEvent(result);
	}

}

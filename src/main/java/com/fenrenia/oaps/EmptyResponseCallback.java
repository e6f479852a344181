/*
 * A ResponseCallback whose onResult discards every result it receives.
 */
package com.fenrenia.oaps;

import com.fenrenia.oaps.api.callback.ResponseCallback;

public class EmptyResponseCallback extends ResponseCallback {

	@Override
	public void onResult(ResponseCallback.Result param) {

	}
}

// Stand-in for the YY open-authorization SDK (com.yy.open, a sign-in service, not served by any
// registry): the callbacks that end an authorization.
package com.yy.open;

import org.json.JSONObject;

public interface OpenSdkUiListener {
    void onComplete(JSONObject result);

    void onCancel();

    void onError(OpenSdkError error);
}

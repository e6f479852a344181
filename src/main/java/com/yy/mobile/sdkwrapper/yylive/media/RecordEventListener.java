/*
 * Callback for recording volume, recording events and errors.
 */
package com.yy.mobile.sdkwrapper.yylive.media;

public interface RecordEventListener {

    void onVolumeUpdate(int volume);

    void onRecordEvent(int action, int param1, int param2, String param3);

    void onError(int errId);
}

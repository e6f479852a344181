/*
 * Holds one lazily created, process-wide MediaVideoApi, a MediaVideoImp built with
 * SignalManager.instance(), plus a slot for a LiveSdkCloudListener. Callers reach the engine
 * through instance().getMedia(); release() clears both the singleton and its engine, so the next
 * instance() call builds a new engine.
 */
package com.yy;

import com.duowan.mobile.utils.AppLogger;
import com.norletix.video.MediaVideoImp;
import com.bratevik.message.SignalManager;

public class MediaVideoSdkManager {
	
    private MediaVideoApi media;
    private LiveSdkCloudListener yyCloudListener = null;
    
    private static volatile MediaVideoSdkManager sInstance = null;
    private MediaVideoSdkManager() {
    	AppLogger.info(this,"[call] IMediaVideoSDK create MediaVideoImp");
    	media = new MediaVideoImp(SignalManager.instance());
    }
    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see only a
     * fully built instance.
     */
    public static MediaVideoSdkManager instance() {
    	if(sInstance == null)
    	{
    		synchronized (MediaVideoSdkManager.class) 
    		{
				if(sInstance == null)
				{
		    		sInstance = new MediaVideoSdkManager();
				}
			}
    	}
		return sInstance;
    }
    
    /**
     * A caller still holding the old manager gets null from getMedia after this.
     */
    public void release() {
    	AppLogger.info(this,"[call] IMediaVideoSDK release MediaVideoImp");
    	sInstance = null;
    	media = null;
    }
    
    public MediaVideoApi getMedia() {
    	return media;
    }

    public void setYYLiveSdk2YCloudListener(LiveSdkCloudListener listener) {
    	this.yyCloudListener = listener;
    }
    
    public LiveSdkCloudListener getYYLiveSdk2YCloudListener() {
    	return this.yyCloudListener;
    }
}

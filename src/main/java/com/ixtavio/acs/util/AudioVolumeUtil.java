/*
 * Reads and sets the music stream volume through a single AudioManager that is fetched lazily and
 * then cached. Each volume method catches any exception, logs it and keeps its default, so the
 * getters return 0 when no manager is available or the call fails. The percentage method builds on
 * the maximum-volume getter and scales its result.
 */
package com.ixtavio.acs.util;

import android.content.Context;
import android.media.AudioManager;

/**
 * 音量工具类
 */
public final class AudioVolumeUtil{

	private static final String tag = "AudioMgrTool";
	
    /**
     * Filled from the first non-null context passed to getAudioManager and kept afterwards.
     * Contexts passed later are ignored once it is set.
     */
    private static AudioManager audioManager ;
    
    /**
     * Returns null until some call has supplied a non-null context. The check-then-set is not
     * synchronized.
     */
    public static AudioManager getAudioManager(Context context){
    	if(audioManager == null && context!=null){
    		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    	}
    	return audioManager;
    }
	   
    /** 
     * set music&media volume 
     */
    public static void setMusicVolume(Context context, int value) {
        // The value is passed through unclamped. FLAG_REMOVE_SOUND_AND_VIBRATE keeps the change
        // silent.
        try {
        	AcsLog.debug(tag, "setMusicVolume="+value);
        	AudioManager audio = getAudioManager(context);
        	if(audio!=null){
        		audio.setStreamVolume(
               		AudioManager.STREAM_MUSIC,
               		value, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        	}
        } catch (Exception e) {
        	AcsLog.warn(tag, "", e);
        }
    }


	   /**
	    * music max audio voice.
	    * 
	    * This method returns the number of steps in the media and music.
	    * 
	    * @return int
	    */
    public static int getMusicMaxVolume(Context context) {
        int nRet = 0;
        try {
        	AudioManager audio = getAudioManager(context);
        	if(audio!=null){
        		nRet = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        	}
        } catch (Exception e) {
        	AcsLog.warn(tag, "", e);
        }
        AcsLog.debug(tag, "getMusicMaxVolume="+nRet);
        return nRet;
    }

	 /**
	  * This method calculates Max value by give percent
	  * 
	  * @param percent
	  * @return int
	  */
    public static int getMusicMaxPercentVolume(Context context, int percent) {
        int nRet = 0;
        try {
            // Example: a maximum of 15 and a percent of 40 give 0.4 × 15 = 6.0, which becomes 6. A
            // percent of 33 gives 4.95, which truncates to 4. A percent above 100 yields more than
            // the maximum.
            int nPercent = getMusicMaxVolume(context);
            // A zero maximum means no manager was found or the call failed, so the result stays 0.
            if (nPercent == 0) {
                nRet = 0;
            } else {
                float mMax = nPercent;
                nRet = (int)(((float)percent / 100) * mMax);
            }
         } catch (Exception e) {
        	 AcsLog.warn(tag, "", e);
         }
        AcsLog.debug(tag, "getMusicMaxPercentVolume="+nRet);
        return nRet;
    }
    

	   /**
	    * media music current volume.
	    * 
	    * @return int
	    */
    public static int getMusicCurrentVolume(Context context) {
        int nRet = 0;
        try {
           AudioManager audio = getAudioManager(context);
           if(audio!=null){
        	  nRet = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
           }
        } catch (Exception e) {
        	AcsLog.warn(tag, "", e);
        }
        AcsLog.debug(tag, "getMusicCurrentVolume="+nRet);
        return nRet;
    }

	}

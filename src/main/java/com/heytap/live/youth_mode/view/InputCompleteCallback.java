package com.heytap.live.youth_mode.view;

/**
 * Definition of password input completed callback
 */
public interface InputCompleteCallback {

    /**
     * invoke this method when input num is 4
     *
     * @param passWord passWord
     */

    void onInputCompleted(String passWord);
}

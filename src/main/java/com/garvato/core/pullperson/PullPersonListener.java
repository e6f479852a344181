/*
 * Callback contract with one method for each received JSON string and one for the end of a pull.
 */
package com.garvato.core.pullperson;

public interface PullPersonListener {

    void onJsonReceived(String json);

    void onPullFinished();
}

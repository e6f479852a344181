package com.yy.mobile.sdkwrapper.flowmanagement.api.streamline;

/**
 * switchLine arrives unchanged from StreamLineManager.notifyLineBroken, on whatever thread called
 * it.
 */
public interface LineBrokenListener {

    /**
     * notify the previous line is broken, please switch currentLine
     */
    void onCurrentLineBroken(int switchLine);
}

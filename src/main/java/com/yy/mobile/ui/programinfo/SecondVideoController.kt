/*
 * Lets a caller show or remove the second video info component; release removes it by default.
 */
package com.yy.mobile.ui.programinfo

interface SecondVideoController {

    fun removeSecondVideoInfoComponent()
    fun showSecondVideoInfoComponent()
    fun release() {
        removeSecondVideoInfoComponent()
    }

}

/*
 * Adapts SVGACallback to two lambdas. startRunnable fires on the first onStep of a run, and
 * onFinishRunnable fires on finish, which also clears isStarted so the next run fires start again.
 */
package com.yy.mobile.ui.profile.scenegift

import com.opensource.svgaplayer.SVGACallback

class SceneGiftSvgaCallback(
    private val onFinishRunnable: () -> Unit,
    private val startRunnable: () -> Unit
) : SVGACallback {
    var isStarted = false
    override fun onFinished() {
        isStarted = false
        onFinishRunnable()
    }

    override fun onPause() {

    }

    override fun onRepeat() {

    }

    override fun onStep(frame: Int, percentage: Double) {
        if (!isStarted) {
            isStarted = true
            startRunnable()
        }
    }
}

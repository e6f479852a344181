/*
 * Ends the show through the countdown's ad view, posted a second after a video countdown ends.
 */
package com.ixtavio.acs.splash.ui.apiimpl;

class EndShowRunnable implements Runnable {
    final CountDownRunnable countDownRunnable;
    EndShowRunnable(CountDownRunnable countDownRunnable) {
        this.countDownRunnable = countDownRunnable;
    }
    public void run() {
        countDownRunnable.adView.endShow();
    }
}

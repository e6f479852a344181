package com.duowan.qa.ybug.bugInterface;

/**
 * The screenshot result is delivered as a file path through the given ImageSavedListener.
 */
public interface ScreenShotListener {
    void ScreenShooter(ScreenCapture.ImageSavedListener imageSavedListener);
}

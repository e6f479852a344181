// Stand-in for the Sohu player engine (com.sohu.player, plain): the screen-record frame renderer
// of ScreenEncoder. It draws and encodes nothing.
package com.sohu.player;

public class ScreenEncoder2 {

    private final int width;
    private final int height;

    public ScreenEncoder2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void init() {
    }

    public void uninit() {
    }

    public void drawFrame(SohuMediaPlayer mediaPlayer, float[] transform, int texture, boolean endOfStream) {
    }
}

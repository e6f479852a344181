// Stand-in for the y2aplayer library's GL renderer callbacks (com.yy.y2aplayerandroid, not served).
package com.yy.y2aplayerandroid.gles;

public interface GLViewRenderer {
    void onSurfaceCreated();

    void onSurfaceChanged(int width, int height);

    void onDrawFrame();

    void onCleanup();
}

// Stand-in for the render notification of the native video player SDK (com.yy.videoplayer),
// which no registry serves: the record that the renderer passes on to the media engine.
package com.yy.videoplayer.render;

public class VideoRenderNotify {
}

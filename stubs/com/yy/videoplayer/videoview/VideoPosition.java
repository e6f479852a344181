// Stand-in for the draw position of one video in the multi video view mode of the native video
// player SDK (com.yy.videoplayer), which no registry serves: the app only hands it on.
package com.yy.videoplayer.videoview;

public class VideoPosition {
}

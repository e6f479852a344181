// Stand-in for the Sohu player engine (com.sohu.player, plain): one item of the native MP4
// preload list (SohuMediaPlayer.mp4Preload), which only the native core reads.
package com.sohu.player;

public class Mp4PreloadItem {
}

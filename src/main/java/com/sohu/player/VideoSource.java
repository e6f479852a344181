/*
 * A plain holder for a source's url, site, vid and sourceType.
 */
package com.sohu.player;

//视频数据源
public class VideoSource {
    public String url;
    public String site;
    public String vid;
    public int    sourceType;
}

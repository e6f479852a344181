package com.valsaro.media.player;

/**
 * What a player core opens: the stream url and the position to start at, in ms, with the video's
 * id, site, definition and extra parameters.
 */
public class DataSourceConfig {
    private final String path;
    private final String vid;
    private final String site;
    private final int startPos;
    private final int definition;
    private final String extraParam;

    public DataSourceConfig(String path, String vid, String site, int startPos, int definition, String extraParam) {
        this.path = path;
        this.vid = vid;
        this.site = site;
        this.startPos = startPos;
        this.definition = definition;
        this.extraParam = extraParam;
    }

    public String getPath() {
        return path;
    }

    public int getStartPos() {
        return startPos;
    }

    @Override
    public String toString() {
        return "DataSourceConfig{path=" + path + ", vid=" + vid + ", site=" + site + ", startPos=" + startPos
                + ", definition=" + definition + ", extraParam=" + extraParam + "}";
    }
}

package com.heytap.browser.player.common.media;

import androidx.annotation.NonNull;

import com.heytap.browser.player.common.Playable;

/**
 * 可播放资源对象
 */
public class PlayableRes {
    /** 多招链接播放列表, 播放链接失败时, 可按照多招链接顺序尝试 */
    public MediaUrl[] sources;

    /** 播放开始位置 */
    public long startPosition;

    /** 是否准备完毕自动播放资源 */
    public boolean autoPlay;

    /**
     * Leaves sources null, so getLength returns 0, isValid is false and getFirstUrl returns null.
     */
    public PlayableRes(){}

    public PlayableRes(Playable playable) {
        // Defaults to playback from position 0 with autoPlay on.
        this(playable, 0, true);
    }

    /**
     * 创建单个可播放资源的情况
     * @param playable 可播放媒体资源
     * @param startPosition 播放开始位置
     * @param autoPlay 是否自动播放
     */
    public PlayableRes(Playable playable, long startPosition, boolean autoPlay) {
        // Passes no header. The resulting single MediaUrl also has no param.
        this(playable.getPlayUrl(), playable.getType(), null, startPosition, autoPlay);
    }

    /**
     * 创建单个可播放资源的情况
     * @param url 媒体文件链接或路径
     * @param type 媒体文件类型
     * @param header 链接header参数
     * @param startPosition 播放开始位置
     * @param autoPlay 是否自动播放
     */
    public PlayableRes(String url, String type, UrlList header,
                       long startPosition, boolean autoPlay) {
        // Index 0 is the only source, so getFirstUrl returns this url.
        sources = new MediaUrl[1];
        MediaUrl mediaUrl = new MediaUrl(url, type, header, null);
        sources[0] = mediaUrl;
        this.startPosition = startPosition;
        this.autoPlay = autoPlay;
    }

    /**
     * 创建同时包含2个可播放资源的情况
     * @param url1 媒体文件主链接或路径
     * @param url2 媒体文件备用链接或路径
     * @param type1 媒体文件类型
     * @param type2 媒体文件类型
     * @param header1 主链接header参数
     * @param header2 备用链接header参数
     * @param startPosition 播放开始位置
     * @param autoPlay 是否自动播放
     */
    public PlayableRes(String url1, String url2, String type1, String type2,
                       UrlList header1, UrlList header2,
                       long startPosition, boolean autoPlay) {
        // Array order is the fallback order: the primary url at 0, the backup at 1.
        sources = new MediaUrl[2];
        MediaUrl mediaUrl = new MediaUrl(url1, type1, header1, null);
        sources[0] = mediaUrl;
        MediaUrl backupMediaUrl = new MediaUrl(url2, type2, header2, null);
        sources[1] = backupMediaUrl;
        this.startPosition = startPosition;
        this.autoPlay = autoPlay;
    }

    /**
     * A resource counts as valid once it has at least one source entry.
     */
    public boolean isValid() {
        return getLength() > 0;
    }

    public int getLength() {
        return sources == null ? 0 : sources.length;
    }

    public String getFirstUrl() {
        String url = null;
        if (isValid()) {
            url = sources[0].getUrl();
        }
        return url;
    }

    @Override
    @NonNull
    public String toString() {
        // Empty or null sources print "{}". Two sources print "{{...}{...}}". Null entries print
        // as "null".
        StringBuilder toStringBuilder = new StringBuilder()
                .append("{");
        if (sources != null) {
            for (MediaUrl media : sources) {
                toStringBuilder.append("{");
                toStringBuilder.append(media != null ? media.toString() : "null");
                toStringBuilder.append("}");
            }
        }
        toStringBuilder.append("}");
        return toStringBuilder.toString();
    }
}

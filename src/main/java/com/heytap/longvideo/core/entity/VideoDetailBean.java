/*
 * Holds the detail of one video entry: page-level metadata plus a list of video records, each
 * pairing a media file with its own metadata. Setters fill the beans, and the PlayInfo accessors
 * then read only the first video's media file to give the player its URL, source id, source type
 * and head and tail times. When the video list is null, each accessor returns a fallback value (0,
 * -1 or null) instead of reading a record. For the "sohu" source, the play URL is not the stored
 * URL but a JSON string built from the source video id and site.
 */
package com.heytap.longvideo.core.entity;

import com.heytap.longvideo.common.playback.PlayInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the PlayInfo passed to playback. Every PlayInfo value it reports comes from
 * videos.get(0), so a non-null list must hold at least one entry with a non-null media file, or
 * get(0) or getMediaFile() throws.
 */
public class VideoDetailBean implements PlayInfo {
    /**
     * Detail-level metadata; none of the PlayInfo accessors read it.
     */
    private MetadataBean metadata;
    /**
     * Only the first element is ever read by this class; later entries are carried only for
     * callers of getVideos.
     */
    private List<VideosBean> videos;

    @Override
    public int getHeadTime() {
        // A null list means there is no media file, so 0 is reported as the head time instead of
        // reading a record.
        if (videos != null){
            return videos.get(0).getMediaFile().getHeadTime();
        }
        return 0;
    }

    public MetadataBean getMetadata() {
        return metadata;
    }

    @Override
    public String getPlayUrl() {
        if (videos != null){
            // The comparison is made on the constant's side, so a null source falls to the else
            // branch and returns the stored URL. Example: source "sohu" returns the JSON string
            // from initSohuMediaUrl, and any other value returns mediaFile.url unchanged.
            if ("sohu".equals(getSourceType())) {
                return initSohuMediaUrl();
            }else {
                return videos.get(0).getMediaFile().getUrl();
            }
        }
        return null;
    }

    @Override
    public String getSourceId() {
        if (videos != null){
            // Reads the field directly, so it always returns the same value as getSourceVideoId.
            return videos.get(0).getMediaFile().sourceVideoId;
        }
        return null;
    }
    /**
     * Not part of PlayInfo; initSohuMediaUrl uses it for the "site" key. Its null-list fallback is
     * -1, unlike the 0 returned by the time accessors.
     */
    public int getSourceSite(){
        if (videos != null){
            return videos.get(0).getMediaFile().getSourceSite();
        }
        return -1;
    }

    @Override
    public String getSourceType() {
        if (videos != null){
            // This value decides which URL branch getPlayUrl takes.
            return videos.get(0).getMediaFile().source;
        }
        return null;
    }

    public String getSourceVideoId() {
        if (videos != null){
            return videos.get(0).getMediaFile().sourceVideoId;
        }
        return null;
    }

    @Override
    public int getTailTime() {
        if (videos != null){
            return videos.get(0).getMediaFile().getTailTime();
        }
        return 0;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    public void setMetadata(MetadataBean metadata) {
        this.metadata = metadata;
    }

    public void setVideos(List<VideosBean> videos) {
        this.videos = videos;
    }

    /**
     * One entry of videos, holding a media file that describes what to play and a per-video
     * metadata block; the enclosing class reads only mediaFile.
     */
    public static class VideosBean {
        private MediaFileBean mediaFile;
        private MetadataBeanX metadata;

        public MediaFileBean getMediaFile() {
            return mediaFile;
        }

        public MetadataBeanX getMetadata() {
            return metadata;
        }

        public void setMediaFile(MediaFileBean mediaFile) {
            this.mediaFile = mediaFile;
        }

        public void setMetadata(MetadataBeanX metadata) {
            this.metadata = metadata;
        }

        /**
         * Playback fields of a single video. The enclosing class reads url, source, sourceVideoId,
         * sourceSite, headTime and tailTime from the first entry only.
         */
        public static class MediaFileBean {
            private List<String> bittypes;
            private int duration;
            private int headTime;
            private int playType;
            /**
             * Compared with "sohu" in getPlayUrl to choose between url and a built JSON
             * descriptor.
             */
            private String source;
            private String sourceAlbumId;
            private int sourceEpisodeNo;
            /**
             * Written as the "site" value of the sohu JSON descriptor.
             */
            private int sourceSite;
            /**
             * Read directly by the outer class for both getSourceId and getSourceVideoId, and used
             * as the "vid" value of the sohu descriptor.
             */
            private String sourceVideoId;
            private int tailTime;
            /**
             * Returned as the play URL for every source except "sohu".
             */
            private String url;

            public List<String> getBittypes() {
                return bittypes;
            }

            public int getDuration() {
                return duration;
            }

            public int getHeadTime() {
                return headTime;
            }

            public int getPlayType() {
                return playType;
            }

            public String getSource() {
                return source;
            }

            public String getSourceAlbumId() {
                return sourceAlbumId;
            }

            public int getSourceEpisodeNo() {
                return sourceEpisodeNo;
            }

            public int getSourceSite() {
                return sourceSite;
            }

            public String getSourceVideoId() {
                return sourceVideoId;
            }

            public int getTailTime() {
                return tailTime;
            }

            public String getUrl() {
                return url;
            }

            public void setBittypes(List<String> bittypes) {
                this.bittypes = bittypes;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public void setHeadTime(int headTime) {
                this.headTime = headTime;
            }

            public void setPlayType(int playType) {
                this.playType = playType;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public void setSourceAlbumId(String sourceAlbumId) {
                this.sourceAlbumId = sourceAlbumId;
            }

            public void setSourceEpisodeNo(int sourceEpisodeNo) {
                this.sourceEpisodeNo = sourceEpisodeNo;
            }

            public void setSourceSite(int sourceSite) {
                this.sourceSite = sourceSite;
            }

            public void setSourceVideoId(String sourceVideoId) {
                this.sourceVideoId = sourceVideoId;
            }

            public void setTailTime(int tailTime) {
                this.tailTime = tailTime;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Per-video metadata. The enclosing class only stores and returns it, and no PlayInfo
         * value comes from it.
         */
        public static class MetadataBeanX {
            private String brandCode;
            private int chargeType;
            private int collectible;
            private String contentType;
            private String copyrightCode;
            private long createTimeLong;
            private int fileSize;
            private String horizontalIcon;
            private int sourceVideoType;
            private String title;
            private String vid;
            private int vipType;

            public String getBrandCode() {
                return brandCode;
            }

            public int getChargeType() {
                return chargeType;
            }

            public int getCollectible() {
                return collectible;
            }

            public String getContentType() {
                return contentType;
            }

            public String getCopyrightCode() {
                return copyrightCode;
            }

            public long getCreateTimeLong() {
                return createTimeLong;
            }

            public int getFileSize() {
                return fileSize;
            }

            public String getHorizontalIcon() {
                return horizontalIcon;
            }

            public int getSourceVideoType() {
                return sourceVideoType;
            }

            public String getTitle() {
                return title;
            }

            public String getVid() {
                return vid;
            }

            public int getVipType() {
                return vipType;
            }

            public void setBrandCode(String brandCode) {
                this.brandCode = brandCode;
            }

            public void setChargeType(int chargeType) {
                this.chargeType = chargeType;
            }

            public void setCollectible(int collectible) {
                this.collectible = collectible;
            }

            public void setContentType(String contentType) {
                this.contentType = contentType;
            }

            public void setCopyrightCode(String copyrightCode) {
                this.copyrightCode = copyrightCode;
            }

            public void setCreateTimeLong(long createTimeLong) {
                this.createTimeLong = createTimeLong;
            }

            public void setHorizontalIcon(String horizontalIcon) {
                this.horizontalIcon = horizontalIcon;
            }

            public void setSourceVideoType(int sourceVideoType) {
                this.sourceVideoType = sourceVideoType;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setVid(String vid) {
                this.vid = vid;
            }

            public void setVipType(int vipType) {
                this.vipType = vipType;
            }
        }
    }
    /**
     * Metadata for the whole detail, held at top level. The enclosing class only stores and
     * returns it and derives no PlayInfo value from it.
     */
    public static class MetadataBean {
        private int chargeType;
        private String contentType;
        private long createTimeLong;
        private String eid;
        private int episode;
        private int episodeIndex;
        private String episodeTitle;
        private int featureType;
        private String horizontalIcon;
        private String parentSid;
        private String title;
        private int vipType;

        public int getChargeType() {
            return chargeType;
        }

        public String getContentType() {
            return contentType;
        }

        public long getCreateTimeLong() {
            return createTimeLong;
        }

        public String getEid() {
            return eid;
        }

        public int getEpisode() {
            return episode;
        }

        public int getEpisodeIndex() {
            return episodeIndex;
        }

        public String getEpisodeTitle() {
            return episodeTitle;
        }

        public int getFeatureType() {
            return featureType;
        }

        public String getHorizontalIcon() {
            return horizontalIcon;
        }

        public String getParentSid() {
            return parentSid;
        }

        public String getTitle() {
            return title;
        }

        public int getVipType() {
            return vipType;
        }

        public void setChargeType(int chargeType) {
            this.chargeType = chargeType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public void setCreateTimeLong(long createTimeLong) {
            this.createTimeLong = createTimeLong;
        }

        public void setEid(String eid) {
            this.eid = eid;
        }

        public void setEpisode(int episode) {
            this.episode = episode;
        }

        public void setEpisodeIndex(int episodeIndex) {
            this.episodeIndex = episodeIndex;
        }

        public void setEpisodeTitle(String episodeTitle) {
            this.episodeTitle = episodeTitle;
        }

        public void setFeatureType(int featureType) {
            this.featureType = featureType;
        }

        public void setHorizontalIcon(String horizontalIcon) {
            this.horizontalIcon = horizontalIcon;
        }

        public void setParentSid(String parentSid) {
            this.parentSid = parentSid;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVipType(int vipType) {
            this.vipType = vipType;
        }
    }
    /**
     * Builds the play descriptor for the "sohu" source as a JSON object string with the keys vid
     * and site and the fixed type "online". Example: sourceVideoId "v1" and sourceSite 2 give
     * {"vid":"v1","site":2,"type":"online"}. This method is only reached from getPlayUrl after its
     * null check on videos, so getSourceSite never yields its -1 fallback here.
     */
    private String initSohuMediaUrl() {
        String vid = getSourceVideoId();
        int site = getSourceSite();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("vid",vid);
            jsonObject.put("site",site);
            jsonObject.put("type","online");
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}

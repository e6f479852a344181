/*
 * Models one content tile in a module: display text and images, position fields used for
 * reporting, play progress, and an embedded video description. getItemDynamicInfo picks the text
 * shown on the tile from contentType, score and duration, and caches it. getHistoryRecommend and
 * isComplete turn play time and duration into a watch status. The nested VideosBean exposes its
 * MediaFileBean through the PlayInfo interface, returning defaults when no media file is set.
 * CREATOR rebuilds instances through the protected Parcel constructor, which hands the parcel to
 * BaseEntity.
 */
package com.heytap.longvideo.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.heytap.longvideo.common.R;
import com.heytap.longvideo.common.playback.PlayInfo;
import com.heytap.longvideo.common.base.BaseApplication;
import com.heytap.longvideo.common.utils.ContentType;
import com.heytap.longvideo.common.utils.LogUtils;
import com.heytap.longvideo.common.utils.TimeUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SignContentEntity extends BaseEntity {
    public static final int RIGHT_TAG_TYPE_HIDE = 0;
    public static final int RIGHT_TAG_TYPE_SHOW = 1;
    public static final int SHOW_SCORE_SHOW = 1;
    public static final int SHOW_SCORE_HIDE = 0;
    public static final String CONTENT_TITLE_BUTTON_LAYOUT = "titleButtonLayout";
    /**
     * Smallest percentage getHistoryRecommend reports, so a barely started or zero-length item
     * shows 1% rather than 0%.
     */
    private static final int DEF_PLAY_PROGRESS = 1;

    public String elementCode;
    public String parentSid;
    public String eid;
    public String title;
    public String imgUrl;
    public String gifUrl;
    public String programInfo;
    public String styleType;
    public String tagIconCode;
    public int rightTagType;
    /**
     * Compared with SHOW_SCORE_SHOW in getItemDynamicInfo; any value other than 1 hides the score.
     */
    public int showScore;
    public double score;
    public String pageId;

    public String episodeTitle;
    public int second;
    public String recommendInfo;
    public int modulePosition;
    public String moduleType;
    public int contentPosition;
    /**
     * 曝光时间
     */
    public long showTime;
    public HashMap contentCommonData;
      public long elementShowStartTime;
    /**
     * The -1 default keeps isComplete false until a play time is set, even for items whose
     * itemDuration is positive.
     */
    public int videoPlayTime = -1;
    public int linkType;
    public String linkValue;
    public int itemDuration;
    public String source;
    public VideosBean videoDetail;
    public boolean contentIsShow;

    public String contentType;

    /**
     * 是否是最后一项
     */
    public boolean isLastElement;
    /**
     * 是否是第一项
     */
    public boolean isFirstElement;
    public boolean isLastLine;

    /**
     * A null styleType returns false, because the constant is the receiver of equals.
     * SignGroupEntity.filterSubContent uses this to drop title-button tiles.
     */
    public boolean checkIsTitleContent() {
        return CONTENT_TITLE_BUTTON_LAYOUT.equals(styleType);
    }

    /**
     * 获取动态信息
     */
    public String getItemDynamicInfo() {
        // programInfo is the fallback for every branch that does not replace it, including a null
        // or unknown contentType when itemDuration is 0.
        String info = programInfo;
        if (ContentType.TV.getType().equals(contentType)
                || ContentType.SHOW.getType().equals(contentType)
                || ContentType.COMIC.getType().equals(contentType)
                || ContentType.DOC.getType().equals(contentType)) {
            info = programInfo;
        } else if (ContentType.MOVIE.getType().equals(contentType)) {
            // For a movie with showScore 1 and score 8.5, the text is "8.5". A score of 0 or
            // below, or a hidden score, falls through to the duration.
            if (SHOW_SCORE_SHOW == showScore && score > 0) {
                // Concatenating a double always keeps a decimal part, so a score of 8 shows as
                // "8.0".
                info = score + "";
            } else if (itemDuration != 0) {
                info = TimeUtils.secondToTime(itemDuration);
            }
        } else if (itemDuration != 0) {
            info = TimeUtils.secondToTime(itemDuration);
        }
        // Each call overwrites any value given to setItemDynamicInfo with the freshly computed
        // text.
        itemDynamicInfo = info;
        return itemDynamicInfo;
    }

    private String itemDynamicInfo;

    public void setItemDynamicInfo(String info) {
        itemDynamicInfo = info;
    }

    /**
     * Adapts the media file to PlayInfo. Each accessor returns a default when mediaFile is null:
     * null for the id, type and URL, -1 for the site, and 0 for head and tail time.
     */
    public static class VideosBean implements PlayInfo {
        private MetadataBeanX metadata;
        private MediaFileBean mediaFile;

        public MetadataBeanX getMetadata() {
            return metadata;
        }

        public void setMetadata(MetadataBeanX metadata) {
            this.metadata = metadata;
        }

        public MediaFileBean getMediaFile() {
            return mediaFile;
        }

        public void setMediaFile(MediaFileBean mediaFile) {
            this.mediaFile = mediaFile;
        }

        /**
         * Returns the same value as getSourceVideoId, which is the media file's sourceVideoId.
         */
        @Override
        public String getSourceId() {
            if (mediaFile != null) {
                return mediaFile.sourceVideoId;
            }
            return null;
        }

        @Override
        public String getSourceType() {
            if (mediaFile != null) {
                return mediaFile.source;
            }
            return null;
        }

        public String getSourceVideoId() {
            if (mediaFile != null) {
                return mediaFile.sourceVideoId;
            }
            return null;
        }

        public int getSourceSite() {
            if (mediaFile != null) {
                return mediaFile.getSourceSite();
            }
            return -1;
        }

        @Override
        public int getHeadTime() {
            if (mediaFile != null) {
                return mediaFile.getHeadTime();
            }
            return 0;
        }

        @Override
        public int getTailTime() {
            if (mediaFile != null) {
                return mediaFile.getTailTime();
            }
            return 0;
        }

        @Override
        public String getPlayUrl() {
            if (mediaFile != null) {
                // getSourceType reads mediaFile.source. Only this one source value gets a JSON
                // descriptor instead of the plain URL.
                if ("sohu".equals(getSourceType())) {
                    return initSohuMediaUrl();
                }
                return mediaFile.getUrl();
            }
            return null;
        }

        /**
         * Builds a JSON string with vid, site and the fixed type "online", for example
         * {"vid":"123","site":2,"type":"online"}. With no media file, site is -1. JSONObject.put
         * with a null value removes the key, so a null sourceVideoId leaves vid out of the JSON.
         */
        private String initSohuMediaUrl() {
            String sourceVideoId = this.getSourceVideoId();
            int sourceSite = this.getSourceSite();
            JSONObject url = new JSONObject();
            try {
                url.put("vid", sourceVideoId);
                url.put("site", sourceSite);
                url.put("type", "online");
                return url.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached only if a put throws. It returns whatever keys were added before the
            // failure.
            return url.toString();
        }

        /**
         * Plain metadata holder with getter and setter pairs. fileSize has only a getter.
         */
        public static class MetadataBeanX {
            private int collectible;
            private String vid;
            private String contentType;
            private String title;
            private int sourceVideoType;
            private long createTimeLong;
            private String horizontalIcon;
            private int vipType;
            private int chargeType;
            private String copyrightCode;
            private String brandCode;
            private int fileSize;

            public String getVid() {
                return vid;
            }

            public void setVid(String vid) {
                this.vid = vid;
            }

            public String getContentType() {
                return contentType;
            }

            public void setContentType(String contentType) {
                this.contentType = contentType;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getSourceVideoType() {
                return sourceVideoType;
            }

            public void setSourceVideoType(int sourceVideoType) {
                this.sourceVideoType = sourceVideoType;
            }

            public long getCreateTimeLong() {
                return createTimeLong;
            }

            public void setCreateTimeLong(long createTimeLong) {
                this.createTimeLong = createTimeLong;
            }

            public String getHorizontalIcon() {
                return horizontalIcon;
            }

            public void setHorizontalIcon(String horizontalIcon) {
                this.horizontalIcon = horizontalIcon;
            }

            public int getVipType() {
                return vipType;
            }

            public void setVipType(int vipType) {
                this.vipType = vipType;
            }

            public int getChargeType() {
                return chargeType;
            }

            public void setChargeType(int chargeType) {
                this.chargeType = chargeType;
            }

            public String getCopyrightCode() {
                return copyrightCode;
            }

            public void setCopyrightCode(String copyrightCode) {
                this.copyrightCode = copyrightCode;
            }

            public String getBrandCode() {
                return brandCode;
            }

            public void setBrandCode(String brandCode) {
                this.brandCode = brandCode;
            }

            public int getCollectible() {
                return collectible;
            }

            public void setCollectible(int collectible) {
                this.collectible = collectible;
            }

            public int getFileSize() {
                return fileSize;
            }
        }

        /**
         * Plain media holder. VideosBean reads source, sourceVideoId, sourceSite, headTime,
         * tailTime and url from it.
         */
        public static class MediaFileBean {
            private String source;
            private int headTime;
            private int tailTime;
            private int playType;
            private String url;
            private int duration;
            private String sourceAlbumId;
            private String sourceVideoId;
            private List<String> bittypes;
            private int sourceSite;
            private int sourceEpisodeNo;

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public int getHeadTime() {
                return headTime;
            }

            public void setHeadTime(int headTime) {
                this.headTime = headTime;
            }

            public int getTailTime() {
                return tailTime;
            }

            public void setTailTime(int tailTime) {
                this.tailTime = tailTime;
            }

            public int getPlayType() {
                return playType;
            }

            public void setPlayType(int playType) {
                this.playType = playType;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public String getSourceAlbumId() {
                return sourceAlbumId;
            }

            public void setSourceAlbumId(String sourceAlbumId) {
                this.sourceAlbumId = sourceAlbumId;
            }

            public String getSourceVideoId() {
                return sourceVideoId;
            }

            public void setSourceVideoId(String sourceVideoId) {
                this.sourceVideoId = sourceVideoId;
            }

            public List<String> getBittypes() {
                return bittypes;
            }

            public void setBittypes(List<String> bittypes) {
                this.bittypes = bittypes;
            }

            public int getSourceSite() {
                return sourceSite;
            }

            public void setSourceSite(int sourceSite) {
                this.sourceSite = sourceSite;
            }

            public int getSourceEpisodeNo() {
                return sourceEpisodeNo;
            }

            public void setSourceEpisodeNo(int sourceEpisodeNo) {
                this.sourceEpisodeNo = sourceEpisodeNo;
            }
        }
    }

    /**
     * Returns the "completed" string once progress reaches a nonzero total. Otherwise it formats a
     * whole percentage into the watching-status string and appends "%".
     */
    public String getHistoryRecommend(int completeProgress, int totalDuration) {
        if (completeProgress >= totalDuration && totalDuration != 0) {
            LogUtils.i("SignContentEntity", "当前播放,进度/总时长：" + completeProgress + "/" + totalDuration);
            return BaseApplication.getInstance().getResources().getString(R.string.video_watching_completed);
        }
        float progress = 0;
        if (totalDuration != 0) {
            // Integer division runs before the result is stored in the float. For example, 30 and
            // 120 give 3000 / 120 = 25, and 59 and 120 give 49, not 49.17.
            progress = completeProgress * 100 / totalDuration;
        }
        // A total of 0 leaves progress at 0, and anything up to 1 is clamped to DEF_PLAY_PROGRESS.
        // So the lowest value shown is 1%.
        if (progress <= 1) {
            progress = DEF_PLAY_PROGRESS;
        } else {
            progress = (int) progress;
        }
        return BaseApplication.getInstance().getResources().getString(R.string.video_watching_status, (int) progress) + "%";
    }

    public boolean isComplete() {
        // For example, itemDuration 600 with videoPlayTime 600 is complete. An itemDuration of 0
        // or less is never complete, whatever the play time.
        if (this.itemDuration > 0 && this.videoPlayTime >= this.itemDuration) {
            return true;
        }
        return false;
    }

    public SignContentEntity() {
        // Passes a null Parcel to the BaseEntity constructor through the Parcel constructor.
        this(null);
    }

    protected SignContentEntity(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<SignContentEntity> CREATOR
            = new Parcelable.Creator<SignContentEntity>() {
        @Override
        public SignContentEntity createFromParcel(Parcel source) {
            return new SignContentEntity(source);
        }

        @Override
        public SignContentEntity[] newArray(int size) {
            return new SignContentEntity[size];
        }
    };
}

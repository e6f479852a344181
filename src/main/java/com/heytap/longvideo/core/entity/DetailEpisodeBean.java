/*
 * Data model for a program's detail data: the outer bean holds three EpisodesBean lists, a
 * PersonsBean list and one MetadataBean, all plain storage behind getters and setters.
 * MetadataBean and EpisodesBean both pass their stored episode style through one shared static
 * helper. That helper folds three thumbnail spellings into the THUMBNAIL name and everything else
 * into NUMBER, so getEpisodeStyle only ever returns those two values. EpisodesBean also reports an
 * adapter item type, but it builds it from the raw stored style rather than the folded one. A few
 * MetadataBean getters replace null with an empty string or zero; the other getters return stored
 * values unchanged.
 */
package com.heytap.longvideo.core.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;
import com.heytap.longvideo.core.ui.detail.e.ListItemType;

import java.util.List;

/**
 * Lists are null until set, and each getter returns the same reference its setter stored.
 */
public class DetailEpisodeBean {

    /**
     * Alternate spelling that getTargetEpisodeStyle maps to the THUMBNAIL name; it is never
     * returned itself.
     */
    private static final String THUMBNAIL_SIMPLE = "thumbnailSimple";
    /**
     * Second alternate spelling, with an underscore, that getTargetEpisodeStyle also maps to the
     * THUMBNAIL name.
     */
    private static final String THUMBNAIL_TEXT = "thumbnail_text";

    /**
     * Folds a stored style into one of two names. ListItemType.THUMBNAIL's own name,
     * thumbnail_text or thumbnailSimple give the THUMBNAIL name, and anything else, including
     * null, gives the NUMBER name. Comparison is exact and case-sensitive, so thumbnailsimple
     * comes out as NUMBER.
     */
    private static String getTargetEpisodeStyle(final String style) {
        if (ListItemType.THUMBNAIL.getName().equals(style) || THUMBNAIL_TEXT.equals(style) || THUMBNAIL_SIMPLE.equals(style)) {
            return ListItemType.THUMBNAIL.getName();
        }
        return ListItemType.NUMBER.getName();
    }

    /**
     * 数据源列表
     */
    private List<EpisodesBean> episodes;

    /**
     * 鲜花专区数据源
     */
    private List<EpisodesBean> flowersPlayList;

    /**
     * 角色
     */
    private List<PersonsBean> persons;

    /**
     * Only stored and returned by its accessor pair; nothing in this class fills or reads it
     * otherwise.
     */
    private List<EpisodesBean> curEpisodesBeanPlayList;

    /**
     * Single metadata record; null unless setMetadata has stored one.
     */
    private MetadataBean metadata;

    public List<EpisodesBean> getCurEpisodesBeanPlayList() {
        return curEpisodesBeanPlayList;
    }

    public List<EpisodesBean> getEpisodes() {
        return episodes;
    }

    public List<EpisodesBean> getFlowersPlayList() {
        return flowersPlayList;
    }

    public MetadataBean getMetadata() {
        return metadata;
    }

    public List<PersonsBean> getPersons() {
        return persons;
    }

    public void setCurEpisodesBeanPlayList(final List<EpisodesBean> curEpisodesBeanPlayList) {
        this.curEpisodesBeanPlayList = curEpisodesBeanPlayList;
    }

    public void setEpisodes(final List<EpisodesBean> episodes) {
        this.episodes = episodes;
    }

    public void setFlowersPlayList(final List<EpisodesBean> flowersPlayList) {
        this.flowersPlayList = flowersPlayList;
    }

    public void setMetadata(final MetadataBean metadata) {
        this.metadata = metadata;
    }

    public void setPersons(final List<PersonsBean> persons) {
        this.persons = persons;
    }

    /**
     * Program-level fields. getArea, getContentTypeName and getYear substitute defaults for null,
     * getEpisodeStyle folds the style, and the remaining getters return stored values as they are.
     */
    public static class MetadataBean {

        private String area;

        private String brandCode;

        private int chargeType;

        private String contentType;

        private String contentTypeName;

        private String copyrightCode;

        private double doubanScore;

        private int duration;

        private int episodeCount;

        private int episodeUnit;

        private int featureType;

        private String horizontalIcon;

        /**
         * Starts as an empty string rather than null, but setInformation accepts null and
         * getInformation then returns it unchanged.
         */
        private String information = "";

        private String isTimeItem;

        private int numValidEpisode;

        private String period;

        private String programInfo;

        private String sid;

        private String sort;

        @Expose(serialize = false, deserialize = false)
        private String sourceIcon;

        private String supplier;

        private List<String> tags;
        private String title;
        /**
         * 当前已更新集数
         */
        private int validEpisode;

        private String verticalIcon;

        private int vipType;

        /**
         * Boxed so an absent value can stay null; getYear turns that null into 0.
         */
        private Integer year;
        /**
         * Defaults to the NUMBER name, so getEpisodeStyle yields NUMBER until one of the thumbnail
         * spellings is stored.
         */
        private String episodeStyle = ListItemType.NUMBER.getName();
        /**
         * Also defaults to the NUMBER name, but getNumEpisodeStyle returns it without folding, so
         * a stored thumbnail_text comes back as thumbnail_text.
         */
        private String numEpisodeStyle = ListItemType.NUMBER.getName();

        /**
         * Null becomes an empty string, so callers can concatenate or check length without a null
         * check.
         */
        public String getArea() {
            return area == null ? "" : area;
        }

        public String getBrandCode() {
            return brandCode;
        }

        public int getChargeType() {
            return chargeType;
        }

        public String getContentType() {
            return contentType;
        }

        /**
         * Same null-to-empty rule as getArea.
         */
        public String getContentTypeName() {
            return contentTypeName == null ? "" : contentTypeName;
        }

        public String getCopyrightCode() {
            return copyrightCode;
        }

        public double getDoubanScore() {
            return doubanScore;
        }

        public int getDuration() {
            return duration;
        }

        public int getEpisodeCount() {
            return episodeCount;
        }

        /**
         * Folds through getTargetEpisodeStyle: a stored thumbnailSimple returns the THUMBNAIL
         * name, and a stored null returns the NUMBER name.
         */
        public String getEpisodeStyle() {
            return DetailEpisodeBean.getTargetEpisodeStyle(episodeStyle);
        }

        public int getEpisodeUnit() {
            return episodeUnit;
        }

        public int getFeatureType() {
            return featureType;
        }

        public String getHorizontalIcon() {
            return horizontalIcon;
        }

        public String getInformation() {
            return information;
        }

        public String getIsTimeItem() {
            return isTimeItem;
        }

        /**
         * Raw value; unlike getEpisodeStyle, no folding is applied.
         */
        public String getNumEpisodeStyle() {
            return numEpisodeStyle;
        }

        public int getNumValidEpisode() {
            return numValidEpisode;
        }

        public String getPeriod() {
            return period;
        }

        public String getProgramInfo() {
            return programInfo;
        }

        public String getSid() {
            return sid;
        }

        public String getSort() {
            return sort;
        }

        public String getSourceIcon() {
            return sourceIcon;
        }

        public String getSupplier() {
            return supplier;
        }

        public List<String> getTags() {
            return tags;
        }

        public String getTitle() {
            return title;
        }

        public int getValidEpisode() {
            return validEpisode;
        }

        public String getVerticalIcon() {
            return verticalIcon;
        }

        public int getVipType() {
            return vipType;
        }

        /**
         * A null year comes back as 0, so although the return type is Integer the value returned
         * is never null.
         */
        public Integer getYear() {
            return year == null ? 0 : year;
        }

        public void setArea(final String area) {
            this.area = area;
        }

        public void setBrandCode(final String brandCode) {
            this.brandCode = brandCode;
        }

        public void setChargeType(final int chargeType) {
            this.chargeType = chargeType;
        }

        public void setContentType(final String contentType) {
            this.contentType = contentType;
        }

        public void setContentTypeName(final String contentTypeName) {
            this.contentTypeName = contentTypeName;
        }

        public void setCopyrightCode(final String copyrightCode) {
            this.copyrightCode = copyrightCode;
        }

        public void setDoubanScore(final double doubanScore) {
            this.doubanScore = doubanScore;
        }

        public void setDuration(final int duration) {
            this.duration = duration;
        }

        public void setEpisodeCount(final int episodeCount) {
            this.episodeCount = episodeCount;
        }

        /**
         * Stores the raw string; folding happens only on read, so the field itself can hold
         * thumbnail_text or null.
         */
        public void setEpisodeStyle(final String episodeStyle) {
            this.episodeStyle = episodeStyle;
        }

        public void setEpisodeUnit(final int episodeUnit) {
            this.episodeUnit = episodeUnit;
        }

        public void setFeatureType(final int featureType) {
            this.featureType = featureType;
        }

        public void setHorizontalIcon(final String horizontalIcon) {
            this.horizontalIcon = horizontalIcon;
        }

        /**
         * Accepts null, which replaces the empty-string default.
         */
        public void setInformation(final String information) {
            this.information = information;
        }

        public void setIsTimeItem(final String isTimeItem) {
            this.isTimeItem = isTimeItem;
        }

        public void setNumEpisodeStyle(final String numEpisodeStyle) {
            this.numEpisodeStyle = numEpisodeStyle;
        }

        public void setNumValidEpisode(final int numValidEpisode) {
            this.numValidEpisode = numValidEpisode;
        }

        public void setPeriod(final String period) {
            this.period = period;
        }

        public void setProgramInfo(final String programInfo) {
            this.programInfo = programInfo;
        }

        public void setSid(final String sid) {
            this.sid = sid;
        }

        public void setSort(final String sort) {
            this.sort = sort;
        }

        public void setSourceIcon(final String sourceIcon) {
            this.sourceIcon = sourceIcon;
        }

        public void setSupplier(final String supplier) {
            this.supplier = supplier;
        }

        public void setTags(final List<String> tags) {
            this.tags = tags;
        }

        public void setTitle(final String title) {
            this.title = title;
        }

        public void setValidEpisode(final int validEpisode) {
            this.validEpisode = validEpisode;
        }

        public void setVerticalIcon(final String verticalIcon) {
            this.verticalIcon = verticalIcon;
        }

        public void setVipType(final int vipType) {
            this.vipType = vipType;
        }

        public void setYear(final Integer year) {
            this.year = year;
        }
    }

    /**
     * One episode entry; MultiItemEntity lets a multi-item list adapter pick a view type per entry
     * through getItemType.
     */
    public static class EpisodesBean implements MultiItemEntity {
        private int background;

        private int chargeType;

        private int color;

        private long createTimeLong;

        private String eid;
        /**
         * 当前总集数
         */
        private int episode;
        /**
         * 当前集号
         */
        private int episodeIndex;
        @Expose(serialize = false, deserialize = false)
        private String episodeStyle;
        /**
         * 最新更新至xxx(集名称字符串)
         */
        private String episodeTitle;

        private int featureType;

        private String horizontalIcon;

        private String markCode;

        private String parentSid;

        private String tagIconCode;

        private String title;

        private int vipType;

        /**
         * Flag read by isCheck, false by default and changed only through setCheck.
         */
        private boolean isCheck;

        public int getBackground() {
            return background;
        }

        public int getChargeType() {
            return chargeType;
        }

        public int getColor() {
            return color;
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

        /**
         * A null style, which is what an entry holds when setEpisodeStyle was never called,
         * returns the NUMBER name.
         */
        public String getEpisodeStyle() {
            return DetailEpisodeBean.getTargetEpisodeStyle(episodeStyle);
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

        /**
         * Unlike getEpisodeStyle, this hands the stored style to ListItemType.getType without
         * folding. A stored thumbnail_text therefore reaches getType as thumbnail_text, while
         * getEpisodeStyle reports the THUMBNAIL name.
         */
        @Override
        public int getItemType() {
            return ListItemType.getType(episodeStyle);
        }

        public String getMarkCode() {
            return markCode;
        }

        public String getParentSid() {
            return parentSid;
        }

        /**
         * Prefers tagIconCode. TextUtils.isEmpty treats null and zero length alike, so either one
         * falls back to markCode, which may itself be null. Example: tagIconCode null with
         * markCode set returns markCode.
         */
        public String getRightSubscriptCode() {
            return TextUtils.isEmpty(tagIconCode) ? markCode : tagIconCode;
        }

        public String getTagIconCode() {
            return tagIconCode;
        }

        public String getTitle() {
            return title;
        }

        public int getVipType() {
            return vipType;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setBackground(final int background) {
            this.background = background;
        }

        public void setChargeType(final int chargeType) {
            this.chargeType = chargeType;
        }

        /**
         * Stores the given value as the flag that isCheck returns.
         */
        public void setCheck(final boolean add) {
            isCheck = add;
        }

        public void setColor(final int color) {
            this.color = color;
        }

        public void setCreateTimeLong(final long createTimeLong) {
            this.createTimeLong = createTimeLong;
        }

        public void setEid(final String eid) {
            this.eid = eid;
        }

        public void setEpisode(final int episode) {
            this.episode = episode;
        }

        public void setEpisodeIndex(final int episodeIndex) {
            this.episodeIndex = episodeIndex;
        }

        public void setEpisodeStyle(final String episodeStyle) {
            this.episodeStyle = episodeStyle;
        }

        public void setEpisodeTitle(final String episodeTitle) {
            this.episodeTitle = episodeTitle;
        }

        public void setFeatureType(final int featureType) {
            this.featureType = featureType;
        }

        public void setHorizontalIcon(final String horizontalIcon) {
            this.horizontalIcon = horizontalIcon;
        }

        public void setMarkCode(final String markCode) {
            this.markCode = markCode;
        }

        public void setParentSid(final String parentSid) {
            this.parentSid = parentSid;
        }

        public void setTagIconCode(final String tagIconCode) {
            this.tagIconCode = tagIconCode;
        }

        public void setTitle(final String title) {
            this.title = title;
        }

        public void setVipType(final int vipType) {
            this.vipType = vipType;
        }
    }

    /**
     * Cast entry with names, role data and two image fields; no getter here substitutes a default,
     * so any unset String comes back null.
     */
    public static class PersonsBean {
        private String headImg;

        private String personName;

        private String personSid;

        private String roleName;

        private int roleType;

        private String squareImg;

        public String getHeadImg() {
            return headImg;
        }

        public String getPersonName() {
            return personName;
        }

        public String getPersonSid() {
            return personSid;
        }

        public String getRoleName() {
            return roleName;
        }

        public int getRoleType() {
            return roleType;
        }

        public String getSquareImg() {
            return squareImg;
        }

        public void setHeadImg(final String headImg) {
            this.headImg = headImg;
        }

        public void setPersonName(final String personName) {
            this.personName = personName;
        }

        public void setPersonSid(final String personSid) {
            this.personSid = personSid;
        }

        public void setRoleName(final String roleName) {
            this.roleName = roleName;
        }

        public void setRoleType(final int roleType) {
            this.roleType = roleType;
        }

        public void setSquareImg(final String squareImg) {
            this.squareImg = squareImg;
        }
    }
}

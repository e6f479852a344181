/*
 * Mutable holder for one detail-page list entry, built with its ListItemType and then filled
 * through public fields. It can carry program-position content beans, episode metadata and an
 * episode list from DetailEpisodeBean, plus positions, margins and module data.
 */
package com.heytap.longvideo.core.entity;

import com.heytap.longvideo.core.ui.detail.e.ListItemType;

import java.util.HashMap;
import java.util.List;

/**
 * Des: 详情页内容
 */
public class DetailItemEntity {

    public ListItemType itemType;

    public ProgramPositionBean.ElementsBean.SignGroupsBean.ContentsBean content;

    public List<ProgramPositionBean.ElementsBean.SignGroupsBean.ContentsBean> contentsBeans;

    public DetailEpisodeBean.MetadataBean metadata;

    public List<DetailEpisodeBean.EpisodesBean> episodes;

    public int pagePosition;

    public int position;
    //兼容UI设计外边距距边1
    public int marginLeft;
    public int marginRight;
    public int marginBottom;
    public int modulePos;

    /**
     * Starts as an empty raw HashMap, so entries can be put without a null check.
     */
    public HashMap reportData = new HashMap();
    public String moduleType;
    public String moduleId;
    public String title;

    public DetailItemEntity(ListItemType itemType) {
        this.itemType = itemType;
    }
}

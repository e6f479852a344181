/*
 * Mutable holder for one detail-page list entry. It is built with its ListItemType and then filled
 * through public fields: one SignContentEntity or a list of them, page and list positions,
 * margins, module data and a title.
 */
package com.heytap.longvideo.core.entity;

import com.heytap.longvideo.common.entity.SignContentEntity;
import com.heytap.longvideo.core.ui.detail.e.ListItemType;

import java.util.HashMap;
import java.util.List;

/**
 * Des: 详情页内容
 */
public class AarDetailItemEntity {

    public ListItemType itemType;

    public SignContentEntity content;

    public List<SignContentEntity> contentsBeans;

    public int pagePosition;

    public int position;
    //兼容UI设计外边距距边1
    public int marginLeft;
    public int marginRight;
    /**
     * Starts as an empty raw HashMap, so entries can be put without a null check; keys and values
     * are untyped.
     */
    public HashMap reportData = new HashMap();
    public String moduleType;
    public String moduleId;
    public boolean showTitle;
    public String title;

    public AarDetailItemEntity(ListItemType itemType) {
        this.itemType = itemType;
    }
}

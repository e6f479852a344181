/*
 * Models a page's program positions: a ProgramPositionBean holds a code, title, version and a list
 * of ElementsBean modules, and each module holds sign groups of ContentsBean items plus an
 * optional layout. ElementsBean derives its grid size from the layout item positions, with getRows
 * counting distinct y values and getColumns counting x values per row, and it caches both results
 * in its rows and columns fields. addItemTypeV2 turns a module's contents into DetailItemEntity
 * rows appended to a caller's list. It picks the item type from the data type and the column
 * count, and it fills report data through setReportData. Callers set haveElementTitle before
 * calling addItemTypeV2, because the flag shifts the reported positions. ContentsBean is a field
 * holder whose area, year, content type name, program info and recommend info getters return an
 * empty string instead of null.
 */
package com.heytap.longvideo.core.entity;

import com.google.gson.annotations.Expose;
import com.heytap.longvideo.common.constants.MenuTypes;
import com.heytap.longvideo.common.utils.LogUtils;
import com.heytap.longvideo.core.ui.detail.e.ListItemType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Top-level holder; nothing in this class reads elements, which is handed out as set, including
 * null, through getElements.
 */
public class ProgramPositionBean {

    private String code;
    private String title;
    private int version;
    private List<ElementsBean> elements;


    public String getCode() {
        return code;
    }

    public List<ElementsBean> getElements() {
        return elements;
    }

    public String getTitle() {
        return title;
    }

    public int getVersion() {
        return version;
    }


    public void setCode(String code) {
        this.code = code;
    }

    public void setElements(List<ElementsBean> elements) {
        this.elements = elements;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * One module of the position: showFlag gates whether addItemTypeV2 emits anything, dataType
     * selects the recommendation path, and layout feeds the row and column counts that choose the
     * item type.
     */
    public static class ElementsBean {

        private String code;
        private String dataType;
        private String title;
        /**
         * Only the value 1 makes addItemTypeV2 add items; any other value leaves the list
         * untouched and returns null.
         */
        private int showFlag;
        /**
         * Public layout whose items carry four-int position arrays; getColumns reads index 2 as x
         * and getRows reads index 3 as y.
         */
        public ElementLayoutEntity layout;
        private List<SignGroupsBean> signGroups;
        private int showTitle;

        private int viewType;
        private int enableEmpty;

        /**
         * Set from outside; addItemTypeV2 reads it to pick the first reported position.
         */
        public boolean haveElementTitle;

        /**
         * Decides from the first content of the first sign group only, passing its linkType to
         * MenuTypes.checkIsChannelMenu; returns false when there are no groups or the first
         * group's contents are null or empty.
         */
        public boolean checkIsChannelMenu() {
            if (signGroups != null && signGroups.size() > 0 && signGroups.get(0).contents != null &&
                    signGroups.get(0).contents.size() > 0) {
                return MenuTypes.checkIsChannelMenu(signGroups.get(0).contents.get(0).linkType);
            }

            return false;
        }

        public String getCode() {
            return code;
        }

        public String getDataType() {
            return dataType;
        }

        public String getTitle() {
            return title;
        }

        public List<SignGroupsBean> getSignGroups() {
            return signGroups;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }


        public void setTitle(String title) {
            this.title = title;
        }

        public void setSignGroups(List<SignGroupsBean> signGroups) {
            this.signGroups = signGroups;
        }

        public int getShowTitle() {
            return showTitle;
        }

        public void setShowTitle(int showTitle) {
            this.showTitle = showTitle;
        }

        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        public int getEnableEmpty() {
            return enableEmpty;
        }

        public void setEnableEmpty(int enableEmpty) {
            this.enableEmpty = enableEmpty;
        }

        public int getShowFlag() {
            return showFlag;
        }

        public void setShowFlag(int showFlag) {
            this.showFlag = showFlag;
        }

        /**
         * Cached results of getRows and getColumns; they start at 1 and keep the last computed
         * value when layout has no items on a later call.
         */
        private int rows = 1;
        private int columns = 1;

        /**
         * Counts distinct y values (position[3]) among items whose position has exactly four ints,
         * so y values 0, 0, 120, 120 give 2 rows. Items without such a position are skipped, so if
         * none qualify the count becomes 0, not 1.
         */
        public int getRows() {
            if (layout != null && layout.items != null && layout.items.size() > 0) {
                Set<Integer> ys = new HashSet<>();
                for (LayoutItemEntity item : layout.items) {
                    if (item.position != null && item.position.length == 4) {
                        ys.add(item.position[3]);
                    }
                }
                rows = ys.size();
            }
            return rows;
        }

        /**
         * Reports the widest row, treating every return to the first item's x as the start of a
         * new row, so items must be listed row by row with each row starting at the same x.
         */
        public int getColumns() {
            if (layout != null && layout.items != null && layout.items.size() > 0) {
                Set<Integer> xs = new HashSet<>();
                int column = -1;
                int columnMax = 1;
                for (LayoutItemEntity item : layout.items) {
                    if (item.position != null && item.position.length == 4) {
                        int x = item.position[2];
                        xs.add(x);
                        if (column == -1) {
                            column = x;
                        } else if (x == column) {
                            // Reaching the first x again closes a row; x is already in xs, so the
                            // size is that row's width. Trace x = 0, 100, 200, 0, 100: the second
                            // 0 records width 3, xs restarts as {0}, and the trailing row {0, 100}
                            // gives max(3, 2) = 3.
                            if (xs.size() > columnMax) {
                                columnMax = xs.size();
                            }
                            xs.clear();
                            xs.add(x);
                        }
                    }
                }

                // The last row never meets the first x again, so its width is compared here; with
                // no valid positions xs is empty and the result is the starting 1.
                columns = Math.max(columnMax, xs.size());
            }
            return columns;
        }

        // item 加入report的数据
        public String addItemTypeV2(List<DetailItemEntity> list, int modulePos, String relatedID, String partVideoID, String pageId) {
            // Appends rows for this element to list and returns the group type of the last branch
            // taken. It returns null when showFlag is not 1, when signGroups is null, when no
            // group has contents, or when a non-recommendation layout has four or more columns.
            String lastGroupType = null;

            if (this.showFlag == 1) {

                // 有标题时 startIndex 从 2 开始，并在各分组间连续递增
                int startIndex = ProgramPositionBean.ElementsBean.this.haveElementTitle ? 2 : 1;

                // Logs and returns null before anything is added, the same result a caller gets
                // when showFlag is not 1.
                if (ProgramPositionBean.ElementsBean.this.signGroups == null) {
                    LogUtils.e("ElementsBean", "\u65e0 signGroups \u5185\u5bb9\uff0c\u4e0d\u6dfb\u52a0\u5143\u7d20");
                    return null;
                }
                List<ElementsBean.SignGroupsBean.ContentsBean> channelMenus = null;
                // Groups are handled in order; null or empty content lists are logged and skipped,
                // and a single-banner layout stops the loop after the first non-empty group.
                for (ElementsBean.SignGroupsBean bean : ProgramPositionBean.ElementsBean.this.signGroups) {
                    List<ElementsBean.SignGroupsBean.ContentsBean> contentsBeanList = bean.getContents();
                    if (contentsBeanList != null && !contentsBeanList.isEmpty()) {

                        // dataType takes precedence over the layout: related recommendations
                        // always become single-row items, whatever getColumns returns.
                        if (isDetailRecommend()) {
                            lastGroupType = "suggest-video";
                            int size = contentsBeanList.size();
                            for (int i = 0; i < size; i++) {
                                ElementsBean.SignGroupsBean.ContentsBean contentsBean = contentsBeanList.get(i);
                                DetailItemEntity item = new DetailItemEntity(ListItemType.SINGLE_ROW);
                                item.content = contentsBean;
                                setReportData(modulePos, relatedID, partVideoID, startIndex++, lastGroupType, contentsBean, item, pageId);
                                list.add(item);
                            }
                        } else {
                            // getColumns is recomputed at each test, but it depends only on
                            // layout, which this loop does not change, so every group of an
                            // element takes the same branch.
                            if (getColumns() == 3) {
                                // 多列竖列显示
                                lastGroupType = "high-list";
                                int size = contentsBeanList.size();
                                for (int i = 0; i < size; i++) {
                                    ElementsBean.SignGroupsBean.ContentsBean contentsBean = contentsBeanList.get(i);
                                    DetailItemEntity item = new DetailItemEntity(ListItemType.RV_TYPE_VERTICAL_3N);
                                    item.content = contentsBean;
                                    setReportData(modulePos, relatedID, partVideoID, startIndex++, lastGroupType, contentsBean, item, pageId);
                                    list.add(item);
                                }
                            } else if (getColumns() == 2) {
                                // 横向两列
                                lastGroupType = "wide-list";
                                int size = contentsBeanList.size();
                                for (int i = 0; i < size; i++) {
                                    ElementsBean.SignGroupsBean.ContentsBean contentsBean = contentsBeanList.get(i);
                                    DetailItemEntity item = new DetailItemEntity(ListItemType.RV_TYPE_HORIZONTAL_2N);
                                    item.content = contentsBean;
                                    setReportData(modulePos, relatedID, partVideoID, startIndex++, lastGroupType, contentsBean, item, pageId);
                                    list.add(item);
                                }
                            } else {
                                if (getColumns() == 1) {
                                    // 单个横幅背景
                                    lastGroupType = "single-banner";
                                    List<ElementsBean.SignGroupsBean.ContentsBean> contentsBeans = contentsBeanList;
                                    if (contentsBeans == null || contentsBeans.size() == 0) {
                                        return lastGroupType;
                                    }
                                    // isBannerContent looks at the first sign group, so when it
                                    // holds more than one content the case is only logged and no
                                    // item is added.
                                    if (isBannerContent()) {
                                        // 多个横幅背景（轮播图）暂不支持
                                        LogUtils.e("ElementsBean", "\u4e0d\u652f\u6301\u7684\u7c7b\u578b > \u8f6e\u64ad\u56fe");
                                    } else {
                                        DetailItemEntity item = new DetailItemEntity(ListItemType.RV_TYPE_SINGLE_BIG_PIC);
                                        item.content = contentsBeans.get(0);
                                        // Position is fixed at 1 here rather than taken from
                                        // startIndex, and only the group's first content is used.
                                        setReportData(modulePos, relatedID, partVideoID, 1, lastGroupType, item.content, item, pageId);
                                        list.add(item);
                                    }
                                    // Leaves the group loop, so any later groups of a
                                    // single-banner element are ignored.
                                    break;
                                } else if (getColumns() >= 4) {
                                    // 横向滑动卡片（频道入口）
                                    if (checkIsChannelMenu()) {
                                        // Channel entries from every qualifying group are pooled
                                        // into one list, so they form a single entrance row that
                                        // is added after the loop.
                                        if (channelMenus == null) {
                                            channelMenus = new ArrayList<>();
                                        }
                                        channelMenus.addAll(contentsBeanList);
                                    } else {
                                        LogUtils.e("ElementsBean", "\u6a2a\u5411\u6ed1\u52a8\u5361\u7247");
                                    }
                                } else {
                                    LogUtils.e("ElementsBean", "\u4e0d\u652f\u6301\u7684\u7c7b\u578b");
                                }
                            }
                        }
                    } else {
                        LogUtils.e("ElementsBean", "\u65e0\u5185\u5bb9\uff0c\u4e0d\u6dfb\u52a0\u5143\u7d20");
                    }
                }
                // The entrance row gets only pagePosition, moduleId and the pooled contents;
                // setReportData is not called for it, so this method gives it no position,
                // moduleType or reportData entries.
                if (channelMenus != null) {
                    DetailItemEntity item = new DetailItemEntity(ListItemType.RV_TYPE_CHANNEL_ENTRANCE);
                    item.contentsBeans = channelMenus;
                    item.pagePosition = modulePos;
                    item.moduleId = code;
                    list.add(item);
                }
            }
            return lastGroupType;
        }

        /**
         * True only when the first sign group holds two or more contents; later groups are not
         * looked at.
         */
        public boolean isBannerContent() {
            return signGroups != null && signGroups.size() > 0 && signGroups.get(0).contents != null &&
                    signGroups.get(0).contents.size() > 1;
        }

        /**
         * Exact, case-sensitive match on the literal; a null dataType gives false.
         */
        public boolean isDetailRecommend() {
            return "relatedRecomment".equals(dataType);
        }

        /**
         * Copies the module position, the item position, this element's code and the group type
         * onto item, then fills item.reportData, which must already exist. videoID comes from the
         * content's linkValue and classID from its contentType, while videoType and algorithm are
         * fixed at "0" and 0.
         */
        public void setReportData(int modulePos, String relatedID, String partVideoID, int position, String groupType, ElementsBean.SignGroupsBean.ContentsBean contentsBean, DetailItemEntity item,String pageId) {
            item.modulePos = modulePos;
            item.position = position;
            item.moduleId = getCode();
            item.moduleType = groupType;
            item.reportData.put("videoID", contentsBean.getLinkValue());
            item.reportData.put("pageID", pageId);
            item.reportData.put("videoType", "0");
            item.reportData.put("partVideoID", partVideoID);
            item.reportData.put("name", contentsBean.getTitle());
            item.reportData.put("algorithm", 0);
            item.reportData.put("classID", contentsBean.getContentType());
            // relatedVideoID is added only for a non-null relatedID, so readers of reportData must
            // allow the key to be missing.
            if (relatedID != null) {
                item.reportData.put("relatedVideoID", relatedID);
            }

        }

        /**
         * A group of contents; its public sign is a separate field from ContentsBean.sign.
         */
        public static class SignGroupsBean {
            private List<ContentsBean> contents;
            public int sign;


            public List<ContentsBean> getContents() {
                return contents;
            }

            public void setContents(List<ContentsBean> contents) {
                this.contents = contents;
            }

            /**
             * Data for one tile, plus public fields (modulePosition, elementCode, moduleType,
             * contentCommonData, contentPosition, parentSid) that other code writes directly
             * instead of through accessors.
             */
            public static class ContentsBean {

                private String contentType;
                private String gifUrl;
                private String imgUrl;
                private int linkType;
                private String linkValue;
                private String title;
                private String itemArea;
                private String itemYear;
                private String itemContentTypeName;
                private String interactionTemplate;
                private int itemDuration;
                private int showBanner;
                private int titleType;
                private String styleType;
                private int showTitle;
                private int showTitleWhenFocus;
                private int showSubTitle;
                private int showSubTitleWhenFocus;
                /**
                 * With both flags false, Gson skips this field when it is built to honour Expose
                 * annotations; without that setting the annotation has no effect.
                 */
                @Expose(deserialize = false,serialize = false)
                public int modulePosition;  //模块位置
                @Expose(deserialize = false,serialize = false)
                public String elementCode;  //模块code
                public String moduleType;  //模块类型
                /**
                 * Raw HashMap, so keys and values are untyped and readers must cast what they get.
                 */
                public HashMap contentCommonData;
                public int contentPosition;

                private int windowLinkType;

                private String programInfo;
                private String tagIconCode;
                private int rightTagType;

                private double score;
                private int showScore;
                /**
                 * Excluded from Gson in the same way as modulePosition and elementCode, but still
                 * reachable through its getter and setter.
                 */
                @Expose(deserialize = false,serialize = false)
                private String itemDynamicInfo;
                /**
                 * 判断是否是标题Content
                 */
                public boolean checkIsTitleContent() {
                    // Case-sensitive match on styleType; a null styleType gives false.
                    return "titleButtonLayout".equals(styleType);
                }

                /**
                 * Never returns null; an unset recommendInfo reads as an empty string.
                 */
                public String getRecommendInfo() {
                    return recommendInfo == null ? "" : recommendInfo;
                }

                public void setRecommendInfo(String recommendInfo) {
                    this.recommendInfo = recommendInfo;
                }

                private String recommendInfo;
                private int updateInfoType;
                private int clickBehavier;

                public int getShowSubTitle() {
                    return showSubTitle;
                }

                public void setShowSubTitle(int showSubTitle) {
                    this.showSubTitle = showSubTitle;
                }

                public int getShowSubTitleWhenFocus() {
                    return showSubTitleWhenFocus;
                }

                public void setShowSubTitleWhenFocus(int showSubTitleWhenFocus) {
                    this.showSubTitleWhenFocus = showSubTitleWhenFocus;
                }

                public int getShowBanner() {
                    return showBanner;
                }

                public void setShowBanner(int showBanner) {
                    this.showBanner = showBanner;
                }

                public String getContentType() {
                    return contentType;
                }

                public String getGifUrl() {
                    return gifUrl;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public int getLinkType() {
                    return linkType;
                }

                public String getLinkValue() {
                    return linkValue;
                }


                public String getTitle() {
                    return title;
                }

                public String getItemArea() {
                    // Like the year, content type name, program info and recommend info getters,
                    // this returns "" for an unset field; title, image and gif URLs and link value
                    // have no such guard.
                    return itemArea == null ? "" : itemArea;
                }

                public void setItemArea(String itemArea) {
                    this.itemArea = itemArea;
                }

                public String getItemYear() {
                    return itemYear == null ? "" : itemYear;
                }

                public void setItemYear(String itemYear) {
                    this.itemYear = itemYear;
                }

                public String getItemContentTypeName() {
                    return itemContentTypeName == null ? "" : itemContentTypeName;
                }

                public void setItemContentTypeName(String itemContentTypeName) {
                    this.itemContentTypeName = itemContentTypeName;
                }


                public int getItemDuration() {
                    return itemDuration;
                }

                public void setItemDuration(int itemDuration) {
                    this.itemDuration = itemDuration;
                }

                public void setContentType(String contentType) {
                    this.contentType = contentType;
                }

                public void setGifUrl(String gifUrl) {
                    this.gifUrl = gifUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                public void setLinkType(int linkType) {
                    this.linkType = linkType;
                }

                public void setLinkValue(String linkValue) {
                    this.linkValue = linkValue;
                }


                public void setTitle(String title) {
                    this.title = title;
                }

                public void setTitleType(int titleType) {
                    this.titleType = titleType;
                }

                public int getTitleType() {
                    return titleType;
                }

                public void setShowTitle(int showTitle) {
                    this.showTitle = showTitle;
                }

                public int getShowTitle() {
                    return showTitle;
                }

                public void setShowTitleWhenFocus(int showTitleWhenFocus) {
                    this.showTitleWhenFocus = showTitleWhenFocus;
                }

                public int getShowTitleWhenFocus() {
                    return showTitleWhenFocus;
                }

                public String getStyleType() {
                    return styleType;
                }

                public void setStyleType(String styleType) {
                    this.styleType = styleType;
                }

                public int getUpdateInfoType() {
                    return updateInfoType;
                }

                public void setUpdateInfoType(int updateInfoType) {
                    this.updateInfoType = updateInfoType;
                }

                private String isCoverTag;

                public String getInteractionTemplate() {
                    return interactionTemplate;
                }

                public void setInteractionTemplate(String interactionTemplate) {
                    this.interactionTemplate = interactionTemplate;
                }

                public String getIsCoverTag() {
                    return isCoverTag;
                }

                public void setIsCoverTag(String isCoverTag) {
                    this.isCoverTag = isCoverTag;
                }

                public int getWindowLinkType() {
                    return windowLinkType;
                }

                public void setWindowLinkType(int windowLinkType) {
                    this.windowLinkType = windowLinkType;
                }

                public String getProgramInfo() {
                    return programInfo == null ? "" : programInfo;
                }

                public void setProgramInfo(String programInfo) {
                    this.programInfo = programInfo;
                }

                public String getTagIconCode() {
                    return tagIconCode;
                }

                public void setTagIconCode(String tagIconCode) {
                    this.tagIconCode = tagIconCode;
                }

                public int getRightTagType() {
                    return rightTagType;
                }

                public void setRightTagType(int rightTagType) {
                    this.rightTagType = rightTagType;
                }

                public double getScore() {
                    return score;
                }

                public void setScore(double score) {
                    this.score = score;
                }

                public int getShowScore() {
                    return showScore;
                }

                public void setShowScore(int showScore) {
                    this.showScore = showScore;
                }

                public String getItemDynamicInfo() {
                    return itemDynamicInfo;
                }

                public void setItemDynamicInfo(String itemDynamicInfo) {
                    this.itemDynamicInfo = itemDynamicInfo;
                }

                public int getClickBehavier() {
                    return clickBehavier;
                }

                public void setClickBehavier(int clickBehavier) {
                    this.clickBehavier = clickBehavier;
                }

                /**
                 * Per-content sign, separate from SignGroupsBean.sign; parentSid is public and has
                 * no accessor.
                 */
                private int sign;
                public String parentSid;

                public int getSign() {
                    return sign;
                }

                public void setSign(int sign) {
                    this.sign = sign;
                }
            }
        }
    }

}

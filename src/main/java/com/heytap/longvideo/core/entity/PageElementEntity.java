/*
 * Holds one page module and turns it into detail-list rows: addItemTypeV2 walks signGroups,
 * appends AarDetailItemEntity items to a list the caller passes in, and returns the module type
 * string used for reporting. Which row type gets built depends first on the isHistory and
 * isVideoWindow flags and then on getColumns. getColumns derives the column count from the layout
 * item rectangles. setReportData fills each built item's position, module and reportData fields
 * from its content. getColumns and getRows cache their results in the columns and rows fields,
 * which stay at 1 while no layout items exist.
 */
package com.heytap.longvideo.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.heytap.longvideo.common.constants.MenuTypes;
import com.heytap.longvideo.common.entity.BaseEntity;
import com.heytap.longvideo.common.entity.SignContentEntity;
import com.heytap.longvideo.common.entity.SignGroupEntity;
import com.heytap.longvideo.common.utils.LogUtils;
import com.heytap.longvideo.core.ui.detail.e.ListItemType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Description: 页面子item，如：banner图集团、推荐位置
 */

public class PageElementEntity extends BaseEntity {

    public static final int COLUMN_1 = 1;
    public static final int COLUMN_2 = 2;
    public static final int COLUMN_3 = 3;
    public static final int COLUMN_4_ABOVE = 4;
    public static final int SHOW_TITLE_SHOW = 1;
    public static final int SHOW_TITLE_HIDE = 0;
    public static final int SHOW_ELEMENT = 1;
    public static int VIEWTYPE_NO_CHANGE = 1;
    public static int VIEWTYPE_SLIDE = 2;

    public static final Parcelable.Creator<PageElementEntity> CREATOR = new Parcelable.Creator<PageElementEntity>() {
        @Override
        public PageElementEntity createFromParcel(Parcel in) {
            return new PageElementEntity(in);
        }

        @Override
        public PageElementEntity[] newArray(int size) {
            return new PageElementEntity[size];
        }
    };

    public int viewType;
    public String pageId;
    public String code;

    public String title;
    public int showTitle;
    public int showFlag;
    public String dataType;

    public List<SignGroupEntity> signGroups;
    public ElementLayoutEntity layout;

    /**
     * Both start at 1 and are replaced only when getRows or getColumns finds layout items;
     * otherwise the getters return the last computed value.
     */
    private int rows = 1;
    private int columns = 1;

    // 一个位置是否有2个或以上的标题
    public boolean haveElementTitle;
    public int modulePosition; // 位置
    public boolean isLastElement; // 是否最后一个元素

    public PageElementEntity() {
    }

    protected PageElementEntity(Parcel in) {
        super(in);
    }

    /**
     * 补全上报参数
     */
    private void setReportData(int pagePosition, int position, String moduleType, SignContentEntity sign, AarDetailItemEntity itemEntity){
        itemEntity.pagePosition = pagePosition;
        itemEntity.position = position;
        itemEntity.moduleId = code;
        itemEntity.moduleType = moduleType;

        // Position and module fields are set even when sign is null; only the reportData entries
        // need a content.
        if(sign == null){
            return;
        }

        // Link type 96 reports linkValue as partVideoID and parentSid as videoID; any other link
        // type reports linkValue as videoID.
        if(96 == sign.linkType){
            itemEntity.reportData.put("partVideoID", sign.linkValue);
            itemEntity.reportData.put("videoID", sign.parentSid);
        }else{
            itemEntity.reportData.put("videoID", sign.linkValue);
        }
        itemEntity.reportData.put("videoType", "0");
        itemEntity.reportData.put("name", sign.title);
        itemEntity.reportData.put("algorithm", 0);
        itemEntity.reportData.put("classID", sign.contentType);

    }


    /**
     * 添加子元素
     */
    public String addItemTypeV2(List<AarDetailItemEntity> list, int pagePostion, boolean isHistory, boolean  isVideoWindow, boolean showTitleItem) {
        // Returned as null for an element with no groups or a hidden element, and for the
        // four-plus-column branch, even when that branch adds a channel entrance.
        String itemModuleType = null;  //上报的模块类型

        // Checked before the signGroups and showFlag tests, so history always adds one
        // channel-entrance item, with null contents when there are no groups.
        if(isHistory){
            AarDetailItemEntity  item = new AarDetailItemEntity(ListItemType.RV_TYPE_CHANNEL_ENTRANCE);
            item.pagePosition = pagePostion;
            item.contentsBeans = (signGroups == null || signGroups.isEmpty()) ? null : signGroups.get(0).contents;
            list.add(item);
            return "history";
        }

        if (signGroups == null) {
            return itemModuleType;
        }
        // showFlag 1 需要展示 0 不需要展示
        if (showFlag != 1) {
            return itemModuleType;
        }

        //位置title
        int position = 1;
        // Numbering starts at 2 when the element has a title, so its first content is reported as
        // position 2; the count runs on across groups in the 3- and 2-column branches.
        if (haveElementTitle) {
            position = 2;
        }

        // The preview window shows only the first content of the first group, reported at position
        // 1; an empty first group adds nothing but still returns preview_window.
        if(isVideoWindow){
            if(signGroups.isEmpty() || (signGroups.get(0).contents) == null
                    || (signGroups.get(0).contents.size() == 0)){
                return "preview_window";
            }


            AarDetailItemEntity item = new AarDetailItemEntity(ListItemType.RV_TYPE_VIDEO_PLAY_WINDOW);
            item.title = this.title;
            item.showTitle  = showTitleItem;
            item.content = signGroups.get(0).contents.get(0);
            this.setReportData(pagePostion, 1, "preview_window", item.content, item);
            list.add(item);
            return "preview_window";
        }

        // 频道入口的分组合并为一个
        List<SignContentEntity> mixChannelContents = null;
        // Groups are handled in order; a group with null or no contents is logged and skipped.
        for (SignGroupEntity signGroupEntity : this.signGroups) {

            if (signGroupEntity.contents == null || signGroupEntity.contents.size() == 0) {
                LogUtils.e("ElementsBean", "无内容，不添加元素");
                continue;
            }

            // Works on a copy so removing the title row below leaves signGroups unchanged.
            List<SignContentEntity> contents = new ArrayList<>();
            contents.addAll(signGroupEntity.contents);

            // 移除标题行
            Iterator<SignContentEntity> it = contents.iterator();
            while (it.hasNext()) {
                SignContentEntity contentsBean = it.next();
                if (contentsBean.checkIsTitleContent()) {
                    it.remove();
                    break;
                }
            }

            // History elements add nothing here; history rows come only from the isHistory flag
            // above.
            if(this.checkIsHistory()){
                // 历史记录不在此处添加
            }else if (getColumns() >= 4) {
                // Channel-menu groups are merged and emitted as a single item after the loop; any
                // other layout with four or more columns only logs and adds no item.
                if (checkIsChannelMenu()) {
                    if (mixChannelContents == null) mixChannelContents = new ArrayList<>();
                    mixChannelContents.addAll(contents);
                } else {
                    LogUtils.e("ElementsBean", "横向滑动卡片");
                }
            } else if (getColumns() == 3) {
                int count = contents.size();
                for (int i = 0; i < count; i++) {
                    SignContentEntity itemData = contents.get(i);
                    AarDetailItemEntity item = new AarDetailItemEntity(ListItemType.RV_TYPE_VERTICAL_3N);
                    item.content = itemData;
                    item.position = position;
                    // Only this branch also sets item.position directly; setReportData then writes
                    // the same value.
                    setReportData(pagePostion, position, "high-list", itemData, item);
                    position++;
                    list.add(item);
                }
                itemModuleType = "high-list";
            } else if (getColumns() == 2) {
                int count = contents.size();
                for (int i = 0; i < count; i++) {
                    SignContentEntity itemData = contents.get(i);
                    AarDetailItemEntity item = new AarDetailItemEntity(ListItemType.RV_TYPE_HORIZONTAL_2N);
                    item.content = itemData;
                    setReportData(pagePostion, position, "wide-list", itemData, item);
                    position++;
                    list.add(item);
                }
                itemModuleType = "wide-list";
            } else if (getColumns() == 1) {
                // 单列取第一组的内容
                List<SignContentEntity> firstContents = this.signGroups.get(0).contents;
                if (firstContents == null || firstContents.size() == 0) {
                    return "single-banner";
                }
                // More than one content gives a rotating banner built from the title-stripped
                // copy; each content is stamped with the page position and this element's code,
                // and the break means later groups are ignored.
                if (isBannerContent()) {
                    AarDetailItemEntity item = new AarDetailItemEntity(ListItemType.RV_TYPE_TOP_BANNER);
                    item.contentsBeans = contents;
                    for(SignContentEntity signContent : item.contentsBeans){
                        signContent.modulePosition =  pagePostion;
                        signContent.elementCode = this.code;
                    }

                    list.add(item);
                    itemModuleType = "rotation-pic";
                    break;
                }

                // Otherwise the first entry of firstContents is shown as one big picture at
                // position 1, taken from the original list rather than the title-stripped copy.
                AarDetailItemEntity item = new AarDetailItemEntity(ListItemType.RV_TYPE_SINGLE_BIG_PIC);
                item.content = firstContents.get(0);
                setReportData(pagePostion, 1, "single-banner", item.content, item);
                list.add(item);
                itemModuleType = "single-banner";
                break;
            } else {
                LogUtils.e("ElementsBean", "不支持的类型");
            }
        }

        // Built once after all groups, so several channel-menu groups show as one entrance whose
        // module ID is this element's code.
        if (mixChannelContents != null) {
            AarDetailItemEntity item = new AarDetailItemEntity(ListItemType.RV_TYPE_CHANNEL_ENTRANCE);
            item.contentsBeans = mixChannelContents;
            item.pagePosition = pagePostion;
            item.moduleId = this.code;
            list.add(item);
        }

        return itemModuleType;
    }

    /**
     * 是否是频道栏目数据
     *
     * @return
     */
    public boolean checkIsChannelMenu() {

        if (signGroups == null || signGroups.size() <= 0) {
            return false;
        }
        if (signGroups.get(0).contents == null || signGroups.get(0).contents.size() <= 0) {
            return false;
        }

        // Decided only by the link type of the first content of the first group.
        return MenuTypes.checkIsChannelMenu(signGroups.get(0).contents.get(0).linkType);
    }

    // 最近观看
    public boolean checkIsHistory() {
        return "history".equals(this.dataType);
    }

    // 预览窗口
    public boolean checkIsVideoWindow() {
        return "window".equals(this.dataType);
    }

    /**
     * 一行几个item
     *
     * @return
     */
    public int getColumns() {
        if (null != layout) {
            if (layout.items != null && layout.items.size() > 0) {
                Set<Integer> itemSet = new HashSet<>();
                // Counts distinct x values (position[2]) per row and treats a repeat of the first
                // item's x as the start of a new row, keeping the widest row. Example: x values
                // 0,10,20,0,10 give a first row {0,10,20} of 3 when 0 repeats, then {0,10} of 2,
                // so columns becomes 3. Items whose position is null or not four long are skipped.
                int columnTemp = 1;
                int x0 = -1;
                for (LayoutItemEntity itemEntity : layout.items) {
                    if (null != itemEntity.position && itemEntity.position.length == 4) {
                        int x = itemEntity.position[2];
                        itemSet.add(x);
                        if (x0 == -1) {
                            x0 = x;
                        } else if (x == x0) {
                            if (itemSet.size() > columnTemp)
                                columnTemp = itemSet.size();
                            itemSet.clear();
                            itemSet.add(x);
                        }
                    }
                }
                // The last row is only finished here, after the loop, so it is compared too.
                columns = Math.max(columnTemp, itemSet.size());
            }
        }
        return columns;
    }

    public int getRows() {
        if (null != layout) {
            if (layout.items != null && layout.items.size() > 0) {
                Set<Integer> itemSet = new HashSet<>();
                for (LayoutItemEntity itemEntity : layout.items) {
                    if (null != itemEntity.position && itemEntity.position.length == 4) {
                        // Rows are the number of distinct y values (position[3]); items without a
                        // four-element position are ignored.
                        itemSet.add(itemEntity.position[3]);
                    }
                }
                rows = itemSet.size();
            }
        }
        return rows;
    }

    public boolean isBannerContent() {
        // Needs at least two contents in the first group; a single content is shown as one big
        // picture instead.
        return signGroups != null && signGroups.size() > 0
                && signGroups.get(0).contents != null && signGroups.get(0).contents.size() > 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

}

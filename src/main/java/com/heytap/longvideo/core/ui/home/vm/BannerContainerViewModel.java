/*
 * Backs one rotating banner row: the constructor numbers each SignContentEntity from 1 and copies
 * its title, recommend info, image and gif URL into four lists that stay index-aligned with
 * contents. The ViewPager callbacks then mark pages as shown and add up how long each page stayed
 * selected, writing into the same entities. getSubRvShowTimeDataInterface later reads those fields
 * back as one report record per shown page, with the page id taken from this view model.
 */
package com.heytap.longvideo.core.ui.home.vm;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.heytap.longvideo.common.base.BaseViewModel2;
import com.heytap.longvideo.common.entity.SignContentEntity;
import com.heytap.longvideo.common.report.ShowTimeData;
import com.heytap.longvideo.common.report.ShowTimeReportable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BannerContainerViewModel extends BaseViewModel2<VideoMainViewModel> implements ViewPager.OnPageChangeListener, ShowTimeReportable {
    /**
     * Holds the caller's list itself, not a copy, so the shown flags and times written here are
     * visible to whoever else holds those entities.
     */
    public List<SignContentEntity> contents = new ArrayList();
    public List<String> titles = new ArrayList<>();
    public List<String> recommendInfos = new ArrayList<>();
    public List<String> imgUrls = new ArrayList<>();
    public List<String> gifUrls = new ArrayList<>();
    /**
     * The page selected most recently; its open interval is closed only when another page is
     * selected.
     */
    private SignContentEntity currentContent;

    /**
     * Builds a record for each content whose contentIsShow flag is set; contents never shown are
     * left out, so an empty or never-scrolled banner gives an empty list.
     */
    @Override
    public List<ShowTimeData> getSubRvShowTimeDataInterface() {
        List<ShowTimeData> bnDatas = new ArrayList<>();
        // Taken once so every record measures an open interval against the same moment.
        final long currentTimeMillis = System.currentTimeMillis();
        for (final SignContentEntity mixEntity : contents) {
            if (!mixEntity.contentIsShow) {
                continue;
            }
            ShowTimeData itemReport = new ShowTimeData() {
                @Override
                public String getModuleType() {
                    return "rotation-pic";
                }

                @Override
                public long getShowTime() {
                    // Accumulated time wins; only when it is still zero does an open interval
                    // count, e.g. start 1000 and snapshot 4000 give 3000, and with no start time
                    // the result stays 0.
                    long showTime = mixEntity.showTime;
                    if (showTime == 0) {
                        long startTime = mixEntity.elementShowStartTime;
                        if (startTime > 0) {
                            showTime = currentTimeMillis - startTime;
                        }
                    }
                    return showTime;
                }

                @Override
                public int getPosition() {
                    return mixEntity.contentPosition;
                }

                @Override
                public int getModulePos() {
                    return mixEntity.modulePosition;
                }

                @Override
                public String getModuleId() {
                    return mixEntity.elementCode;
                }

                @Override
                public HashMap getCommonData() {
                    HashMap hashMap = new HashMap();
                    // 96: the link points to a part of a video
                    if (96 == mixEntity.linkType) {
                        hashMap.put("partVideoID", mixEntity.linkValue);
                        hashMap.put("videoID", mixEntity.parentSid);
                    } else {
                        hashMap.put("videoID", mixEntity.linkValue);
                    }
                    hashMap.put("videoType", "0");
                    hashMap.put("name", mixEntity.title);
                    hashMap.put("algorithm", "");
                    hashMap.put("classID", mixEntity.contentType);
                    hashMap.put("pageID", BannerContainerViewModel.this.getPageId());
                    return hashMap;

                }
            };
            bnDatas.add(itemReport);
        }
        return bnDatas;
    }

    /**
     * Marks the page the pager reports at position i as shown as soon as it scrolls into view,
     * before any selection; the bounds check ignores positions beyond the list.
     */
    @Override
    public void onPageScrolled(int i, float v, int i2) {
        if (i < contents.size()) {
            contents.get(i).contentIsShow = true;
        }
    }

    @Override
    public void onPageSelected(int i) {
        if (i < contents.size()) {
            contents.get(i).contentIsShow = true;
            // Adds the finished interval of the previous page to its running total, so reselecting
            // a page sums all its visits; a zero start time means no interval was open.
            if (null != currentContent && 0 != currentContent.elementShowStartTime) {
                //表示前一个显示结束
                currentContent.showTime = currentContent.showTime + (System.currentTimeMillis() - currentContent.elementShowStartTime);
            }
            currentContent = contents.get(i);
            currentContent.elementShowStartTime = System.currentTimeMillis();
        }

    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }


    /**
     * A null list keeps the empty default contents, so the derived lists stay empty too.
     */
    public BannerContainerViewModel(@NonNull VideoMainViewModel parentViewModel, List<SignContentEntity> contentEntities) {
        super(parentViewModel);
        if (contentEntities != null) {
            this.contents = contentEntities;
        }
        titles.clear();
        recommendInfos.clear();
        imgUrls.clear();
        gifUrls.clear();
        if (contentEntities != null) {
            int i = 1;
            for (SignContentEntity detailItemEntity : contentEntities) {
                // Positions are 1-based in list order, e.g. three entries get 1, 2 and 3, and
                // these are what getPosition reports.
                detailItemEntity.contentPosition = i++;
                titles.add(detailItemEntity.title);
                recommendInfos.add(detailItemEntity.recommendInfo);
                imgUrls.add(detailItemEntity.imgUrl);
                gifUrls.add(detailItemEntity.gifUrl);
            }
        }
    }
}

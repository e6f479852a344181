package com.heytap.longvideo.common.base;

import androidx.annotation.NonNull;

/**
 * A list item of one of several kinds (its item type picks its layout), on the page with the
 * given page id.
 */
public class BaseViewModel2<VM extends BaseViewModel> extends ItemViewModel<VM> {
    private Object itemType;
    private String pageId;
    private int pageModulePos;

    public BaseViewModel2(@NonNull VM viewModel) {
        super(viewModel);
    }

    public void multiItemType(@NonNull Object multiType) {
        this.itemType = multiType;
    }

    public Object getItemType() {
        return itemType;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    /** The module's position on the page. */
    public int getPageModulePos() {
        return pageModulePos;
    }
}

package com.heytap.longvideo.common.base;

import androidx.annotation.NonNull;

/**
 * A list item of one of several kinds (its item type picks its layout), on the page with the
 * given page id.
 */
public class BaseViewModel2<VM extends BaseViewModel> extends ItemViewModel<VM> {
    private Object itemType;
    protected String pageId;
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

    public void settPageModulePos(int pageModulePos) {
        this.pageModulePos = pageModulePos;
    }

    /** Ends what this item still runs: its page keeps it outside any ViewModelStore. */
    public void clear() {
        onCleared();
    }
}

/*
 * Abstract base for the report pages; each page must accept the listener that drives paging
 * between them.
 */
package com.yy.mobile.ui.report;

import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.report.listener.ReportViewListener;

/**
 *
 * @Description: 举报多页fragment抽象类
 */
public  abstract class ReportPagerFragment extends BaseLinkFragment {

    public abstract void setReportViewPageChangedListener(ReportViewListener l);
}

/*
 * Awards presenter for an activity page. Setting the content view makes the awards view visible
 * and reports a view stat tagged with a fixed source page.
 */
package com.heytap.mid_kit.common.awards;

import android.view.View;

import com.heytap.mid_kit.common.stat_impl.SourcePageStat;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;

import java.lang.ref.WeakReference;

public class SimpleActivityPresenter extends AwardsIndicatorPresenter {
    WeakReference<SourcePageInfo> temp;

    public SimpleActivityPresenter(View view, String TAG) {
        super(view, TAG);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        mAwards.setVisibility(View.VISIBLE);
        SourcePageStat.reportSourcePage(mAwards.getContext(), getPage(), "20180130");
    }

    @Override
    protected SourcePageInfo getPage() {
        // The page info is held weakly and rebuilt once collected; the strong reference returned
        // keeps it alive while the caller uses it.
        if (null == temp || null == temp.get()) {
            temp = new WeakReference<>(new SourcePageInfo("6001", -1, "-1", -1, -1));
        }
        return temp.get();
    }

    public static SimpleActivityPresenter newInstance(View awards, String tag_scope) {
        return new SimpleActivityPresenter(awards, tag_scope);
    }
}

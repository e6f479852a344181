/*
 * Supplies the hooks that Falcon calls back. Whatever size Falcon passes in, the window size is
 * replaced by the DisplayInfo screen width and height. Any view whose tag equals the fixed string
 * is reported as one to ignore.
 */
package com.duowan.qa.ybug;

import android.graphics.Point;
import android.view.View;

import com.duowan.qa.ybug.util.DisplayInfo;
import com.duowan.qa.ybug.util.Falcon;

public class FalconInterfaceImpl implements Falcon.FalconListener {
    final YBugAgentImpl agent;

    public FalconInterfaceImpl(YBugAgentImpl agent) {
        this.agent = agent;
    }

    @Override
    public Point adjustWindowSize(Point size) {
        return new Point( DisplayInfo.getWidth(), DisplayInfo.getHeight());
    }


    @Override
    public boolean shouldIgnore(View view) {

        return view != null
                && ("X-COM-YBUG-FAB-VIEW-TAG".equals(view.getTag()));
    }


}

/*
 * Builds the ordered list of layout parsers for non-mixed streams. A caller that walks the list
 * front to back and stops at the first parser whose intercept accepts the size info, as
 * NonMixVideoLayoutController.findParser does, gets priority from list position.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.nonmixlayout;

import com.yy.mobile.ui.meidabasicvideoview.compat.layout2.VideoViewParser;
import com.yy.mobile.ui.meidabasicvideoview.compat.nonmixlayout.vertical.NormalVerticalMeAsLinkerParser;
import com.yy.mobile.ui.meidabasicvideoview.compat.nonmixlayout.vertical.NormalVerticalSingle4v3Parser;
import com.yy.mobile.ui.meidabasicvideoview.compat.nonmixlayout.vertical.NormalVerticalSingleFullParser;
import com.yy.mobile.ui.meidabasicvideoview.compat.nonmixlayout.vertical.NormalVertical1v1Parser;
import com.yy.mobile.ui.meidabasicvideoview.compat.nonmixlayout.horizontal.NormalHorizontalSingleParser;
import com.yy.mobile.ui.meidabasicvideoview.compat.nonmixlayout.horizontal.NormalHorizontal1v1Parser;

import java.util.Arrays;
import java.util.List;

/**
 * 该类维护了所有有效的视频布局解析类，对布局进行枚举。
 */
public class LayoutParserRegistry {
    /**
     * 非混合流布局parser列表，按优先级排列
     *
     * @return 枚举元素
     */
    public static List<VideoViewParser> getOldTemplateLayoutParsers() {
        // Each call creates fresh parser instances in a fixed-size list, so callers cannot add or
        // remove entries. NormalVerticalMeAsLinkerParser sits first, so it is tried before the
        // single-view and 1v1 vertical parsers.
        return Arrays.asList(
                new NormalVerticalMeAsLinkerParser(),
                new NormalVerticalSingleFullParser(),
                new NormalVerticalSingle4v3Parser(),
                new NormalVertical1v1Parser(),
                new NormalHorizontalSingleParser(),
                new NormalHorizontal1v1Parser()
        );
    }
}

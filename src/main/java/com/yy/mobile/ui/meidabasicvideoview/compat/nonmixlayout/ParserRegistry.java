/*
 * Builds the ordered list of site parsers for the non-mixed layout. It puts the four priority
 * parsers first and the two horizontal normal parsers last; those two handle one and two streams.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.nonmixlayout;

import com.yy.mobile.ui.meidabasicvideoview.compat.layout2.SiteParser;
import com.yy.mobile.ui.meidabasicvideoview.compat.nonmixlayout.parser.priority.FirstSiteParser;
import com.yy.mobile.ui.meidabasicvideoview.compat.nonmixlayout.parser.priority.FourthSiteParser;
import com.yy.mobile.ui.meidabasicvideoview.compat.nonmixlayout.parser.priority.SecondSiteParser;
import com.yy.mobile.ui.meidabasicvideoview.compat.nonmixlayout.parser.priority.ThirdSiteParser;
import com.yy.mobile.ui.meidabasicvideoview.compat.nonmixlayout.normal.NormalHorizontal1v1Parser;
import com.yy.mobile.ui.meidabasicvideoview.compat.nonmixlayout.normal.NormalHorizontalSingleParser;

import java.util.Arrays;
import java.util.List;

public class ParserRegistry {

    /**
     * Each call creates new parser instances. Arrays.asList returns a fixed-size list, so callers
     * cannot add or remove entries.
     */
    public static List<SiteParser> createParsers() {
        // 优先级按列表顺序
        return Arrays.asList(
                new FirstSiteParser(),
                new SecondSiteParser(),
                new ThirdSiteParser(),
                new FourthSiteParser(),
                new NormalHorizontalSingleParser(),
                new NormalHorizontal1v1Parser()
        );
    }
}

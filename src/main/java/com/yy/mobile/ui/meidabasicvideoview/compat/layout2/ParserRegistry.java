/*
 * Builds the list of layout parsers for the older video templates. Each is a VideoViewParser whose
 * intercept test says whether it handles a given VideoSizeInfo. The tests overlap: a vertical
 * 320x480 frame passes both the 4:3 fix parser and the vertical full-screen parser, so the written
 * order matters to any caller that takes the first match.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.layout2;

import com.yy.mobile.ui.meidabasicvideoview.compat.parsers.horizontal.HorizontalFullParser;
import com.yy.mobile.ui.meidabasicvideoview.compat.parsers.vertical.Vertical4V3BugFixParser;
import com.yy.mobile.ui.meidabasicvideoview.compat.parsers.vertical.Vertical4V3Parser;
import com.yy.mobile.ui.meidabasicvideoview.compat.parsers.vertical.VerticalFullParser;
import com.yy.mobile.ui.meidabasicvideoview.compat.parsers.vertical.VerticalMeAsLinkerParser;

import java.util.Arrays;
import java.util.List;

public class ParserRegistry {
    /**
     * Creates new parser instances on every call and wraps them with Arrays.asList, so the list is
     * fixed-size and add or remove throws UnsupportedOperationException.
     */
    public static List<VideoViewParser> getOldTemplateParsers() {
        return Arrays.asList(
                // 竞技小视频模板
                new com.yy.mobile.ui.meidabasicvideoview.compat.parsers.vertical.ArenaWatchParser(),
                // 主持人位连麦
                new VerticalMeAsLinkerParser(),
                // 竖版4:3兼容漏洞修复
                new Vertical4V3BugFixParser(),
                // 竖版4:3
                new Vertical4V3Parser(),
                // 竖版全屏
                new VerticalFullParser(),
                // 横版全屏
                new HorizontalFullParser());
    }
}

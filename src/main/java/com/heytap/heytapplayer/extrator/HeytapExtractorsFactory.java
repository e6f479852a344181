package com.heytap.heytapplayer.extrator;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.heytap.heytapplayer.ExtensionClassNames;
import com.heytap.heytapplayer.ReflectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the extractors for progressive media: the FLAC and FFmpeg extractors, each only when its
 * class is there (they are found by the names in {@link ExtensionClassNames}).
 */
public final class HeytapExtractorsFactory implements ExtractorsFactory {

    @Override
    public synchronized Extractor[] createExtractors() {
        List<Extractor> extractors = new ArrayList<>(2);
        addExtractor(extractors, ExtensionClassNames.flacExtractorClassName);
        addExtractor(extractors, ExtensionClassNames.ffmpegExtractorClassName);
        return extractors.toArray(new Extractor[0]);
    }

    private static void addExtractor(List<Extractor> extractors, String className) {
        Object extractor = ReflectUtils.getInstance(className, new Class[0], new Object[0]);
        if (extractor instanceof Extractor) {
            extractors.add((Extractor) extractor);
        }
    }
}

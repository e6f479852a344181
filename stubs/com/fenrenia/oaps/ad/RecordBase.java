// Stand-in for the oaps market SDK's base of its ad records (callers: ad.params.ContentItem): a
// MapWrapper over the record's map.
package com.fenrenia.oaps.ad;

import com.fenrenia.oaps.MapWrapper;

import java.util.Map;

public class RecordBase extends MapWrapper {

    protected RecordBase(Map<String, Object> data) {
        super(data);
    }
}

/*
 * Receiver for stat events that carry a category, a tag, a format code, a time value and
 * attributes.
 */
package com.heytap.upgrade.stat;

import java.util.Map;

public interface ExtendedStatSink {

    boolean onEvent(String strCategory, String strTag, int format,long millisecond, Map<String, String> mapAttributes);

}

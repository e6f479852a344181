package com.garvato.core.noble;

import java.util.HashMap;
import java.util.Map;

/**
 * The noble expiry notice kept in preferences as JSON: when it was saved (seconds, as text) and,
 * per uid, whether the notice was clicked on the "me" page and on the head.
 */
public class NobleNoticeObj {
    public String saveTime;
    public Map<Long, Boolean> hasClickMeMap = new HashMap<>();
    public Map<Long, Boolean> hasClickHeadMap = new HashMap<>();
}

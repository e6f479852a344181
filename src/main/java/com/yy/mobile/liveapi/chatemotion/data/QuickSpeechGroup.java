/*
 * Groups quick-speech phrases under one class id; the word list starts empty.
 */
package com.yy.mobile.liveapi.chatemotion.data;

import java.util.ArrayList;
import java.util.List;

public class QuickSpeechGroup {
    public int classId;
    public List<String> words = new ArrayList<>();
}

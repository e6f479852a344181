/*
 * Plain holder that pairs a list of words with one int emotion type. The list starts empty, not
 * null.
 */
package com.yy.mobile.liveapi.chatemotion.model;

import java.util.ArrayList;
import java.util.List;

public class ChatEmotionWords {
    public List<String> words = new ArrayList<>();
    public int emotionType;
}

package com.garvato.core.pullperson;

/**
 * What an answer card hands to its share: the image to share, once the server has made it.
 */
public class AnswerCardShareEntity {
    public String shareImageUrl;

    @Override
    public String toString() {
        return "AnswerCardShareEntity{shareImageUrl='" + shareImageUrl + "'}";
    }
}

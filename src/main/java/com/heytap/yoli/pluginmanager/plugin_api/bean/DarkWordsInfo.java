/*
 * Room entity for one search-box hint word. No instance field carries @Ignore, so each of the nine
 * becomes a column. The methods only store and return values, with no checks.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import java.io.Serializable;

/**
 * Room entity for the "dark_words" table: one hint word for the search box. The id is the word
 * plus its type, so one word is stored once per type.
 */
@Entity(tableName = "dark_words")
public class DarkWordsInfo implements Serializable {
    /**
     * Room requires a String primary key to be non-null, so id must be set before each insert.
     */
    @PrimaryKey
    @NonNull
    private String id;
    private String word;
    /**
     * maxShowTimes and frequency are plain ints with no bounds here, and they read 0 when never
     * set.
     */
    private int maxShowTimes;
    private int frequency;
    /**
     * Stored as given. Nothing here checks that effectiveTime comes before expireTime.
     */
    private long effectiveTime;
    private long expireTime;
    private String url;
    private String transparent;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public int getMaxShowTimes() {
        return maxShowTimes;
    }

    public void setMaxShowTimes(int maxShowTimes) {
        this.maxShowTimes = maxShowTimes;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public long getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTransparent() {
        return transparent;
    }

    public void setTransparent(String transparent) {
        this.transparent = transparent;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

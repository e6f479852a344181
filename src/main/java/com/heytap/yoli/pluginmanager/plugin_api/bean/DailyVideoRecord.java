/*
 * A Room entity for the daily_video_record table, one row per docId, holding a long date and a
 * video type string, and Serializable.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "daily_video_record")
public class DailyVideoRecord implements Serializable {
    @PrimaryKey
    @NonNull
    public String docId;
    public long date;
    public String videoType;
}

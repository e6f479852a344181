/*
 * Serializable plain copy of a protobuf feed track, holding a type code and a urls string, with a
 * converter from a list of the protobuf messages.
 */
package com.coloros.yoli.maintab.bean;

import com.heytap.mid_kit.common.network.pb.PbFeedList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class Track implements Serializable {
    private int type;
    private String urls;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrls() {
        return urls;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    /**
     * Transform List PbFeedList$Track to List Track.
     * @param pbTracks List PbFeedList$Track
     * @return List Track
     */
    public static List<Track> toTracks(List<PbFeedList.Track> pbTracks) {
        // Never returns null: null or empty input gives an empty mutable list, and each protobuf
        // track maps to one Track in the same order.
        List<Track> out = new ArrayList<>();
        if (pbTracks == null || pbTracks.isEmpty()) {
            return out;
        }

        Track track;
        for (PbFeedList.Track pbTrack : pbTracks) {
            track = new Track();
            track.type = pbTrack.getType();
            track.urls = pbTrack.getUrls();
            out.add(track);
        }
        return out;
    }
}

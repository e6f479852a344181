package com.garvato.core.media;

import java.util.List;

/**
 * A user heard in a free-mode channel. Two speakers are the same user when their uids match, so
 * the lists of MediaMicFreeCoreImpl find a user through a freshly built instance.
 */
public class MicSpeaker {
    private final long uid;
    private String nick;
    private String headUrl;
    private boolean speaking;
    private long startSpeakTime;
    private long lastMuteTime;

    public MicSpeaker(long uid, String nick, String headUrl) {
        this.uid = uid;
        this.nick = nick;
        this.headUrl = headUrl;
    }

    public long uid() {
        return uid;
    }

    public String nickname() {
        return nick;
    }

    public String headUrl() {
        return headUrl;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public long getLastMuteTime() {
        return lastMuteTime;
    }

    /** Marks the user as talking from now on. */
    public void startSpeak() {
        speaking = true;
        startSpeakTime = System.currentTimeMillis();
    }

    /** Marks the user as silent from now on. */
    public void stopSpeak() {
        speaking = false;
        lastMuteTime = System.currentTimeMillis();
    }

    /** The silent user who has been silent longest, or null when all talk. */
    public static MicSpeaker getFurthestNoSpeaker(List<MicSpeaker> speakers) {
        MicSpeaker furthest = null;
        for (MicSpeaker speaker : speakers) {
            if (!speaker.speaking && (furthest == null || speaker.lastMuteTime < furthest.lastMuteTime)) {
                furthest = speaker;
            }
        }
        return furthest;
    }

    /** The talking user who has been talking longest, or null when none talks. */
    public static MicSpeaker getFurthestSpeaker(List<MicSpeaker> speakers) {
        MicSpeaker furthest = null;
        for (MicSpeaker speaker : speakers) {
            if (speaker.speaking && (furthest == null || speaker.startSpeakTime < furthest.startSpeakTime)) {
                furthest = speaker;
            }
        }
        return furthest;
    }

    /** The user who began talking last, or null for an empty list. */
    public static MicSpeaker getRecentlySpeaker(List<MicSpeaker> speakers) {
        MicSpeaker recent = null;
        for (MicSpeaker speaker : speakers) {
            if (recent == null || speaker.startSpeakTime > recent.startSpeakTime) {
                recent = speaker;
            }
        }
        return recent;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MicSpeaker && ((MicSpeaker) o).uid == uid;
    }

    @Override
    public int hashCode() {
        return (int) (uid ^ (uid >>> 32));
    }
}

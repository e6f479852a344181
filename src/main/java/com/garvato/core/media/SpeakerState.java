/*
 * Tracks one participant's speaking status by uid and records the epoch-millisecond times when
 * speaking starts and stops. Static helpers pick speakers from a list by first sorting it in place
 * with the descending comparators at the end, then reading one end of it. The caller's list order
 * therefore changes after most helper calls. take trims a list to a count and keeps every current
 * speaker where it can.
 */
package com.garvato.core.media;

import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 表示一个说话的人
 */
public class SpeakerState {

    private long uid;
    private String nick;
    private String info;
    /**
     * Both times come from System.currentTimeMillis and stay 0 until the first stop or start.
     */
    private long lastStopTime;
    private long speakStartTime;
    private boolean speaking;
    private boolean muted;

    public SpeakerState(long uid, String nick, String info) {
        this.uid = uid;
        this.nick = nick;
        this.info = info;
        this.lastStopTime = 0;
        this.speakStartTime = 0;
        this.speaking = false;
        this.muted = false;
    }

    public long getUid() {
        return uid;
    }

    public String getNick() {
        return nick;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public long getSpeakStartTime() {
        return speakStartTime;
    }

    public long getLastStopTime() {
        return lastStopTime;
    }

    /**
     * Stamps lastStopTime on every call, even when already stopped, and returns this for chaining.
     */
    public SpeakerState stopSpeaking() {
        if (speaking) {
            speaking = false;
        }
        lastStopTime = System.currentTimeMillis();
        return this;
    }

    /**
     * Restamps speakStartTime on every call, so a repeated start while speaking moves this speaker
     * up in BY_SPEAK_START_DESC order.
     */
    public SpeakerState startSpeaking() {
        if (!speaking) {
            speaking = true;
        }
        speakStartTime = System.currentTimeMillis();
        // Builds the log line only when debug output is enabled.
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug("speaker", "%d start speak and start speakTime is %d ", uid, speakStartTime);
        }

        return this;
    }

    @Override
    public String toString() {
        // Values are joined with no separator, so adjacent fields run together.
        return String.valueOf(uid) + nick + info + String.valueOf(lastStopTime) +
                String.valueOf(speakStartTime) + String.valueOf(speaking);
    }

    /**
     * Two states are equal when their uids match, whatever their nick, info, flags or times.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        SpeakerState that = (SpeakerState) o;
        return uid == that.uid;
    }

    @Override
    public int hashCode() {
        return Long.valueOf(uid).hashCode();
    }

    /**
     * Copies the map's values, so callers can sort the result without touching the map.
     */
    public static List<SpeakerState> valuesOf(Map<Integer, SpeakerState> states) {
        return new ArrayList<SpeakerState>(states.values());
    }

    /**
     * A single element comes back unsorted; a larger list is sorted in place with the newest start
     * first. Null or empty input gives null.
     */
    public static SpeakerState getLatestSpeaker(List<SpeakerState> stateList) {
        if (stateList != null && stateList.size() == 1) {
            return stateList.get(0);
        } else if (stateList != null && stateList.size() > 1) {
            Collections.sort(stateList, BY_SPEAK_START_DESC);
            return stateList.get(0);
        } else {
            return null;
        }
    }

    /**
     * Sorting newest first and taking the last element gives the smallest start: starts 300, 100,
     * 200 sort to 300, 200, 100, and 100 is returned.
     */
    public static SpeakerState getEarliestSpeaker(List<SpeakerState> stateList) {
        if (stateList != null && stateList.size() == 1) {
            return stateList.get(0);
        } else if (stateList != null && stateList.size() > 1) {
            Collections.sort(stateList, BY_SPEAK_START_DESC);
            return stateList.get(stateList.size() - 1);
        } else {
            return null;
        }
    }

    /**
     * Null or empty input gives null, not an empty list; an input where everyone is speaking gives
     * an empty list.
     */
    public static List<SpeakerState> filterNotSpeaking(List<SpeakerState> stateList) {
        List<SpeakerState> filtered = null;
        if (stateList != null && stateList.size() > 0) {
            filtered = new ArrayList<SpeakerState>();
            for (SpeakerState ele : stateList) {
                if (!ele.isSpeaking()) {
                    filtered.add(ele);
                }
            }
        }
        return filtered;
    }

    /**
     * After a descending sort on lastStopTime, the last element is the one silent longest. A state
     * that never stopped has 0 there and is picked first.
     */
    public static SpeakerState getLongestSilent(List<SpeakerState> stateList) {
        List<SpeakerState> filtered = filterNotSpeaking(stateList);
        if (filtered != null && filtered.size() == 1) {
            return filtered.get(0);
        } else if (filtered != null && filtered.size() > 1) {
            Collections.sort(filtered, BY_STOP_TIME_DESC);
            return filtered.get(filtered.size() - 1);
        } else {
            return null;
        }
    }

    /**
     * Makes the same pick as getEarliestSpeaker, but only among states not currently speaking.
     */
    public static SpeakerState getEarliestNonSpeaking(List<SpeakerState> stateList) {
        List<SpeakerState> filtered = filterNotSpeaking(stateList);
        if (filtered != null && filtered.size() == 1) {
            return filtered.get(0);
        } else if (filtered != null && filtered.size() > 1) {
            Collections.sort(filtered, BY_SPEAK_START_DESC);
            return filtered.get(filtered.size() - 1);
        } else {
            return null;
        }
    }

    /**
     * Sorts states in place; when the list already fits, that same list is returned.
     */
    public static List<SpeakerState> take(final int takeCount, List<SpeakerState> states) {
        Collections.sort(states, BY_SPEAK_START_DESC);
        if (states.size() <= takeCount) {
            return states;
        }
        List<SpeakerState> speakingStates = new ArrayList<SpeakerState>();
        for (SpeakerState state : states) {
            if (state.speaking) {
                speakingStates.add(state);
            }
        }
        if (speakingStates.size() >= takeCount) {
            // With enough speakers, returns the newest takeCount of them as a view of a fresh
            // list.
            return speakingStates.subList(0, takeCount);
        } else {
            // With too few speakers, a second pass keeps every speaker plus the first remain
            // non-speakers, all in start order. With takeCount 3 and sorted A(speaking), B,
            // C(speaking), D, E, remain is 1 and the result is A, B, C.
            int remain = takeCount - speakingStates.size();
            int tail = 0;
            speakingStates.clear();
            for (SpeakerState state : states) {
                if (state.speaking) {
                    speakingStates.add(state);
                } else {
                    if (tail < remain) {
                        speakingStates.add(state);
                        ++tail;
                    }
                }
            }
            return speakingStates;
        }
    }

    public static Comparator<SpeakerState> BY_STOP_TIME_DESC = new Comparator<SpeakerState>() {

        @Override
        public int compare(SpeakerState left, SpeakerState right) {
            // Long.signum reduces the difference to -1, 0 or 1; right minus left puts later stop
            // times first.
            return Long.signum(right.lastStopTime - left.lastStopTime);
        }
    };

    public static Comparator<SpeakerState> BY_SPEAK_START_DESC = new Comparator<SpeakerState>() {

        @Override
        public int compare(SpeakerState left, SpeakerState right) {
            // Later starts sort first, and a never-started state (0) sorts after any started one.
            return Long.signum(right.speakStartTime - left.speakStartTime);
        }
    };
}

/*
 * Checks the static pickers of SpeakerState over a list of two speakers who start at different
 * times, one still speaking at first and one already stopped.
 */
package com.garvato.core.media;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SpeakerStateTest {

    @Test
    public void latestIsTheNewestStarterAndEarliestTheOldest() throws Exception {
        SpeakerState first = new SpeakerState(1, "a", "").startSpeaking();
        // The pause gives the second speaker a later start time, so latest and earliest pick
        // different entries.
        Thread.sleep(5);
        SpeakerState second = new SpeakerState(2, "b", "").startSpeaking().stopSpeaking();
        List<SpeakerState> states = Arrays.asList(first, second);

        assertEquals(2, SpeakerState.getLatestSpeaker(new ArrayList<>(states)).getUid());
        assertEquals(1, SpeakerState.getEarliestSpeaker(new ArrayList<>(states)).getUid());
        // Once both have stopped, the earliest non-speaking one is expected to be the first
        // starter.
        first.stopSpeaking();
        assertEquals(1, SpeakerState.getEarliestNonSpeaking(new ArrayList<>(states)).getUid());
    }
}

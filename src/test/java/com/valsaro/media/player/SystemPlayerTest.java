/*
 * Drives the system player core from PlayerSelector against Robolectric's ShadowMediaPlayer, with
 * media registered for the URL. The main looper is advanced by fixed spans of virtual time, and
 * each span is long enough for one stage: preparation, early progress, playback to the end, and a
 * quiet period after it.
 */
package com.valsaro.media.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.valsaro.media.core.PlayerType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import player.MediaPlayer2;

/**
 * The system player core that PlayerSelector hands out: it opens the stream at the start
 * position, reports the position while playing and tells of the end.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemPlayerTest {

    @Test
    public void playsFromStartPositionReportingProgressToTheEnd() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String url = "http://video.test/v1.mp4";
        // ShadowMediaPlayer's MediaInfo takes the duration (5000 ms) and the preparation delay
        // (100 ms).
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 100));

        MediaPlayer2 player = PlayerSelector.getInstance().createMediaPlayer2(context, PlayerType.SYSTEM_TYPE, null);
        assertEquals(PlayerType.SYSTEM_TYPE, player.getPlayerType());
        final List<String> events = new ArrayList<>();
        final List<Integer> positions = new ArrayList<>();
        player.setPreparedListener(p -> events.add("prepared"));
        player.setCompletionListener(p -> events.add("completed"));
        player.setPositionListener(positions::add);
        player.setPlayerOptions(new PlayerOptions());
        // The 2000 here is what getCurrentPosition must report after preparation, so it is the
        // start position.
        player.setDataSource2(context, new DataSourceConfig(url, "v1", "1", 2000, 1, ""));
        player.prepareAsync();
        // 200 ms covers the 100 ms preparation delay, so the prepared listener fires exactly once.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("[prepared]", events.toString());
        // The player is already at 2000 before start2, so the seek to the start position happens
        // during preparation.
        assertEquals(2000, player.getCurrentPosition());
        assertEquals(5000, player.getDuration());

        player.start2();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // The first report past 2000 shows playback moved on from the start position rather than
        // from zero.
        assertTrue(positions.toString(), positions.size() >= 2 && positions.get(0) > 2000);
        // Playback from 2000 to the 5000 ms end takes 3000 ms, and 1100 + 3000 ms of play is past
        // it, so completion must have fired.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals("[prepared, completed]", events.toString());
        int reports = positions.size();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // A further second with no new reports shows that position reporting stops at completion.
        assertEquals("no reports after the end", reports, positions.size());
    }
}

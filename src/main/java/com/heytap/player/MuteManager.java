/*
 * Keeps a mute flag per business type and turns it into player volume. setMute sets volume 0 or 1
 * on the player from PlayerHolder, records the flag, and writes it to AppPrefs when it changed for
 * a listed type. isMute answers only from memory. PlayerInitializer.init must have stored a player
 * first, because setMute uses it.
 */
package com.heytap.player;

import static com.heytap.player.config.BusinessTypes.liveVideoType;
import static com.heytap.player.config.BusinessTypes.liveWindowVideoType;
import static com.heytap.player.config.BusinessTypes.shortVideoAdsType;
import static com.heytap.player.config.BusinessTypes.shortVideoType;
import static com.heytap.player.config.BusinessTypes.skyVideoAdsType;
import static com.heytap.player.config.BusinessTypes.smallVideoAdsType;
import static com.heytap.player.config.BusinessTypes.smallVideoType;

import com.heytap.browser.player.common.VideoPlayer2;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.player.config.BusinessTypes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MuteManager {

    /**
     * Business types whose mute changes are written to AppPrefs; only short video is listed.
     */
    private static final List<String> businessTypes = new ArrayList<String>() {{
        add(shortVideoType);
    }};

    private static MuteManager instance = new MuteManager();

    /**
     * Last flag set per business type; a missing key reads as not muted.
     */
    private Map<String, Boolean> muteStates = new HashMap<>();

    private MuteManager() {
    }

    public static MuteManager get() {
        return instance;
    }

    /**
     * Seeds seven types with false, but not liveVideoGroupType. Calling it again resets every
     * seeded flag to false.
     */
    public void init() {
        muteStates.put(shortVideoType, false);
        muteStates.put(smallVideoType, false);
        muteStates.put(smallVideoAdsType, false);
        muteStates.put(shortVideoAdsType, false);
        muteStates.put(skyVideoAdsType, false);
        muteStates.put(liveVideoType, false);
        muteStates.put(liveWindowVideoType, false);
    }

    public void setMute(String businessType, boolean isMute) {
        // These three types share one mute setting, so a change to any of them sets the volume of
        // all three. Only the passed type's flag is recorded below, so the other two keep their
        // old flags.
        if (shortVideoType.equals(businessType)
                || smallVideoType.equals(businessType)
                || BusinessTypes.liveVideoGroupType.equals(businessType)
        ) {
            checkIsMute(shortVideoType, PlayerHolder.get(), isMute);
            checkIsMute(smallVideoType, PlayerHolder.get(), isMute);
            checkIsMute(BusinessTypes.liveVideoGroupType, PlayerHolder.get(), isMute);
        } else {
            checkIsMute(businessType, PlayerHolder.get(), isMute);
        }

        // a business without a stored state counts as not muted
        Boolean wasMute = muteStates.put(businessType, isMute);
        // Example: after init, setMute(shortVideo, true) finds false stored, so the change is
        // persisted. Repeating the call finds true and writes nothing.
        if ((wasMute != null && wasMute) != isMute
                && businessTypes.contains(businessType)) {
            AppPrefs.putMuteWithBusiness(businessType, isMute);
        }
    }

    public boolean isMute(String businessType) {
        if (!muteStates.containsKey(businessType)) {
            return false;
        }
        boolean isMute = muteStates.get(businessType);
        return isMute;
    }

    private void checkIsMute(String businessType, VideoPlayer2 player,
                             boolean isMute) {
        if (isMute) {
            player.setVolume(businessType, 0f);
        } else {
            player.setVolume(businessType, 1f);
        }
    }
}

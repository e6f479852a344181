/*
 * Process-wide holder for the current game session's strings (game form, identity mark, event
 * token and session token), each starting empty.
 */
package com.garvato.core.session;

/**
 * 游戏缓存
 */
public class GameSessionCache {
    public static final String KEY_GAME_FORM = "keyGameForm";
    public static final String KEY_UID_MARK = "keyUidMark";
    public static final String KEY_EVENT_TOKEN = "key_event_token";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile GameSessionCache instance;

    //游戏的gameForm
    public String gameForm = "";
    //身份标识
    public String uidMark = "";
    //游戏token
    public String eventToken = "";

    //sessioncache 的token
    public String token = "";

    private GameSessionCache() {

    }

    public static GameSessionCache getInstance() {
        if (instance == null) {
            synchronized (GameSessionCache.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // creating separate instances.
                if (instance == null) {
                    instance = new GameSessionCache();
                }
            }
        }
        return instance;
    }

}

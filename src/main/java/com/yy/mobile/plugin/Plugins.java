/*
 * Enumerates plugin games, each constant overriding PluginInfo to return a fixed biz key, plugin
 * id, display name, task id, active mode and plugin-center action map. Static lookups scan the
 * constants linearly. of() matches by biz and defaults to the live-room subset from
 * getLiveroomGames, while fromPluginId and fromTaskId search all values. Plugin ids and task ids
 * are distinct across the seven constants, so each lookup has at most one match, and every miss
 * returns null.
 */
package com.yy.mobile.plugin;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

public enum Plugins implements PluginInfo {

    /**
     * BasketBall, GreedyFace, Pvp and Arena build their action map with createActionMap(this);
     * FaceLiminate, ChannelPk and FightPk use defaultActionMap.
     */
    BasketBall {
        @Override
        public String biz() {
            return "ball";
        }

        @Override
        public String pluginId() {
            return "23";
        }

        @Override
        public String pluginName() {
            return "欢乐篮球";
        }

        @Override
        public long taskId() {
            return 107;
        }

        @Override
        public ActiveMode activeMode() {
            return ActiveMode.SINGLE;
        }

        @Override
        public Map<String, String> pluginCenterActionMap() {
            return PluginActions.createActionMap(this);
        }
    },
    GreedyFace {
        @Override
        public String biz() {
            return "eater";
        }

        @Override
        public String pluginId() {
            return "25";
        }

        @Override
        public String pluginName() {
            return "吃货脸萌";
        }

        @Override
        public long taskId() {
            return 110;
        }

        @Override
        public ActiveMode activeMode() {
            return ActiveMode.SINGLE;
        }

        @Override
        public Map<String, String> pluginCenterActionMap() {
            return PluginActions.createActionMap(this);
        }
    },
    FaceLiminate {
        @Override
        public String biz() {
            return "facial";
        }

        @Override
        public String pluginId() {
            return "27";
        }

        @Override
        public String pluginName() {
            return "表情消消乐";
        }

        @Override
        public long taskId() {
            return 112;
        }

        @Override
        public ActiveMode activeMode() {
            return ActiveMode.SINGLE;
        }

        @Override
        public Map<String, String> pluginCenterActionMap() {
            return PluginActions.defaultActionMap();
        }
    },
    /**
     * Not in getLiveroomGames, so of("pk") returns null and only of("pk", false) finds it.
     */
    ChannelPk {
        @Override
        public String biz() {
            return "pk";
        }

        @Override
        public String pluginId() {
            return "11";
        }

        @Override
        public String pluginName() {
            return "欢乐斗";
        }

        @Override
        public long taskId() {
            return 104;
        }

        @Override
        public ActiveMode activeMode() {
            return ActiveMode.SINGLE;
        }

        @Override
        public Map<String, String> pluginCenterActionMap() {
            return PluginActions.defaultActionMap();
        }
    },
    Pvp {
        @Override
        public String biz() {
            return "pvp";
        }

        @Override
        public String pluginId() {
            return "34";
        }

        @Override
        public String pluginName() {
            return "主播团战";
        }

        @Override
        public long taskId() {
            return 116;
        }

        @Override
        public ActiveMode activeMode() {
            return ActiveMode.SINGLE;
        }

        @Override
        public Map<String, String> pluginCenterActionMap() {
            return PluginActions.createActionMap(this);
        }
    },
    /**
     * The only constant with ActiveMode.MULTI, and also outside the live-room list. Its biz is
     * mixed-case and equals() is case-sensitive, so of("fightpk", false) misses while
     * of("FightPk", false) matches.
     */
    FightPk{

        @Override
        public String biz() {
            return "FightPk";
        }

        @Override
        public String pluginId() {
            return "28";
        }

        @Override
        public String pluginName() {
            return "乱斗PK";
        }

        @Override
        public long taskId() {
            return 117;
        }

        @Override
        public ActiveMode activeMode() {
            return ActiveMode.MULTI;
        }

        @Override
        public Map<String, String> pluginCenterActionMap() {
            return PluginActions.defaultActionMap();
        }
    },
    Arena {
        @Override
        public String biz() {
            return "arena";
        }

        @Override
        public String pluginId() {
            return "39";
        }

        @Override
        public String pluginName() {
            return "竞技场";
        }

        @Override
        public long taskId() {
            return 118;
        }

        @Override
        public ActiveMode activeMode() {
            return ActiveMode.SINGLE;
        }

        @Nullable
        @Override
        public Map<String, String> pluginCenterActionMap() {
            return PluginActions.createActionMap(this);
        }
    },
    /**
     * The lone semicolon ends the constant list so the static members below can follow.
     */
    ;


    @Nullable
    public static Plugins of(String biz) {
        // Searches only the live-room subset, so ChannelPk and FightPk are never returned here.
        return of(biz, true);
    }

    @Nullable
    public static Plugins of(String biz, boolean inLiveroom) {

        // true picks the five-game subset; false searches all seven constants in declaration
        // order.
        List<Plugins> allPlugins = inLiveroom ? getLiveroomGames() : Arrays.asList(values());
        for (Plugins plugin : allPlugins) {
            String pluginBiz = plugin.biz();
            // A null biz argument never matches, because every biz here is non-null and
            // equals(null) is false.
            if (pluginBiz != null && pluginBiz.equals(biz)) {
                return plugin;
            }
        }
        return null;
    }


    public static final String ON_SHOW_STICKERS = "ON_SHOW_STICKERS";

    public static List<Plugins> getLiveroomGames() {
        // Builds a new unmodifiable list on each call; add or remove on it throws
        // UnsupportedOperationException, and its order sets which constant of() checks first.
        return Collections.unmodifiableList(Arrays.asList(
                Plugins.BasketBall,
                Plugins.GreedyFace,
                Plugins.FaceLiminate,
                Plugins.Pvp,
                Plugins.Arena
        ));
    }

    public static Plugins fromPluginId(String id) {
        for (Plugins plugins : values()) {
            // A null id returns null since equals(null) is false; for example "28" gives FightPk.
            if (plugins.pluginId().equals(id)) return plugins;
        }
        return null;
    }

    public static Plugins fromTaskId(long taskId) {
        for (Plugins plugins : values()) {
            // Compared as a primitive long; for example 104 gives ChannelPk, while 999 gives null.
            if (plugins.taskId() == taskId) return plugins;
        }
        return null;
    }

}

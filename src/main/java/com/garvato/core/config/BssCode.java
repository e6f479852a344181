/*
 * Gathers code names: BssNamed gives different enums one shared type, Max lists codes as enum
 * constant names, and ModuleCodes holds module string constants.
 */
package com.garvato.core.config;

public class BssCode {
    /**
     * 由于Java枚举类型不允许继承和扩展，
     * 故引入此接口，用于统一不同的枚举类型。
     */
    public interface BssNamed {
        /**
         * Every enum already provides name(), so any enum satisfies this interface just by
         * declaring it.
         */
        String name();
    }

    public enum Max implements BssNamed {
        mobyy,
        Media,
        homePage,//首页模块
        social,
        entlive
    }


    public class ModuleCodes{
        public final static String TEST = "test";
        public final static String LIVE_NOTICE = "livenotice";
        public final static String REPORT = "report";
        public final static String RED_PACKET = "redpacket";
        public final static String IM = "im";
        public final static String BASE = "base";
    }

}

/*
 * Defines two parallel sets of action identifiers: integer codes 0 through 8, and an enum whose
 * constants each carry a string tag. The enum repeats the nine coded actions and adds seven more
 * that have no integer code.
 */
package com.yy.mobile.liveapi.basicfunction;

public class ActionConfig {
    public static final int LISTEN_SHOW = 0 ;
    public static final int PRIVATE_CHAT = 1 ;
    public static final int SUB_CHANNEL = 2 ;//子频道
    public static final int HIDE_ELEMENTS = 3 ;
    public static final int AUDIO_MODE = 4 ;
    public static final int LIVE_MANAGE = 5 ;
    public static final int APOWER_MIRROR = 6 ;
    public static final int SCREEN_SWITCH = 7 ;
    public static final int CHIJI_MODE = 8 ;


    public enum ActionTag {
        LISTENSHOW("LISTENSHOW"),
        PRIVATECHAT("PRIVATECHAT"),
        SUB_CHANNEL("SUB_CHANNEL"),
        HIDE_ELEMENTS("HIDE_ELEMENTS"),
        AUDIO_MODE ("AUDIO_MODE"),
        LIVE_MANAGE("LIVE_MANAGE"),
        APOWER_MIRROR("APOWER_MIRROR"),
        SCREEN_SWITCH("SCREEN_SWITCH"),
        CHIJI_MODE("CHIJI_MODE"),

        SHARE("SHARE"),
        /**
         * This is the only constant whose tag differs from its name, so a lookup by tag must use
         * SCREEN_ROTATION, not ROTATION.
         */
        ROTATION("SCREEN_ROTATION"),
        REPORT("REPORT"),
        FEEDBACK("FEEDBACK"),
        CUSTOMER_SERVICE("CUSTOMER_SERVICE"),
        ANCHOR_COVER_NOTICE("ANCHOR_COVER_NOTICE"),
        MODIFY_GUIDE("MODIFY_GUIDE");

        private String tagName;
        private ActionTag(String tagName){
            this.tagName = tagName;
        }
        /**
         * Returns the string given at construction; for every constant except ROTATION it equals
         * the constant's name.
         */
        public String getTagName(){
            return this.tagName;
        }
    }
}

/*
 * Queueable broadcast carrying a web page URL and a JSON string; its toString reports time, webUrl
 * and jsonStr but not end.
 */
package com.garvato.core.messagequeue;

public class WebBroadCastEntity extends BroadCastEntity {

    public String webUrl;
    public String jsonStr;

    @Override
    public String toString() {
        return "WebBroadCastMessage { "
                + ", time = "
                + time
                + ", webUrl = "
                + webUrl
                + ", jsonStr = "
                + jsonStr
                + " }";
    }
}

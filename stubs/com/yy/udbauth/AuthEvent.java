// Stand-in for the udbauth login SDK's event types (a sign-in service, not served by any registry,
// whose native engine is not here). toAuthEvent reads a JSON object whose "type" names the event
// and whose keys fill the public fields of the same names; nothing here passes a real sign-in.
package com.yy.udbauth;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class AuthEvent {
    /**
     * Set through AuthSDK.setTimeoutMode. The engine reads it to choose how it reports timeouts;
     * this stand-in has no engine, so it is only kept.
     */
    public static volatile boolean separateTimeoutMode = false;

    public static class AuthBaseEvent {
        public String context;
        public int uiAction;
        public int errCode;
        public String description;
    }

    public static class LoginEvent extends AuthBaseEvent {
        public String uid;
        public String yyid;
        public boolean isNewUser;
        public ThirdPartyInfo thirdPartyInfo;
        public List<NextVerify> nextVerifies = new ArrayList<>();
    }

    public static class AnonymousEvent extends AuthBaseEvent {
        public String uid;
    }

    public static class TimeoutEvent extends AuthBaseEvent {
    }

    public static class SendSmsEvent extends AuthBaseEvent {
        public boolean isUserExist;
        public List<NextVerify> nextVerifies = new ArrayList<>();
    }

    public static class RefreshPicEvent extends AuthBaseEvent {
        /** The picture code image, Base64 of its PNG or JPEG bytes. */
        public String pictureCode;

        public Bitmap getPictureCodeBitmap() {
            if (pictureCode == null || pictureCode.isEmpty()) {
                return null;
            }
            byte[] b = Base64.decode(pictureCode, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(b, 0, b.length);
        }
    }

    public static class GetMultiOnlineListEvent extends AuthBaseEvent {
        public List<OnlineItem> onlineItems = new ArrayList<>();
    }

    public static class NextVerify {
        public int strategy;
        public String selectTitle;
        public String promptTitle;
        public String promptContent;
        public String data;
        public int dataType;
    }

    public static class ThirdPartyInfo {
        public String uid;
        public String nickname;
        public String imageUrl;
        public String accessToken;
        public String accessExpires;
        public String refreshToken;
    }

    public static class OnlineItem {
        public String yyuid;
        public String serverid;
        public int uptime;
        public int ip;
        public String deviceInfo;
        public String clientapp;
        public String clientver;
    }

    /** Null for data that is not such a JSON object or names no known event. */
    public static AuthBaseEvent toAuthEvent(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(new String(data, "UTF-8"));
            String type = json.optString("type");
            AuthBaseEvent evt;
            switch (type) {
                case "LoginEvent": evt = new LoginEvent(); break;
                case "AnonymousEvent": evt = new AnonymousEvent(); break;
                case "TimeoutEvent": evt = new TimeoutEvent(); break;
                case "SendSmsEvent": evt = new SendSmsEvent(); break;
                case "RefreshPicEvent": evt = new RefreshPicEvent(); break;
                case "GetMultiOnlineListEvent": evt = new GetMultiOnlineListEvent(); break;
                default: return null;
            }
            return fill(evt, json);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static <T> T fill(T target, JSONObject json) throws Exception {
        for (Field f : target.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers()) || !json.has(f.getName())) {
                continue;
            }
            String k = f.getName();
            Class<?> t = f.getType();
            if (t == String.class) {
                f.set(target, json.optString(k));
            } else if (t == int.class) {
                f.setInt(target, json.optInt(k));
            } else if (t == boolean.class) {
                f.setBoolean(target, json.optBoolean(k));
            } else if (t == ThirdPartyInfo.class) {
                JSONObject o = json.optJSONObject(k);
                f.set(target, o == null ? null : fill(new ThirdPartyInfo(), o));
            } else if (t == List.class) {
                JSONArray arr = json.optJSONArray(k);
                List<Object> list = new ArrayList<>();
                boolean online = target instanceof GetMultiOnlineListEvent;
                for (int i = 0; arr != null && i < arr.length(); i++) {
                    JSONObject o = arr.optJSONObject(i);
                    if (o != null) {
                        list.add(online ? fill(new OnlineItem(), o) : fill(new NextVerify(), o));
                    }
                }
                f.set(target, list);
            }
        }
        return target;
    }
}

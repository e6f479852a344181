/*
 * Receives the platform profile that ShareApi returns, turns it into a user-edit request and, when
 * enabled, uploads the avatar. onComplete picks the nickname, gender and avatar URL out of the
 * result map using keys that differ per platform, then sends nickname and gender through
 * requestEditUser. It stores the avatar URL in a field that a background thread downloads over
 * HTTP and passes to reqUploadPortrait. Errors and cancellations are only logged.
 */
package com.garvato.core.auth.bind;

import android.content.Context;

import com.yy.mobile.bizmodel.login.ThirdType;
import com.yy.mobile.share.BasePlatform;
import com.yy.mobile.share.BasePlatformActionListener;
import com.yy.mobile.util.log.MLog;
import com.garvato.baseapi.R;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.user.Gender;
import com.garvato.core.user.UserInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 用于获得第三方用户资料时的回调
 */
public class ThirdPartyUserInfoListener implements BasePlatformActionListener{

    private final static String TAG = "ThirdPartyUserInfoListener";

    /**
     * Written by onComplete and read by portraitUploadTask on another thread; a null value means
     * no download is attempted.
     */
    private String imageUrl;
    private Context context;
    private long userId;
    private ThirdType thirdType;

    public ThirdPartyUserInfoListener(Context context, long userId, ThirdType thirdType){
        this.context = context;
        this.userId = userId;
        this.thirdType = thirdType;
    }

    @Override
    public void onComplete(BasePlatform plat, int action, HashMap<String, Object> res) {
        MLog.info(TAG, "ThirdPartyUserInfoListener onComplete %s %d %s", plat, action, res);
        try {
            String nickName = "";
            Gender gender = Gender.Unknown;
            if(thirdType.equals(ThirdType.QQ)){
                nickName = (String) res.get("nickname");
                imageUrl = (String) res.get("figureurl_qq_2");
                String genderStr = (String) res.get("gender");
                // QQ's gender is compared with the localized male string resource, and any other
                // value maps to Female. A missing gender throws a NullPointerException, which the
                // catch below logs, so no edit is sent.
                if(genderStr.equals(context.getString(R.string.str_male))){
                    gender = Gender.Male;
                }else{
                    gender = Gender.Female;
                }
            }else if(thirdType.equals(ThirdType.WECHAT)){
                nickName = (String) res.get("nickname");
                // Appending "" turns a numeric or string sex into text, so both 1 and "1" give
                // Male; a missing value becomes "null" and maps to Female.
                String genderStr = res.get("sex") + "";
                imageUrl = (String) res.get("headimgurl");
                if(genderStr.equals("1")){
                    gender = Gender.Male;
                }else{
                    gender = Gender.Female;
                }
            }else if(thirdType.equals(ThirdType.SINA)){
                nickName = (String) res.get("name");
                imageUrl = (String)res.get("avatar_large");
                String genderStr = (String)res.get("gender");
                // Sina uses "m" for male and anything else maps to Female. Gender stays Unknown
                // only when thirdType matches none of the three platforms.
                if(genderStr.equals("m")){
                    gender = Gender.Male;
                }else{
                    gender = Gender.Female;
                }
            }

            MLog.info(TAG, "userinfo: %s %s %s", nickName, gender, imageUrl);
            Map<Integer, byte[]> userInfo = new HashMap<>();
            // The nickname goes under key 2 only when it is present, while the gender under key 5
            // is always sent; both are converted to bytes with the platform default charset.
            if(nickName != null){
                userInfo.put(2, nickName.getBytes());
            }
            userInfo.put(5, getGender(gender));
            CoreManagerBase.getUserCore().requestEditUser(userInfo);
            if (ThirdPartyNickNameFixer.INSTANCE.isUpdatePortrait()){
                // The avatar download does network I/O, so it runs on a new thread, and the code
                // does not wait for the edit request above to finish.
                new Thread(portraitUploadTask).start();
            }

        }catch (Exception e){
            MLog.error(TAG, "onComplete exception!", e);
        }

    }

    /**
     * Encodes gender as the text "0" for Female, "1" for Male and "2" for anything else.
     */
    private byte[] getGender(Gender gender) {
        if (gender == Gender.Female) {
            return "0".getBytes();
        } else if (gender == Gender.Male) {
            return "1".getBytes();
        } else {
            return "2".getBytes();
        }
    }

    @Override
    public void onError(BasePlatform plat, int action, Throwable t) {
        MLog.error(TAG, "ThirdPartyUserInfoListener onError %s %d %s", plat, action, t);
    }

    @Override
    public void onCancel(BasePlatform plat, int action) {
        MLog.info(TAG, "ThirdPartyUserInfoListener onCancel %s %d", plat, action);
    }

    private Runnable portraitUploadTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (imageUrl != null) {
                    // getImage returns null for a non-200 reply, so data.length then throws and
                    // the catch only logs; no upload happens in that case.
                    byte[] data = getImage(imageUrl);
                    MLog.info(TAG, "ThirdPartyUserInfoListener connectNet data length:%d", data.length);
                    UserInfo userInfo = new UserInfo();
                    userInfo.userId = userId;
                    CoreManagerBase.getUserCore().reqUploadPortrait(data, userInfo);
                }
                MLog.info(TAG, "ThirdPartyUserInfoListener connectNet loadImage:%s", imageUrl);
            } catch (Exception e) {
                MLog.error(TAG, "ThirdPartyUserInfoListener connectNet exception! %s", imageUrl, e);
            }
        }
    };

    private byte[] getImage(String path) throws Exception{
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            // Five-second connect and read timeouts (5 * 1000 ms).
            conn.setConnectTimeout(5 * 1000);
            conn.setReadTimeout(5 * 1000);
            conn.setRequestMethod("GET");
            // Opening the input stream sends the request. For an error status HttpURLConnection
            // throws here; any other non-200 status returns null after the stream is closed.
            InputStream inputStream = conn.getInputStream();
            try {
                if(conn.getResponseCode() == 200){
                    return readStream(inputStream);
                }
            } finally {
                inputStream.close();
            }
            return null;
        } finally {
            // disconnect runs in every outcome, including thrown exceptions, so the connection is
            // always released.
            conn.disconnect();
        }
    }

    /**
     * 从输入流中读取数据
     */
    private byte[] readStream(InputStream inStream) throws Exception {
        // Copies the stream in 1024-byte chunks until read returns -1, so a 3000-byte body takes
        // reads of 1024, 1024 and 952 bytes. It closes the input stream itself, so the later close
        // in getImage is a second close.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, len);
        }
        outputStream.close();
        inStream.close();
        return outputStream.toByteArray();
    }
}

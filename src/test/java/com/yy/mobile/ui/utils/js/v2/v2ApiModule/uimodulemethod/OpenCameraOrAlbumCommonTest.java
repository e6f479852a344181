/*
 * Calls OpenCameraOrAlbumMethod.openCameraOrAlbum with the application context rather than an
 * Activity, and collects what it sends to the ApiCallback. The returned string is parsed as JSON
 * directly. The single callback answer arrives wrapped in single quotes, which must be stripped
 * before it parses.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The page's "openCameraOrAlbum" call needs an Activity: from any other context it answers code
 * -1, both as the result and, quoted, through the callback.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenCameraOrAlbumCommonTest {

    @Test
    public void withoutAnActivityTheCallAnswersMinusOne() throws Exception {
        final List<String> answers = new ArrayList<>();
        // "1" stands for the page's argument, and the Application is passed as the context, which
        // is not an Activity.
        String result = new OpenCameraOrAlbumMethod().openCameraOrAlbum("1", RuntimeEnvironment.getApplication(),
                new IApiModule.ApiCallback() {
                    @Override
                    public void invokeCallback(String answer) {
                        answers.add(answer);
                    }
                });

        assertEquals(-1, new JSONObject(result).getInt("code"));
        assertEquals(1, answers.size());
        assertTrue(answers.get(0).startsWith("'") && answers.get(0).endsWith("'"));
        // The first and last characters, the quotes checked above, are dropped before the answer
        // is parsed.
        assertEquals(-1, new JSONObject(answers.get(0).substring(1, answers.get(0).length() - 1)).getInt("code"));
    }
}

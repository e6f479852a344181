/*
 * Puts an empty file named "boom", with no extension, into the controller's animation directory
 * under FileUtils' root. It then plays a message whose URL ends in that name at each of the three
 * locations into a RelativeLayout of a started activity. There are no asserts, so any exception
 * from playAnimation fails the test.
 */
package com.yy.live.module.commonfuncnotice;

import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.garvato.core.comfunctionnotice.CommonAnimationMessage;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * An animation whose url ends in a name without an extension is taken as y2a and can be queued
 * in every location without the handler throwing.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonFuncNoticeControllerTest {

    @Test
    public void anAnimationNamedWithoutExtensionIsTakenInEveryLocation() throws Exception {
        // Sets the app context before FileUtils and the controller are used.
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        File dir = new File(FileUtils.getRootDir(), CommonFuncNoticeController.ANIMATION_RES_DIR);
        dir.mkdirs();
        // createNewFile returns false if the file already exists; the result is not needed, since
        // only the file's presence matters.
        new File(dir, "boom").createNewFile();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RelativeLayout room = new RelativeLayout(activity);
        // Built with a null argument; only playAnimation is called on it.
        CommonFuncNoticeController controller = new CommonFuncNoticeController(null);

        for (int location : new int[]{CommonFuncNoticeController.MODE_NORMAL,
                CommonFuncNoticeController.MODE_TOP, CommonFuncNoticeController.MODE_BOTTOM}) {
            CommonAnimationMessage message = new CommonAnimationMessage();
            message.url = "https://example.com/anim/boom";
            message.location = location;
            controller.playAnimation(activity, message, room);
        }
    }
}

package com.yy.mobile.ui.mobilelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garvato.core.CoreManagerBase;
import com.yy.mobile.ui.mobilelive.clipimage.ClipImageParams;
import com.yy.mobile.ui.mobilelive.clipimage.ClipImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * Clipping a photo: the presenter loads the picture into the clip view once the view has a width,
 * and hands back the part under the square border at the picture's own resolution.
 */
@RunWith(RobolectricTestRunner.class)
public class ClipImagePresentTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Gives the presenter the app context that CoreManager.init would set. */
    static class AppContext extends CoreManagerBase {
        static void set(Context c) {
            context = c;
        }
    }

    @Test
    public void clipsTheSquareUnderTheBorderAtThePicturesResolution() throws Exception {
        File photo = folder.newFile("photo.png");
        ImageIO.write(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "png", photo);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppContext.set(activity.getApplicationContext());

        ClipImageView view = new ClipImageView(activity);
        view.setAspect(1, 1);
        ClipImagePresent present = new ClipImagePresent();
        present.setClipImageView(view);
        ClipImageParams params = new ClipImageParams();
        params.aspectX = 1;
        params.aspectY = 1;
        params.inputPath = photo.getAbsolutePath();
        present.initClipParaInfo(params);

        FrameLayout root = new FrameLayout(activity);
        root.addView(view, new FrameLayout.LayoutParams(300, 600));
        activity.setContentView(root, new ViewGroup.LayoutParams(300, 600));
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap clipped = present.getClipBitmap();
        assertNotNull(clipped);
        // The 400x200 picture is scaled to cover the 270 px border, so the 200 px high picture
        // gives a 200x200 square.
        assertEquals(200, clipped.getWidth());
        assertEquals(200, clipped.getHeight());
    }

    @Test
    public void builderFromParamsKeepsTheVerticalAspect() {
        ClipImageParams params = new ClipImageParams();
        params.aspectX = 16;
        params.aspectY = 9;

        assertEquals(9, ClipImagePresent.ClipParaBuilder.createFromParaInfo(params).getAspectY());
    }
}

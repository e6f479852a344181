package tv.athena.klog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import tv.athena.core.axis.Axis;
import tv.athena.klog.api.ILogService;
import tv.athena.klog.api.KLog;

/**
 * The log set-up that MLog.initialize does: the service is found through Axis, its config points
 * it at a directory and a level, and KLog's lines at or above that level land in the newest file
 * that fileLogList names.
 */
@RunWith(RobolectricTestRunner.class)
public class LogServiceTest {

    @Test
    public void configuredServiceWritesLinesAtOrAboveItsLevel() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getCacheDir(), "klogtest");

        ILogService service = Axis.Companion.getService(ILogService.class);
        service.config().logLevel(3).processTag("logs").logPath(dir.getAbsolutePath()).apply();

        KLog.i("LogServiceTest", "hello %d", 42);
        KLog.d("LogServiceTest", "below the level %d", 1);
        service.flush();

        File[] files = service.fileLogList();
        assertTrue(files.length > 0);
        File newest = files[files.length - 1];
        String text = new String(Files.readAllBytes(newest.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("I/LogServiceTest: hello 42"));
        assertFalse(text, text.contains("below the level"));
    }
}

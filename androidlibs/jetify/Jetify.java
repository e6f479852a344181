import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Rewrites the android.support references of the named AARs' classes to AndroidX (the app was
 * built with Jetifier) and puts the rewritten classes over the unzipped ones in target/classes.
 * Args: the androidlibs target folder, then each AAR name (as unpack-aars.sh unzipped it).
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        File target = new File(args[0]);
        File classes = new File(target, "classes");
        for (int i = 1; i < args.length; i++) {
            File in = new File(target, "aar/" + args[i] + "/classes.jar");
            File out = new File(target, "jetified/" + args[i] + ".jar");
            if (!out.isFile() || out.lastModified() < in.lastModified()) {
                out.getParentFile().mkdirs();
                Processor processor = Processor.Companion.createProcessor3(
                        ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
                processor.transform(Collections.singleton(new FileMapping(in, out)), true);
            }
            try (ZipFile zip = new ZipFile(out)) {
                for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                    ZipEntry entry = e.nextElement();
                    String name = entry.getName();
                    if (!name.endsWith(".class") || name.matches(".*/R(\\$.*)?\\.class")) continue;
                    Path dest = classes.toPath().resolve(name);
                    Files.createDirectories(dest.getParent());
                    try (InputStream data = zip.getInputStream(entry)) {
                        Files.copy(data, dest, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }
}

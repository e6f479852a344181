/*
 * Gathers the dotted names of ARouter's Root, Providers and Interceptors tables from the app's
 * classes folder and from each folder or jar on the class path. It then copies the first
 * LogisticsCenter it finds through ASM, adds register calls to loadRouterMap, and writes the
 * result into the classes folder.
 */
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Does in this build what ARouter's auto-register plugin does in a device build: finds every
 * route, provider and interceptor table (com.alibaba.android.arouter.routes.ARouter$$Root$$*,
 * ARouter$$Providers$$*, ARouter$$Interceptors$$*) in the app's classes and on its class path,
 * and writes the served LogisticsCenter into the app's classes with a register(table) call for
 * each at the end of loadRouterMap, which ARouter.init runs first.
 * Args: the app's classes folder, then its compile class path.
 */
public class AutoRegister {
    /**
     * Path of the class to rewrite, inside a jar or under a folder; without .class it is also the
     * owner of the inserted static calls.
     */
    static final String CENTER = "com/alibaba/android/arouter/core/LogisticsCenter.class";

    public static void main(String[] args) throws Exception {
        // Canonical, so it compares equal to the same folder when that folder also appears on the
        // class path.
        File out = new File(args[0]).getCanonicalFile();
        // Sorted, so the register calls follow name order and a table seen in several entries is
        // registered once.
        Set<String> tables = new TreeSet<>();
        byte[] center = null;
        for (String entry : (args[0] + File.pathSeparator + args[1]).split(File.pathSeparator)) {
            File file = new File(entry).getCanonicalFile();
            if (file.isDirectory()) {
                try (Stream<Path> walk = Files.walk(file.toPath())) {
                    for (Path p : (Iterable<Path>) walk::iterator) {
                        // Relative path with forward slashes, e.g.
                        // com/alibaba/android/arouter/routes/ARouter$$Root$$app.class, so CENTER
                        // and the table pattern also match on Windows.
                        String name = file.toPath().relativize(p).toString().replace(File.separatorChar, '/');
                        addTable(tables, name);
                        // The classes folder's own copy is skipped: after an earlier run it
                        // already holds the register calls, and rewriting it would add them twice.
                        if (center == null && name.equals(CENTER) && !file.equals(out)) {
                            center = Files.readAllBytes(p);
                        }
                    }
                }
            } else if (file.isFile()) {
                try (ZipFile zip = new ZipFile(file)) {
                    for (ZipEntry e : Collections.list(zip.entries())) {
                        addTable(tables, e.getName());
                        if (center == null && e.getName().equals(CENTER)) {
                            center = zip.getInputStream(e).readAllBytes();
                        }
                    }
                }
            }
        }
        ClassReader reader = new ClassReader(center);
        // COMPUTE_MAXS recomputes the max stack, which each pushed name argument can raise.
        ClassWriter writer = new ClassWriter(reader, ClassWriter.COMPUTE_MAXS);
        reader.accept(new ClassVisitor(Opcodes.ASM8, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) {
                MethodVisitor method = super.visitMethod(access, name, desc, signature, exceptions);
                if (!name.equals("loadRouterMap")) {
                    return method;
                }
                return new MethodVisitor(Opcodes.ASM8, method) {
                    @Override
                    public void visitInsn(int opcode) {
                        // Calls are put before every RETURN, so each return point of loadRouterMap
                        // registers all the tables.
                        if (opcode == Opcodes.RETURN) {
                            for (String table : tables) {
                                // For example
                                // com.alibaba.android.arouter.routes.ARouter$$Root$$app, passed as
                                // the String argument of register.
                                super.visitLdcInsn(table);
                                super.visitMethodInsn(Opcodes.INVOKESTATIC, CENTER.replace(".class", ""),
                                        "register", "(Ljava/lang/String;)V", false);
                            }
                        }
                        super.visitInsn(opcode);
                    }
                };
            }
        }, 0);
        Path dest = out.toPath().resolve(CENTER);
        Files.createDirectories(dest.getParent());
        Files.write(dest, writer.toByteArray());
        System.out.println("ARouter tables registered: " + tables);
    }

    private static void addTable(Set<String> tables, String name) {
        // Only classes directly in the routes package match; Group tables are left out.
        if (name.matches("com/alibaba/android/arouter/routes/ARouter\\$\\$(Root|Providers|Interceptors)\\$\\$[^/]*\\.class")) {
            // Swapping slashes for dots keeps the length, so cutting the length of .class off the
            // end strips exactly that suffix.
            tables.add(name.replace('/', '.').substring(0, name.length() - ".class".length()));
        }
    }
}

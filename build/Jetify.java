/*
 * Copies a jar entry by entry, rewriting class files so that references to a few support-library
 * types use their AndroidX names, and copying every other entry's bytes unchanged. main wraps map
 * in an ASM Remapper, and ClassRemapper applies it to every internal type name it meets while a
 * ClassReader feeds a ClassWriter.
 */
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Build tool: rewrites a jar's references to the old support library onto AndroidX, for the served
 * material-calendarview 1.4.3, which predates AndroidX. Usage: java Jetify.java IN.jar OUT.jar
 */
public class Jetify {
    static String map(String name) {
        // The 27-character package prefix is cut, so android/support/annotation/NonNull becomes
        // androidx/annotation/NonNull.
        if (name.startsWith("android/support/annotation/")) return "androidx/annotation/" + name.substring(27);
        if (name.equals("android/support/v4/util/SparseArrayCompat")) return "androidx/collection/SparseArrayCompat";
        // This is a prefix match, so it also catches nested types:
        // android/support/v4/view/ViewPager$OnPageChangeListener loses its 24-character prefix and
        // becomes androidx/viewpager/widget/ViewPager$OnPageChangeListener.
        if (name.startsWith("android/support/v4/view/ViewPager") || name.equals("android/support/v4/view/PagerAdapter"))
            return "androidx/viewpager/widget/" + name.substring(24);
        return name;
    }

    public static void main(String[] args) throws Exception {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                return Jetify.map(name);
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                // Reads only up to the end of the current entry.
                byte[] bytes = in.readAllBytes();
                if (entry.getName().endsWith(".class")) {
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
                    bytes = writer.toByteArray();
                }
                // Only the name is carried into the new entry; the source entry's other metadata
                // is not copied.
                out.putNextEntry(new ZipEntry(entry.getName()));
                out.write(bytes);
            }
        }
    }
}

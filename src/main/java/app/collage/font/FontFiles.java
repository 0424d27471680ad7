package app.collage.font;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The font files installed on the device.
 */
public class FontFiles {
    static final File fontDir = new File("/system/fonts");

    /** A font file and the name to show for it. */
    public static class Entry {
        public final String path;
        public final String name;

        Entry(String path, String name) {
            this.path = path;
            this.name = name;
        }
    }

    /**
     * The .ttf / .otf files of the system font folder, sorted by file name, each named from its
     * name table (or its file name when that cannot be read). Empty when the folder is missing.
     */
    public static List<Entry> listFonts() {
        List<Entry> fonts = new ArrayList<>();
        File[] files = fontDir.listFiles();
        if (files == null) return fonts;
        Arrays.sort(files);
        for (File file : files) {
            String fileName = file.getName();
            String lower = fileName.toLowerCase();
            if (!lower.endsWith(".ttf") && !lower.endsWith(".otf")) continue;
            String name;
            try {
                name = FontFileReader.parse(new FileInputStream(file)).getFontName();
            } catch (IOException e) {
                name = fileName.substring(0, fileName.lastIndexOf('.'));
            }
            fonts.add(new Entry(file.getPath(), name));
        }
        return fonts;
    }
}

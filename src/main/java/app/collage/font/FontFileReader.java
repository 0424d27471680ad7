/*
 * Extracts a display name from raw TrueType or OpenType bytes. parse reads the whole file into
 * memory and finds the 'name' entry in the table directory, then readName picks a name record from
 * that table. u16 and u32 read big-endian numbers, which is how the font format stores them, and
 * reads that run past the end of the data become an IOException.
 */
package app.collage.font;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Reads the name of a TrueType / OpenType font from its 'name' table.
 */
public class FontFileReader {
    private final String fontName;

    private FontFileReader(String fontName) {
        this.fontName = fontName;
    }

    /** The full font name (name id 4), or the family name (id 1) when there is none. */
    public String getFontName() {
        return fontName;
    }

    /** Reads the whole stream and closes it. Throws when it holds no readable name table. */
    public static FontFileReader parse(InputStream in) throws IOException {
        byte[] data;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            data = out.toByteArray();
        } finally {
            in.close();
        }
        try {
            // numTables is at byte 4. Directory records start at byte 12 and are 16 bytes each, so
            // record 2 starts at byte 44 and its table offset is at byte 52.
            int numTables = u16(data, 4);
            for (int i = 0; i < numTables; i++) {
                int record = 12 + 16 * i;
                if (data[record] == 'n' && data[record + 1] == 'a' && data[record + 2] == 'm' && data[record + 3] == 'e') {
                    String name = readName(data, (int) u32(data, record + 8));
                    if (name != null) return new FontFileReader(name);
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new IOException("Bad font file", e);
        }
        throw new IOException("No font name");
    }

    private static String readName(byte[] data, int table) {
        int count = u16(data, table + 2);
        int strings = table + u16(data, table + 4);
        String family = null;
        for (int i = 0; i < count; i++) {
            int r = table + 6 + 12 * i;
            int platform = u16(data, r);
            int nameId = u16(data, r + 6);
            int length = u16(data, r + 8);
            // Record offsets count from the start of string storage, and that start is itself
            // relative to the table.
            int offset = strings + u16(data, r + 10);
            if (nameId != 1 && nameId != 4) continue;
            // Platform 1 names are read as single-byte ISO-8859-1, and all other platforms as
            // UTF-16BE.
            String value = new String(data, offset, length,
                    Charset.forName(platform == 1 ? "ISO-8859-1" : "UTF-16BE"));
            if (nameId == 4) return value;
            if (family == null) family = value;
        }
        return family;
    }

    private static int u16(byte[] b, int i) {
        // Masking stops sign extension, so the bytes 0xFF 0x00 give 65280 rather than a negative
        // number.
        return ((b[i] & 0xff) << 8) | (b[i + 1] & 0xff);
    }

    private static long u32(byte[] b, int i) {
        return ((long) u16(b, i) << 16) | u16(b, i + 2);
    }
}

package lib.core.model;

import android.content.Context;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A sticker pack: its name, tab icon, how many stickers are free, and all its sticker URLs.
 */
public class StickerItem {
    public String name;
    public String iconUrl;
    public int freeCount;
    public List<String> paths = new ArrayList<>();

    /** All packs, from the asset "Sticker.xml". */
    public static ArrayList<StickerItem> loadAll(Context context) {
        return loadFiltered(context, "Sticker.xml");
    }

    /**
     * The packs listed in the given asset:
     * {@code <stickers><pack name=".." icon=".." free="3"><sticker url=".."/>...</pack></stickers>}.
     */
    public static ArrayList<StickerItem> loadFiltered(Context context, String xmlAsset) {
        ArrayList<StickerItem> packs = new ArrayList<>();
        try {
            InputStream in = context.getAssets().open(xmlAsset);
            try {
                XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                parser.setInput(in, "UTF-8");
                StickerItem pack = null;
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event != XmlPullParser.START_TAG) continue;
                    if ("pack".equals(parser.getName())) {
                        pack = new StickerItem();
                        pack.name = parser.getAttributeValue(null, "name");
                        pack.iconUrl = parser.getAttributeValue(null, "icon");
                        String free = parser.getAttributeValue(null, "free");
                        pack.freeCount = free == null ? 0 : Integer.parseInt(free);
                        packs.add(pack);
                    } else if ("sticker".equals(parser.getName()) && pack != null) {
                        pack.paths.add(parser.getAttributeValue(null, "url"));
                    }
                }
            } finally {
                in.close();
            }
        } catch (IOException | XmlPullParserException e) {
            e.printStackTrace();
        }
        return packs;
    }
}

package lib.core.model;

import android.content.Context;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

import app.rater.FileUtils;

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
        final ArrayList<StickerItem> packs = new ArrayList<>();
        FileUtils.readAssetXml(context, xmlAsset, new FileUtils.XmlTagReader() {
            @Override
            public void readTag(XmlPullParser parser) {
                if ("pack".equals(parser.getName())) {
                    StickerItem pack = new StickerItem();
                    pack.name = parser.getAttributeValue(null, "name");
                    pack.iconUrl = parser.getAttributeValue(null, "icon");
                    String free = parser.getAttributeValue(null, "free");
                    pack.freeCount = free == null ? 0 : Integer.parseInt(free);
                    packs.add(pack);
                } else if ("sticker".equals(parser.getName()) && !packs.isEmpty()) {
                    packs.get(packs.size() - 1).paths.add(parser.getAttributeValue(null, "url"));
                }
            }
        });
        return packs;
    }
}

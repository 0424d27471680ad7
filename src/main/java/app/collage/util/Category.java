package app.collage.util;

import android.content.Context;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

import app.rater.FileUtils;

/**
 * A category of a catalogue: its key (the name of its own item list), title, picture and folder.
 */
public class Category {
    public String key = "";
    public String title;
    public String imageUrl;
    public String folder;

    /**
     * Reads the category asset, e.g. "TextOnPhoto.xml":
     * {@code <categories><category key=".." title=".." image=".." folder=".."/></categories>}.
     */
    public static ArrayList<Category> loadCategories(Context context, String xmlAsset) {
        final ArrayList<Category> categories = new ArrayList<>();
        FileUtils.readAssetXml(context, xmlAsset, new FileUtils.XmlTagReader() {
            @Override
            public void readTag(XmlPullParser parser) {
                if (!"category".equals(parser.getName())) return;
                Category category = new Category();
                String key = parser.getAttributeValue(null, "key");
                if (key != null) category.key = key;
                category.title = parser.getAttributeValue(null, "title");
                category.imageUrl = parser.getAttributeValue(null, "image");
                category.folder = parser.getAttributeValue(null, "folder");
                categories.add(category);
            }
        });
        return categories;
    }
}

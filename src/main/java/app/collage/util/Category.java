package app.collage.util;

import android.content.Context;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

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
        ArrayList<Category> categories = new ArrayList<>();
        try {
            InputStream in = context.getAssets().open(xmlAsset);
            try {
                XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                parser.setInput(in, "UTF-8");
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event != XmlPullParser.START_TAG || !"category".equals(parser.getName())) continue;
                    Category category = new Category();
                    String key = parser.getAttributeValue(null, "key");
                    if (key != null) category.key = key;
                    category.title = parser.getAttributeValue(null, "title");
                    category.imageUrl = parser.getAttributeValue(null, "image");
                    category.folder = parser.getAttributeValue(null, "folder");
                    categories.add(category);
                }
            } finally {
                in.close();
            }
        } catch (IOException | XmlPullParserException e) {
            e.printStackTrace();
        }
        return categories;
    }
}

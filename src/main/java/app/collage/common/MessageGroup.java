package app.collage.common;

import android.content.Context;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A group of ready-made text messages, with how many of them are free.
 */
public class MessageGroup {
    public String name;
    public List<String> messages = new ArrayList<>();
    public int freeCount;
    /** How many messages the group holds once loaded. */
    public int loadedCount;

    /**
     * Reads the asset "Messages.xml":
     * {@code <groups><group name=".." free="3"><message>text</message>...</group></groups>}.
     */
    public static ArrayList<MessageGroup> loadGroups(Context context) {
        ArrayList<MessageGroup> groups = new ArrayList<>();
        try {
            InputStream in = context.getAssets().open("Messages.xml");
            try {
                XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                parser.setInput(in, "UTF-8");
                MessageGroup group = null;
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event != XmlPullParser.START_TAG) continue;
                    if ("group".equals(parser.getName())) {
                        group = new MessageGroup();
                        group.name = parser.getAttributeValue(null, "name");
                        String free = parser.getAttributeValue(null, "free");
                        group.freeCount = free == null ? 0 : Integer.parseInt(free);
                        groups.add(group);
                    } else if ("message".equals(parser.getName()) && group != null) {
                        group.messages.add(parser.nextText().trim());
                        group.loadedCount = group.messages.size();
                    }
                }
            } finally {
                in.close();
            }
        } catch (IOException | XmlPullParserException e) {
            e.printStackTrace();
        }
        return groups;
    }

    /** The group names, in order. */
    public static String[] getTitles(ArrayList<MessageGroup> groups) {
        String[] titles = new String[groups.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = groups.get(i).name;
        }
        return titles;
    }
}

/*
 * Loads groups of ready-made text messages from an XML asset and lists their names. The tag reader
 * builds a new group for each group tag and adds the text of each message tag to the last group
 * created. Messages therefore belong to whichever group tag came before them in the file.
 */
package app.collage.common;

import android.content.Context;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.rater.FileUtils;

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
        final ArrayList<MessageGroup> groups = new ArrayList<>();
        FileUtils.readAssetXml(context, "Messages.xml", new FileUtils.XmlTagReader() {
            @Override
            public void readTag(XmlPullParser parser) throws IOException, XmlPullParserException {
                if ("group".equals(parser.getName())) {
                    MessageGroup group = new MessageGroup();
                    group.name = parser.getAttributeValue(null, "name");
                    String free = parser.getAttributeValue(null, "free");
                    // A missing free attribute counts as 0 free messages. A non-numeric one makes
                    // parseInt throw.
                    group.freeCount = free == null ? 0 : Integer.parseInt(free);
                    groups.add(group);
                } else if ("message".equals(parser.getName()) && !groups.isEmpty()) {
                    MessageGroup group = groups.get(groups.size() - 1);
                    group.messages.add(parser.nextText().trim());
                    // This stays equal to the list size after each add. A group with no messages
                    // keeps 0.
                    group.loadedCount = group.messages.size();
                }
            }
        });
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

package app.collage.model;

import android.content.Context;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

import app.rater.FileUtils;
import app.sticker.GridStickerItem;

/**
 * One entry of an asset catalogue: an image, its thumbnail, an optional mask and optional grid
 * cells for the photos.
 */
public class BackgroundItem {
    public String key;
    public String imagePath;
    public String thumbnail;
    public String maskPath;
    public List<GridStickerItem> gridItems;

    /**
     * Reads the catalogue asset, e.g. "PIP.xml":
     * {@code <items><item key=".." image=".." thumbnail=".." mask=".." grid="Grid/1/1_000.json"/></items>}.
     * Only image is required; grid names a cell layout asset read by GridStickerItem.loadItems.
     */
    public static ArrayList<BackgroundItem> loadItems(final Context context, String xmlAsset) {
        final ArrayList<BackgroundItem> items = new ArrayList<>();
        FileUtils.readAssetXml(context, xmlAsset, new FileUtils.XmlTagReader() {
            @Override
            public void readTag(XmlPullParser parser) {
                if (!"item".equals(parser.getName())) return;
                BackgroundItem item = new BackgroundItem();
                item.key = parser.getAttributeValue(null, "key");
                item.imagePath = parser.getAttributeValue(null, "image");
                item.thumbnail = parser.getAttributeValue(null, "thumbnail");
                if (item.thumbnail == null) item.thumbnail = item.imagePath;
                item.maskPath = parser.getAttributeValue(null, "mask");
                String grid = parser.getAttributeValue(null, "grid");
                if (grid != null) item.gridItems = GridStickerItem.loadItems(context, grid);
                items.add(item);
            }
        });
        return items;
    }

    /** The thumbnails of the items, for a preview grid. */
    public static ArrayList<String> toGridItems(List<BackgroundItem> items) {
        ArrayList<String> urls = new ArrayList<>(items.size());
        for (BackgroundItem item : items) {
            urls.add(item.thumbnail);
        }
        return urls;
    }

    /** The item whose key, image or thumbnail is the given string, or null. */
    public static BackgroundItem findItem(List<BackgroundItem> items, String keyOrPath) {
        for (BackgroundItem item : items) {
            if (keyOrPath.equals(item.key) || keyOrPath.equals(item.imagePath) || keyOrPath.equals(item.thumbnail)) {
                return item;
            }
        }
        return null;
    }
}

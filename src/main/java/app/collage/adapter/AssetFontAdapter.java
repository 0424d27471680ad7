package app.collage.adapter;

import java.util.ArrayList;

import app.collage.model.FilterBinder;

/**
 * The list of bundled font files.
 */
public class AssetFontAdapter extends DownloadMoreAdapter {
    public AssetFontAdapter(ArrayList<String> files, FilterBinder binder) {
        super(files, binder);
    }
}

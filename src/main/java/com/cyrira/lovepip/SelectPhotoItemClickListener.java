/*
 * Item click handler for the photo grid of one folder. The position indexes gridPhotos, and the
 * tapped item's path decides whether to offer more photos or open the editor with it.
 */
package com.cyrira.lovepip;

import android.view.View;
import android.widget.AdapterView;

import app.collage.model.BackgroundItem;

import java.util.ArrayList;

/**
 * A tap in the photo grid: the add-more tile offers the next photos, any other photo opens the
 * editor with it.
 */
class SelectPhotoItemClickListener implements AdapterView.OnItemClickListener {

    final SelectPhotoActivity activity;
    final ArrayList<BackgroundItem> gridPhotos;
    final String folder;

    SelectPhotoItemClickListener(SelectPhotoActivity activity, ArrayList<BackgroundItem> gridPhotos, String folder) {
        this.activity = activity;
        this.gridPhotos = gridPhotos;
        this.folder = folder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BackgroundItem item = gridPhotos.get(position);
        if (item.imagePath.equals("file:///android_asset/Shape/btn_addmore.png")) {
            // The launching intent's extras must carry CategoryName; the activity's full photos
            // list goes along so the offer can count what is left.
            activity.showDownloadMore(folder, activity.getIntent().getExtras().getString("CategoryName"), activity.photos);
        } else {
            // The folder goes with the path so the editor knows where the photo came from.
            activity.openMainWithImage(folder, item.imagePath);
        }
    }
}

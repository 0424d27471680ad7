/*
 * Item click handler for a category's grid. The tapped position indexes items, and that item's
 * image path decides between unlocking more and opening the editor.
 */
package com.cyrira.lovepip;

import android.view.View;
import android.widget.AdapterView;

import app.collage.model.BackgroundItem;
import app.collage.util.Category;

import java.util.ArrayList;

/**
 * A tap in a category's grid: the add-more tile offers the next items, any other item opens the
 * editor with it.
 */
class SelectCategoryItemClickListener implements AdapterView.OnItemClickListener {

    final SelectCategoryPhotoActivity activity;
    /**
     * items must line up with the adapter positions; allItems is the whole category, which goes to
     * the unlock dialog.
     */
    final ArrayList<BackgroundItem> items;
    final Category category;
    final ArrayList<BackgroundItem> allItems;
    final String key;

    SelectCategoryItemClickListener(SelectCategoryPhotoActivity activity, ArrayList<BackgroundItem> items, Category category,
                                    ArrayList<BackgroundItem> allItems, String key) {
        this.activity = activity;
        this.items = items;
        this.category = category;
        this.allItems = allItems;
        this.key = key;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BackgroundItem item = items.get(position);
        // The add-more tile is recognised only by this exact asset path; any other path counts as
        // a real picture.
        if (item.imagePath.equals("file:///android_asset/Shape/btn_addmore.png")) {
            activity.showUnlockDialog(category, allItems, false, null);
        } else {
            // The key, the tapped picture's path and the category go on to the editor.
            activity.openMainWithFolder(key, item.imagePath, category);
        }
    }
}

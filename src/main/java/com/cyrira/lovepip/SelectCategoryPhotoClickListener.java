package com.cyrira.lovepip;

import android.view.View;
import android.widget.ImageView;

import app.collage.util.Category;

/**
 * A tap on a category picture: a locked category offers its unlock, a scrapbook (style 6)
 * category goes on to the picker, any other shows its pictures.
 */
class SelectCategoryPhotoClickListener implements View.OnClickListener {

    final SelectCategoryPhotoActivity activity;
    final boolean isLocked;
    final Category category;
    final ImageView lock;

    SelectCategoryPhotoClickListener(SelectCategoryPhotoActivity activity, boolean isLocked, Category category, ImageView lock) {
        this.activity = activity;
        this.isLocked = isLocked;
        this.category = category;
        this.lock = lock;
    }

    @Override
    public void onClick(View v) {
        if (isLocked) {
            activity.loadLockedCategory(category, lock);
        } else if (activity.photoStyle == 6) {
            activity.openScrapbookCategory(category);
        } else {
            activity.showCategoryPhotos(category);
        }
    }
}

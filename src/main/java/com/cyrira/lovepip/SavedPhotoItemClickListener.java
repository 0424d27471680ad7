/*
 * Opens the tapped saved photo in DetailActivity with its path as the ImagePath extra, then
 * finishes the screen it came from.
 */
package com.cyrira.lovepip;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SavedPhotoItemClickListener implements AdapterView.OnItemClickListener {

    final SavedPhotosActivity activity;

    SavedPhotoItemClickListener(SavedPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null or empty path list makes the click do nothing; otherwise the position must be a
        // valid index into the list.
        if (activity.savedPhotoPaths != null &&
                !activity.savedPhotoPaths.isEmpty()) {
            Intent startIntent = new Intent(activity.activity, DetailActivity.class);
            startIntent.putExtra("ImagePath", (String) activity.savedPhotoPaths.get(position));
            activity.activity.startActivity(startIntent);
            activity.activity.finish();
        }
    }
}

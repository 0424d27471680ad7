/*
 * Binds each cell of the background grid picker. createView inflates the cell layout, and bindView
 * sizes the cell, loads the asset image at fileName with Glide and then picks a click handler. A
 * cell is locked only when three things hold: its path is in GridtBackgroundView.gridImages, the
 * adapter's locked flag is false, and the settings do not hold true for "Unlock" plus the name
 * from FileUtils.getFileName. A locked cell shows a lock icon and gets a LockedGridClickListener;
 * any other cell hides the icon and applies the grid through BackgroundSelectClickListener.
 */
package com.cyrira.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.cyrira.lovepip.MainActivity;
import com.cyrira.lovepip.R;

import app.collage.model.FilterBinder;
import app.rater.FileUtils;

class BackgroundGridAdapter implements FilterBinder {
  final GridtBackgroundView frameView;
  final LinearLayout.LayoutParams params;
  final boolean locked;
  final MainActivity activity;

  BackgroundGridAdapter(GridtBackgroundView frameView, LinearLayout.LayoutParams params,
                        boolean locked, MainActivity activity) {
    this.frameView = frameView;
    this.params = params;
    this.locked = locked;
    this.activity = activity;
  }

  @Override
  public void bindView(View v, String fileName) {
    v.setLayoutParams(params);
    ImageView imageView = ((ImageView) v.findViewById(R.id.image_main));

    RequestBuilder<Drawable> thumbnailRequest = Glide.with(frameView.getContext()).load("file:///android_asset/" + fileName);
    thumbnailRequest.apply(new RequestOptions().centerCrop().skipMemoryCache(true).placeholder(R.drawable.loading_spinner));

    thumbnailRequest.into(imageView);

    // Unlock settings are keyed by this derived name, not the full path;
    // GridUnlockRewardCallback writes the same key.
    String itemName = FileUtils.getFileName(fileName);

    if (GridtBackgroundView.gridImages.contains(fileName) && !locked &&
        !activity.getSettings().getBoolean("Unlock" + itemName)) {
      ImageView lockIcon = ((ImageView) v.findViewById(R.id.image_lock));
      // Same sizing as the filter cells: a 90x90 cell gives a width of 45 and a height of
      // 45*160/116 = 62 after integer division.
      lockIcon.getLayoutParams().width = Math.min(params.width, params.height) / 2;
      lockIcon.getLayoutParams().height = lockIcon.getLayoutParams().width * 160 / 116;

      v.findViewById(R.id.image_lock).setVisibility(View.VISIBLE);
      imageView.setOnClickListener(
          new LockedGridClickListener(this, lockIcon, itemName, fileName, imageView));
    } else {
      v.findViewById(R.id.image_lock).setVisibility(View.GONE);
      // Free cells apply by the full asset path with true, which matches
      // UnlockedGridClickListener.
      imageView.setOnClickListener(new BackgroundSelectClickListener(this, fileName));
    }
  }

  @Override
  public View createView() {
    return ((LayoutInflater) frameView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
        R.layout.lock_image_layout2, null);
  }
}

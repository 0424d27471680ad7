/*
 * Binds each cell of the advanced filter strip. createView inflates the cell layout, and bindView
 * sizes the circular image, loads its thumbnail from assets through Glide and picks a click
 * handler. A filter is shown locked only when three things hold: its name is in
 * AdvanceFilterView.filterNames, the adapter's locked flag is false, and the settings do not hold
 * true for "Unlock" plus the name. A locked cell shows a lock icon and gets a
 * LockedFilterClickListener; any other cell hides the icon and applies the filter through
 * FilterSelectClickListener.
 */
package com.cyrira.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.cyrira.lovepip.BaseActivity;
import com.cyrira.lovepip.R;

import de.hdodenhof.circleimageview.CircleImageView;
import gpu.filter.FilterFactory;
import app.collage.model.FilterBinder;

class AdvanceFilterAdapter implements FilterBinder {
  final AdvanceFilterView frameView;
  final LinearLayout.LayoutParams params;
  final boolean locked;
  final FilterFactory.FilterList filterSetting;

  AdvanceFilterAdapter(AdvanceFilterView frameView, LinearLayout.LayoutParams params,
                       boolean locked, FilterFactory.FilterList filterSetting) {
    this.frameView = frameView;
    this.params = params;
    this.locked = locked;
    this.filterSetting = filterSetting;
  }

  @Override
  public void bindView(View v, String filterName) {
    CircleImageView imageView = ((CircleImageView) v.findViewById(R.id.image_main));
    imageView.setLayoutParams(params);

    ((TextView) v.findViewById(R.id.filter_text)).setText(filterName);

    // Thumbnails are looked up by the display name, so each filter name must match a .jpg under
    // AdvanceFilter in assets. "None" is the one name mapped to a fixed image instead.
    String strImage = "file:///android_asset/AdvanceFilter/" + filterName + ".jpg";

    if (filterName.equals("None")) {
      strImage = "file:///android_asset/ImageFilter/Filter00.png";
    }

    RequestBuilder<Drawable> thumbnailRequest = Glide.with(frameView.getContext()).load(strImage);
    // skipMemoryCache keeps these thumbnails out of Glide's memory cache, and the spinner shows
    // until each load finishes.
    thumbnailRequest.apply(new RequestOptions().centerCrop().skipMemoryCache(true).placeholder(R.drawable.loading_spinner));

    thumbnailRequest.into(imageView);

    // The frame view's context must be a BaseActivity, or this cast throws.
    BaseActivity context = (BaseActivity) frameView.getContext();
    if (AdvanceFilterView.filterNames.contains(filterName) && !locked &&
        !context.getSettings().getBoolean("Unlock" + filterName)) {
      ImageView lockIcon = ((ImageView) v.findViewById(R.id.image_lock));
      // The lock icon is half the cell's shorter side, and its height is scaled by 160/116. For a
      // 120x100 cell the width is 50 and the height is 50*160/116 = 68 after integer division.
      lockIcon.getLayoutParams().width = Math.min(params.width, params.height) / 2;
      lockIcon.getLayoutParams().height = lockIcon.getLayoutParams().width * 160 / 116;

      v.findViewById(R.id.image_lock).setVisibility(View.VISIBLE);
      // The listener keeps lockIcon and imageView so that a later reward callback can hide the
      // icon and swap this listener out.
      imageView.setOnClickListener(new LockedFilterClickListener(this, context, lockIcon, filterName, imageView));
    } else {
      v.findViewById(R.id.image_lock).setVisibility(View.GONE);
      imageView.setOnClickListener(new FilterSelectClickListener(this, filterName));
    }
  }

  @Override
  public View createView() {
    return ((LayoutInflater) frameView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
        R.layout.lock_image_layout3, null);
  }
}

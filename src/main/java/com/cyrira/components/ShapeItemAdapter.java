/*
 * Binds the shape picker. createView makes a transparent ImageButton sized by the shared params,
 * and bindView loads the item's thumbnail into that button and attaches a ShapeItemClickListener.
 * A click starts a chain: ShapeItemClickListener loads the full image, ShapeFilterCallback decides
 * whether a mask is needed, and the chain ends at callback.onBackgroundSelected.
 */
package com.cyrira.components;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.cyrira.lovepip.R;

import app.sticker.BackgroundHandler;
import app.collage.model.BackgroundItem;
import lib.common.callback.ItemBinder;

class ShapeItemAdapter implements ItemBinder {
  final SelectBackgroundView frameView;
  final BackgroundHandler callback;
  final LinearLayout.LayoutParams params;

  ShapeItemAdapter(SelectBackgroundView frameView, BackgroundHandler callback,
                   LinearLayout.LayoutParams params) {
    this.frameView = frameView;
    this.callback = callback;
    this.params = params;
  }

  @Override
  public void bindView(View v, BackgroundItem item) {
    RequestBuilder<Drawable> thumbnailRequest =
        Glide.with(frameView.getContext()).load(item.thumbnail);
    // fitCenter shows the whole thumbnail without cropping, unlike the centerCrop used by the grid
    // and filter adapters.
    thumbnailRequest.apply(new RequestOptions().fitCenter().skipMemoryCache(true).placeholder(R.drawable.loading_spinner));

    // The cast holds because createView always returns an ImageButton.
    thumbnailRequest.into(((ImageButton) v));

    v.setOnClickListener(new ShapeItemClickListener(this, item));
  }

  @Override
  public View createView() {
    ImageButton btn = new ImageButton(frameView.getContext());
    btn.setBackgroundColor(Color.TRANSPARENT);
    // Every button shares this one LayoutParams object.
    btn.setLayoutParams(params);

    return btn;
  }
}

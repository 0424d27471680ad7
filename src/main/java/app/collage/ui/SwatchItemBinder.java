/*
 * Creates and binds the gradient thumbnails for setupGradients. Each cell is a plain ImageView
 * sized by the shared layout params, loaded through Glide and given a SwatchClickListener that
 * reads this binder's fields when tapped.
 */
package app.collage.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.collage.model.FilterBinder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.cyrira.lovepip.MainActivity;
import com.cyrira.lovepip.R;

import java.util.ArrayList;

final class SwatchItemBinder implements FilterBinder {
	final ArrayList items;
	final MainActivity activity;
	final View view;
	final LinearLayout.LayoutParams params;
	/**
	 * Number of gradients shown before the more entry, and the start index of the download batch
	 * in items.
	 */
	final int visibleCount;
	final ArrayList allItems;

	SwatchItemBinder(MainActivity activity, LinearLayout.LayoutParams params, View view, ArrayList list,
			int visibleCount, ArrayList allItems) {
		this.activity = activity;
		this.params = params;
		this.view = view;
		this.items = list;
		this.visibleCount = visibleCount;
		this.allItems = allItems;
	}

	@Override
	public View createView() {
		ImageView imageView = new ImageView(activity);
		imageView.setLayoutParams(params);
		return imageView;
	}

	@Override
	public void bindView(View view, String imageUrl) {
		ImageView imageView = (ImageView) view;
		RequestBuilder<Drawable> glide = Glide.with(activity).load(imageUrl);
		// The memory cache is skipped and a spinner shows until loading ends; the image is
		// centre-cropped to the square cell.
		glide.apply(new RequestOptions().centerCrop().skipMemoryCache(true).placeholder(R.drawable.loading_spinner));
		glide.into(imageView);
		// Set on every bind, so a reused view always carries the listener for its current URL.
		imageView.setOnClickListener(new SwatchClickListener(this, imageUrl));
	}
}

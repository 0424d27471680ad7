/*
 * Builds and binds the image tiles of the pattern page and turns a tap into an action. bindView
 * loads the URL into the tile and stores it as the view's tag. onClick reads the tag back and
 * picks one of three paths: the none tile, the add-more tile, or an asset pattern decoded to a
 * Bitmap.
 */
package app.collage.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.collage.callbacks.ColorHandler;
import app.collage.model.FilterBinder;
import app.rater.ViewAnimations;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.cyrira.components.SelectColorView;
import com.cyrira.lovepip.MainActivity;
import com.cyrira.lovepip.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Binds one pattern tile of the pattern page. items is the full pattern list and visibleCount how
 * many of them are free; a tap hands the tile to the SelectColorView's colour handler.
 */
final class PatternItemBinder implements FilterBinder, View.OnClickListener {
    final MainActivity activity;
    final LinearLayout.LayoutParams params;
    final View view;
    final ArrayList items;
    final int visibleCount;

    PatternItemBinder(MainActivity activity, LinearLayout.LayoutParams params, View view, ArrayList items, int visibleCount) {
        this.activity = activity;
        this.params = params;
        this.view = view;
        this.items = items;
        this.visibleCount = visibleCount;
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
        // The memory cache is skipped and a spinner shows until the image loads; centerCrop fills
        // the tile.
        glide.apply(new RequestOptions().centerCrop().skipMemoryCache(true).placeholder(R.drawable.loading_spinner));
        glide.into(imageView);
        // The tag is the only link from a tapped view back to its URL, so onClick depends on it
        // being set here.
        imageView.setTag(imageUrl);
        imageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The search starts from the page view held in the field, not from the tapped tile. With
        // no enclosing SelectColorView the tap does nothing.
        ViewParent parent = ViewAnimations.findParentOfType(view, SelectColorView.class);
        if (parent == null)
            return;
        ColorHandler colorHandler = ((SelectColorView) parent).getSelectColorHandler();
        String imageUrl = (String) v.getTag();
        if (imageUrl.equals("file:///android_asset/ImageFilter/Filter00.png")) {
            colorHandler.onNoneSelected();
        } else if (imageUrl.equals("file:///android_asset/Shape/btn_addmore.png")) {
            // The offered batch runs from visibleCount up to 8 more and stops at the list end. For
            // example, 20 items with 16 visible give items 16 to 19.
            ArrayList<String> more = new ArrayList<String>(items.subList(visibleCount,
                    Math.min(visibleCount + 8, items.size())));
            activity.showStickerDownloadMore(activity.getResources().getString(R.string.pattern_download_more),
                    more, new PatternDownloadCallback(this));
        } else {
            Bitmap pattern = null;
            try (InputStream in = activity.getAssets().open(imageUrl.replace("file:///android_asset/", ""))) {
                pattern = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A failed open or decode leaves pattern null, and nothing is selected.
            if (pattern != null) {
                colorHandler.onPatternSelected(pattern);
            }
        }
    }
}

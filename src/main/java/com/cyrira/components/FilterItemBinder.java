/*
 * Fills each filter thumbnail cell. It inflates the cell layout, sets the name label, loads a
 * preview image from the app assets with Glide, and decides whether the cell is locked. Locked
 * cells show a lock icon and get an UnlockClickListener, while open cells get a
 * FilterClickListener that applies the filter through FilterView. The layout params, the
 * unlock-all flag and the filter list are fixed at construction and shared by every cell this
 * binder fills.
 */
package com.cyrira.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cyrira.lovepip.BaseActivity;
import com.cyrira.lovepip.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import app.collage.model.FilterBinder;

class FilterItemBinder implements FilterBinder {
    final boolean allUnlocked;
    final LinearLayout.LayoutParams params;
    final FilterView filterView;
    final List filters;

    FilterItemBinder(FilterView filterView2, LinearLayout.LayoutParams layoutParams, boolean z, List list) {
        this.filterView = filterView2;
        this.params = layoutParams;
        this.allUnlocked = z;
        this.filters = list;
    }

    @Override
    public void bindView(View view, String str) {
        CircleImageView circleImageView = (CircleImageView) view.findViewById(R.id.image_main);
        circleImageView.setLayoutParams(this.params);
        ((TextView) view.findViewById(R.id.filter_text)).setText(str);
        String str2 = "file:///android_asset/ImageFilter/" + str + ".jpg";
        if (str.equals("Normal")) {
            str2 = "file:///android_asset/ImageFilter/Filter00.png";
        }
        // The memory cache is skipped, and a spinner shows until the asset loads.
        Glide.with(filterView.getContext()).load(str2).apply(new RequestOptions().centerCrop().skipMemoryCache(true).placeholder(R.drawable.loading_spinner)).into(circleImageView);
        BaseActivity baseActivity = (BaseActivity) filterView.getContext();
        // A cell is locked only if its name is in FilterView.filterNames, the binder was not built
        // with allUnlocked, and the activity settings hold no true "Unlock"+name flag. Names
        // outside filterNames are never locked.
        if (FilterView.filterNames.contains(str) && !this.allUnlocked && !baseActivity.getSettings().getBoolean("Unlock" + str)) {
            ImageView imageView = (ImageView) view.findViewById(R.id.image_lock);
            // The lock icon is half the thumbnail's smaller side and keeps a 116:160
            // width-to-height ratio. For example, a 120x100 cell gives width 50 and height
            // 50*160/116 = 68 with integer division.
            imageView.getLayoutParams().width = Math.min(this.params.width, this.params.height) / 2;
            imageView.getLayoutParams().height = (imageView.getLayoutParams().width * 160) / 116;
            view.findViewById(R.id.image_lock).setVisibility(View.VISIBLE);
            circleImageView.setOnClickListener(new UnlockClickListener(this, baseActivity, imageView, str, circleImageView));
            // Returning here keeps the open-cell branch below from replacing the unlock listener
            // and hiding the lock icon.
            return;
        }
        view.findViewById(R.id.image_lock).setVisibility(View.GONE);
        circleImageView.setOnClickListener(new FilterClickListener(this, str));
    }

    @Override
    public View createView() {
        // The layout is inflated with no parent, so its root layout params are not applied, and
        // bindView sizes the image itself.
        return ((LayoutInflater) filterView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.lock_image_layout3, null);
    }
}

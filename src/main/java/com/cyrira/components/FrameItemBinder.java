/*
 * Builds and fills the frame picker cells. Each cell is a transparent ImageButton with the shared
 * layout params, showing the frame drawable whose resource id it is bound to. Tapping a cell
 * selects that frame in FrameBorderView through a FrameItemClickListener that carries the id and
 * the frame list.
 */
package com.cyrira.components;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cyrira.lovepip.R;

import java.util.List;

class FrameItemBinder implements app.collage.callbacks.ColorOptionBinder {
    final List frames;
    final LinearLayout.LayoutParams params;
    final FrameBorderView owner;

    FrameItemBinder(FrameBorderView frameBorderView, List list, LinearLayout.LayoutParams layoutParams) {
        this.owner = frameBorderView;
        this.frames = list;
        this.params = layoutParams;
    }

    @Override
    public void bindView(View view, int i) {
        // The int is loaded by Glide as a drawable resource id, with a spinner placeholder and no
        // memory caching.
        Glide.with(this.owner.getContext()).load(Integer.valueOf(i)).apply(new RequestOptions().centerCrop().skipMemoryCache(true).placeholder(R.drawable.loading_spinner)).into((ImageButton) view);
        view.setOnClickListener(new FrameItemClickListener(this, i));
    }

    @Override
    public View createView() {
        ImageButton imageButton = new ImageButton(this.owner.getContext());
        imageButton.setBackgroundColor(Color.TRANSPARENT);
        imageButton.setLayoutParams(this.params);
        return imageButton;
    }
}

package com.cyrira.lovepip;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.ViewTreeObserver;

import app.collage.image.BitmapUtils;

/**
 * Loads the first picture once the sticker view has its size, which the background fitting
 * needs. It runs once and then removes itself.
 */
class MainActivityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final MainActivity activity;

    MainActivityLayoutListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.stickerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int style = activity.photoStyle;
        Drawable background;
        if (style == 2 || style == 8 || style == 9) {
            // Grid styles draw on a plain square: the grid code recolours this GradientDrawable.
            GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(activity, R.drawable.photogrid_background_1_1);
            drawable.setSize(activity.stickerView.getWidth(), activity.stickerView.getWidth());
            background = drawable;
        } else {
            // The shape styles 4 and 6 get their photos as stickers and start on the first free
            // style background; the others use the first selected picture as the background.
            String path = (style == 4 || style == 6) ? "file:///android_asset/FreeStyleBg/Large/FreeStyleBg01.png"
                    : activity.getIntent().getExtras().getStringArray("SelectedImages")[0];
            int max = Math.max(activity.getResources().getDisplayMetrics().widthPixels,
                    activity.getResources().getDisplayMetrics().heightPixels);
            Bitmap bitmap = path.contains("file:///android_asset/")
                    ? BitmapUtils.loadFromAssets(activity, path.replace("file:///android_asset/", ""))
                    : BitmapUtils.loadScaled(path, max, max);
            background = new BitmapDrawable(activity.getResources(), bitmap);
        }
        activity.applyBackgroundDrawable(background);
    }
}

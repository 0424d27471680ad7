/*
 * Builds a panel of effect items loaded from "Effect.xml", with a blank "none" entry in front and
 * an opacity slider that starts at 50. Choosing an item goes through applyEffect. The none entry
 * clears the effect sticker on the main activity's canvas. Any other item is logged and loaded
 * asynchronously, and EffectApplyCallback installs it once the bitmap arrives. setHandler must be
 * called before a bitmap arrives, because the callback reports through handler. The context is
 * cast to both MainActivity and BaseActivity.
 */
package com.cyrira.components;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import app.minimize.com.seek_bar_compat.SeekBarCompat;

import com.cyrira.lovepip.BaseActivity;
import com.cyrira.lovepip.MainActivity;
import com.cyrira.lovepip.R;
import com.cyrira.sticker.StickerView;

import common.core.adapter.BackgroundAdapter;
import app.sticker.BackgroundHandler;
import app.collage.model.BackgroundItem;
import app.rater.AppUtils;
import app.rater.FileUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * effect selection panel
 */
public class EffectView extends LinearLayout {

    /**
     * Read directly by EffectApplyCallback when an effect bitmap is delivered.
     */
    BackgroundHandler handler;
    BackgroundAdapter adapter;
    /**
     * Substrings that isSpecialEffect looks for inside an item path.
     */
    private static List<String> effectTags = Arrays.asList("effect_05", "effect_11", "effect_28");

    public EffectView(Context context) {
        super(context);
        setupView(context);
    }

    private void setupView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.effect_image_action_bar, this);
        initView(rootView);
    }


    public void setHandler(BackgroundHandler handler) {
        this.handler = handler;
    }

    public EffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    private void initView(View rootView) {
        final SeekBarCompat opacitySeekBar = (SeekBarCompat) rootView.findViewById(R.id.seekBarEffectOpacity);
        // The starting value of 50 is also the alpha given to the first effect sticker, since the
        // callback reads this slider.
        opacitySeekBar.setProgress(50);
        opacitySeekBar.setOnSeekBarChangeListener(new EffectSeekBarListener(this));
        ArrayList<BackgroundItem> items = BackgroundItem.loadItems(getContext(), "Effect.xml");

        // This entry carries only a thumbnail; applyEffect recognises it by that exact path and
        // clears the effect instead of loading an image.
        BackgroundItem filter0 = new BackgroundItem();
        filter0.thumbnail = "file:///android_asset/ImageFilter/Filter00.png";
        items.add(0, filter0);
        // Item height is a sixth of the screen width after 50 px, and width is 1.2 times that; for
        // example 1080 px gives (1080-50)/6 = 171 high and round(205.2) = 205 wide.
        int gridSize = (getResources().getDisplayMetrics().widthPixels - 50) / 6;
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Math.round(gridSize * 1.2f), gridSize);
        layoutParams.setMargins(5, 0, 0, 5);
        boolean removed = ((BaseActivity) getContext()).isAdsRemoved();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new BackgroundAdapter(items, new EffectItemBinder(this, layoutParams, removed));
        recyclerView.setAdapter(adapter);
        // The close button is found by tag and is optional; without it no close listener is bound.
        final ImageButton buttonView = (ImageButton) findViewWithTag("close");
        if (buttonView != null) {
            buttonView.setOnClickListener(new SlideOutClickListener(this));
        }
    }


    /**
     * Every item except the none entry needs an imagePath, and its thumbnail must be non-null
     * because equals is called on it.
     */
    void applyEffect(BackgroundItem item) {
        MainActivity activity = (MainActivity) getContext();
        StickerView view = activity.getStickerView();
        if (item.thumbnail.equals("file:///android_asset/ImageFilter/Filter00.png")) {
            view.setEffectSticker(null);
            view.invalidate();
        } else {
            ((BaseActivity) getContext()).logEvent("use_sticker", "effect", FileUtils.getFileName(item.thumbnail));
            // Loading is asynchronous; the canvas changes only when
            // EffectApplyCallback.onBitmapReady runs.
            AppUtils.loadImage(getContext(), item.imagePath, new EffectApplyCallback(this, view, item));
        }
    }

    /**
     * Returns true if the path contains any of the three tags. For example, "Effect/effect_11.png"
     * matches, and "Effect/effect_12.png" does not.
     */
    boolean isSpecialEffect(String path) {
        for (int i = 0; i < effectTags.size(); i++) {
            if (path.contains(effectTags.get(i))) {
                return true;
            }
        }
        return false;
    }


}

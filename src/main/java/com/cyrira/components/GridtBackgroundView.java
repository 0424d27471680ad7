/*
 * Lists layout thumbnails for the current photo count and applies the chosen layout to the sticker
 * view. reload picks the count, lists assets from a folder named by that count, and rebuilds the
 * adapter. It runs on construction and must run again when the photo count changes.
 * applyGridPattern either builds a generated voronoi layout or loads a layout from the JSON asset
 * that sits beside the thumbnail. The context must be a MainActivity. Inside reload a local list
 * shadows the static gridImages.
 */
package com.cyrira.components;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.cyrira.lovepip.BaseActivity;
import com.cyrira.lovepip.MainActivity;
import com.cyrira.lovepip.R;

import app.collage.adapter.DownloadMoreAdapter;
import common.core.grid.GridLayoutBuilder;
import app.sticker.GridStickerItem;
import app.rater.FileUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * grid layout selection panel
 */
public class GridtBackgroundView extends LinearLayout {

    DownloadMoreAdapter adapter;
    static List<String> gridImages = Arrays.asList("Grid/voronoi.jpg",
            "Grid/2/2_018.jpg", "Grid/2/2_019.jpg", "Grid/2/2_22.jpg",
            "Grid/3/3_006.jpg", "Grid/3/3_12.jpg", "Grid/3/3_031.jpg", "Grid/3/3_32.jpg", "Grid/3/3_34.jpg", "Grid/3/3_39.jpg",
            "Grid/4/4_04.jpg", "Grid/4/4_13.jpg", "Grid/4/4_16.jpg", "Grid/4/4_017.jpg", "Grid/4/4_21.jpg", "Grid/4/4_29.jpg",
            "Grid/5/5_13.jpg", "Grid/5/5_17.jpg", "Grid/5/5_22.jpg", "Grid/5/5_024.jpg", "Grid/5/5_25.jpg", "Grid/5/5_26.jpg", "Grid/5/5_35.jpg",
            "Grid/6/6_16.jpg", "Grid/6/6_20.jpg", "Grid/6/6_25.jpg", "Grid/6/6_27.jpg",
            "Grid/7/7_13.jpg", "Grid/7/7_16.jpg", "Grid/7/7_16.jpg", "Grid/7/7_17.jpg",
            "Grid/8/8_04.jpg", "Grid/8/8_06.jpg", "Grid/8/8_20.jpg", "Grid/8/8_21.jpg", "Grid/8/8_22.jpg", "Grid/8/8_23.jpg",
            "Grid/9/9_22.jpg", "Grid/9/9_23.jpg", "Grid/9/9_24.jpg", "Grid/9/9_25.jpg",
            "Grid/9/9_05.jpg"
    );

    public GridtBackgroundView(Context context) {
        super(context);
        setupView(context);
    }

    private void setupView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.select_background_view2, this);
        reload();
    }

    public void reload() {
        MainActivity activity = (MainActivity) getContext();
        final int photoCount = activity.getStickerView().getClipStickerCount();
        // In grid mode the count is the clip sticker count, uncapped. Otherwise it is the sticker
        // count capped at 9; for example, 12 stickers give 9 and 3 give 3.
        int max = activity.getStickerView().isGridMode() ? photoCount : Math.min(activity.getStickerView().getStickerCount(), 9);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Clears the old item views before the adapter is swapped or dropped.
        recyclerView.removeAllViews();
        // With no photos there is nothing to lay out, so the old adapter is dropped and no new one
        // is built.
        if (max <= 0) {
            recyclerView.setAdapter(null);
            return;
        }
        List<String> gridImages;
        // Style 2 reads from "Grid/<count>", for example "Grid/4". Every other style reads from
        // "ArtCollage/<count>".
        if (activity.getPhotoStyle() == 2) {
            gridImages = FileUtils.listAssetImages(activity, "Grid/" + max, false);
            // The voronoi entry goes first and only for two or more photos. add(0, ...) needs
            // listAssetImages to return a modifiable list.
            if (max >= 2) {
                gridImages.add(0, "Grid/voronoi.jpg");
            }
        } else {
            gridImages = FileUtils.listAssetImages(activity, "ArtCollage/" + max, false);
        }
        // Same sizing as the effect panel; for example, 1080 px gives (1080-50)/6 = 171 px square
        // cells.
        int gridSize = (getResources().getDisplayMetrics().widthPixels - 50) / 6;
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(gridSize, gridSize);
        layoutParams.setMargins(3, 0, 0, 5);
        boolean removed = ((BaseActivity) getContext()).isAdsRemoved();
        adapter = new DownloadMoreAdapter(gridImages, new BackgroundGridAdapter(this, layoutParams, removed, activity));
        recyclerView.setAdapter(adapter);
    }

    public GridtBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    /**
     * Every selection is logged. The voronoi entry builds its cells from the clip sticker count.
     * Any other name has "jpg" swapped for "json"; for example, "Grid/4/4_13.jpg" becomes
     * "Grid/4/4_13.json". replace changes every "jpg" in the path, not only the extension.
     */
    final void applyGridPattern(String fileName, boolean reward) {
        MainActivity activity = (MainActivity) getContext();
        activity.logEvent("use_sticker", "grid_thumb", fileName);
        if (fileName.equals("Grid/voronoi.jpg")) {
            ArrayList<GridStickerItem> gridStickers = GridLayoutBuilder.createGridStickers(activity.getStickerView().getClipStickerCount());
            activity.getStickerView().setGridItems(gridStickers);
            activity.getStickerView().invalidate();
        } else {
            String layoutDef = fileName.replace("jpg", "json");
            ArrayList<GridStickerItem> gridStickers = GridStickerItem.loadItems(activity, layoutDef);
            activity.getStickerView().setGridItems(gridStickers);
            activity.getStickerView().invalidate();
            // About a 1 in 92 chance of retrying the reward, only for non-voronoi layouts and only
            // when reward is true.
            if (new Random().nextInt(92) == 2 && reward) {
                ((BaseActivity) getContext()).retryReward(false);
            }
        }
    }
}

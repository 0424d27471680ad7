/*
 * Shows GPU image filters in a RecyclerView toolbar and applies the chosen filter to a bitmap
 * supplied by a FilterCallback. setupView inflates the layout and wires an AdvanceFilterAdapter,
 * wrapped in a DownloadMoreAdapter, plus a seek bar and a reset button whose listeners hold this
 * view. applyFilter either resets through the callback or builds a filter, runs it on the
 * callback's source bitmap with the shared GPUImage and hands the result back. setHandler must be
 * called before any filter is applied, because both branches of applyFilter dereference the
 * handler.
 */
package com.cyrira.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.minimize.com.seek_bar_compat.SeekBarCompat;

import app.collage.adapter.DownloadMoreAdapter;
import app.collage.core.FilterCallback;

import com.cyrira.lovepip.BaseActivity;
import com.cyrira.lovepip.R;

import gpu.filter.FilterFactory;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class AdvanceFilterView extends LinearLayout {
    /**
     * Shared renderer, created once in setupView and reused by every applyFilter call.
     */
    jp.co.cyberagent.android.gpuimage.GPUImage gpuImage;
    /**
     * Adjuster for the most recently built filter. It is replaced on each non-NONE apply and left
     * as it is on reset.
     */
    FilterFactory.FilterAdjuster filterParams;
    FilterCallback handler;
    /**
     * Source bitmap used for the last filter, set to null on reset.
     */
    Bitmap previewBitmap;
    static List<String> filterNames = Arrays.asList(
            "Hue",
            "Sketch",
            "Saturation");
    public AdvanceFilterView(Context context) {
        super(context);

        setupView(context);
    }

    public void setHandler(FilterCallback handler) {
        this.handler = handler;
    }

    public AdvanceFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupView(context);
    }

    private void setupView(Context context) {
        gpuImage = new jp.co.cyberagent.android.gpuimage.GPUImage(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.filter_advance_tool_bar, this);
        initToolBar(view);
    }

    private void initToolBar(View view) {
        // Items are square, one seventh of the screen width each. For example, 1080 px gives 154
        // px items.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                getResources().getDisplayMetrics().widthPixels/7,
                getResources().getDisplayMetrics().widthPixels/7
        );

        FilterFactory.FilterList filterData = FilterFactory.createFilterList();
        // Assumes the hosting context is a BaseActivity, and the cast throws otherwise. The flag
        // reaches the adapter as hideRewardAds.
        boolean hideRewardAds = ((BaseActivity)getContext()).isAdsRemoved();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        AdvanceFilterAdapter filterAdapter = new AdvanceFilterAdapter(this, lp,
                hideRewardAds,
                filterData);
        // The RecyclerView shows this wrapper, which gets the filter names and delegates to the
        // filter adapter.
        DownloadMoreAdapter downloadMoreAdapter = new DownloadMoreAdapter(
                filterData.names,
                filterAdapter);
        recyclerView.setAdapter(downloadMoreAdapter);

        ((SeekBarCompat)view.findViewWithTag("seekbar")).setOnSeekBarChangeListener(new AdvanceFilterSeekListener(this));
        // Like the seek bar above, the reset button is looked up by tag, and its listener keeps a
        // reference to this view.
        findViewWithTag("removeFilter").setOnClickListener(new AdvanceFilterResetClickListener(this));
    }

    /**
     * Resolves filterName to a type in filterData. NONE resets through the handler and hides the
     * seek bar group. Any other type builds a filter and shows the group, and shows the seek bar
     * and its settings only when the adjuster says the filter can be adjusted. Rendering is
     * synchronous, through getBitmapWithFilterApplied.
     */
    final void applyFilter(String filterName, boolean showAd, FilterFactory.FilterList filterData) {
        FilterFactory.FilterType filterType = filterData.getType(filterName);
        if (filterType == FilterFactory.FilterType.NONE) {
            this.handler.onFilterReset();
            previewBitmap = null;
            findViewById(R.id.group_seek_bar_filter).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.group_seek_bar_filter).setVisibility(View.VISIBLE);
            final jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter filter = FilterFactory.createFilter(getContext(), filterType);
            filterParams = new FilterFactory.FilterAdjuster(filter);
            findViewWithTag("seekbar").setVisibility(filterParams.canAdjust() ? VISIBLE : INVISIBLE);
            findViewWithTag("seek_bar_setting").setVisibility(filterParams.canAdjust() ? VISIBLE : INVISIBLE);
            // The handler's bitmap is fetched on every apply, kept in previewBitmap and fed to
            // GPUImage.
            Bitmap bmp = previewBitmap = handler.getSourceBitmap();
            gpuImage.setFilter(filter);
            gpuImage.setImage(bmp);
            Bitmap resultBmp = gpuImage.getBitmapWithFilterApplied();
            this.handler.onFilterApplied(resultBmp, filterName);
            // nextInt(96) is uniform over 0 to 95, so about one apply in 96 calls
            // retryReward(false), and only when showAd is true.
            if (new Random().nextInt(96) == 2 && showAd) {
                ((BaseActivity)getContext()).retryReward(false);
            }
        }
    }
}

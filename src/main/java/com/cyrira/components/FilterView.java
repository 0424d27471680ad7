/*
 * Shows filter names from the filter_list_name string array and applies GPUImage filters to the
 * handler's current bitmap. applyFilter and selectFilter both take the bitmap from the
 * FilterCallback, run it through the filter FilterUtil builds for a list position, and return the
 * result with onFilterApplied. selectFilter resets instead when the position is 0. setHandler must
 * be called before either method runs. One GPUImage instance is reused, and its filter is replaced
 * on each call.
 */
package com.cyrira.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cyrira.lovepip.BaseActivity;
import com.cyrira.lovepip.R;

import app.collage.adapter.DownloadMoreAdapter;
import app.collage.core.FilterCallback;
import filter.tools.FilterUtil;
import jp.co.cyberagent.android.gpuimage.GPUImage;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * filter selection panel
 */
public class FilterView extends LinearLayout {
    private FilterCallback handler;
    DownloadMoreAdapter adapter;
    private GPUImage gpuImage;
    static List<String> filterNames=Arrays.asList("Hudson","Earlybird","Monochrome","Smoothtoon","Brannan");
    public FilterView(Context context) {
        super(context);
        setupView(context);
    }

    private void setupView(Context context) {
        // Created before inflation so it exists by the time any list item can call back into this
        // view.
        gpuImage=new GPUImage(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.filter_view, this);
        initView(rootView);
    }


    public void setHandler(FilterCallback handler) {
        this.handler = handler;
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    private void initView(View rootView) {
        // Square cells one seventh of the screen wide; for example, 1080 px gives 154 px.
        int gridSize = getResources().getDisplayMetrics().widthPixels / 7;
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(gridSize, gridSize);
        List<String> filters = Arrays.asList(getResources().getStringArray(R.array.filter_list_name));
        boolean removed = ((BaseActivity) getContext()).isAdsRemoved();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new DownloadMoreAdapter(filters, new FilterItemBinder(this, layoutParams, removed, filters));
        recyclerView.setAdapter(adapter);
    }

    /**
     * The position is used both as the FilterUtil filter number and as an index into
     * filter_list_name, so it must be within that array's range.
     */
    public void applyFilter(int position) {
        Bitmap bitmap = handler.getCurrentBitmap();
        gpuImage.setFilter(FilterUtil.createFilter(getContext(),position));
        bitmap = gpuImage.getBitmapWithFilterApplied(bitmap);
        String filterName = getResources().getStringArray(R.array.filter_list_name)[position];
        handler.onFilterApplied(bitmap, filterName);
    }
    /**
     * The position is the name's index in filters and is then used as the FilterUtil filter
     * number. Index 0 calls onFilterReset and creates no filter.
     */
    final void selectFilter(final String filterName, boolean reward, final List filters) {
        int position = filters.indexOf(filterName);
        if (position == 0) {
            handler.onFilterReset();
        } else {
            Bitmap bitmap = this.handler.getCurrentBitmap();
            gpuImage.setFilter(FilterUtil.createFilter(getContext(), position));
            bitmap = gpuImage.getBitmapWithFilterApplied(bitmap);
            handler.onFilterApplied(bitmap, filterName);
            // nextInt(92) yields 0 to 91, so the reward retry fires on about 1 in 92 rewarded
            // selections; the number is drawn even when reward is false.
            if (new Random().nextInt(92) == 2 && reward) {
                ((BaseActivity) getContext()).retryReward(false);
            }
        }
    }

}

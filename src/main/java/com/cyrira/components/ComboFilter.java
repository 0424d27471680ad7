/*
 * Builds a two-tab filter bar, "Filter" and "Advance", whose pages use FilterPanelFragment, and
 * holds a FilterCallback exposed through getFilterHandler. The two inflation constructors take the
 * fragment manager from the hosting AppCompatActivity and ask for a new view pager id. The third
 * constructor takes both explicitly. selectTab applies a filter on the panel's FilterView, or
 * posts a delayed retry while that view is not yet in the tree.
 */
package com.cyrira.components;

import android.content.Context;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import app.collage.ui.FilterPanelFragment;

import lib.common.callback.DialogCallback;
import app.collage.core.FilterCallback;

import com.cyrira.lovepip.R;

public class ComboFilter extends LinearLayout {
    private FilterCallback handler;

    public ComboFilter(Context context) {
        super(context);

        setupView(context);
    }

    public ComboFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    public ComboFilter(Context context, android.support.v4.app.FragmentManager supportFragmentManager, int viewPagerId) {
        super(context);

        addTab(context, supportFragmentManager, viewPagerId);
    }

    /**
     * Creates the tab bar in code, passes null for the tab images and adds the bar at full width.
     */
    private void addTab(Context context, android.support.v4.app.FragmentManager supportFragmentManager, int viewPagerId) {
        IconTextSmartTab filterBar = new IconTextSmartTab(context, R.layout.tab_text_layout);
        String[] texts = {
                "Filter",
                "Advance"
        };

        // A negative id asks the tab bar for a new view pager id. setupView always passes -1.
        filterBar.setupTabsWithId(
                null,
                texts,
                FilterPanelFragment.class,
                supportFragmentManager,
                viewPagerId < 0? filterBar.newViewPagerId(): viewPagerId);
        filterBar.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(filterBar);
    }

    private void setupView(Context context) {
        // Assumes the context is an AppCompatActivity.
        addTab(context, ((AppCompatActivity)getContext()).getSupportFragmentManager(), -1);
    }

    public FilterCallback getFilterHandler() {
        return handler;
    }

    public void setHandler(FilterCallback handler) {
        this.handler = handler;
    }

    /**
     * Shows the close and apply buttons found by tag and routes their clicks, with the given
     * callback, to listeners holding this view. The buttons must already be in the tree, or the
     * lookups return null.
     */
    public void bindCloseApply(final DialogCallback handler) {
        ImageButton buttonClose = findViewWithTag("close");
        buttonClose.setVisibility(View.VISIBLE);
        buttonClose.setOnClickListener(new ComboFilterCloseClickListener(this, handler));

        ImageButton buttonApply = findViewWithTag("apply");
        buttonApply.setVisibility(View.VISIBLE);
        buttonApply.setOnClickListener(new ComboFilterBackClickListener(this, handler));
    }

    /**
     * The FilterView with id comboFilterTabId may not exist yet. In that case, a runnable holding
     * this view and the position is posted to run 700 ms later.
     */
    public void selectTab(int position) {
        FilterView filterView = findViewById(R.id.comboFilterTabId);
        if (filterView != null) {
            filterView.applyFilter(position);
        } else {
            new Handler().postDelayed(new ComboFilterTabRunnable(this, position), 700);
        }
    }
}
